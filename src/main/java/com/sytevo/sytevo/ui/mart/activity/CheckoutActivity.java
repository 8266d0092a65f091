/*
 * Runs the checkout screen of the mart flow. It reads the delivery-slot list from the launching
 * intent and rebuilds the order summary (subtotal, delivery, shopping fee, tips, coupon, credits
 * and grand total) from the shared getCheckout() object, the cart headers and Preferences entries
 * such as DELIVERY_SLOT and FREE_DELIVERY_SHOPS. The checkout button is styled by counting
 * completed requirements. Tapping checkout re-fetches the cart, re-verifies campaign products,
 * asks for confirmation and posts the checkout request. The reply comes back through the event bus
 * into handleCheckoutResponse, which either completes a cash-on-delivery order or starts a card,
 * direct-debit or wallet payment and opens a verification page. Because state passes through the
 * checkout object, static Checkout arrays and Preferences, call order matters: verifyFmcgProducts
 * must write headers and totals before refreshOrderSummary reads them, and bus replies reach this
 * screen only between onResume and onPause.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Checkout;
import com.sytevo.sytevo.model.DeliverySlotItem;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Promo;
import com.sytevo.sytevo.model.Schedule;
import com.sytevo.sytevo.model.ServiceFeeItem;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.paymaya.PayMayaCard;
import com.sytevo.sytevo.model.paymaya.address.BillingAddress;
import com.sytevo.sytevo.model.pusher.ShopUpdatePusher;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.mobilenumber.MobileNumberActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction.DeliveryInstructionsActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.tipping.TippingActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZActivity;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;
import com.sytevo.sytevo.ui.mart.adapter.CampaignDeliveryFeeAdapter;
import com.sytevo.sytevo.ui.mart.adapter.CampaignPesoDiscountAdapter;
import com.sytevo.sytevo.ui.mart.adapter.CampaignShoppingFeeAdapter;
import com.sytevo.sytevo.ui.mart.adapter.DeliveryFeeAdapter;
import com.sytevo.sytevo.ui.mart.adapter.DeliverySlotsAdapter;
import com.sytevo.sytevo.ui.mart.adapter.ServiceFeeAdapter;
import com.sytevo.sytevo.ui.mart.customview.StickyColorStateButton;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class CheckoutActivity extends BaseActivity implements CartListener {
    public static final String TAG = CheckoutActivity.class.getSimpleName();
    public static final String PARENT_ACTIVITY = "parent_activity";
    public static final String FROM_CHECKOUT = "from_checkout";
    public static final String SHOPS = "SHOPS";
    /**
     * Used with two meanings. As an intent extra it holds a JSON list of DeliverySlotItem, read by
     * initDeliverySlots and by the DELIVERY_SLOTS handler. As a Preferences key it holds a JSON
     * map from shop id to the chosen slot Entity, read whenever delivery fees are summed and
     * written when the express slot is picked.
     */
    public static final String DELIVERY_SLOT = "DELIVERY_SLOT";
    /**
     * Preferences key for a JSON array of shop entities that carry a selected free-delivery
     * campaign. verifyFmcgProducts removes and rebuilds it, and refreshOrderSummary,
     * hasFreeDeliveryShopInSlots and onDeliveryClick skip these shops when they add up slot fees.
     */
    public static final String FREE_DELIVERY_SHOPS = "FREE_DELIVERY_SHOPS";
    
    /**
     * Promo initiative type that refreshOrderSummary removes from the checkout when the payment
     * mode is cash on delivery.
     */
    public static final String CREDIT_CARD_INITIATIVE = "CreditCardInitiative";
    /**
     * Fixed arguments of postAnalytics. onCreate sends the initiate-checkout action and
     * completeCheckout the purchase action, both with the integer part of the grand total.
     */
    public static final String SPIRALYTICS_EVENT = "event";
    public static final String SPIRALYTICS_GA = "google-analytics";
    public static final String SPIRALYTICS_ANDROID = "android";
    public static final String SPIRALYTICS_INITIATE_CHECKOUT = "InitiateCheckout";
    public static final String SPIRALYTICS_CHECKOUT = "Checkout";
    public static final String SPIRALYTICS_PURCHASE = "Purchase";
    /**
     * Tip amounts in cents. refreshOrderSummary gives a header that has no chosen tip
     * TIP_AMOUNT_FOR_BULK when its itemCount is at least MINIMUM_ITEM_COUNT_FOR_BULK, else
     * TIP_AMOUNT_DEFAULT. With both at 5000, a 30-item shop and a 3-item shop each get 5000.
     */
    public static final long TIP_AMOUNT_DEFAULT = 5000;
    public static final long TIP_AMOUNT_FOR_BULK = 5000;
    public static final int MINIMUM_ITEM_COUNT_FOR_BULK = 23;

    /**
     * Filled by injectComponent. register and unregister are tied to onResume and onPause.
     */
    @Inject public EventBus eventBus;
    @Inject public ApiController apiController;

    /**
     * buttonCheckout is the click target for checkoutClick. layoutButtonCheckout holds the loading
     * state, the enabled flag and the background that checkRequirement switches between filled and
     * grey.
     */
    @BindView(R.id.button_sticky) public AppCompatButton buttonCheckout;
    @BindView(R.id.divider_sr) public View dividerSr;
    @BindView(R.id.button_action) public StickyColorStateButton layoutButtonCheckout;

    @BindView(R.id.image_address_open) public ImageView imageAddressOpen;
    @BindView(R.id.layout_coupon) public ConstraintLayout layoutCoupon;
    @BindView(R.id.layout_delivery_fee) public ConstraintLayout layoutDeliveryFee;
    @BindView(R.id.layout_discount) public ConstraintLayout layoutDiscount;
    @BindView(R.id.layout_payment_method) public ConstraintLayout layoutPaymentMethod;
    @BindView(R.id.layout_referral_credits) public ConstraintLayout layoutReferralCredits;
    @BindView(R.id.layout_sr_membership) public ConstraintLayout layoutSrMembership;
    @BindView(R.id.layout_sr_privilege_fee) public ConstraintLayout layoutSrPrivilegeFee;
    @BindView(R.id.layout_tip) public ConstraintLayout layoutTip;
    @BindView(R.id.layout_tip_fee) public ConstraintLayout layoutTipFee;
    
    @BindView(R.id.recycler_view_campaign_delivery_fee) public RecyclerView recyclerViewCampaignDeliveryFee;
    @BindView(R.id.recycler_view_campaign_peso_discount) public RecyclerView recyclerViewCampaignPesoDiscount;
    @BindView(R.id.recycler_view_campaign_shopping_fee) public RecyclerView recyclerViewCampaignShoppingFree;
    @BindView(R.id.recycler_view_delivery_slots) public RecyclerView recyclerViewDeliverySlots;

    @BindView(R.id.text_add_promo_code) public TextView textAddPromoCode;
    @BindView(R.id.text_address_1) public TextView textAddress1;
    @BindView(R.id.text_address_label) public TextView textAddressLabel;
    @BindView(R.id.text_alcoholic_disclaimer) public TextView textAlcoholicDisclaimer;
    @BindView(R.id.text_coupon) public TextView textCoupon;
    @BindView(R.id.text_coupon_value) public TextView textCouponValue;
    @BindView(R.id.text_delivery_fee_label) public TextView textDeliveryFeeLabel;
    @BindView(R.id.text_delivery_fee_value) public TextView textDeliveryFeeValue;
    @BindView(R.id.text_discount_value) public TextView textDiscountValue;
    @BindView(R.id.tv_express_store_checkout_description) public TextView textExpressDescription;
    @BindView(R.id.text_mobile_number) public TextView textMobileNumber;
    @BindView(R.id.text_payment_method_label) public TextView textPaymentMethodLabel;
    @BindView(R.id.text_referral_credits_label) public TextView textReferralCreditsLabel;
    @BindView(R.id.text_referral_credits_value) public TextView textReferralCreditsValue;
    @BindView(R.id.text_selected_payment_method) public TextView textSelectedPaymentMethod;
    @BindView(R.id.text_shopping_fee_label) public TextView textShoppingFeeLabel;
    @BindView(R.id.text_shopping_fee_value) public TextView textShoppingFeeValue;
    @BindView(R.id.text_delivery_instruction_hint) public TextView textSpecialInstructionHint;
    @BindView(R.id.text_delivery_instruction_value) public TextView textSpecialInstructionValue;
    @BindView(R.id.text_sr_membership) public TextView textSrMembership;
    @BindView(R.id.text_sr_privilege_fee_value) public TextView textSrPrivilegeFeeValue;
    @BindView(R.id.text_subtotal_value) public TextView textSubtotalValue;
    @BindView(R.id.text_terms_and_service) public TextView textTermsAndService;
    @BindView(R.id.text_tip_fee_value) public TextView textTipFeeValue;
    @BindView(R.id.text_checkout_tip_amount) public TextView textTipValue;
    @BindView(R.id.text_total_value) public TextView textTotalValue;
    
    /**
     * Process-wide holder from IntentDataHolder.getInstance(). It is cleared before job orders,
     * the shop list or an order item are put into it for the next page.
     */
    public IntentDataHolder intentDataHolder;
    /**
     * Shows one row per DeliverySlotItem. checkRequirement and proceedCheckout toggle its error
     * state depending on whether every shop has a schedule.
     */
    public DeliverySlotsAdapter deliverySlotsAdapter;
    
    /**
     * True when the profile's referral credits reach grossTotal. refreshOrderSummary recomputes
     * it, and the cash-on-delivery checks and the payment-row visibility read it.
     */
    public boolean isFree;
    /**
     * Set to true when a free-delivery coupon matches a selected slot. refreshOrderSummary then
     * zeroes couponDiscount if exactly one free-delivery campaign is also selected. No code in
     * this class sets it back to false.
     */
    public boolean isFreeDeliveryPromo;
    /**
     * Set by initDeliverySlots when any slot item's shop is an express shop. It gates the express
     * fee and whether the delivery-fee row shows.
     */
    public boolean hasExpressShop = false;
    /**
     * Blocks onBackPressed while a checkout request is out. Both confirm handlers set it, and only
     * onRestart clears it.
     */
    public boolean isCheckoutInProgress = false;
    /**
     * Server id of the created checkout, empty until a CHECKOUT success. onBackPressed cancels it
     * when it is non-blank. A failed tokenized transaction sets it to null after asking the server
     * to cancel the pending checkout.
     */
    public String checkoutId = "";
    /**
     * Copied from the checkout response. completeCheckout uses it to choose between the
     * first-purchase event and per-deliverable logging, and it is passed to the verification page.
     */
    public boolean isFirstCheckout = false;
    /**
     * Starts as getProfile() when the activity is constructed. It is replaced from the
     * session_current_profile preference in onResume, in refreshOrderSummary and on a PROFILE
     * response. loadSrMembership and the credit calculation read its attributes without a null
     * check.
     */
    public Entity profile = getProfile();
    /**
     * Per-shop cart headers, rebuilt as new objects from the getCheckout().headers JSON in
     * onResume and verifyFmcgProducts. refreshOrderSummary writes tip defaults into these objects,
     * and verifyFmcgProducts copies their tip state onto fresh headers so a chosen tip survives
     * re-verification.
     */
    public List<Header> headers = new ArrayList<>();
    /**
     * Replaced by a new list on every refreshOrderSummary, with one item per header.
     * onServiceFeeClick and onDeliveryClick hand it to their adapters, so they show the values
     * from the last refresh.
     */
    public List<ServiceFeeItem> serviceFeeItems = new ArrayList<>();
    /**
     * Holds only the checkout entity after a successful CHECKOUT response. It is passed to
     * DeliveryFeeAdapter.
     */
    public List<Entity> checkoutEntities = new ArrayList<>();
    /**
     * Address book last read in refreshOrderSummary. deliveryAddressOnClick uses its second
     * address line to decide which page to open.
     */
    public AddressBook selectedAddressBook;
    /**
     * One shop per DeliverySlotItem, appended by initDeliverySlots without clearing. Its order
     * sets the order of names in shopNames, and paymentMethodOnClick derives the allowed payment
     * modes from it.
     */
    public final List<Entity> shopList = new ArrayList<>();
    /**
     * Comma-joined shop names from buildShopNamesString, sent with the purchase analytics in
     * completeCheckout.
     */
    public String shopNames = "";
    /**
     * Becomes true once an express fee has been applied to the shown delivery fee and then stays
     * true. Later refreshOrderSummary calls therefore show only the slot sum.
     */
    public boolean isDeliveryFeeAdded = false;
    /**
     * Slot items from the intent, handed to deliverySlotsAdapter by initDeliverySlots.
     */
    public List<Object> deliverySlotItems = new ArrayList<>();
    public List<Object> scheduleEntities = new ArrayList<>();
    /**
     * Products included in the last getItems response from refreshCartItems.
     */
    public List<Entity> cartProducts;
    /**
     * cartEntities, fmcgCampaigns and fmcgVouchers are scratch lists for verifyFmcgProducts. They
     * are filled from the response, passed to AppUtil.getCartItems and cleared again, so the next
     * verification starts empty.
     */
    public final List<Entity> cartEntities = new ArrayList<>();
    public final List<Entity> fmcgCampaigns = new ArrayList<>();
    public final List<Entity> fmcgVouchers = new ArrayList<>();
    /**
     * Result of AppUtil.getCartItems, which mixes Header, HeaderCampaign and other row objects.
     * verifyFmcgProducts picks out the headers and campaigns with instanceof.
     */
    public List<Object> cartItems = new ArrayList<>();

    /**
     * Payment mode last adopted when the payment page returned with request code 4. A non-blank
     * value other than cash-on-delivery makes refreshOrderSummary compute tips and shows the tip
     * rows. Otherwise the tips are reset per shop.
     */
    public String paymentMode = "";

    //AlertDialog
    public AlertDialog alertDialog = null;

    //Pusher
    public final PusherManager.ShopUpdatedListener shopUpdatedListener = (channelName, eventData) -> onShopUpdated(channelName, eventData);

    /**
     * Created in onCreate from the injected itemsDao. Its cache is deleted when either confirm
     * handler sends the checkout.
     */
    public CartCaching cartCaching;

    @Inject public ItemsDao itemsDao;

    /**
     * Runs on the plain Thread started in onCreate and passes this class's simple name to
     * refreshCart.
     */
    private void refreshCart() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }
    
    /**
     * Server SR profile from a successful membership check. Its details are copied into the
     * checkout's SR fields.
     */
    public Entity snrProfile;
    /**
     * jobOrders, deliverables and jobOrderCampaignVouchers come from the included entities of a
     * CHECKOUT success. completeCheckout needs jobOrders to be non-null and non-empty, and the
     * verification page receives it through intentDataHolder.
     */
    public List<Entity> jobOrders;
    public List<Entity> deliverables;
    public List<Entity> jobOrderCampaignVouchers;
    /**
     * Express delivery fee in cents. initDeliverySlots takes it from the saved DELIVERY_SLOT slot
     * of the express shop, and each refreshOrderSummary overwrites it with
     * expressShop.attributes.delivery_fee_in_cents.
     */
    public int expressDeliveryFee = 0;
    /**
     * Free-shopping-fee campaigns of all headers from the last refreshOrderSummary, cleared at the
     * start of each call.
     */
    public List<HeaderCampaign> selectedCampaigns = new ArrayList<>();
    /**
     * Id of the express shop: either the first express shop found by initDeliverySlots or the
     * expressId intent extra, which onResume applies over it. It is the channel subscribed in
     * onResume and unsubscribed in onPause, and the shop whose slot is auto-picked from the
     * DELIVERY_SLOTS reply.
     */
    public String expressShopId = "";
    /**
     * Delivery schedules from the latest DELIVERY_SLOTS reply after AppUtil.getFilteredSchedule,
     * cleared before each refill.
     */
    public final List<Schedule> schedules = new ArrayList<>();

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Routes a single-entity response by its request tag. Wrappers with no request, or with a tag
     * other than the four handled here, have no effect. It runs on the UI thread through
     * onSingleEntityResponseWrapperReceiver, and each payment call it starts replies back into it
     * under a different tag.
     */
    private void handleCheckoutResponse(SingleEntityResponseWrapper wrapper) {
        if(wrapper.request != null && wrapper.request.equals(Request.CHECKOUT)){
            if(wrapper.responseStatus.equals(ResponseStatus.SUCCESS)){

                // The checkout entity is kept for the delivery-fee dialog. It is also saved as a
                // string under checkout_selected, with its seen flag reset to false.
                checkoutEntities = Collections.singletonList(wrapper.result.data);
                Preferences.setString(Prefkey.checkout_selected, wrapper.result.data.toString());
                Preferences.setBoolean(Prefkey.checkout_selected_seen,false);

                // Included entities are split by their JSON:API type, so the job orders,
                // deliverables and voucher links are at hand for completion and for the
                // verification page.
                List<Entity> includes = Arrays.asList(wrapper.result.included);
                jobOrders = AppUtil.getEntitiesByType("job-orders", includes);
                deliverables = AppUtil.getEntitiesByType("deliverables", includes);
                jobOrderCampaignVouchers = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", includes);
                checkoutId = wrapper.result.data.id;
                isFirstCheckout = wrapper.result.data.attributes.first_checkout;
                Preferences.setString("LATITUDE", String.valueOf(wrapper.result.data.attributes.latitude));
                Preferences.setString("LONGITUDE", String.valueOf(wrapper.result.data.attributes.longitude));

                // Cash on delivery needs no payment step, so the order completes at once. Every
                // other mode starts a payment request, and completion happens later, after the
                // verification page.
                if (getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue())){
                    completeCheckout(isFirstCheckout);
                }else{
                    // These flags are set before the payment call, so they are in place whether or
                    // not the payment later succeeds.
                    textPaymentMethodLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));
                    Preferences.setBoolean("CHECKOUT_PAGE", true);
                    AppUtil.setJobOrderAddedFromCheckout(true);
                    // Card path. The saved card and billing address are read from Preferences JSON
                    // when present. A missing card, or a card without names, falls back to the
                    // profile first-name and last-name preferences. A missing billing address
                    // sends an empty string for every address part.
                    if(getCheckout().payment_mode.equals(PaymentMode.PAYMENT_CARD.getValue())){
                        PayMayaCard payMayaCard = null;
                        if(Preferences.contains(Prefkey.paymaya_card)){
                            payMayaCard = new Gson().fromJson(Preferences.getString(Prefkey.paymaya_card), PayMayaCard.class);
                            Preferences.setString(Prefkey.address_id,getCheckout().address_id);
                        }
                        BillingAddress billingAddress = null;

                        if(Preferences.contains(Prefkey.billing_address)){
                            billingAddress = new Gson().fromJson(Preferences.getString(Prefkey.billing_address),BillingAddress.class);
                        }

                        // The id is stored only when no checkout_id preference exists yet, so an
                        // id already stored is kept and not overwritten by this checkout.
                        if(!Preferences.contains(Prefkey.checkout_id)){
                            Preferences.setString(Prefkey.checkout_id, checkoutId);
                        }

                        String apartment = billingAddress != null ? billingAddress.apartment : "";
                        String street = billingAddress != null ? billingAddress.street : "";
                        String city = billingAddress != null ? billingAddress.city : "";
                        String postCode = billingAddress != null ? billingAddress.postCode : "";
                        String countryCode = billingAddress != null ? billingAddress.countryCode : "";

                        apiController.checkout_tokenized_transaction(
                                checkoutId,
                                Preferences.getString(Prefkey.selected_paymaya_token_id),
                                Request.CHECKOUT_TOKENIZED_TRANSACTION,
                                payMayaCard != null && payMayaCard.card_first_name != null ?
                                        payMayaCard.card_first_name : Preferences.getString(Prefkey.first_name),
                                payMayaCard != null && payMayaCard.card_last_name != null ?
                                        payMayaCard.card_last_name : Preferences.getString(Prefkey.last_name),
                                apartment, street, city, postCode, countryCode
                        );
                    }
                    else if (getCheckout().payment_mode.equals(PaymentMode.DIRECT_DEBIT.getValue())){
                        // Direct-debit path. It sends the stored payment method id, and its reply
                        // is handled in the last branch of this method, which reads
                        // attributes.status.
                        apiController.checkout_xendit_transaction(
                                checkoutId,
                                Preferences.getString(Prefkey.xendit_payment_method_id),
                                Request.CHECKOUT_XENDIT_TRANSACTION
                        );
                    }
                    else if(getCheckout().payment_mode.equals(PaymentMode.WALLET_GCASH.getValue()) || getCheckout().payment_mode.equals(PaymentMode.WALLET_PAYMAYA.getValue())){
                        // Both wallet modes go through one call that carries the actual mode. It
                        // is tagged CHECKOUT_TOKENIZED_TRANSACTION, so its reply takes the card
                        // branch and opens the same verification page.
                        apiController.checkoutWalletPayment(
                                getCheckout().payment_mode,
                                checkoutId,
                                Request.CHECKOUT_TOKENIZED_TRANSACTION
                        );
                    }
                    else{

                        // A mode matching none of the known ones marks the payment label as an
                        // error and ends the loading state through showCheckoutErrorToast.
                        textPaymentMethodLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_error));
                        showCheckoutErrorToast();
                    }
                }
            }else {
                // On a failed checkout the loading state ends, the error is shown and the address
                // is fetched again. refreshDeliveryAddress clears the stored address when that
                // fetch fails, and it re-runs checkRequirement either way.
                stopCheckoutLoading();
                AppUtil.showUnableToProceedError(CheckoutActivity.this,wrapper.errorResponse);
                refreshDeliveryAddress();
            }
        }
        else if (wrapper.request != null && wrapper.request.equals(Request.PROFILE)){
            // A successful profile reload re-reads the stored session profile, so the credit
            // amount used by refreshOrderSummary is current.
            if(wrapper.responseStatus.equals(ResponseStatus.SUCCESS)){
                if (Preferences.contains(Prefkey.session_current_profile)) {
                    profile = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
                }
                refreshOrderSummary();
            }else{
                AppUtil.showError(CheckoutActivity.this,wrapper.errorResponse);
            }
        }
        else if (wrapper.request != null && wrapper.request.equals(Request.CHECKOUT_TOKENIZED_TRANSACTION)){
            // Loading stops on both outcomes. On success, the response's verification_url opens in
            // Web3dSecurePageActivity with request code 3, together with the checkout id, the
            // first-checkout flag and the payment mode. onActivityResult reads a payment_failed
            // extra from that page.
            stopCheckoutLoading();
            if(wrapper.responseStatus.equals(ResponseStatus.SUCCESS)){
                Entity entity = wrapper.result.data;
                buildShopNamesString();
                String cvvCaptchaChallenge = entity.attributes.verification_url;
                Bundle bundle = new Bundle();
                bundle.putString("issue_url", cvvCaptchaChallenge);
                bundle.putString("checkout-id", checkoutId);
                bundle.putBoolean("first_checkout", isFirstCheckout);
                bundle.putString("payment_mode", getCheckout().payment_mode);
                intentDataHolder.clear();
                intentDataHolder.putIntentData("jo_details", jobOrders);
                intentDataHolder.putIntentData("shop_list", shopList);
                launchNextPage(this, Web3dSecurePageActivity.class,false,bundle, 3);

            }else {
                // On failure the server is asked to cancel the still-pending checkout with its
                // payment mode, and checkoutId is then set to null.
                if (!StringUtil.isNullOrBlank(checkoutId)) {
                    apiController.checkout_cancel_pending(checkoutId, getCheckout().payment_mode);
                    checkoutId = null;
                }
                AppUtil.showError(CheckoutActivity.this,wrapper.errorResponse);
            }
        }
        else if (wrapper.request != null && wrapper.request.equals(Request.CHECKOUT_XENDIT_TRANSACTION)){
            // This branch always opens the verification page, whether the payment succeeded or
            // not. issue_url is the response's verification_url when present. Otherwise it is
            // baseUrl plus success or failure and the checkout id: with status SUCCEEDED, no
            // verification_url and checkoutId 42, it is baseUrl followed by
            // success?checkout_id=42.
            stopCheckoutLoading();

            String verificationUrl = null;
            String redirectUrl;
            String baseUrl = "https://www.app.example/api/v1/xendit/redirect-urls/";
            boolean isPaymentFailed = false;

            if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                Entity entity = wrapper.result.data;
                AttributesBase attributesBase = entity.attributes;
                verificationUrl = attributesBase.verification_url;
                String xenditPaymentStatus = attributesBase.status;

                if (xenditPaymentStatus.equalsIgnoreCase("SUCCEEDED")) {
                    redirectUrl = String.format("%s%s", (baseUrl.concat("success?checkout_id=")), checkoutId);
                    buildShopNamesString();
                }
                else {
                    redirectUrl = String.format("%s%s", (baseUrl.concat("failure?checkout_id=")), checkoutId);
                }

            } else {
                redirectUrl = String.format("%s%s", (baseUrl.concat("failure?checkout_id=")), checkoutId);
                // isPaymentFailed is true only when the request itself failed. A successful
                // response whose status is not SUCCEEDED still gets the failure redirect, but the
                // flag stays false.
                isPaymentFailed = true;
            }

            Bundle bundle = new Bundle();
            bundle.putString("issue_url", (verificationUrl != null) ? verificationUrl : redirectUrl);
            bundle.putString("checkout-id", checkoutId);
            bundle.putBoolean("first_checkout", isFirstCheckout);
            bundle.putBoolean("is_checkout_make_payment_failed", isPaymentFailed);
            bundle.putString("payment_mode", getCheckout().payment_mode);
            intentDataHolder.clear();
            intentDataHolder.putIntentData("jo_details", jobOrders);
            intentDataHolder.putIntentData("shop_list", shopList);
            launchNextPage(this, Web3dSecurePageActivity.class,false,bundle, 3);
        }
    }

    /**
     * openUrlInChromeTab and createUrlRunnable wrap showChromeTab so that setupTermsLinks can
     * attach a deferred link action to each span.
     */
    private void openUrlInChromeTab(String url) {
        showChromeTab(Uri.parse(url));
    }

    private Runnable createUrlRunnable(String url) {
        return () -> openUrlInChromeTab(url);
    }

    /**
     * Launches StoreServicesSelectionActivity 5000 ms later from a java.util.Timer background
     * thread, not from the main thread. proceedCheckout calls it after the empty-cart alert.
     */
    public final void scheduleReturnToStore(){
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                launchNextPage(CheckoutActivity.this, StoreServicesSelectionActivity.class,true);
            }
        },5000);
    }

    /**
     * Sums the baseArray values whose matching checkArray entry is non-zero. The loop index is
     * used as a key in checkArray.get but as a position in baseArray.valueAt. The pairing
     * therefore holds when the checkArray keys run 0, 1, 2 and baseArray has at least that many
     * entries. Example: checkArray {0:1, 1:0} with baseArray values [500, 700] gives 500, because
     * index 1 is skipped.
     */
    public static Long longSparse(SparseLongArray baseArray, SparseLongArray checkArray) {
        long totalLong = 0;
        for (int key = 0; key < checkArray.size(); key++)
            if(checkArray.get(key) != 0 && baseArray.valueAt(key) != 0)
                totalLong+=baseArray.valueAt(key);
        return totalLong;
    }
    
    /**
     * Recomputes every amount and row of the summary from getCheckout(), headers, the
     * DELIVERY_SLOT and FREE_DELIVERY_SHOPS preferences and the profile. It writes the delivery
     * fee, tips, coupon discount, credits, grand total and free flag back into the checkout. It
     * ends with refreshDeliveryAddress, whose callback runs checkRequirement, so the button style
     * updates only after that address request returns. With headers null, only the delivery part
     * runs.
     */
    public final void refreshOrderSummary() {
        updateSrMembershipViews();
        // Per-call state is reset first, so repeated refreshes neither accumulate campaigns nor
        // keep a stale free flag.
        selectedCampaigns.clear();
        isFree = false;
        textSubtotalValue.setText(StringUtil.getDisplayedBill(getCheckout().subtotal));
        // Sum of the sparse_fee_in_cents entries whose sparse_snr_delivery_premium_fee entry is
        // non-zero, computed through longSparse. It is added to the grand total below.
        long snrAmount = longSparse(Checkout.sparse_fee_in_cents, Checkout.sparse_snr_delivery_premium_fee);
        List<Entity> freeDeliveryShops = new ArrayList<>();
        if(Preferences.contains(FREE_DELIVERY_SHOPS)){
            Entity[] shopsArray = new Gson().fromJson(Preferences.getString(FREE_DELIVERY_SHOPS,"[]"), Entity[].class);
            freeDeliveryShops = Arrays.asList(shopsArray);
        }

        long deliveryFee = 0;
        // Sums fee_in_cents of every saved slot whose shop is not in the free-delivery list.
        // Example: slots for shop 3 (4900) and shop 8 (3900), with shop 8 free, give 4900. The sum
        // is stored as the checkout's delivery fee before any express fee is added, so the stored
        // value excludes the express adjustment below.
        if(Preferences.contains(DELIVERY_SLOT)) {
            Type type = new TypeToken<HashMap<String, Entity>>() {}.getType();
            HashMap<String, Entity> map = new Gson().fromJson(Preferences.getString(DELIVERY_SLOT), type);
            Collection<Entity> c = map.values();
            for(Entity entity: c){
                boolean found = false;
                for(Entity freeDeliveryShop : freeDeliveryShops) {
                    if (freeDeliveryShop.id.equals(entity.relationships.shop.data.id)) {
                        found = true;
                        break;
                    }
                }
                if(!found) deliveryFee += entity.attributes.fee_in_cents;
            }
        }
        getCheckout().setDelivery_fee(deliveryFee);

        boolean hasFreeDelivery = hasFreeDeliveryShopInSlots();

        if(expressShop != null){
            expressDeliveryFee = expressShop.attributes.delivery_fee_in_cents;
        }

        // The express fee is applied once, and only when no selected slot belongs to a
        // free-delivery shop. With the express shop alone it replaces the slot sum; with more
        // shops it is added to it. Example: an express fee of 9900 and a slot sum of 4900 show
        // 9900 for one shop and 14800 for two.
        if (hasExpressShop && shopList.size() == 1 && !hasFreeDelivery && !isDeliveryFeeAdded) {
            deliveryFee = expressDeliveryFee;
            isDeliveryFeeAdded = true;
        }else if(hasExpressShop && shopList.size() > 1 && !hasFreeDelivery && !isDeliveryFeeAdded){
            deliveryFee += expressDeliveryFee;
            isDeliveryFeeAdded = true;
        }
        textDeliveryFeeValue.setText(deliveryFee > 0L ? StringUtil.getDisplayedBill(deliveryFee) : getString(R.string.free).toUpperCase());

        // Comma-joined values of the selected schedules, with spaces removed. An empty string
        // means no schedule has been chosen, and in that case the checks below leave the delivery
        // row as it is.
        String scheduleStringDfee = toStringA(Checkout.sparse_selected_delivery_schedule).replaceAll(" ", "");
        // Row visibility when the slot fee is zero or less and this is either a first run or a
        // delivery fee exists. Outside a first run, a premium fee shows the row once a schedule is
        // chosen; otherwise the row shows only for an express checkout. With a positive slot fee,
        // the row shows once a schedule is chosen.
        if (getCheckout().feeInCents <= 0L && (Preferences.getBoolean("FIRST RUN", false) || getCheckout().delivery_fee != 0L)) {
            if (!Preferences.getBoolean("FIRST RUN", false) && getCheckout().snrDeliveryPremiumFee > 0) {
                if(!scheduleStringDfee.isEmpty()){
                    layoutDeliveryFee.setVisibility(View.VISIBLE);
                }
            } else {
                if (hasExpressShop) {
                    layoutDeliveryFee.setVisibility(View.VISIBLE);
                }else {
                    layoutDeliveryFee.setVisibility(View.GONE);
                }
            }
        }else{
            if(!scheduleStringDfee.isEmpty()){
                layoutDeliveryFee.setVisibility(View.VISIBLE);
            }
        }

        // FIRST RUN is consumed here. verifyFmcgProducts sets it again, and so does removing a
        // coupon while the delivery fee is zero.
        Preferences.setBoolean("FIRST RUN", false);
        serviceFeeItems = new ArrayList<>();

        // With headers null, everything from the shop fees down to the addresses and
        // refreshDeliveryAddress is skipped.
        if (headers != null) {
            List<String> deliveryFeeCampaigns = new ArrayList<>();
            boolean showFeeDeliveryAmount = false;
            int promoDiscount = 0;
            int couponDiscount = 0;
            long tipAmountTotal = 0;
            long shoppingFee = 0;
            for (Header header : headers) {
                // Tips apply only once a non-cash payment mode has been adopted. Headers without a
                // chosen tip get the default, the sum feeds the tip rows and the grand total, and
                // each shop's tip is stored in the checkout. Shop ids must be numeric strings for
                // Integer.parseInt. For cash on delivery or no mode, the shop tips are reset
                // instead.
                if (!StringUtil.isNullOrBlank(paymentMode) && !paymentMode.equals("cash-on-delivery")) {
                    if(!header.tipIsSet) {
                        if (header.itemCount >= MINIMUM_ITEM_COUNT_FOR_BULK) {
                            header.tipInCents = TIP_AMOUNT_FOR_BULK;
                        } else {
                            header.tipInCents = TIP_AMOUNT_DEFAULT;
                        }
                    }
                    tipAmountTotal += header.tipInCents;
                    int shopId = Integer.parseInt(header.shop.id);
                    String amount = String.valueOf(header.tipInCents);
                    getCheckout().setShopTipMultiple(shopId, amount);
                }else{
                    getCheckout().resetShopTip();
                }

                List<String> shoppingFeeCampaigns = new ArrayList<>();
                List<String> shopDeliveryFeeCampaigns = new ArrayList<>();
                ServiceFeeItem serviceFeeItem = new ServiceFeeItem();
                serviceFeeItem.shop = header.shop;
                // discountedTotal starts as the header total. headerPromotionDiscount holds this
                // shop's promotion discount and is subtracted before the percentage shopping fee
                // is computed.
                long discountedTotal = header.total;
                int headerPromotionDiscount = 0;
                // Coupon handling, repeated for each header with the promo parsed from the
                // checkout's JSON. A credit-card-initiative coupon is dropped when paying cash on
                // delivery. A free-delivery coupon adds this shop's saved slot fee to both
                // couponDiscount and promoDiscount, provided the promo lists the shop. Other
                // coupons add the promotion and coupon discounts of the promotions for this shop.
                if (!StringUtil.isNullOrBlank(getCheckout().coupon_id) && !StringUtil.isNullOrBlank(getCheckout().promo)) {
                    Promo promo = new Gson().fromJson(getCheckout().promo, Promo.class);
                    if (promo.coupon.attributes.promo_initiative_type.equals(CREDIT_CARD_INITIATIVE) &&
                            !StringUtil.isNullOrBlank(getCheckout().payment_mode) &&
                            getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue())) {
                        textAddPromoCode.setText(getString(R.string.checkout_add_promo_code));
                        getCheckout().removeCoupon();
                        layoutCoupon.setVisibility(View.GONE);
                    } else {
                        if(promo.coupon.attributes.isFreeDelivery){
                            if(Preferences.contains(DELIVERY_SLOT)) {
                                Type type = new TypeToken<HashMap<String, Entity>>() {}.getType();
                                HashMap<String, Entity> map = new Gson().fromJson(Preferences.getString(DELIVERY_SLOT), type);
                                Collection<Entity> c = map.values();
                                for(Entity entity: c){
                                    Entity shop = AppUtil.getEntity(serviceFeeItem.shop.id, promo.shops);
                                    if(serviceFeeItem.shop.id.equalsIgnoreCase(entity.relationships.shop.data.id) && shop != null) {
                                        couponDiscount += entity.attributes.fee_in_cents;
                                        promoDiscount += entity.attributes.fee_in_cents;
                                        isFreeDeliveryPromo = true;
                                    }
                                }
                            }
                        }else {
                            // Example: header shop 7 with a promotion for shop 7 of
                            // promotion_discount_in_cents 2000 and coupon_discount_in_cents 1500
                            // gives headerPromotionDiscount 2000, couponDiscount +1500 and
                            // promoDiscount +2000. With two promotions for one shop,
                            // headerPromotionDiscount keeps the last one while the totals add
                            // both.
                            for (Entity promotion : promo.promotions) {
                                if (header.shop.id.equals(promotion.relationships.shop.data.id)) {
                                    headerPromotionDiscount = promotion.attributes.promotion_discount_in_cents;
                                    couponDiscount += promotion.attributes.coupon_discount_in_cents;
                                    promoDiscount += headerPromotionDiscount;
                                }
                            }
                        }
                        textCoupon.setText(String.format(this.getString(R.string.checkout_promo_code_value), promo.coupon.attributes.display_name));
                        textAddPromoCode.setText(getString(R.string.checkout_remove_promo_code));
                        layoutCoupon.setVisibility(View.VISIBLE);
                    }
                } else {
                    textAddPromoCode.setText(getString(R.string.checkout_add_promo_code));
                    layoutCoupon.setVisibility(View.GONE);

                }

                //Shopping Fee Campaign
                List<HeaderCampaign> shoppingFeeCampaignList = AppUtil.getSelectedCampaigns(header, "free-shopping-fee");
                // A header with at least one selected free-shopping-fee campaign gets no shopping
                // fee. Its campaigns are also collected into selectedCampaigns.
                boolean isShoppingFeeCampaign = AppUtil.getSelectedCampaigns(header, "free-shopping-fee").size() >= 1;
                selectedCampaigns.addAll(shoppingFeeCampaignList);
                long shoppingFeeInCents;
                // Percentage shops use tier one up to and including the threshold and tier two
                // above it. The tier value is multiplied, as stored, by the header total minus its
                // promotion discount. Example: a total of 100000, a discount of 0, a threshold of
                // 150000 and a tier-one value of 0.1 give 10000; a total of 200000 would use tier
                // two instead. Other shops use the flat shopping_fee_in_cents.
                if (header.shop.attributes.shopping_fee_kind.equals("percentage")) {
                    double shoppingFeePercentageTierOne = header.shop.attributes.shopping_fee_tier_one_percentage;
                    double shoppingFeePercentageTierTwo = header.shop.attributes.shopping_fee_tier_two_percentage;
                    double shoppingFeeThreshold = StringUtil.convertToDouble(header.shop.attributes.shopping_fee_tier_two_percentage_threshold_in_cents);
                    long totalCheckAmount = discountedTotal - headerPromotionDiscount;
                    if (StringUtil.convertToDouble(totalCheckAmount) <= shoppingFeeThreshold) {
                        shoppingFeeInCents = StringUtil.convertToLong(StringUtil.convertToDouble(totalCheckAmount) * shoppingFeePercentageTierOne);
                    } else {
                        shoppingFeeInCents = StringUtil.convertToLong(StringUtil.convertToDouble(totalCheckAmount) * shoppingFeePercentageTierTwo);
                    }
                } else {
                    shoppingFeeInCents = header.shop.attributes.shopping_fee_in_cents;
                }

                // Express shops and shops with a free-shopping-fee campaign are charged zero, both
                // in the running total and in the service-fee item set below.
                if (isShoppingFeeCampaign || serviceFeeItem.shop.attributes.express) {
                    shoppingFeeInCents = 0L;
                }
                shoppingFee += shoppingFeeInCents;


                // A label measuring at least the screen width minus 280 pixels gets a fixed width
                // of the screen width minus 330 pixels so that it wraps. On a 1080-pixel screen
                // that is a threshold of 800 and a width of 750. measure(0, 0) passes UNSPECIFIED
                // specs, so the label's full single-line width is measured.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                textDeliveryFeeLabel.setText(getString(R.string.checkout_delivery_fee_label));
                textDeliveryFeeLabel.measure(0, 0);
                int maxWidth = displayMetrics.widthPixels - 280;
                int preferredWidth = displayMetrics.widthPixels - 330;

                if (textDeliveryFeeLabel.getMeasuredWidth() >= maxWidth) {
                    textDeliveryFeeLabel.setWidth(preferredWidth);
                }

                // Campaign rows are built only for headers that carry headerCampaigns. A header
                // without them hides the peso-discount list, so the last header processed decides
                // that list's visibility.
                if (header.headerCampaigns != null) {
                    // One free-shopping-fee campaign on a single-shop cart names the shopping-fee
                    // label after that campaign. Otherwise the campaign list is bound to an
                    // adapter over the selected campaigns of all headers, and it is rebuilt for
                    // each header.
                    if (AppUtil.getSelectedCampaigns(headers, "free-shopping-fee").size() == 1 && headers.size() == 1) {
                        textShoppingFeeLabel.setText(String.format(this.getString(R.string.checkout_shop_free_fee), AppUtil.getSelectedCampaigns(headers, "free-shopping-fee").get(0).campaignSummary.attributes.name));
                        textShoppingFeeLabel.measure(0, 0);

                        if (textShoppingFeeLabel.getMeasuredWidth() >= maxWidth) {
                            textShoppingFeeLabel.setWidth(preferredWidth);
                        }
                    } else {
                        for (HeaderCampaign headerCampaign : AppUtil.getSelectedCampaigns(headers, "free-shopping-fee")) {
                            if (headerCampaign.shop.id.equalsIgnoreCase(header.shop.id)) {
                                if(headerCampaign.fmcgCampaign != null) {
                                    if (headerCampaign.fmcgCampaign.attributes.kind.equalsIgnoreCase("free-shopping-fee")) {
                                        shoppingFeeCampaigns.add(headerCampaign.fmcgCampaign.attributes.name);
                                        break;
                                    }
                                }
                            }
                        }

                        CampaignShoppingFeeAdapter campaignShoppingFeeAdapter = new CampaignShoppingFeeAdapter(CheckoutActivity.this,AppUtil.getSelectedCampaigns(headers, "free-shopping-fee"));
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CheckoutActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerViewCampaignShoppingFree.setVisibility(View.VISIBLE);
                        recyclerViewCampaignShoppingFree.setLayoutManager(linearLayoutManager);
                        recyclerViewCampaignShoppingFree.setAdapter(campaignShoppingFeeAdapter);
                    }

                    // One free-delivery campaign on a single-shop cart shows the delivery row and
                    // names its label after the campaign. The inner condition repeats this test,
                    // so the row is always shown here.
                    if (AppUtil.getSelectedCampaigns(headers, "free-delivery").size() == 1 && headers.size() == 1) {
                        if(!scheduleStringDfee.isEmpty() || AppUtil.getSelectedCampaigns(headers, "free-delivery").size() == 1 && headers.size() == 1) {
                            layoutDeliveryFee.setVisibility(View.VISIBLE);
                        }
                            textDeliveryFeeLabel.setText(String.format(this.getString(R.string.checkout_shop_free_delivery), AppUtil.getSelectedCampaigns(headers, "free-delivery").get(0).campaignSummary.attributes.name));
                    } else {
                        // In the other case, once a schedule is chosen, a single-shop cart whose
                        // chzCampaign gives free delivery and whose delivery fee is zero gets a
                        // named label, FREE as the value, and showFeeDeliveryAmount set. The flag
                        // is recalculated for each header, so the last header that reaches this
                        // check decides it.
                        if(!scheduleStringDfee.isEmpty()){
                            layoutDeliveryFee.setVisibility(View.VISIBLE);

                            if (header.chzCampaign != null && header.chzCampaignFreeDelivery
                                    && getCheckout().delivery_fee == 0 && headers.size() == 1) {
                                textDeliveryFeeLabel.setText(String.format(CheckoutActivity.this.getString(R.string.checkout_shop_free_delivery), header.chzCampaign.attributes.name));
                                textDeliveryFeeValue.setText(getCheckout().delivery_fee > 0L ? StringUtil.getDisplayedBill(getCheckout().delivery_fee) : getString(R.string.free).toUpperCase());
                                textDeliveryFeeLabel.measure(0, 0);

                                if (textDeliveryFeeLabel.getMeasuredWidth() >= maxWidth) {
                                    textDeliveryFeeLabel.setWidth(preferredWidth);
                                }

                                showFeeDeliveryAmount = true;
                            } else {
                                showFeeDeliveryAmount = false;
                            }
                        }

                        // Collects at most one free-delivery campaign name for this shop, and
                        // falls back to the chzCampaign name when none matched. The names feed the
                        // delivery-fee campaign list after the loop.
                        for (HeaderCampaign headerCampaign : AppUtil.getSelectedCampaigns(headers, "free-delivery")) {
                            if (headerCampaign.shop.id.equalsIgnoreCase(header.shop.id)) {
                                if(headerCampaign.fmcgCampaign != null) {
                                    if (headerCampaign.fmcgCampaign.attributes.kind.equalsIgnoreCase("free-delivery")) {
                                        shopDeliveryFeeCampaigns.add(headerCampaign.fmcgCampaign.attributes.name);
                                        break;
                                    }
                                }
                            }
                        }

                        if(shopDeliveryFeeCampaigns.isEmpty()) {
                            if (header.chzCampaign != null && header.chzCampaignFreeDelivery) {
                                shopDeliveryFeeCampaigns.add(header.chzCampaign.attributes.name);
                            }
                        }
                    }

                    // The peso-discount list is rebound for each header that has campaigns, always
                    // over the peso-discount campaigns of all headers.
                    CampaignPesoDiscountAdapter campaignPesoDiscountAdapter = new CampaignPesoDiscountAdapter(CheckoutActivity.this,AppUtil.getSelectedCampaigns(headers, "peso-discount"));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CheckoutActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerViewCampaignPesoDiscount.setVisibility(View.VISIBLE);
                    recyclerViewCampaignPesoDiscount.setLayoutManager(linearLayoutManager);
                    recyclerViewCampaignPesoDiscount.setAdapter(campaignPesoDiscountAdapter);
                }else{
                    recyclerViewCampaignPesoDiscount.setVisibility(View.GONE);
                }

                // The per-shop delivery fee shown in the fee dialogs comes from
                // AppUtil.getTotalFeeCampaign.
                serviceFeeItem.delivery_fee_per_shop = AppUtil.getTotalFeeCampaign(header, serviceFeeItem, "delivery-fee-per-shop",this);
                boolean isExpressShop = serviceFeeItem.shop.attributes.express;
                if (isExpressShop) {
                    shoppingFeeInCents = 0L;
                }

                // service_fee is the shop's fee only when neither a free-shopping-fee campaign nor
                // an express shop applies.
                if (!isShoppingFeeCampaign && !isExpressShop) {
                    serviceFeeItem.service_fee = shoppingFeeInCents;
                } else {
                    serviceFeeItem.service_fee = 0L;
                }

                // Within this loop headers holds at least one entry, so every header adds its
                // item.
                if (!isShoppingFeeCampaign || headers.size() >= 1) {
                    serviceFeeItems.add(serviceFeeItem);
                }

                deliveryFeeCampaigns.addAll(shopDeliveryFeeCampaigns);
            }
            // The tip row and the tip-fee row both show the summed tips. When no non-cash mode is
            // set, the sum stays 0.
            textTipValue.setText(StringUtil.getDisplayedBill(tipAmountTotal));
            textTipFeeValue.setText(StringUtil.getDisplayedBill(tipAmountTotal));

            // The delivery-fee campaign list shows when campaign names were collected and no
            // header set showFeeDeliveryAmount. For a cart with one header, it then replaces the
            // delivery-fee row.
            if (!deliveryFeeCampaigns.isEmpty() && !showFeeDeliveryAmount) {
                CampaignDeliveryFeeAdapter campaignDeliveryFeeAdapter = new CampaignDeliveryFeeAdapter(CheckoutActivity.this, deliveryFeeCampaigns);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CheckoutActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerViewCampaignDeliveryFee.setVisibility(View.VISIBLE);
                recyclerViewCampaignDeliveryFee.setLayoutManager(linearLayoutManager);
                recyclerViewCampaignDeliveryFee.setAdapter(campaignDeliveryFeeAdapter);

                if(headers.size() <= 1)
                layoutDeliveryFee.setVisibility(View.GONE);

            } else {
                recyclerViewCampaignDeliveryFee.setVisibility(View.GONE);
            }
            // With exactly one free-delivery campaign and a free-delivery coupon, the coupon
            // discount is zeroed before it is shown and stored.
            if(AppUtil.getSelectedCampaigns(headers, "free-delivery").size() == 1 && isFreeDeliveryPromo){couponDiscount = 0;}

            // Shown with a leading minus sign (U+2212) and stored in the checkout, where the grand
            // total and the discount row read it.
            textCouponValue.setText(String.format(" \u2212 %s", StringUtil.getDisplayedBill(couponDiscount)));
            getCheckout().setCouponDiscount(couponDiscount);

            // The discount taken off grossTotal is the coupon-derived promoDiscount when it is
            // positive, otherwise the checkout's pesoDiscount. The two are not combined.
            int total_peso_discount = promoDiscount > 0 ? promoDiscount : (int) getCheckout().pesoDiscount;

            if (Preferences.contains(Prefkey.session_current_profile)) {
                profile = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
            }
            int shop_credit;
            // Referral credits come from the profile that was just re-read. Without credits the
            // row is hidden and the checkout's credits are set to 0. A null profile also takes the
            // zero branch.
            if (profile != null && profile.attributes.credit_amount_of_cents > 0) {
                layoutReferralCredits.setVisibility(View.VISIBLE);
                shop_credit = profile.attributes.credit_amount_of_cents;
                textReferralCreditsLabel.setText(this.getString(R.string.checkout_referral_credits));
                getCheckout().setCredits(shop_credit);
            }else{
                getCheckout().setCredits(0);
                layoutReferralCredits.setVisibility(View.GONE);
                shop_credit = 0;
            }
            textShoppingFeeValue.setText(shoppingFee <= 0L ? getString(R.string.free).toUpperCase() : StringUtil.getDisplayedBill(shoppingFee));

            // grossTotal uses the stored delivery fee, which excludes any express fee, and adds
            // the SR total only when hasSNR() is false. Example: total 100000, delivery 4900,
            // shopping 5000, SR 0 and discount 0 give 109900, so credits of 2000 leave isFree
            // false.
            long grossTotal = getCheckout().total + getCheckout().delivery_fee + shoppingFee + (getCheckout().hasSNR() ? 0L : getCheckout().getSNRTotal()) - total_peso_discount;
            isFree = shop_credit >= grossTotal;
            // grandTotal uses the local deliveryFee, which includes any express fee, adds
            // snrAmount and the tips, and subtracts the coupon, the peso discount and all credits.
            // Example: 100000 + 0 + 5000 + 5000 + 0 + 4900 − (0 + 0 + 2000) = 112900.
            long grandTotal = getCheckout().total + snrAmount + shoppingFee + tipAmountTotal + (getCheckout().hasSNR() ? 0L : getCheckout().getSNRTotal()) + deliveryFee - (couponDiscount + getCheckout().pesoDiscount + shop_credit);

            // When credits cover the whole order the gross total is shown as the credit used, otherwise the full credit amount
            long finalValue = grossTotal;
            // Example: credits of 2000 against a gross of 109900 leave isFree false, so 2000 is
            // shown. Credits of 200000 make isFree true with a positive remainder, so 109900 is
            // shown. The profile must be non-null here, because its attributes are read directly.
            if ((isFree ? shop_credit - grossTotal : 0L) <= 0L) finalValue = profile.attributes.credit_amount_of_cents;

            textReferralCreditsValue.setText(String.format("- %s", StringUtil.getDisplayedBill(finalValue)));
            getCheckout().setGrandtotal(grandTotal);
            getCheckout().setFree(isFree);

            textTotalValue.setText(String.format("%s", this.isFree || getCheckout().grandTotal <= 0 ? getString(R.string.free).toUpperCase() : StringUtil.getDisplayedBill(getCheckout().grandTotal)));

            // The savings row adds the peso discount, the stored coupon discount, the credits
            // shown, the delivery savings and the percent-sale savings of the cart items. The row
            // is hidden when the sum is 0 or less.
            long extraDeliverySavings = AppUtil.getTotalSavedDeliveryFee();

            long totalPromotionalDeliverableDiscounts = AppUtil.calculateTotalDiscountsFromPercentSale(AppUtil.getAreaItems(), AppUtil.getAreaItemsIncluded());

            long totalDiscount = 
                    getCheckout().pesoDiscount + 
                    getCheckout().coupon_discount + 
                    finalValue + 
                    extraDeliverySavings + 
                    totalPromotionalDeliverableDiscounts;

            textDiscountValue.setText(StringUtil.getDisplayedBill(totalDiscount));
            layoutDiscount.setVisibility(totalDiscount > 0 ? View.VISIBLE : View.GONE);

            layoutButtonCheckout.setButtonText(getString(R.string.checkout_button_text).toUpperCase());

            // The contact number comes from the checkout first, then from the profile, whose
            // number is also copied into the checkout. Without either, the placeholder label is
            // shown.
            if(getCheckout().contact_number != null){
                displayContactNumber(getCheckout().contact_number);
            }else if(Preferences.contains(Prefkey.session_current_profile)){
                Entity entity = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
                if(entity != null && entity.attributes.contact_number != null){
                    getCheckout().setContact_number(entity.attributes.contact_number);
                    displayContactNumber(entity.attributes.contact_number);
                }else{
                    textMobileNumber.setText(getString(R.string.checkout_mobile_number_label));
                }
            }else{
                textMobileNumber.setText(getString(R.string.checkout_mobile_number_label));
            }

            // The hint shows only when neither doorstep drop nor instructions are set. Doorstep
            // drop alone shows the contactless text, and typed instructions always take priority.
            if (!getCheckout().leave_at_doorstep && StringUtil.isNullOrBlank(getCheckout().instructions)) {
                textSpecialInstructionHint.setVisibility(View.VISIBLE);
                textSpecialInstructionValue.setVisibility(View.INVISIBLE);
            } else {
                textSpecialInstructionHint.setVisibility(View.INVISIBLE);
                textSpecialInstructionValue.setVisibility(View.VISIBLE);

                String text = getCheckout().leave_at_doorstep && StringUtil.isNullOrBlank(getCheckout().instructions) ?
                        getString(R.string.checkout_delivery_instruction_contactless_selected) :
                        getCheckout().instructions;

                textSpecialInstructionValue.setText(text);
            }

            // For card and direct debit, the stored last digits are shown when present; otherwise
            // only the label text is reset. Other modes show their stored title. With no mode, the
            // selected-method text is hidden.
            if (!StringUtil.isNullOrBlank(getCheckout().payment_mode)) {
                textSelectedPaymentMethod.setVisibility(View.VISIBLE);
                PaymentMode paymentMode = PaymentMode.fromString(getCheckout().payment_mode);
                if (paymentMode.equals(PaymentMode.PAYMENT_CARD) && !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.card_last_digit))) {
                    // Card variant text: underscores are removed after
                    // AppUtil.capitalizeFirstLetter, a value equal to Other (ignoring case) is
                    // shown as Card, and the last digits follow.
                    String card_variant = AppUtil.capitalizeFirstLetter(Preferences.getString(Prefkey.card_variant)).replaceAll("_", "");
                    card_variant = card_variant.equalsIgnoreCase("Other") ? "Card" : card_variant;
                    textSelectedPaymentMethod.setText(String.format("%s %s", card_variant, Preferences.getString(Prefkey.card_last_digit)));
                    textPaymentMethodLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));
                }
                else if (paymentMode.equals(PaymentMode.DIRECT_DEBIT) && !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.xendit_bank_last_four_digit))) {
                    textSelectedPaymentMethod.setText(String.format("%s %s", Preferences.getString(Prefkey.xendit_bank_selected), Preferences.getString(Prefkey.xendit_bank_last_four_digit)));
                    textPaymentMethodLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));
                }
                else if (paymentMode.equals(PaymentMode.PAYMENT_CARD) || paymentMode.equals(PaymentMode.DIRECT_DEBIT)) {
                    textPaymentMethodLabel.setText(getString(R.string.checkout_payment_method_label));
                }
                else{
                    textPaymentMethodLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));
                    textSelectedPaymentMethod.setText(getCheckout().payment_mode_title);
                }
            } else {
                textPaymentMethodLabel.setText(getString(R.string.checkout_payment_method_label));
                textSelectedPaymentMethod.setVisibility(View.GONE);
            }

            // A stored address preference is applied to the checkout first. selectedAddressBook is
            // then re-read from getCheckout().addressBook. Gson returns null for a null string,
            // and the blank check below covers that case.
            if (Preferences.getString(Prefkey.address) != null) {
               selectedAddressBook = new Gson().fromJson(Preferences.getString(Prefkey.address), AddressBook.class);
                getCheckout().setAddress_id(selectedAddressBook);
            }

            selectedAddressBook = new Gson().fromJson(getCheckout().addressBook, AddressBook.class);

            if (!StringUtil.isNullOrBlank(getCheckout().addressBook)) {
                if (selectedAddressBook.address != null) {
                    textAddressLabel.setText(selectedAddressBook.address.attributes.label);
                    textAddressLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));

                    String address = "";

                    // address1 and address2 are joined with a newline, skipping blank parts. If
                    // both are blank, the text is empty but still visible.
                    if(selectedAddressBook.address.attributes.address1 != null && !StringUtil.isNullOrBlank(selectedAddressBook.address.attributes.address1)) {
                        address += selectedAddressBook.address.attributes.address1;
                    }
                    if(selectedAddressBook.address.attributes.address2 != null && !StringUtil.isNullOrBlank(selectedAddressBook.address.attributes.address2)) {
                        address += "\n" + selectedAddressBook.address.attributes.address2;
                    }

                    textAddress1.setText(address);
                    textAddress1.setVisibility(View.VISIBLE);
                } else {
                    textAddress1.setVisibility(View.GONE);
                }
            } else {
                textAddressLabel.setText(getString(R.string.checkout_delivery_address_label));
                textAddress1.setVisibility(View.GONE);
            }
            textSrPrivilegeFeeValue.setText(StringUtil.getDisplayedBill(getCheckout().getSNRTotal()));

            // The payment row hides when the order is free or the grand total is 0 or less.
            // checkRequirement and proceedCheckout use its visibility to choose between the 4-step
            // rule and the 5- or 6-step rule.
            layoutPaymentMethod.setVisibility(!isFree && getCheckout().grandTotal > 0 ? View.VISIBLE : View.GONE);
            // Re-validates the address on the server. Its callback runs checkRequirement.
            refreshDeliveryAddress();
        }
    }

    /**
     * Sums discount_in_cents over the list. An empty list gives 0.
     */
    public static int getTotalCampaignAmount(List<Entity> entities) {
        int result = 0;
        for (Entity entity : entities) {
            result += entity.attributes.discount_in_cents;
        }
        return result;
    }

    /**
     * Last express shop among the slot items, set by initDeliverySlots. It stays null when there
     * is none.
     */
    public Entity expressShop = null;
    /**
     * Fills the checkout's SR fields for carts that have an SR shop and a member number on the
     * profile. When the current date compares at or after the stored expiry, the number is
     * re-checked on the server: success copies the server's details and failure blanks them.
     * Otherwise the profile's details are copied. Each of these paths ends in refreshOrderSummary.
     * Without an SR shop or a number, only the SR views are updated. profile must be non-null when
     * an SR shop is present.
     */
    public final void loadSrMembership() {
        if (getCheckout().hasSNRShop()) {
            if(!StringUtil.isNullOrBlank(profile.attributes.snr_membership_number)) {
                if (DateUtils.getCurrentDate().compareTo(profile.attributes.snr_membership_expire_at) >= 0) {
            apiController.isSNRMember(profile.attributes.snr_membership_number, new CallbackListener.SingleEntityListener() {
                @Override
                public void onFailed(Object error) {
                    // If blanking the fields or refreshing throws, the original request error is
                    // shown instead.
                    try {
                        getCheckout().setSNR("");
                        getCheckout().setSnr_first_name("");
                        getCheckout().setSnr_last_name("");
                        getCheckout().setSnr_birth_date("");
                        getCheckout().setSNRStatus("");
                        refreshOrderSummary();
                    } catch (Exception e) {
                        AppUtil.showError(CheckoutActivity.this,error);
                    }
                }

                @Override
                public void onSuccess(Object data, List<Object> included) {
                            snrProfile = (Entity) data;
                            getCheckout().setSNR(snrProfile.attributes.snr_membership_number);
                            getCheckout().setSnr_first_name(snrProfile.attributes.snr_membership_first_name);
                            getCheckout().setSnr_last_name(snrProfile.attributes.snr_membership_last_name);
                            getCheckout().setSnr_birth_date(snrProfile.attributes.snr_membership_birth_date);
                            getCheckout().setSNRStatus(snrProfile.attributes.snr_member_status);
                            refreshOrderSummary();
                }
            });
        }else {
                    getCheckout().setSNR(profile.attributes.snr_membership_number);
                    getCheckout().setSnr_first_name(profile.attributes.snr_membership_first_name);
                    getCheckout().setSnr_last_name(profile.attributes.snr_membership_last_name);
                    getCheckout().setSnr_birth_date(profile.attributes.snr_membership_birth_date);
                    getCheckout().setSNRStatus(profile.attributes.snr_member_status);
            refreshOrderSummary();
        }
            }else{
                updateSrMembershipViews();
            }
        }else {
            updateSrMembershipViews();
        }
    }

    /**
     * The replacement preference is always contact-customer. It is set in onCreate and again in
     * proceedCheckout, so the replacement step counts as done.
     */
    public final void setContactReplacementPreference() {
        getCheckout().setReplacement_preference("contact-customer");
    }

    /**
     * Links the two phrases of the disclaimer in order: the first runnable opens the terms page
     * and the second opens the privacy page.
     */
    public final void setupTermsLinks(){
        textTermsAndService.setMovementMethod(LinkMovementMethod.getInstance());
        Runnable[] runnables = {
                createUrlRunnable("https://android.app.example/info/terms"),
                createUrlRunnable("https://android.app.example/info/privacy")
        };

        AppUtil.setSpanTextLink(
                runnables,
                textTermsAndService,
                getString(R.string.checkout_terms_of_service_disclaimer),
                new String[]{getString(R.string.checkout_terms_of_service),getString(R.string.checkout_privacy_policy)},
                R.color.checkout_order_terms_and_service_text_color_link);
    }

    /**
     * Pairs with stopCheckoutLoading. Loading stays on and the button stays disabled until a
     * result, an error or a dialog dismissal turns them back.
     */
    public final void showButtonLoading(){
        layoutButtonCheckout.setLoading(true);
        layoutButtonCheckout.setButtonEnabled(false);
    }

    /**
     * Always ends loading. The custom toast appears only when isCheckoutReady() is false.
     */
    public final void showCheckoutErrorToast(){
        stopCheckoutLoading();
        if(!isCheckoutReady()){
            // Inflates the custom layout and shows it 250 pixels above the bottom edge for a short
            // duration.
            View layout = getLayoutInflater().inflate(R.layout.layout_checkout_error_toast, findViewById(R.id.layout_checkout_error));
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, 250);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }

    /**
     * Requests the grouped deliverables of each job order. For each success, it logs one purchase
     * event per deliverable with that order's checkout total. A single OrderItem is shared by all
     * callbacks, so each success overwrites its fields and appends its job order. Failures are
     * ignored. jobOrders must be non-null.
     */
    public final void logGroupedDeliverables(List<Entity> jobOrders){
        OrderItem orderItem = new OrderItem();
        for (Entity jo : jobOrders) {
            apiController.getGroupedDeliverablesByJobOrderId(jo.id, "job-order.checkout,job-order.shop,job-order.discounts,replacements.deliverable-replacement-ratings,job-order-fmcg-campaign-voucher,product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,product.take-y-weight,buy-x-take-y-deliverable,replaced-froms,job-order.consignments.user.profile", new CallbackListener.MultiEntityListener() {
                @Override
                public void onFailed(Object error) { }

                @Override
                public void onSuccess(List<Object> data, List<Object> included) {
                    if (data != null && data.size() > 0) {
                        List<Entity> deliverables = AppUtil.cast(data);
                        List<Entity> entities = AppUtil.cast(included);
                        // The job order, checkout and shop are resolved from the first
                        // deliverable's job-order relationship and the included entities.
                        Entity jobOrder = AppUtil.getEntity(deliverables.get(0).relationships.job_order.data.id, AppUtil.getEntitiesByType("job-orders", entities));
                        Entity checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id, AppUtil.getEntitiesByType("checkouts", entities));
                        Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, AppUtil.getEntitiesByType("shops", entities));

                        List<Entity> discounts = AppUtil.getEntitiesByType("discounts", entities);
                        List<Entity> replacements = AppUtil.getEntitiesByType("replacements", entities);
                        List<Entity> jobOrderCampaignVoucherList = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", entities);
                        List<Entity> products = AppUtil.getEntitiesByType("products", entities);
                        List<Entity> weights = AppUtil.getEntitiesByType("weights", entities);
                        List<Entity> fmcgCampaignList = AppUtil.getEntitiesByType("fmcg-campaigns", entities);
                        List<Entity> fmcgVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", entities);
                        List<Entity> buyXTakeY = AppUtil.getEntitiesByType("buy-x-take-y-deliverables", entities);
                        List<Entity> groupedDeliverables = AppUtil.getEntitiesByType("grouped-deliverables", entities);

                        orderItem.jobOrder = jobOrder;
                        orderItem.checkout = checkout;
                        orderItem.jobOrders.add(jobOrder);
                        orderItem.deliverables = deliverables;
                        orderItem.buyXTakeYDeliverables = buyXTakeY;
                        orderItem.groupedDeliverables = groupedDeliverables;

                        orderItem.replacements = replacements;
                        orderItem.shop = shop;
                        orderItem.discounts = discounts;
                        orderItem.jobOrderCampaigns = jobOrderCampaignVoucherList;
                        orderItem.type = 0;
                        orderItem.products = products;
                        orderItem.weights = weights;
                        orderItem.fmcgCampaigns = fmcgCampaignList;
                        orderItem.fmcgVouchers = fmcgVouchers;
                        orderItem.isGroupedDeliverables = true;

                        for (Entity entity : deliverables) {
                            logAppsflyerPurchase(
                                    entity.relationships.product.data.id,
                                    entity.attributes.total_count,
                                    Double.parseDouble(StringUtil.getStringValue(orderItem.getCheckoutTotal(false,false))),
                                    jobOrder.id);
                        }
                    }
                }
            });
        }

    }

    /**
     * Checks the cart's campaign products with the server and rebuilds the checkout totals from
     * the answer. On success it recomputes the subtotal, premium fee, multiplier, peso discount,
     * SR total, headers and campaigns, re-verifies any coupon and calls refreshOrderSummary. A
     * cart with no headers sends no request, and nothing is refreshed.
     */
    public final void verifyFmcgProducts(){

        List<Entity> entityList = new ArrayList<>();
        // entityList is one empty list passed for products, campaigns and vouchers. This first
        // call therefore yields headers without campaign data, and they are used only to collect
        // shop ids.
        List<Object> dummyCartItems = AppUtil.getCartItems(AppUtil.getAreaItems(), AppUtil.getAreaItemsIncluded(), entityList, entityList, entityList);
        List<String> shopIdList = new ArrayList<>();

        for (Object item: dummyCartItems) {
            if (item instanceof Header) {
                shopIdList.add(((Header) item).shop.id);
            }
        }

        if(shopIdList.size() > 0) {
            // Shop ids are sent comma-joined, for example 3,8.
            String shopIds = TextUtils.join(",", shopIdList);

            apiController.verifyFMCGProducts(shopIds, new CallbackListener.MultiEntityListener() {
                @Override
                public void onFailed(Object error) {
                    // Failure shows the error and still refreshes the summary with the current
                    // values.
                    String text = "onFailed: " + error.toString();
                    AppUtil.showError(CheckoutActivity.this, error);
                    refreshOrderSummary();
                }

                @Override
                public void onSuccess(List<Object> data, List<Object> included) {
                    List<Entity> fmcgProducts = AppUtil.cast(data);
                    List<Entity> campaigns = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                    List<Entity> vouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(included));

                    cartEntities.addAll(fmcgProducts);
                    fmcgCampaigns.addAll(campaigns);
                    fmcgVouchers.addAll(vouchers);
                    cartItems = AppUtil.getCartItems(AppUtil.getAreaItems(), AppUtil.getAreaItemsIncluded(), cartEntities, fmcgCampaigns, fmcgVouchers);
                    cartEntities.clear();
                    fmcgCampaigns.clear();
                    fmcgVouchers.clear();

                    List<Entity> fmcgList = new ArrayList<>();
                    // FREE_DELIVERY_SHOPS is removed first, then rewritten as fmcgList.toString()
                    // each time a header with a free-delivery campaign is found. If none is found,
                    // the key stays absent and the readers treat every shop as charged.
                    Preferences.remove(FREE_DELIVERY_SHOPS);
                    List<Header> areaHeaders = new ArrayList<>();
                    List<HeaderCampaign> areaHeaderCampaigns = new ArrayList<>();

                    for (Object item: cartItems) {
                        if (item instanceof Header) {
                            areaHeaders.add((Header) item);
                        }
                        if (item instanceof HeaderCampaign) {
                            areaHeaderCampaigns.add((HeaderCampaign) item);
                        }
                    }

                    try {
                        if (areaHeaders.size() > 0) {
                            Entity snrShop = null;
                            // Subtotal and total are both set to the bill of the rebuilt cart
                            // items. FIRST RUN is raised for the next refreshOrderSummary.
                            long fee = StringUtil.getTotalBill(cartItems);
                            long snrAmount = StringUtil.getTotalPremiumDeliveryFee(areaHeaders);
                            int multiplier = StringUtil.getMultiplierInTimeSlot(areaHeaders);
                            for (int i = 0; i < areaHeaders.size(); i++) {
                                if (AppUtil.getSelectedCampaigns(areaHeaders.get(i), "free-delivery").size() > 0) {
                                    fmcgList.add(areaHeaders.get(i).shop);
                                    Preferences.setString(FREE_DELIVERY_SHOPS, fmcgList.toString());
                                }
                            }
                            getCheckout().setSubtotal(fee);
                            getCheckout().setDeliveryFeePremium(snrAmount);
                            getCheckout().setTotal(fee);
                            Preferences.setInt("MULTIPLIER", multiplier);
                            Preferences.setBoolean("FIRST RUN", true);

                            // A membership-enrolled shop sets the SR percent and becomes snrShop.
                            // If there are several, the last one wins.
                            for (Header header : areaHeaders) {
                                if(header.shop.attributes.membership_enrolled) {
                                    getCheckout().setSNRPercent(header.shop.attributes.non_membership_fee_percentage);
                                    snrShop = header.shop;
                                }

                                // Tip choices are copied from the previous headers by matching
                                // shop id, ignoring case, so re-verification keeps a tip the user
                                // picked.
                                for (Header headerSaved : headers) {
                                    if (headerSaved.shop.id.equalsIgnoreCase(header.shop.id)) {
                                        header.tipIsSet = headerSaved.tipIsSet;
                                        header.tipInCents = headerSaved.tipInCents;
                                    }
                                }
                            }
                            long totalPesoDiscount = StringUtil.getTotalPesoDiscount(areaHeaders);
                            getCheckout().setTotalPesoDiscount(totalPesoDiscount);
                            if (snrShop != null) {
                                getCheckout().setSNRTotal(StringUtil.getSNRTotalBill(snrShop,cartItems));
                            }
                            getCheckout().setHeaders(areaHeaders);
                            getCheckout().setHeaderCampaigns(areaHeaderCampaigns);

                            // A coupon is re-verified against the new cart. Non-cash modes use the
                            // card promotion check with the stored first digits; cash on delivery
                            // or no mode uses the plain promotion lookup. The reply arrives as
                            // VERIFY_PROMOTION in onMultipleEntityResponseWrapperReceiver.
                            if (!StringUtil.isNullOrBlank(getCheckout().coupon_id) && !StringUtil.isNullOrBlank(getCheckout().promo)) {
                                Promo promo = new Gson().fromJson(getCheckout().promo, Promo.class);
                                if (!StringUtil.isNullOrBlank(getCheckout().payment_mode) && !getCheckout().payment_mode.equals("cash-on-delivery")) {
                                    apiController.verify_credit_card_promotions(promo.coupon.attributes.display_name, Preferences.getString(Prefkey.card_first_digits), Request.VERIFY_PROMOTION);
                                } else {
                                    apiController.get_promotions(promo.coupon.attributes.display_name, Request.VERIFY_PROMOTION);
                                }
                            }
                        }

                        // headers is replaced from the checkout's JSON after setHeaders, so
                        // refreshOrderSummary sees the rebuilt headers.
                        if (getCheckout().headers != null) {
                            headers = new ArrayList<>(Arrays.asList(new Gson().fromJson(getCheckout().headers, Header[].class)));
                        }
                        refreshOrderSummary();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The express shop id is stored under shop_id_multiple before the request. The DELIVERY_SLOTS
     * reply is handled in onMultipleEntityResponseWrapperReceiver.
     */
    public final void fetchDeliverySlots(){
        Preferences.setString(Prefkey.shop_id_multiple, expressShopId);
        apiController.get_delivery_slots(Request.DELIVERY_SLOTS);
    }

    /**
     * Shows the SR row and divider only when an SR shop is present. With a stored number and
     * status, an active member sees the first six characters of the number, plus six asterisks
     * when it is longer (1234567890 shows as 123456******); otherwise the guide text is shown. The
     * privilege-fee row is hidden only for an active member or for a cart without an SR shop. With
     * a null profile, only the row and divider change.
     */
    public final void updateSrMembershipViews() {
        layoutSrMembership.setVisibility(getCheckout().hasSNRShop() ? View.VISIBLE : View.GONE);
        dividerSr.setVisibility(getCheckout().hasSNRShop() ? View.VISIBLE : View.GONE);
        if(profile != null){
            if(getCheckout().hasSNRShop()){
                if (!StringUtil.isNullOrBlank(getCheckout().snr) && !StringUtil.isNullOrBlank(getCheckout().snr_status)) {
                    String format = "******";
                    String snrValue = getCheckout().snr;

                    String snrSpannable = AppUtil.getTextSubstring(snrValue, 0, 6);
                    if (snrValue.length() > 6) {
                        snrSpannable += format;
                    }
                    textSrMembership.setText(getCheckout().snr_status.equalsIgnoreCase("active") ?
                            snrSpannable : getString(R.string.checkout_sr_guide_enter_number));

                    textSrMembership.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));

                    if(getCheckout().snr_status.equalsIgnoreCase("active")) {
                        layoutSrPrivilegeFee.setVisibility(View.GONE);
                    }else {
                        layoutSrPrivilegeFee.setVisibility(View.VISIBLE);
                    }
                } else {
                    textSrMembership.setText(getString(R.string.checkout_sr_membership_label));
                    layoutSrPrivilegeFee.setVisibility(View.VISIBLE);
                }
            }else{
                layoutSrPrivilegeFee.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Colours the promo text by its current wording: the add text gets one colour, and anything
     * else, such as the remove text, gets the other.
     */
    public final void setupPromoCodeWatcher() {
        textAddPromoCode.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                if (text.equals(getString(R.string.checkout_add_promo_code))) {
                    textAddPromoCode.setTextColor(getResources().getColor(R.color.checkout_order_add_promo_code_text_color));
                } else {
                    textAddPromoCode.setTextColor(getResources().getColor(R.color.checkout_order_remove_promo_code_text_color));
                }
            }
        });
    }

    /**
     * Counts finished requirements to style the checkout button: address with a second line,
     * contact number, payment mode, replacement preference, a schedule for every shop, and, for
     * cash on delivery with the payment row visible, either a free order or a non-zero change
     * amount covering the grand total. Example: card payment with the first five done gives 5 and
     * the filled background.
     */
    public void checkRequirement() {
        int totalCSOStep  = 0;
        AddressBook addressBook = new Gson().fromJson(getCheckout().addressBook, AddressBook.class);

        if(!StringUtil.isNullOrBlank(getCheckout().address_id) && !StringUtil.isNullOrBlank(getCheckout().addressBook) && addressBook.address != null && !StringUtil.isNullOrBlank(addressBook.address.attributes.address2)){
            totalCSOStep = totalCSOStep + 1;
        }
        if(!StringUtil.isNullOrBlank(getCheckout().contact_number)){
            totalCSOStep = totalCSOStep + 1;
        }
        if(!StringUtil.isNullOrBlank(getCheckout().payment_mode)){
            totalCSOStep = totalCSOStep + 1;
        }
        if(!StringUtil.isNullOrBlank(getCheckout().replacement_preference)){
            totalCSOStep = totalCSOStep + 1;
        }

        deliverySlotsAdapter.showError(false);
        // The slot error is cleared first, and this method does not set it again. Schedules count
        // as complete when Checkout.multiple_schedule has exactly as many entries as the
        // schedule_size preference, which defaults to 0.
        SparseArray<String> shopWithDelivery =  Checkout.multiple_schedule;
        int size = Preferences.getInt(Prefkey.schedule_size,0);
        if (shopWithDelivery.size() == size) {
            totalCSOStep = totalCSOStep + 1;
        }
        // With the payment row visible: no mode gives grey. Cash on delivery, or any mode with
        // fewer than 5 steps, is filled from 5 steps up and grey below. A non-cash mode with 5 or
        // more steps is filled. So cash on delivery with change below the total, at 5 steps, is
        // still filled here.
        if (layoutPaymentMethod.getVisibility() == View.VISIBLE) {
            if(!StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue())){
                if(isFree || (getCheckout().change_for_cents != 0 && getCheckout().change_for_cents >= getCheckout().grandTotal)){
                    totalCSOStep = totalCSOStep + 1;
                }
            }
            if(!StringUtil.isNullOrBlank(getCheckout().payment_mode)){
                if(getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue()) || !(totalCSOStep >= 5)){
                    if(totalCSOStep == 6){
                        layoutButtonCheckout.setBackground(ContextCompat.getDrawable(this, R.drawable.button_fill_rounded));
                    }else{
                        if(totalCSOStep >= 5){
                            layoutButtonCheckout.setBackground(ContextCompat.getDrawable(this, R.drawable.button_fill_rounded));
                        }else{
                            layoutButtonCheckout.setBackground(ContextCompat.getDrawable(this, R.drawable.button_fill_rounded_grey_disabled));
                        }
                    }
                }else{
                    layoutButtonCheckout.setBackground(ContextCompat.getDrawable(this, R.drawable.button_fill_rounded));
                }
            }else{
                layoutButtonCheckout.setBackground(ContextCompat.getDrawable(this, R.drawable.button_fill_rounded_grey_disabled));
            }

        } else {
            // With the payment row hidden, 4 steps are enough for the filled background.
            if(totalCSOStep >= 4){
                layoutButtonCheckout.setBackground(ContextCompat.getDrawable(this, R.drawable.button_fill_rounded));
            }else{
                layoutButtonCheckout.setBackground(ContextCompat.getDrawable(this, R.drawable.button_fill_rounded_grey_disabled));
            }
        }
    }

    /**
     * Calls the three AppUtil pusherBeams helpers in order, guards against a double tap, then
     * re-fetches the cart. proceedCheckout receives whether the cart came back empty. It runs in
     * the same callback right after verifyFmcgProducts starts its request, so it reads the totals
     * from the previous refresh.
     */
    @OnClick(R.id.button_sticky)
    public void checkoutClick() {

        AppUtil.pusherBeamsStart();
        AppUtil.pusherBeamsClearState();
        AppUtil.pusherBeamsSetUser();

        AppUtil.avoidDoubleClick(buttonCheckout);
        refreshCartItems(true, isCartEmpty -> proceedCheckout(isCartEmpty));
    }

    /**
     * The current promo label decides the action. The add text opens the promo page. Otherwise the
     * coupon is removed, FIRST RUN is raised when the delivery fee is zero so the delivery row
     * follows the first-run rules, and the summary is recomputed.
     */
    @OnClick(R.id.text_add_promo_code)
    public void couponOnClick() {
        if(textAddPromoCode.getText().toString().equals(getString(R.string.checkout_add_promo_code))){
            launchNextPage(this, AddPromoCodeActivity.class,false);
        }else{
            layoutCoupon.setVisibility(View.GONE);
            getCheckout().removeCoupon();
            if(getCheckout().delivery_fee <= 0){
                Preferences.setBoolean("FIRST RUN", true);
            }
            refreshOrderSummary();
            textAddPromoCode.setText(getString(R.string.checkout_add_promo_code));
        }
    }

    /**
     * Finishes a placed order. It clears the static schedule and fee arrays, sets the completion
     * flags, logs analytics from the checkout's values, removes the checkout and then navigates.
     * The analytics calls come before removeCheckout because they read getCheckout(). jobOrders
     * must hold at least one entry.
     */
    public final void completeCheckout(boolean firstCheckout){
        Checkout.multiple_schedule.clear();
        Checkout.sparse_delivery_fee_in_cents.clear();
        Checkout.sparse_snr_delivery_premium_fee.clear();
        Checkout.sparse_fee_in_cents.clear();

        Preferences.setBoolean("CHECKOUT_PAGE", true);
        AppUtil.setJobOrderAddedFromCheckout(true);

        stopCheckoutLoading();

        // A first checkout sets first_order_rating to 1 when it is still 0 and logs the
        // first-purchase event. Other checkouts log each deliverable through
        // logGroupedDeliverables.
        if (firstCheckout) { 
            if(Preferences.getInt(Prefkey.first_order_rating, 0) == 0) {
                Preferences.setInt(Prefkey.first_order_rating, 1);
            }

            logAppsFlyerFirstPurchase(shopNames, getCheckout().payment_mode, Double.parseDouble(StringUtil.getStringValue(getCheckout().grandTotal)), checkoutId);
        }else{ 
            logGroupedDeliverables(jobOrders);
        }

        logAppsflyerRevenueSuccessfulCheckout(shopNames, getCheckout().payment_mode, Double.parseDouble(StringUtil.getStringValue(getCheckout().grandTotal)), checkoutId);
        
        logPurchase(shopNames, getCheckout().payment_mode, BigDecimal.valueOf(Double.parseDouble(StringUtil.getStringValue(getCheckout().grandTotal))));
        
        // The analytics value is the grand-total text up to its first '.', so the text must
        // contain one. For example, 1129.00 sends 1129.
        apiController.postAnalytics(SPIRALYTICS_EVENT, SPIRALYTICS_GA, SPIRALYTICS_ANDROID, SPIRALYTICS_PURCHASE, SPIRALYTICS_CHECKOUT, Integer.parseInt(StringUtil.getStringValue(getCheckout().grandTotal).substring(0, StringUtil.getStringValue(getCheckout().grandTotal).indexOf('.'))), "Checkout", new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object error) { }

            @Override
            public void onSuccess(Object data, List<Object> included) { }
        });

        removeCheckout();
        // first_order_track_tooltip goes from 0 to 1 only once.
        if(Preferences.getInt(Prefkey.first_order_track_tooltip, 0) == 0) {
            Preferences.setInt(Prefkey.first_order_track_tooltip, 1);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_CHECKOUT, true);

        // Several job orders go straight to the order list. A single one is fetched with its
        // includes to build the order item for the tracking page, which needs jobOrders to hold at
        // least one entry. If the fetch fails, it goes to the order list.
        if(jobOrders.size() > 1) {
            bundle.putString(PARENT_ACTIVITY, StoreSelectionActivity.class.getName());
            navigateAfterCheckout(bundle, false); 
        }else{ 
            // The single job order is fetched with its checkout, shop, discounts, deliverables and
            // campaign includes. These are turned into the OrderItem passed to the tracking page.
            apiController.getJobOrderByIdWithGroup(jobOrders.get(0).id, "checkout,shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers,products,deliverables.product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,deliverables.replacements", new CallbackListener.SingleEntityListener() {
                @Override
                public void onSuccess(Object data, List<Object> included) {
                    // A success with no data neither builds the item nor navigates.
                    if(data != null) {
                        Entity jobOrder = (Entity) data;
                        Entity checkout = AppUtil.getEntity(jobOrder.relationships.checkout.data.id, AppUtil.getEntitiesByType("checkouts", AppUtil.cast(included)));
                        Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, AppUtil.getEntitiesByType("shops", AppUtil.cast(included)));
                        List<Entity> discounts = AppUtil.getEntitiesByType("discounts", AppUtil.cast(included));
                        List<Entity> deliverables = AppUtil.getEntitiesByType("deliverables", AppUtil.cast(included));
                        List<Entity> replacements = AppUtil.getEntitiesByType("replacements", AppUtil.cast(included));
                        List<Entity> jobOrderCampaignVoucherList = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(included));
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(included));
                        List<Entity> weights = AppUtil.getEntitiesByType("weights", AppUtil.cast(included));
                        List<Entity> fmcgCampaignList = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                        List<Entity> fmcgVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(included));

                        OrderItem itemSeen = new OrderItem();
                        itemSeen.jobOrder = jobOrder;
                        itemSeen.checkout = checkout;
                        itemSeen.jobOrders.add(jobOrder);
                        itemSeen.deliverables = deliverables;
                        itemSeen.replacements = replacements;
                        itemSeen.shop = shop;
                        itemSeen.discounts = discounts;
                        itemSeen.jobOrderCampaigns = jobOrderCampaignVoucherList;
                        itemSeen.type = 0;
                        itemSeen.products = products;
                        itemSeen.weights = weights;
                        itemSeen.fmcgCampaigns = fmcgCampaignList;
                        itemSeen.fmcgVouchers = fmcgVouchers;
                        itemSeen.isGroupedDeliverables = false;

                        // The order item travels as its string form under ORDER_ITEM in
                        // intentDataHolder.
                        intentDataHolder.clear();
                        intentDataHolder.putIntentData("ORDER_ITEM", itemSeen.toString());
                        bundle.putString(PARENT_ACTIVITY, StoreSelectionActivity.class.getName());
                        navigateAfterCheckout(bundle, true);
                    }
                }

                @Override
                public void onFailed(Object error) {
                    bundle.putString(PARENT_ACTIVITY, StoreSelectionActivity.class.getName());
                    navigateAfterCheckout(bundle, false);
                }
            });
        }
    }

    /**
     * An address without a second line opens the details page so it can be completed, with flags
     * saying it is a first address and whether it is the stored current address. Any other case
     * stores the current address and opens the address list. Both use request code 1.
     */
    @OnClick(R.id.layout_delivery_address_constraint)
    public void deliveryAddressOnClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_CHECKOUT,true);
        if(selectedAddressBook != null && selectedAddressBook.address != null && StringUtil.isNullOrBlank(selectedAddressBook.address.attributes.address2)){
            DeliveryDetailsActivity.setAddressBook(selectedAddressBook);
            DeliveryDetailsActivity.setProfile(null);

            bundle.putBoolean("first_address", true);

            boolean isEqual = selectedAddressBook.address != null && selectedAddressBook.address.id.equals(Preferences.getString(Prefkey.address_id));

            bundle.putBoolean("is_current_address", isEqual);
            bundle.putString("from", CheckoutActivity.class.getName());
            launchNextPage(this, DeliveryDetailsActivity.class,false,bundle,1);
        }else {
            if (selectedAddressBook != null && selectedAddressBook.address != null) {
                Preferences.setString(Prefkey.address_id, selectedAddressBook.address.id);
                Preferences.setString(Prefkey.address, selectedAddressBook.toString());
            }

            launchNextPage(this, DeliveryAddressActivity.class, false, bundle, 1);
        }

    }

    /**
     * Checks that the checkout's address still exists on the server. Failure removes the stored
     * address and id, clears the checkout's address id and shows an error text at 12 dip. Success
     * restores the normal colour at 16 dip. Both outcomes then run checkRequirement, and this is
     * the only place that calls it.
     */
    public final void refreshDeliveryAddress(){
        apiController.getAddressById(getCheckout().address_id, new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object error) {
                Preferences.remove(Prefkey.address_id);
                Preferences.remove(Prefkey.address);
                getCheckout().setAddress_id(null);
                textAddress1.setText(getString(R.string.checkout_error_address));
                textAddress1.setTextColor(ContextCompat.getColor(CheckoutActivity.this, R.color.checkout_order_error_address));
                textAddress1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                checkRequirement();
            }

            @Override
            public void onSuccess(Object data, List<Object> included) {
                textAddress1.setTextColor(ContextCompat.getColor(CheckoutActivity.this, R.color.checkout_order_item_value_text_color));
                textAddress1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                checkRequirement();
            }
        });
    }

    /**
     * Always opens the order list, with true as the boolean argument. The tracking page follows
     * when one order item was built, and the refer page follows when the profile has referrals
     * left. Pages launched later sit above earlier ones. click_id is removed from Preferences
     * first.
     */
    public final void navigateAfterCheckout(Bundle bundle, boolean hasDeliverables){
        Entity profile = getProfile();
        Preferences.remove(Prefkey.click_id);

        if(profile != null && profile.attributes.referrals_remaining > 0) {
            if (hasDeliverables){
                launchNextPage(this, TrackOrderListActivity.class, true, bundle);
                launchNextPage(this, TrackOrderActivity.class, false, bundle);
                launchNextPage(this, CheckoutReferActivity.class, false);
            }else{
                launchNextPage(this, TrackOrderListActivity.class, true, bundle);
                launchNextPage(this, CheckoutReferActivity.class, false);
            }
        }else{
            if (hasDeliverables){
                launchNextPage(this, TrackOrderListActivity.class, true, bundle);
                launchNextPage(this, TrackOrderActivity.class, false, bundle);
            }else {
                launchNextPage(this, TrackOrderListActivity.class, true, bundle);
            }
        }
    }

    /**
     * Parses the number with region PH and shows it as + country code + national number, so
     * 09171234567 becomes +639171234567. If parsing fails or formatting throws, the checkout's own
     * contact_number is shown instead of the argument.
     */
    public final void displayContactNumber(String contactNumber){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneUtil.parse(contactNumber,"PH");
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

        if(phoneNumber != null){
            try {
                int countryCode = phoneNumber.getCountryCode();
                long nationalNumber = phoneNumber.getNationalNumber();
                String number = String.format("+%s%s", countryCode, nationalNumber);
                textMobileNumber.setText(number);
                textMobileNumber.setTextColor(ContextCompat.getColor(CheckoutActivity.this, R.color.checkout_order_item_label_complete_text_color));
            } catch (Exception e) {
                e.printStackTrace();
                textMobileNumber.setText(getCheckout().contact_number);
                textMobileNumber.setTextColor(ContextCompat.getColor(CheckoutActivity.this, R.color.checkout_order_item_label_complete_text_color));
            }
        }else{
            textMobileNumber.setText(getCheckout().contact_number);
            textMobileNumber.setTextColor(ContextCompat.getColor(CheckoutActivity.this, R.color.checkout_order_item_label_complete_text_color));
        }
    }

    /**
     * Joins shop names with commas and drops the trailing comma: shops A and B give A,B. It needs
     * at least one shop, because substring with end −1 on the empty string throws
     * StringIndexOutOfBoundsException.
     */
    public final void buildShopNamesString(){
        shopNames = "";
        for (Entity entity : shopList) {
            shopNames = String.format("%s%s,", shopNames, entity.attributes.name);
        }
        shopNames = shopNames.substring(0,shopNames.length()-1);
    }

    /**
     * Loads products for the selected area. If any come back, it opens DHZActivity sliding down
     * with request code 2, passing the area id, the campaigns, and the campaigns plus includes as
     * strings. A failure or an empty answer does nothing. onActivityResult refreshes the cart for
     * code 2. The selected_area preference must hold an area.
     */
    public final void loadDhzProducts(){

        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        apiController.getDHZProductsByAreaId(selectedArea.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(Object error) {   }

            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                if(!data.isEmpty()) {
                    List<Entity> campaigns = AppUtil.cast(data);

                    List<Object> campaignsAndIncludes = new ArrayList<>();
                    campaignsAndIncludes.addAll(AppUtil.cast(included));
                    campaignsAndIncludes.addAll(campaigns);

                    Bundle bundle = new Bundle();
                    bundle.putString(DHZActivity.DHZ_AREA_ID,selectedArea.id);
                    bundle.putString(DHZActivity.DHZ_CAMPAIGNS,campaigns.toString());
                    bundle.putString(DHZActivity.DHZ_INCLUDES,campaignsAndIncludes.toString());
                    launchNextPage(CheckoutActivity.this, DHZActivity.class, false, bundle, AnimationType.SLIDE_DOWN, 2);
                }
            }
        });
    }

    /**
     * Returns only the values, joined by commas in ascending key order, without the keys. {0:a,
     * 3:b} gives a,b, and an empty array gives an empty string.
     */
    public static String toStringA(SparseArray<?> sparse) {
        StringBuilder stringBuilderSparse = new StringBuilder();
        StringBuilder stringBuilderSparseString = new StringBuilder();
        for(int i = 0; i < sparse.size(); i++){
            stringBuilderSparse.append(sparse.keyAt(i));
            stringBuilderSparse.append("=");
            stringBuilderSparse.append(sparse.valueAt(i));

            stringBuilderSparseString.append(sparse.valueAt(i));

            String comma = ",";
            if (i < sparse.size() - 1) {
                stringBuilderSparseString.append(comma);
            }
        }

        return stringBuilderSparseString.toString();
    }

    /**
     * Runs once the server says whether the cart is empty. An empty cart shows an alert and
     * returns to store selection after 5 s. Otherwise it counts the same steps as
     * checkRequirement, colours missing fields as errors, and either asks for confirmation or
     * shows the error toast. buildShopNamesString runs on every non-empty path.
     */
    private void proceedCheckout(boolean isCartEmpty) {

            if (isCartEmpty) {
                AppUtil.createAlertDialog(this, getString(R.string.unable_to_proceed), getString(R.string.checkout_item_in_cart_empty), false);
                scheduleReturnToStore();
                return;
            } else {
                int totalCSOStep = 0;

                // The address counts only when there is an id and a stored address book whose
                // address has a non-blank second line. Otherwise the address alert appears when
                // isCheckoutReady() is true.
                if(!StringUtil.isNullOrBlank(getCheckout().address_id) 
                        && !StringUtil.isNullOrBlank(getCheckout().addressBook) 
                        && new Gson().fromJson(getCheckout().addressBook, AddressBook.class).address != null
                        && !StringUtil.isNullOrBlank(new Gson().fromJson(getCheckout().addressBook, AddressBook.class).address.attributes.address2)){ 
                    totalCSOStep = totalCSOStep + 1;
                } else {
                    if(isCheckoutReady()) {
                        AppUtil.createAlertDialog(this, getString(R.string.checkout_error_title_address_2), getString(R.string.checkout_error_message_address_2));
                    }
                }

                if (!StringUtil.isNullOrBlank(getCheckout().contact_number)) {
                    totalCSOStep = totalCSOStep + 1;
                    textMobileNumber.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));
                }else{
                    textMobileNumber.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_error));
                }

                if (!StringUtil.isNullOrBlank(getCheckout().payment_mode)) {
                    totalCSOStep = totalCSOStep + 1;
                    textPaymentMethodLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_label_complete_text_color));
                }else{
                    textPaymentMethodLabel.setTextColor(ContextCompat.getColor(this, R.color.checkout_order_item_error));
                }
                // The replacement preference is set here, so its step always counts.
                setContactReplacementPreference();
                totalCSOStep = totalCSOStep + 1;

                SparseArray<String> shopWithDelivery = Checkout.multiple_schedule;
                int size = Preferences.getInt(Prefkey.schedule_size, 0);

                // Complete schedules clear the slot error, and missing ones mark the slot list as
                // in error.
                if (shopWithDelivery.size() == size) {
                    totalCSOStep = totalCSOStep + 1;
                    deliverySlotsAdapter.showError(false);
                }else {
                    deliverySlotsAdapter.showError(true);
                }

                // Payment row visible. Cash on delivery counts a step when the order is free or
                // change_for_cents is at least the grand total. Otherwise an alert quotes the
                // shown total; for example, change of 100000 against 112900 shows it.
                if (layoutPaymentMethod.getVisibility() == View.VISIBLE) {
                    if(!StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue())) {
                        if (isFree || (getCheckout().change_for_cents >= getCheckout().grandTotal)) {
                            totalCSOStep = totalCSOStep + 1;
                        } else {
                            AppUtil.createAlertDialog(this, getString(R.string.checkout_error_title_payment_method), String.format(this.getString(R.string.checkout_error_must_provide_right_change_for), this.textTotalValue.getText().toString()));
                        }
                    }
                    // Confirmation rules: cash on delivery needs all 6 steps, and a non-cash mode
                    // needs 5 or more. Below those counts the error toast shows. Example: card
                    // with 5 steps asks for confirmation, while cash on delivery with too little
                    // change shows the alert and then the toast. address_id is stored as soon as
                    // the dialog opens, before the user answers.
                    if(!StringUtil.isNullOrBlank(getCheckout().payment_mode)){
                        if(getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue()) || !(totalCSOStep >= 5)){
                            if(totalCSOStep == 6){
                                AppUtil.createAlert(this, getString(R.string.checkout), getString(R.string.checkout_confirmation_checkout))
                                        .setNegativeButton(getString(R.string.no).toUpperCase(), (dialog, which) -> onDismissCheckoutDialog(dialog, which)
                                        )
                                        .setPositiveButton(getString(R.string.yes).toUpperCase(), (dialog, which) -> onConfirmCheckoutWithDelivery(dialog, which)
                                        ).show();
                                Preferences.setString(Prefkey.address_id,getCheckout().address_id);
                            }else{
                                showCheckoutErrorToast();
                            }
                        }else{
                            AppUtil.createAlert(this, getString(R.string.checkout), getString(R.string.checkout_confirmation_checkout))
                                    .setNegativeButton(getString(R.string.no).toUpperCase(), (dialog, which) -> onDismissCheckoutDialog(dialog, which)
                                    )
                                    .setPositiveButton(getString(R.string.yes).toUpperCase(), (dialog, which) -> onConfirmCheckoutWithDelivery(dialog, which)
                                    ).show();
                            Preferences.setString(Prefkey.address_id,getCheckout().address_id);

                        }
                    }else{
                        showCheckoutErrorToast();
                    }
                } else {
                    // Payment row hidden, meaning the order is free or the total is zero. Four
                    // steps are enough; the mode is forced to cash on delivery with zero change,
                    // and confirming leads to onConfirmCheckoutSimple.
                    if(totalCSOStep >= 4) {
                        getCheckout().setPayment_mode(PaymentMode.CASH_ON_DELIVERY.getValue());
                        getCheckout().setPayment_mode_title(getString(R.string.checkout_cash_on_delivery));
                        getCheckout().setChange_for_cents(0L);
                        AppUtil.createAlert(this, getString(R.string.checkout), getString(R.string.checkout_confirmation_checkout))
                                .setNegativeButton(getString(R.string.no).toUpperCase(), (dialog, which) -> onCancelCheckoutDialog(dialog, which)
                        )
                        .setPositiveButton(getString(R.string.yes).toUpperCase(), (dialog, which) -> onConfirmCheckoutSimple(dialog, which)
                        ).show();
                        Preferences.setString(Prefkey.address_id,getCheckout().address_id);
                    }else{
                        showCheckoutErrorToast();
                    }
                }
            }

        buildShopNamesString();
    }

    /**
     * Declining the confirmation only ends the loading state; nothing is sent.
     */
    private void onDismissCheckoutDialog(DialogInterface dialogInterface, int which) {
        stopCheckoutLoading();
    }

    /**
     * Sends the checkout on the multi-schedule path. It marks the checkout in progress, shows
     * loading, clears the age confirmation and the cart cache, turns the selected schedules into
     * the slot parameter, normalises the stored tracking values and posts the request. The reply
     * reaches handleCheckoutResponse tagged CHECKOUT.
     */
    private void onConfirmCheckoutWithDelivery(DialogInterface dialogInterface, int which) {
        isCheckoutInProgress = true;

        showButtonLoading();
        dialogInterface.dismiss();

        Preferences.remove(Prefkey.is_above_legal_age_confirmed);

        cartCaching.deleteCartCache();

        // The schedule values are joined with commas and spaces removed. The same string is given
        // to convertStringToDelivery and sent as the slot parameter.
        String sparseDeliverySchedule = toStringA(Checkout.multiple_schedule).replaceAll(" ", "");
        getCheckout().convertStringToDelivery(sparseDeliverySchedule);

        // Tracking values are normalised before sending. An absent session key, or one whose text
        // is null or NULL, blanks all five values. Otherwise each other value is blanked when it
        // is blank or its text is null or NULL, and kept as it is otherwise. Example: key abc with
        // aid NULL sends abc and an empty aid.
        Prefkey osskKey = Prefkey.optimise_sskey; 
        if (Preferences.getString(osskKey) == null) { 
            Preferences.setString(osskKey, "");
            Preferences.setString(Prefkey.optimise_aid, "");
            Preferences.setString(Prefkey.optimise_uid, "");
            Preferences.setString(Prefkey.optimise_uid2, "");
            Preferences.setString(Prefkey.optimise_sskey_created_at, "");
        } else if (Preferences.getString(osskKey).equals("null") || Preferences.getString(osskKey).equals("NULL")) {
            Preferences.setString(osskKey, "");
            Preferences.setString(Prefkey.optimise_aid, "");
            Preferences.setString(Prefkey.optimise_uid, "");
            Preferences.setString(Prefkey.optimise_uid2, "");
            Preferences.setString(Prefkey.optimise_sskey_created_at, "");
        } else { 
            String optimiseAid = Preferences.getString(Prefkey.optimise_aid);
            if (!StringUtil.isNullOrBlank(optimiseAid)) { 
                if (optimiseAid.equals("null") || optimiseAid.equals("NULL")) {
                    Preferences.setString(Prefkey.optimise_aid, "");
                }
            } else {
                Preferences.setString(Prefkey.optimise_aid, "");
            }

            String optimiseUid = Preferences.getString(Prefkey.optimise_uid);
            if (!StringUtil.isNullOrBlank(optimiseUid)) { 
                if (optimiseUid.equals("null") || optimiseUid.equals("NULL")) {
                    Preferences.setString(Prefkey.optimise_uid, "");
                }
            } else {
                Preferences.setString(Prefkey.optimise_uid, "");
            }

            String optimiseUid2 = Preferences.getString(Prefkey.optimise_uid2);
            if (!StringUtil.isNullOrBlank(optimiseUid2)) { 
                if (optimiseUid2.equals("null") || optimiseUid2.equals("NULL")) {
                    Preferences.setString(Prefkey.optimise_uid2, "");
                }
            } else {
                Preferences.setString(Prefkey.optimise_uid2, "");
            }

            String optimiseSskeyCreatedAt = Preferences.getString(Prefkey.optimise_sskey_created_at);
            if (optimiseSskeyCreatedAt == null) {
                Preferences.setString(Prefkey.optimise_sskey_created_at, "");
            } else if (optimiseSskeyCreatedAt.equals("null") || optimiseSskeyCreatedAt.equals("NULL")) {
                Preferences.setString(Prefkey.optimise_sskey_created_at, "");
            }
        }

        // UTM values: blank becomes empty, and the lowercase text null also becomes empty. NULL in
        // capitals is kept.
        String optUtmSource = !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_source)) ? Preferences.getString(Prefkey.utm_source) : "";
        String optUtmMedium = !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_medium)) ? Preferences.getString(Prefkey.utm_medium) : "";

        optUtmSource = optUtmSource.equals("null") ? "" : optUtmSource;
        optUtmMedium = optUtmMedium.equals("null") ? "" : optUtmMedium;

        // Per-shop tips from Checkout.multiple_tip, joined by commas with spaces removed.
        String multipleTip = toStringA(Checkout.multiple_tip).replaceAll(" ", "");
        
        // payment_mode must be non-null here, because equals is called on it. Both wallet modes
        // are sent as the EWALLET value. The provider argument is empty for cash on delivery and
        // direct debit, a fixed card provider name for card, and otherwise the mode with its first
        // letter upper-cased. The card's first digits are sent with every mode except cash on
        // delivery.
        apiController.checkout(getCheckout().contact_number,
                getCheckout().instructions,
                getCheckout().leave_at_doorstep,
                String.valueOf(getCheckout().change_for_cents),
                (getCheckout().payment_mode.equals(PaymentMode.WALLET_GCASH.getValue()) || getCheckout().payment_mode.equals(PaymentMode.WALLET_PAYMAYA.getValue())) ? PaymentMode.EWALLET.getValue() : getCheckout().payment_mode,
                (getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue()) || getCheckout().payment_mode.equals(PaymentMode.DIRECT_DEBIT.getValue())) ? "" : (getCheckout().payment_mode.equals(PaymentMode.PAYMENT_CARD.getValue())) ? "Paymaya" : StringUtil.upperCaseFirstLetter(getCheckout().payment_mode),
                StringUtil.isNullOrBlank(getCheckout().payment_mode) || !getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue()) ? Preferences.getString(Prefkey.card_first_digits) : "",
                getCheckout().replacement_preference,
                sparseDeliverySchedule,
                multipleTip,
                getCheckout().address_id,
                getCheckout().address_kind,
                getCheckout().coupon_id,
                getCheckout().snr,
                getCheckout().snr_first_name,
                getCheckout().snr_last_name,
                getCheckout().snr_birth_date,
                Preferences.getString(osskKey),
                Preferences.getString(Prefkey.optimise_aid),
                Preferences.getString(Prefkey.optimise_uid),
                Preferences.getString(Prefkey.optimise_uid2),
                optUtmSource,
                optUtmMedium,
                Preferences.getString(Prefkey.optimise_sskey_created_at),
                Preferences.getString(Prefkey.click_id),
                Request.CHECKOUT);
                

    }

    /**
     * Declining the simple confirmation only ends loading.
     */
    private void onCancelCheckoutDialog(DialogInterface dialogInterface, int which) {
        stopCheckoutLoading();
    }

    /**
     * Sends the checkout on the path where the payment row is hidden. It matches
     * onConfirmCheckoutWithDelivery except in three ways: the slot comes from
     * getCheckout().delivery_slot_id, no schedule conversion is done, and double quotes are
     * stripped from the tracking values before sending.
     */
    private void onConfirmCheckoutSimple(DialogInterface dialogInterface, int which) {

        isCheckoutInProgress = true;

        showButtonLoading();

        dialogInterface.dismiss();
        Preferences.remove(Prefkey.is_above_legal_age_confirmed);
        cartCaching.deleteCartCache();

        Prefkey osskKey = Prefkey.optimise_sskey; 
        if (Preferences.getString(osskKey) == null) { 
            Preferences.setString(osskKey, "");
            Preferences.setString(Prefkey.optimise_aid, "");
            Preferences.setString(Prefkey.optimise_uid, "");
            Preferences.setString(Prefkey.optimise_uid2, "");
            Preferences.setString(Prefkey.optimise_sskey_created_at, "");
        } else if (Preferences.getString(osskKey).equals("null") || Preferences.getString(osskKey).equals("NULL")) {
            Preferences.setString(osskKey, "");
            Preferences.setString(Prefkey.optimise_aid, "");
            Preferences.setString(Prefkey.optimise_uid, "");
            Preferences.setString(Prefkey.optimise_uid2, "");
            Preferences.setString(Prefkey.optimise_sskey_created_at, "");
        } else { 
            String optimiseAid = Preferences.getString(Prefkey.optimise_aid);
            if (!StringUtil.isNullOrBlank(optimiseAid)) { 
                if (optimiseAid.equals("null") || optimiseAid.equals("NULL")) {
                    Preferences.setString(Prefkey.optimise_aid, "");
                }
            } else {
                Preferences.setString(Prefkey.optimise_aid, "");
            }

            String optimiseUid = Preferences.getString(Prefkey.optimise_uid);
            if (!StringUtil.isNullOrBlank(optimiseUid)) { 
                if (optimiseUid.equals("null") || optimiseUid.equals("NULL")) {
                    Preferences.setString(Prefkey.optimise_uid, "");
                }
            } else {
                Preferences.setString(Prefkey.optimise_uid, "");
            }

            String optimiseUid2 = Preferences.getString(Prefkey.optimise_uid2);
            if (!StringUtil.isNullOrBlank(optimiseUid2)) { 
                if (optimiseUid2.equals("null") || optimiseUid2.equals("NULL")) {
                    Preferences.setString(Prefkey.optimise_uid2, "");
                }
            } else {
                Preferences.setString(Prefkey.optimise_uid2, "");
            }

            String optimiseSskeyCreatedAt = Preferences.getString(Prefkey.optimise_sskey_created_at);
            // A created-at value that is absent, or whose text is null or NULL, is blanked.
            if (optimiseSskeyCreatedAt == null || optimiseSskeyCreatedAt.equals("null") || optimiseSskeyCreatedAt.equals("NULL")) {
                Preferences.setString(Prefkey.optimise_sskey_created_at, "");
            }
        }

        String optUtmSource = !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_source)) ? Preferences.getString(Prefkey.utm_source) : "";
        String optUtmMedium = !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_medium)) ? Preferences.getString(Prefkey.utm_medium) : "";

        optUtmSource = optUtmSource.equals("null") ? "" : optUtmSource;
        optUtmMedium = optUtmMedium.equals("null") ? "" : optUtmMedium;

        String multipleTip = toStringA(Checkout.multiple_tip).replaceAll(" ", "");
        
        apiController.checkout(getCheckout().contact_number,
                getCheckout().instructions,
                getCheckout().leave_at_doorstep,
                String.valueOf(getCheckout().change_for_cents),
                (getCheckout().payment_mode.equals(PaymentMode.WALLET_GCASH.getValue()) || getCheckout().payment_mode.equals(PaymentMode.WALLET_PAYMAYA.getValue())) ? PaymentMode.EWALLET.getValue() : getCheckout().payment_mode,
                (getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue()) || getCheckout().payment_mode.equals(PaymentMode.DIRECT_DEBIT.getValue())) ? "" : (getCheckout().payment_mode.equals(PaymentMode.PAYMENT_CARD.getValue())) ? "Paymaya" : StringUtil.upperCaseFirstLetter(getCheckout().payment_mode),
                !StringUtil.isNullOrBlank(getCheckout().payment_mode) && getCheckout().payment_mode.equals(PaymentMode.CASH_ON_DELIVERY.getValue()) ? "" : Preferences.getString(Prefkey.card_first_digits),
                getCheckout().replacement_preference,
                getCheckout().delivery_slot_id,
                multipleTip,
                getCheckout().address_id,
                getCheckout().address_kind,
                getCheckout().coupon_id,
                getCheckout().snr,
                getCheckout().snr_first_name,
                getCheckout().snr_last_name,
                getCheckout().snr_birth_date,
                Preferences.getString(osskKey).replace("\"", ""),
                Preferences.getString(Prefkey.optimise_aid).replace("\"", ""),
                Preferences.getString(Prefkey.optimise_uid).replace("\"", ""),
                Preferences.getString(Prefkey.optimise_uid2).replace("\"", ""),
                optUtmSource,
                optUtmMedium,
                Preferences.getString(Prefkey.optimise_sskey_created_at).replace("\"", ""),
                Preferences.getString(Prefkey.click_id),
                Request.CHECKOUT);
                

    }

    /**
     * Parses a shop-status event. When its to field is closed, onBackPressed is posted to the UI
     * thread, and it leaves the screen unless a checkout is in progress. Malformed JSON is only
     * printed.
     */
    private void onShopUpdated(String channelName, String eventData) {
        try {
            ShopUpdatePusher shopUpdatePusher = new Gson().fromJson(eventData, ShopUpdatePusher.class);

            if (shopUpdatePusher != null) {
                if (shopUpdatePusher.to.equals("closed")) {
                    runOnUiThread(this::onBackPressed);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The CartListener callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {

    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {

    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    /**
     * Subscribes shopUpdatedListener to the shop's status channel through
     * PusherManager.getShopStatus. onShopUpdated receives the events.
     */
    public void subscribeShopStatus(String shopId) {
        PusherManager.getShopStatus(shopId, shopUpdatedListener);
    }

    /**
     * Turns loading off and re-enables the button.
     */
    public final void stopCheckoutLoading(){
        layoutButtonCheckout.setLoading(false);
        layoutButtonCheckout.setButtonEnabled(true);
    }

    /**
     * True when any saved slot belongs to a shop in FREE_DELIVERY_SHOPS, and false when either
     * preference is missing. refreshOrderSummary uses it to decide whether the express fee
     * applies.
     */
    public final boolean hasFreeDeliveryShopInSlots(){
        List<Entity> freeDeliveryList = new ArrayList<>();
        if(Preferences.contains(FREE_DELIVERY_SHOPS)){
            Entity[] shopsArray = new Gson().fromJson(Preferences.getString(FREE_DELIVERY_SHOPS,"[]"), Entity[].class);
            freeDeliveryList = Arrays.asList(shopsArray);
        }
        boolean isFreeDelivery = false;
        if(Preferences.contains(DELIVERY_SLOT)) {
            Type type = new TypeToken<HashMap<String, Entity>>() {}.getType();
            HashMap<String, Entity> map = new Gson().fromJson(Preferences.getString(DELIVERY_SLOT), type);

            Collection<Entity> c = map.values();
            for(Entity entity: c){
                for(Entity shop : freeDeliveryList) {
                    if (shop.id.equals(entity.relationships.shop.data.id)) {
                        isFreeDelivery = true;
                        break;
                    }
                }
            }
        }
        return isFreeDelivery;
    }
    
    /**
     * A payment mode is offered only if no shop lists it in disabled_payment_modes. For example,
     * shop A disabling card and shop B disabling nothing gives ENABLED_CARD false. The bundle also
     * carries request_code 4 and the combined shop ids; onActivityResult handles code 4.
     */
    @OnClick(R.id.layout_payment_method)
    public void paymentMethodOnClick() {
        final String SHOP_IDS = "SHOP_IDS";
        boolean isEnabledCod = true, isEnabledCard = true, isEnabledDebit = true, isEnabledEwallet = true;

        for (final Entity shopEntity : shopList) {
            if (shopEntity.attributes.disabled_payment_modes != null) {
                if (shopEntity.attributes.disabled_payment_modes.contains(PaymentMode.CASH_ON_DELIVERY.getValue()))
                    isEnabledCod = false;
                if (shopEntity.attributes.disabled_payment_modes.contains(PaymentMode.PAYMENT_CARD.getValue()))
                    isEnabledCard = false;
                if (shopEntity.attributes.disabled_payment_modes.contains(PaymentMode.DIRECT_DEBIT.getValue()))
                    isEnabledDebit = false;
                if (shopEntity.attributes.disabled_payment_modes.contains(PaymentMode.EWALLET.getValue()))
                    isEnabledEwallet = false;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("request_code", 4);
        bundle.putString(SHOP_IDS, AppUtil.combineIds(shopList));

        bundle.putBoolean("ENABLED_COD", isEnabledCod);
        bundle.putBoolean("ENABLED_CARD", isEnabledCard);
        bundle.putBoolean("ENABLED_DIRECT_DEBIT", isEnabledDebit);
        bundle.putBoolean("ENABLED_EWALLET", isEnabledEwallet);

        CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), PaymentMethodActivity.class.getSimpleName());
        launchNextPage(this, PaymentMethodActivity.class, false, bundle, AnimationType.SLIDE_RIGHT);
    }

    /**
     * mobileNumberOnClick, snrOnClick and specialInstructionOnClick open their editors. The values
     * those pages store in the checkout appear when onResume recomputes the summary.
     */
    @OnClick(R.id.layout_mobile_number)
    public void mobileNumberOnClick() {
        launchNextPage(this, MobileNumberActivity.class,false);
    }

    @OnClick(R.id.layout_sr_membership)
    public void snrOnClick() {
        launchNextPage(this, SRMembershipActivity.class,false);
    }

    @OnClick(R.id.layout_diving_instruction)
    public void specialInstructionOnClick() {
        launchNextPage(this, DeliveryInstructionsActivity.class,false);
    }

    /**
     * Code 2 (the DHZ page) re-fetches cart items without a listener, so no loading is shown. Code
     * 3 (the verification page) shows a failure message chosen by payment mode when payment_failed
     * is set. Code 4 with RESULT_OK, a changed mode and a non-blank title adopts the new mode and
     * shows the tip rows for non-cash modes. onResume, which runs after this callback, recomputes
     * the tips.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            refreshCartItems(true, null);
        } else if (requestCode == 3) {
            if (data != null && data.getExtras() != null && data.getBooleanExtra("payment_failed", false)) {
                AppUtil.showSnackBarMessage(layoutButtonCheckout,
                        getCheckout().payment_mode.equals(PaymentMode.PAYMENT_CARD.getValue())
                                ? getString(R.string.toast_message_card_payment_failed)
                                : getCheckout().payment_mode.equals(PaymentMode.DIRECT_DEBIT.getValue())
                                ? getString(R.string.toast_message_bank_payment_failed)
                                : getString(R.string.toast_message_wallet_payment_failed, getCheckout().payment_mode_title),
                        R.drawable.background_toast_card_process_failure);
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK && !paymentMode.equalsIgnoreCase(getCheckout().payment_mode)
                && !StringUtil.isNullOrBlank(getCheckout().payment_mode_title)) {
            paymentMode = getCheckout().payment_mode;
            if (!StringUtil.isNullOrBlank(paymentMode) && !paymentMode.equals("cash-on-delivery")) {
                layoutTip.setVisibility(View.VISIBLE);
                layoutTipFee.setVisibility(View.VISIBLE);
            } else {
                layoutTip.setVisibility(View.GONE);
                layoutTipFee.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored while a checkout is in progress. Otherwise the server checkout is cancelled when an
     * id exists, the coupon and contact number are cleared from the checkout, and back() leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (!isCheckoutInProgress) {
            Preferences.setBoolean(Prefkey.update_products, false);
            if (!StringUtil.isNullOrBlank(checkoutId)) {
                apiController.checkout_cancel(checkoutId, "Customer cancelled");
            }
            getCheckout().removeCoupon();
            getCheckout().setContact_number(null);
            back();
        }
    }

    //Tipping
    @OnClick(R.id.text_change_tip)
    public void onClickedTipChange() {
        launchNextPage(this, TippingActivity.class,false);
    }

    /**
     * Shows the tip explanation dialog at 85% of the screen width. Outside touches are disabled,
     * so it closes only through its button.
     */
    @OnClick(R.id.layout_tip_fee)
    public void onClickedTipDetails() {
        Dialog dialog = new Dialog(CheckoutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tip_how_it_works);
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvOkay = dialog.findViewById(R.id.btnTipOkay);
        tvOkay.setOnClickListener(v -> dialog.dismiss());

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int)(displayMetrics.widthPixels * 0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    /**
     * Order matters here. Views are bound before the adapters and label setters run, and
     * initDeliverySlots reads the DELIVERY_SLOT extra and the saved DELIVERY_SLOT preference
     * before the preference is removed below. The intent must carry extras that include
     * DELIVERY_SLOT. The cart cache refresh runs on a separate thread.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_order);
        hideSoftKeyboard();
        ButterKnife.bind(this);

        cartCaching = new CartCaching(itemsDao, this);
        new Thread(this::refreshCart).start();
        intentDataHolder = IntentDataHolder.getInstance();
        deliverySlotsAdapter = new DeliverySlotsAdapter(this);
        initDeliverySlots();
        recyclerViewDeliverySlots.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.horizontal_divider_thin);
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
            recyclerViewDeliverySlots.addItemDecoration(divider);
        }

        recyclerViewDeliverySlots.setAdapter(deliverySlotsAdapter);
        toolbarShowWithBack(getString(R.string.checkout));
        // Uses the profile set at construction. Each SR path ends in refreshOrderSummary.
        loadSrMembership();
        setupPromoCodeWatcher();
        // The saved slot map is cleared after initDeliverySlots has read the express fee from it.
        // The DELIVERY_SLOTS reply later writes the express slot back.
        Preferences.remove(DELIVERY_SLOT);
        setupTermsLinks();
        textAlcoholicDisclaimer.setVisibility(View.GONE);
        loadDhzProducts();
        setContactReplacementPreference();

        BaseActivity.logInitiateCheckoutEvent();
        logAppsflyerInitiateCheckout();

        // Sends the initiate-checkout event with the integer part of the grand total, under the
        // same '.' requirement as completeCheckout. Both callbacks ignore the result.
        apiController.postAnalytics(SPIRALYTICS_EVENT, SPIRALYTICS_GA, SPIRALYTICS_ANDROID, SPIRALYTICS_INITIATE_CHECKOUT, SPIRALYTICS_CHECKOUT, Integer.parseInt(StringUtil.getStringValue(getCheckout().grandTotal).substring(0, StringUtil.getStringValue(getCheckout().grandTotal).indexOf('.'))),"Checkout", new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object error) { }

            @Override
            public void onSuccess(Object data, List<Object> included) { }
        });
        imageAddressOpen.setVisibility(View.VISIBLE);


    }

    /**
     * Shows the delivery-fee breakdown at 85% width. The rows come from serviceFeeItems and
     * checkoutEntities, and the total is the saved slot fees excluding free-delivery shops and
     * shops covered by a free-delivery coupon. Example: slots of 4900 and 3900, with the second
     * shop among the coupon's shops, total 4900. A total of 0 or less shows FREE.
     */
    @OnClick(R.id.layout_delivery_fee)
    public void onDeliveryClick() {
        Dialog dialog = new Dialog(CheckoutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delivery_fee);
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int)(displayMetrics.widthPixels * 0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        SimpleDraweeView ivThumbnail = dialog.findViewById(R.id.ivThumbnail);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(CheckoutActivity.this));
        DeliveryFeeAdapter adapter = new DeliveryFeeAdapter(CheckoutActivity.this, serviceFeeItems,checkoutEntities, 1, 0);
        recyclerView.setAdapter(adapter);

        TextView tvTotalServiceFee = dialog.findViewById(R.id.tvTotalServiceFee);
        String totalText;
        long totalAmount = 0;

        List<Entity> freeDeliveryList = new ArrayList<>();
        if(Preferences.contains(FREE_DELIVERY_SHOPS)){
            Entity[] shopsArray = new Gson().fromJson(Preferences.getString(FREE_DELIVERY_SHOPS,"[]"), Entity[].class);
            freeDeliveryList = Arrays.asList(shopsArray);
        }

        if(Preferences.contains(DELIVERY_SLOT)) {
            Type type = new TypeToken<HashMap<String, Entity>>() {}.getType();
            HashMap<String, Entity> map = new Gson().fromJson(Preferences.getString(DELIVERY_SLOT), type);

            Collection<Entity> c = map.values();
            for (Entity entity : c) {
                boolean found = false;
                for (Entity shop : freeDeliveryList) {
                    if (shop.id.equals(entity.relationships.shop.data.id)) {
                        found = true;
                        break;
                    }
                }
                // The promo is parsed again for each slot. With no promo stored, Gson returns null
                // and no coupon exclusion applies.
                Promo promo = new Gson().fromJson(getCheckout().promo, Promo.class);
                if(promo != null && promo.coupon.attributes.isFreeDelivery){
                    for(Entity entityShop:promo.shops){
                        if(entityShop.id.equalsIgnoreCase(entity.relationships.shop.data.id)){
                            found = true;
                            break;
                        }
                    }
                }
                if(!found) totalAmount += entity.attributes.fee_in_cents;
            }
        }

        if (totalAmount <= 0) {
            totalText = getString(R.string.free).toUpperCase();
        }else{
            totalText = StringUtil.getDisplayedBill(totalAmount);
        }

        tvTotalServiceFee.setText(totalText);

        TextView tvOkay = dialog.findViewById(R.id.btnOkay);
        // The picture is loaded from the drawable resource only once the dialog is shown.
        dialog.setOnShowListener(dialog1 -> {
            ivThumbnail.setImageURI("res:///" + R.drawable.dialog_delivery_fee_image);
        });
        dialog.show();

        tvOkay.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * schedule_size is removed from Preferences when the screen is destroyed. onResume and both
     * step counts read it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Preferences.remove(Prefkey.schedule_size);
    }

    /**
     * Handles list responses. A DELIVERY_SLOTS success refills schedules and auto-selects the
     * express shop's first slot, writing the delivery fee, the slot fee, the per-index fee and
     * display, the slot ids and the DELIVERY_SLOT map entry. A VERIFY_PROMOTION reply applies or
     * reports the coupon. Other replies are ignored.
     */
    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper wrapper) {
        if (wrapper.request != null && wrapper.request.equals(Request.DELIVERY_SLOTS)
                && wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
            schedules.clear();
            List<Schedule> filteredSchedule = AppUtil.getFilteredSchedule(Arrays.asList(wrapper.result.data));
            if (filteredSchedule.size() > 0) {
                schedules.addAll(filteredSchedule);
            }
            Type type = new TypeToken<List<DeliverySlotItem>>() {}.getType();
            HashMap<String, Entity> map = new HashMap<>();
            // expressIndex is the position of the last express item in the intent's slot list, or
            // −1 when there is none. It is the key used by the per-shop sparse setters.
            List<DeliverySlotItem> slotItems = new Gson().fromJson(getIntent().getExtras().getString(DELIVERY_SLOT), type);
            int expressIndex = -1;
            for (DeliverySlotItem slotItem : slotItems) {
                if (slotItem.shop.attributes.express) {
                    expressIndex = slotItems.indexOf(slotItem);
                }
            }
            boolean isSlotSelected = false;
            for (Schedule schedule : schedules) {
                // Only the first schedule's first entity of each day is checked; the empty today
                // that getFilteredSchedule puts first when no slot falls today has none.
                if (schedule.entities.isEmpty()) continue;
                Entity entity = schedule.entities.get(0);
                // Only the first slot of the express shop is selected
                if (!isSlotSelected && entity.relationships.shop.data.id.equals(expressShopId)) {
                    // Example: a slot fee of 9900 and an snrDeliveryPremiumFee of 0 set
                    // delivery_fee to 9900 and feeInCents to 9900.
                    getCheckout().setDelivery_fee(entity.attributes.fee_in_cents + getCheckout().snrDeliveryPremiumFee);
                    getCheckout().setFeeInCents(entity.attributes.fee_in_cents);
                    if (expressShop != null) {
                        getCheckout().sparseSetDeliveryFee(expressIndex, entity.attributes.fee_in_cents,
                                expressShop.attributes.delivery_fee_in_cents);
                    }
                    getCheckout().setDeliveryScheduleDisplay(DateUtils.getDeliveryHour(this, entity).toLowerCase());
                    getCheckout().sparseSetDeliveryScheduleDisplay(expressIndex, DateUtils.getDeliveryHour(this, entity));
                    getCheckout().setDelivery_slot_id(entity);
                    getCheckout().setDeliverySlotIdMultiple(expressIndex, entity);
                    // The existing saved map is loaded when present, so other shops' slots are
                    // kept and only the express shop's entry is replaced.
                    if (Preferences.contains(DELIVERY_SLOT)) {
                        Type mapType = new io.intercom.com.google.gson.reflect.TypeToken<HashMap<String, Entity>>() {}.getType();
                        map = new Gson().fromJson(Preferences.getString(DELIVERY_SLOT), mapType);
                    }
                    map.put(entity.relationships.shop.data.id, entity);
                    Preferences.setString(DELIVERY_SLOT, new Gson().toJson(map));
                    isSlotSelected = true;
                }
            }
        }
        // Loading stops either way. Success closes any open alert; when the reply holds a coupon,
        // it stores the coupon, switches the label to remove and recomputes the summary, and a
        // reply without a coupon changes nothing. Failure shows the error.
        if (wrapper.request != null && wrapper.request.equals(Request.VERIFY_PROMOTION)) {
            stopCheckoutLoading();
            if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                Promo promo = AppUtil.getPromo(wrapper.result);
                if (promo.coupon != null) {
                    getCheckout().setCoupon_id(promo);
                    textAddPromoCode.setText(getString(R.string.checkout_remove_promo_code));
                    refreshOrderSummary();
                }
            } else {
                AppUtil.showError(this, wrapper.errorResponse);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops event delivery and the shop-status subscription while paused. onResume restores both.
     */
    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        PusherManager.unsubscribeFromShopChannel(expressShopId);
    }

    /**
     * Clears the in-progress flag when the user comes back from a later page, so back and checkout
     * work again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        isCheckoutInProgress = false;
    }

    /**
     * Restores state before recomputing. It registers for events, reloads the profile, adopts the
     * expressId extra and subscribes its channel, rebuilds scheduleEntities and headers, then
     * calls refreshOrderSummary.
     */
    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        if (Preferences.contains(Prefkey.session_current_profile)) {
            profile = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("expressId")) {
            expressShopId = getIntent().getExtras().getString("expressId");
            subscribeShopStatus(expressShopId);
        }
        String selectedSchedule = toStringA(Checkout.sparse_selected_delivery_schedule).replaceAll(" ", "");
        // The schedule entities are rebuilt only when schedule_size is non-zero and a schedule is
        // selected. Each index below the size is looked up as a key, and a missing key gives a
        // null entity because Gson returns null for a null string.
        if (Preferences.getInt(Prefkey.schedule_size, 0) != 0 && !selectedSchedule.isEmpty()) {
            int scheduleSize = Preferences.getInt(Prefkey.schedule_size, 0);
            scheduleEntities.clear();
            for (int i = 0; i < scheduleSize; i++) {
                Entity entity = new Gson().fromJson(Checkout.sparse_selected_delivery_schedule.get(i), Entity.class);
                scheduleEntities.add(entity);
            }
            try {
                deliverySlotsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getCheckout().headers != null) {
            headers = new ArrayList<>(Arrays.asList(new Gson().fromJson(getCheckout().headers, Header[].class)));
        }
        refreshOrderSummary();
    }

    /**
     * Shows the SR privilege fee percentage from the checkout in a dialog at 85% width.
     */
    @OnClick(R.id.layout_sr_privilege_fee)
    public void onSNRClick() {
        Dialog dialog = new Dialog(CheckoutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privilege_fee);
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int)(displayMetrics.widthPixels * 0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        SimpleDraweeView ivThumbnail = dialog.findViewById(R.id.ivThumbnail);
        TextView tvTotalPrivilegeFee = dialog.findViewById(R.id.tvSNRPrivilegeFee);
        tvTotalPrivilegeFee.setText(StringUtil.getToPercentString(getCheckout().snrPercent));

        TextView tvOkay = dialog.findViewById(R.id.btnOkay);
        dialog.setOnShowListener(dialog1 -> {
            ivThumbnail.setImageURI("res:///" + R.drawable.dialog_service_fee_image);
        });
        dialog.show();

        tvOkay.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shows the per-shop service fees from serviceFeeItems together with their sum; a sum of 0 or
     * less shows FREE. The values are those of the last refreshOrderSummary.
     */
    @OnClick(R.id.layout_service_fee)
    public void onServiceFeeClick() {
        Dialog dialog = new Dialog(CheckoutActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_service_fee);
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int)(displayMetrics.widthPixels * 0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        SimpleDraweeView ivThumbnail = dialog.findViewById(R.id.ivThumbnail);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(CheckoutActivity.this));
        ServiceFeeAdapter serviceFeeAdapter = new ServiceFeeAdapter(serviceFeeItems);
        recyclerView.setAdapter(serviceFeeAdapter);

        TextView tvTotalServiceFee = dialog.findViewById(R.id.tvTotalServiceFee);
        String totalText;
        long totalAmount = 0;
        for (ServiceFeeItem serviceFeeItem : serviceFeeItems) {
            totalAmount += serviceFeeItem.service_fee;
        }
        String tvValue = StringUtil.getDisplayedBill(totalAmount);

        if (totalAmount <= 0) {
            totalText = getString(R.string.free).toUpperCase();
        }else{
            totalText = tvValue;
        }

        tvTotalServiceFee.setText(totalText);

        TextView tvOkay = dialog.findViewById(R.id.btnOkay);
        dialog.setOnShowListener(dialog1 -> {
            ivThumbnail.setImageURI("res:///" + R.drawable.dialog_tip_image);
        });
        dialog.show();

        tvOkay.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Hands the response to handleCheckoutResponse on the UI thread. When already on the UI
     * thread, runOnUiThread runs it at once, so its exceptions are caught here; from another
     * thread it is queued and they are not.
     */
    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper wrapper) {
        try {
            runOnUiThread(() -> handleCheckoutResponse(wrapper));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the slot items from the DELIVERY_SLOT intent extra, adds each one to deliverySlotItems
     * and shopList, and notes the express shop while keeping any expressShopId already set. With
     * an express shop it shows the description and container, reads the fee from the saved
     * DELIVERY_SLOT map and requests delivery slots; otherwise it hides the container. The adapter
     * receives the full list.
     */
    public final void initDeliverySlots(){
        Type type = new TypeToken<List<DeliverySlotItem>>() {}.getType();
        List<DeliverySlotItem> deliverySlotItems = new Gson().fromJson(getIntent().getExtras().getString(DELIVERY_SLOT), type);
        hasExpressShop = false;
        for (DeliverySlotItem deliverySlotItem:deliverySlotItems) {
            if(deliverySlotItem.shop.attributes.express) {
                expressShop = deliverySlotItem.shop;
                if(expressShopId.isEmpty()) {
                    expressShopId = expressShop.id;
                }
                hasExpressShop = true;
            }
            this.deliverySlotItems.add(deliverySlotItem);
            this.shopList.add(deliverySlotItem.shop);
        }
        if(hasExpressShop && expressShop != null) {
            textExpressDescription.setText(getString(R.string.express_store_checkout_description, expressShop.attributes.express_delivery_time_in_minutes));
            Type type1 = new TypeToken<HashMap<String, Entity>>() {}.getType();
            HashMap<String, Entity> map = new Gson().fromJson(Preferences.getString(DELIVERY_SLOT), type1);
            // A missing preference parses to a null map, and the null checks then leave
            // expressDeliveryFee unchanged.
            if(map!= null && map.values() != null){
                for(Entity entity: map.values()){
                    if(entity != null) {
                        if (entity.relationships != null) {
                            if(entity.relationships.shop != null) {
                                if (entity.relationships.shop.data.id.equals(expressShopId)) {
                                    expressDeliveryFee = entity.attributes.fee_in_cents;
                                }
                            }
                        }
                    }
                }
            }
            findViewById(R.id.containerExpressStoreCheckout).setVisibility(View.VISIBLE);
            fetchDeliverySlots();
        }else{
            findViewById(R.id.containerExpressStoreCheckout).setVisibility(View.GONE);
        }
        deliverySlotsAdapter.updateAdapter(this.deliverySlotItems);
    }

    /**
     * Fetches the area's cart items, showing loading only when a listener is given. Success stores
     * the products and, when isRequiredRefresh is set, the area items, then starts
     * verifyFmcgProducts; the listener then learns whether data is empty. Failure shows a toast
     * and the error, and ends loading only when there is a listener. selected_area must be stored.
     */
    public final void refreshCartItems(boolean isRequiredRefresh, CallbackListener.CallBackCartItemsListener listener){

        if (listener != null) {
            showButtonLoading();
        }
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        apiController.getItems(selectedArea.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(Object error) {
                if (listener != null)
                stopCheckoutLoading();
                Toast.makeText(CheckoutActivity.this, "Failed to refresh cart items", Toast.LENGTH_SHORT).show();
                AppUtil.showError(CheckoutActivity.this,error);
            }

            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                cartProducts = AppUtil.getEntitiesByType("products", AppUtil.cast(included));

                if(isRequiredRefresh) {
                    AppUtil.setAreaItems(AppUtil.cast(data));
                    AppUtil.setAreaItemsIncluded(AppUtil.cast(included));

                    verifyFmcgProducts();
                }

                if (listener != null) {
                    listener.onCartEmpty(data.isEmpty());
                }
            }
        });
    }

    /**
     * True only when an address book is stored, getCheckout().address2 is blank, and the contact
     * number, payment mode and selected schedule are all non-blank. showCheckoutErrorToast and the
     * address alert in proceedCheckout read it.
     */
    public final boolean isCheckoutReady(){
        return !StringUtil.isNullOrBlank(getCheckout().addressBook) &&
                StringUtil.isNullOrBlank(getCheckout().address2) &&
                !StringUtil.isNullOrBlank(getCheckout().contact_number) &&
                !StringUtil.isNullOrBlank(getCheckout().payment_mode) &&
                !StringUtil.isNullOrBlank(getCheckout().selected_delivery_schedule);
    }
}
