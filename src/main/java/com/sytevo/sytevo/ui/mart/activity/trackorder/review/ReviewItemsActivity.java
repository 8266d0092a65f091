/*
 * Shows the review screen for one order's shopped items: it takes an order payload and its source
 * tag from the shared IntentDataHolder, has the presenter turn them into an OrderItem, and fills
 * the price summary from it. The contract callbacks store the job order, fill the shopped and
 * adjusted product lists, show the shop header and toggle the refresh spinner. Once a job order is
 * stored, each resume and each swipe-to-refresh asks the presenter for grouped deliverables again.
 * bindOrderSummary compares the original total with the purchased total to decide whether the
 * adjustment, total-payment and refund sections appear, and which toolbar title and payment-mode
 * labels to use. Views must be bound and adapters created before any callback or bind runs, so
 * onCreate does that first.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.review;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReviewItemsActivity extends BaseActivity implements ReviewItemsContract.ReviewItemsView {
    /**
     * Both adapters are created in setupRecyclerViews, and setProducts writes into them, so that
     * setup must run before any product data arrives; only the adjusted-items adapter reacts to
     * clicks.
     */
    public ReviewItemsAdapter shoppedProductsAdapter, adjustedProductsAdapter;

    /**
     * The presenter is built with this controller in onCreate, so injection has to be done by
     * then.
     */
    @Inject
    public ApiController apiController;
    public ReviewItemsPresenter presenter;
    /**
     * Set only through setJobOrder; while it is null, onResume skips the deliverables request, and
     * its id is what both the resume and refresh requests send.
     */
    public Entity jobOrder;

    @BindView(R.id.img_shop_logo)
    public SimpleDraweeView imgShopLogo;
    @BindView(R.id.layout_adjustments)
    public ConstraintLayout layoutAdjustments;
    @BindView(R.id.layout_total_payment)
    public ConstraintLayout layoutTotalPayment;
    @BindView(R.id.layout_exceeded_refund)
    public ConstraintLayout layoutExceededRefund;
    @BindView(R.id.layout_item_adjustments)
    public ConstraintLayout layoutItemAdjustments;
    @BindView(R.id.rv_item_adjustments)
    public RecyclerView rvAdjustedProducts;
    @BindView(R.id.rv_shopped_products)
    public RecyclerView rvShoppedProducts;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_back_image)
    public ImageView toolbar_back;
    @BindView(R.id.toolbar_back_label)
    public TextView toolbar_back_label;
    @BindView(R.id.txt_amount_to_be_paid_label)
    public TextView txtAmountToBePaidLabel;
    @BindView(R.id.txt_credits)
    public TextView txtCredits;
    @BindView(R.id.txt_credits_label)
    public TextView txtCreditsLabel;
    @BindView(R.id.txt_delivery_fee)
    public TextView txtDeliveryFee;
    @BindView(R.id.txt_exceeded_refund)
    public TextView txtExceededRefund;
    @BindView(R.id.txt_exceeded_refund_details)
    public TextView txtExceededRefundDetails;
    @BindView(R.id.txt_exceeded_refund_label)
    public TextView txtExceededRefundLabel;
    @BindView(R.id.txt_item_adjustment)
    public TextView txtItemAdjustment;
    @BindView(R.id.txt_learn_more_refund)
    public TextView txtLearnMoreRefund;
    @BindView(R.id.txt_order_total)
    public TextView txtOrderTotal;
    @BindView(R.id.txt_original_charge)
    public TextView txtOriginalCharge;
    @BindView(R.id.txt_original_charge_label)
    public TextView txtOriginalChargeLabel;
    @BindView(R.id.txt_promo_code)
    public TextView txtPromoCode;
    @BindView(R.id.txt_promo_code_label)
    public TextView txtPromoCodeLabel;
    @BindView(R.id.txt_shop_name)
    public TextView txtShopName;
    @BindView(R.id.txt_shopping_fee)
    public TextView txtShoppingFee;
    @BindView(R.id.txt_snr_privilege_fee)
    public TextView txtSnrPrivilegeFee;
    @BindView(R.id.txt_snr_privilege_fee_label)
    public TextView txtSnrPrivilegeFeeLabel;
    @BindView(R.id.txt_sub_total)
    public TextView txtSubtotal;
    @BindView(R.id.txt_tip)
    public TextView txtTip;
    @BindView(R.id.txt_tip_label)
    public TextView txtTipLabel;
    @BindView(R.id.txt_total_payment)
    public TextView txtTotalPayment;
    @BindView(R.id.txt_total_payment_label)
    public TextView txtTotalPaymentLabel;

    /**
     * Stays null until the holder yields a payload that the presenter can parse; bindOrderSummary
     * is only called after a non-null check.
     */
    public OrderItem orderItem = null;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_items);
        // Binding must follow setContentView and precede setupRecyclerViews, which uses the bound
        // RecyclerViews.
        ButterKnife.bind(this);

        presenter = new ReviewItemsPresenter(this, apiController);
        setupRecyclerViews();

        IntentDataHolder intentDataHolder = IntentDataHolder.getInstance();
        // The payload is only read when the holder has an "ORDER_ITEM" entry; the "FROM" entry is
        // passed alongside it so the presenter can parse the payload according to its source.
        if (intentDataHolder.hasIntentData("ORDER_ITEM")) {
            String data = (String) intentDataHolder.getIntentData("ORDER_ITEM");
            String from = (String) intentDataHolder.getIntentData("FROM");

            OrderItem bundle = presenter.getExtraBundle(from, data);
            orderItem = bundle;
        }

        // A pull-to-refresh reloads with the flag set to true, while onResume passes false for the
        // same request.
        swipeRefreshLayout.setOnRefreshListener(this::reloadDeliverables);

        // checkout information
        if (orderItem != null) {
            bindOrderSummary();
        }
    }

    @Override
    public void onError(Object o) {
        AppUtil.showError(this, o);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onCreate lookup only while no order item has been parsed yet, so a screen
        // that already has one is not rebound on every resume.
        if (orderItem == null) {
            IntentDataHolder intentDataHolder = IntentDataHolder.getInstance();
            if (intentDataHolder != null) {
                if (intentDataHolder.hasIntentData("ORDER_ITEM")) {
                    String data = (String) intentDataHolder.getIntentData("ORDER_ITEM");
                    String from = (String) intentDataHolder.getIntentData("FROM");
                    if (presenter != null) {
                        orderItem = presenter.getExtraBundle(from, data);
                        if (orderItem != null) {
                            bindOrderSummary();
                        }
                    }
                }
            }
        }
        // The request needs a stored job order id, so nothing is fetched here until setJobOrder
        // has run.
        if (jobOrder != null) {
            if (presenter != null) {
                presenter.getGroupedDeliverablesByJobOrderId(orderItem, jobOrder.id, false);
            }
        }
    }

    @Override
    public void setJobOrder(Entity jobOrder) {
        this.jobOrder = jobOrder;
    }

    /**
     * The orderItem argument is not used here; only the two lists change the screen.
     */
    @Override
    public void setProducts(List<Product> products, List<Product> adjustedProducts, OrderItem orderItem) {
        // remove take y deliverables
        products = filterOutTakeYProducts(products);

        // The adjustments block is only made visible here and is never hidden in this class, so an
        // empty adjusted list leaves it in its layout state and the adjusted adapter untouched.
        if (adjustedProducts.size() > 0) {
            layoutItemAdjustments.setVisibility(View.VISIBLE);
            adjustedProductsAdapter.updateAdapter(adjustedProducts);
        }
        shoppedProductsAdapter.updateAdapter(products);
    }

    @Override
    public void setShopDetails(Entity shop) {
        // Express shops show the bare name and their mobile banner; other shops append the
        // location name and show their logo, with the same 250 argument to the image converter in
        // both cases.
        if (shop.attributes.express) {
            txtShopName.setText(shop.attributes.name);
        } else {
            txtShopName.setText(shop.attributes.name + " " + shop.attributes.location_name);
        }
        String url;
        if (shop.attributes.express) {
            url = AppUtil.imageBossConverter(shop.attributes.mobile_banner_path, 250);
        } else {
            url = AppUtil.imageBossConverter(shop.attributes.logo_path, 250);
        }
        imgShopLogo.setImageURI(url);
        GenericDraweeHierarchy shopImageHierarchy = imgShopLogo.getHierarchy();
        // A circular drawable in the shop's banner background colour is set as the image
        // background, so it shows around or behind the loaded picture.
        RoundedColorDrawable shopImageBgColor = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
        shopImageBgColor.setCircle(true);
        shopImageHierarchy.setBackgroundImage(shopImageBgColor);
    }

    @Override
    public void showLoading(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    /**
     * Uses jobOrder.id directly, so it relies on setJobOrder having stored a job order before the
     * user pulls to refresh.
     */
    private void reloadDeliverables() {
        presenter.getGroupedDeliverablesByJobOrderId(orderItem, jobOrder.id, true);
    }

    // region UI Setup

    public final void setupRecyclerViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvShoppedProducts.setLayoutManager(manager);
        // Nested scrolling is turned off so this list does not run its own nested scroll inside
        // the scrolling parent.
        rvShoppedProducts.setNestedScrollingEnabled(false);

        // Taps on shopped products are ignored; the empty lambda only satisfies the adapter's
        // click-listener argument.
        shoppedProductsAdapter = new ReviewItemsAdapter(this, product -> {
        });
        // Stable ids tell RecyclerView that each item's id stays fixed between updates, which
        // requires the adapter's getItemId to return consistent values.
        shoppedProductsAdapter.setHasStableIds(true);
        rvShoppedProducts.setAdapter(shoppedProductsAdapter);

        LinearLayoutManager itemAdjustmentsManager = new LinearLayoutManager(this);
        rvAdjustedProducts.setLayoutManager(itemAdjustmentsManager);
        rvAdjustedProducts.setNestedScrollingEnabled(false);
        // Taps on an adjusted product open the replacement screen for that product.
        adjustedProductsAdapter = new ReviewItemsAdapter(this, product -> {
            openDeliverableReplacement(product);
        });
        adjustedProductsAdapter.setHasStableIds(true);
        rvAdjustedProducts.setAdapter(adjustedProductsAdapter);
    }

    // endregion

    // region Utils
    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Card and bank-account refunds build the same bundle, the comma of combined job order ids
     * under "faqEmailJobOrderIds"; the two methods exist only as separate click targets.
     */
    private void openRefundFaqForCard(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("faqEmailJobOrderIds", AppUtil.combineIds(orderItem.jobOrders));

        launchNextPage(this, FaqLearnMoreActivity.class, false, bundle);
    }

    private void openRefundFaqForBankAccount(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("faqEmailJobOrderIds", AppUtil.combineIds(orderItem.jobOrders));

        launchNextPage(this, FaqLearnMoreActivity.class, false, bundle);
    }

    /**
     * isAmountOwed is true when the purchased total exceeds the original, and refundAmount is the
     * positive difference either way; orderTotal is already formatted text. Modes are matched by
     * contentEquals against the PaymentMode values, and a mode matching none leaves every label
     * and the refund box as they were. Example: original 109900, purchased 101900 and card payment
     * give a green "refund to card" box that shows the 8000 difference, plus the learn-more link.
     */
    public final void updateRefundSection(boolean isAmountOwed, long refundAmount, String orderTotal) {
        String paymentMode = orderItem.checkout.attributes.payment_mode;
        // Cash on delivery only relabels the totals; the exceeded/refund box is not shown for it.
        if (paymentMode.contentEquals(PaymentMode.CASH_ON_DELIVERY.getValue())) {
            txtTotalPaymentLabel.setText(getString(R.string.total_cash_payment));
            txtOriginalChargeLabel.setText(getString(R.string.original_charge));
            txtAmountToBePaidLabel.setText(getString(R.string.original_amount_to_be_paid));
        } else if (paymentMode.contentEquals(PaymentMode.PAYMENT_CARD.getValue())) {
            txtTotalPaymentLabel.setText(getString(R.string.total_charges));
            txtOriginalChargeLabel.setText(getString(R.string.original_card_charge));
            txtAmountToBePaidLabel.setText(getString(R.string.original_amount_charged_upon_checkout));
            // For card, bank-account and e-wallet modes the box is red with the rider-collects
            // text when money is owed, and green with the final-charge text when money comes back.
            layoutExceededRefund.setVisibility(View.VISIBLE);
            if (isAmountOwed) {
                txtExceededRefundLabel.setText(getString(R.string.exceeded_amount_to_be_paid_in_cash));
                txtExceededRefundDetails.setText(getString(R.string.item_adjustment_card_rider_will_collect));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_light_red_bg));
            } else {
                txtExceededRefundLabel.setText(getString(R.string.amount_to_refund_to_card));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_light_green_bg));
                txtExceededRefundDetails.setText(getString(R.string.final_charge_card,
                        orderTotal,
                        StringUtil.getDisplayedBill(refundAmount)));
                // The learn-more link is only ever made visible, never hidden, and only card and
                // bank-account refunds show it.
                txtLearnMoreRefund.setVisibility(View.VISIBLE);
                txtLearnMoreRefund.setOnClickListener(this::openRefundFaqForCard);
            }
            txtExceededRefund.setText(StringUtil.getDisplayedBill(refundAmount));
        } else if (paymentMode.contentEquals(PaymentMode.DIRECT_DEBIT.getValue())) {
            txtTotalPaymentLabel.setText(getString(R.string.total_charges));
            txtOriginalChargeLabel.setText(getString(R.string.original_bank_account_charge));
            txtAmountToBePaidLabel.setText(getString(R.string.original_amount_charged_upon_checkout));
            layoutExceededRefund.setVisibility(View.VISIBLE);
            if (isAmountOwed) {
                txtExceededRefundLabel.setText(getString(R.string.exceeded_amount_to_be_paid_in_cash));
                txtExceededRefundDetails.setText(getString(R.string.item_adjustment_bank_account_rider_will_collect));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_light_red_bg));
            } else {
                txtExceededRefundLabel.setText(getString(R.string.amount_to_refund_to_bank_account));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_light_green_bg));
                txtExceededRefundDetails.setText(getString(R.string.final_charge_bank_account,
                        orderTotal,
                        StringUtil.getDisplayedBill(refundAmount)));
                txtLearnMoreRefund.setVisibility(View.VISIBLE);
                txtLearnMoreRefund.setOnClickListener(this::openRefundFaqForBankAccount);
            }
            txtExceededRefund.setText(StringUtil.getDisplayedBill(refundAmount));
        } else if (paymentMode.contentEquals(PaymentMode.EWALLET.getValue())) {
            txtTotalPaymentLabel.setText(getString(R.string.total_charges));
            txtOriginalChargeLabel.setText(getString(R.string.original_gcash_charge));
            txtAmountToBePaidLabel.setText(getString(R.string.original_amount_charged_upon_checkout));
            layoutExceededRefund.setVisibility(View.VISIBLE);
            if (isAmountOwed) {
                txtExceededRefundLabel.setText(getString(R.string.exceeded_amount_to_be_paid_in_cash));
                txtExceededRefundDetails.setText(getString(R.string.item_adjustment_gcash_rider_will_collect));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_light_red_bg));
            } else {
                txtExceededRefundLabel.setText(getString(R.string.amount_to_refund_to_gcash));
                layoutExceededRefund.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_light_green_bg));
                txtExceededRefundDetails.setText(getString(R.string.final_charge_gcash,
                        orderTotal,
                        StringUtil.getDisplayedBill(refundAmount)));
            }
            txtExceededRefund.setText(StringUtil.getDisplayedBill(refundAmount));
        }
    }

    /**
     * Opens the replacement screen with the job order id and the product's replacement data as
     * strings; a missing single replacement or replace-with deliverable is sent as null.
     */
    public final void openDeliverableReplacement(Product product) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_order_history", false);
        bundle.putString("job_order_id", orderItem.jobOrder.id);
        bundle.putString("selected_replacement_deliverable", product.replacementFromDeliverable != null ? product.replacementFromDeliverable.toString() : null);
        bundle.putString("selected_replace_with_deliverable", product.replaceWithDeliverable != null ? product.replaceWithDeliverable.toString() : null);
        bundle.putString("selected_replacement_take_y_deliverables", product.replacementFromTakeYDeliverables.toString());
        bundle.putString("selected_replace_with_take_y_deliverables", product.replaceWithTakeYDeliverables.toString());

        // The flag is true only when the product has a shop that is express and whose status is
        // exactly "closed"; any other case sends false.
        boolean isMartExpressClosed = false;
        if (product.shop != null && product.shop.attributes.express && product.shop.attributes.status.equals("closed"))
            isMartExpressClosed = true;

        bundle.putBoolean("express_closed", isMartExpressClosed);

        launchNextPage(this, DeliverableReplacementActivity.class, false, bundle);
    }

    /**
     * Builds a new list in the original order without changing the input, keeping only products
     * whose deliverable is not marked for_take_y; an empty input gives an empty list.
     */
    public final List<Product> filterOutTakeYProducts(List<Product> products) {
        List<Product> productList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            if (!products.get(i).deliverable.attributes.for_take_y) {
                productList.add(products.get(i));
            }
        }
        return productList;
    }

    // endregion

    public void setupToolbar(boolean showWithPriceChanges) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.store_page_toolbar_background));

        toolbar_back.setOnClickListener(this::navigateBack);
        // A completed delivery, matched case-insensitively, always shows the receipt title, even
        // when prices changed; otherwise the flag picks between price changes and shopped items.
        if (orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("completed")) {
            toolbar_back_label.setText(getString(R.string.button_receipt));
        } else if (showWithPriceChanges) {
            toolbar_back_label.setText(getString(R.string.price_changes));
        } else {
            toolbar_back_label.setText(getString(R.string.shopped_items));
        }
    }

    /**
     * Every call rewrites all summary fields, so rebinding after new data is safe to repeat. A
     * pending transaction shows zero for each amount, including the total, and the total-payment
     * field copies that.
     */
    public final void bindOrderSummary() {
        long shoppedTotal = orderItem.getPurchasedDeliverableTotal();

        txtPromoCode.setText(orderItem.isPendingTransaction ? getString(R.string.zero) : String.format("-%s", StringUtil.getDisplayedBill(orderItem.getJobOrderPromoAmount())));
        txtCredits.setText(orderItem.isPendingTransaction ? getString(R.string.zero) : String.format("-%s", StringUtil.getDisplayedBill(orderItem.getJobOrderCredits())));
        txtSnrPrivilegeFee.setText(orderItem.isPendingTransaction ? getString(R.string.zero) : StringUtil.getDisplayedBill(orderItem.getJobOrderMembershipFee()));
        txtSubtotal.setText(orderItem.isPendingTransaction ? getString(R.string.zero) : StringUtil.getDisplayedBill(shoppedTotal));
        long orderTotal = orderItem.getCheckoutTotal(false, false);
        if (orderItem.isPendingTransaction) txtShoppingFee.setText(getString(R.string.zero));
        else {
            // A zero fee is shown as the uppercase "free" string instead of an amount.
            if (orderItem.getJobOrderShoppingFee() == 0)
                txtShoppingFee.setText(getString(R.string.free).toUpperCase());
            else
                txtShoppingFee.setText(StringUtil.getDisplayedBill(orderItem.getJobOrderShoppingFee()));
        }
        if (orderItem.isPendingTransaction) txtDeliveryFee.setText(getString(R.string.zero));
        else {
            if (orderItem.getJobOrderDeliveryFee() == 0)
                txtDeliveryFee.setText(getString(R.string.free).toUpperCase());
            else
                txtDeliveryFee.setText(StringUtil.getDisplayedBill(orderItem.getJobOrderDeliveryFee()));
        }
        // A negative checkout total is shown as "0.00" rather than a negative amount.
        txtOrderTotal.setText(orderItem.isPendingTransaction ? getString(R.string.zero) : orderTotal < 0 ? "0.00" : StringUtil.getDisplayedBill(orderTotal));
        long membershipFee = orderItem.getJobOrderMembershipFee();
        // Any membership fee, promo or credit amount below 1, so zero or negative, hides both its
        // label and its value.
        txtSnrPrivilegeFeeLabel.setVisibility(membershipFee < 1 ? View.GONE : View.VISIBLE);
        txtSnrPrivilegeFee.setVisibility(membershipFee < 1 ? View.GONE : View.VISIBLE);

        long orderPromo = orderItem.getJobOrderPromoAmount();
        txtPromoCodeLabel.setVisibility(orderPromo < 1 ? View.GONE : View.VISIBLE);
        txtPromoCode.setVisibility(orderPromo < 1 ? View.GONE : View.VISIBLE);

        long orderCredits = orderItem.getJobOrderCredits();
        txtCreditsLabel.setVisibility(orderCredits < 1 ? View.GONE : View.VISIBLE);
        txtCredits.setVisibility(orderCredits < 1 ? View.GONE : View.VISIBLE);

        // Copied from the displayed order total, so it carries the same pending-zero or "0.00"
        // clamping.
        txtTotalPayment.setText(txtOrderTotal.getText());

        // The tip row appears only when the job order's tip in cents is non-zero.
        if (orderItem.jobOrder.attributes.tip_amount_in_cents != 0) {
            txtTip.setText(orderItem.getJobOrderTipAmount());
            txtTip.setVisibility(View.VISIBLE);
            txtTipLabel.setVisibility(View.VISIBLE);
        } else {
            txtTip.setText(getString(R.string.zero));
            txtTip.setVisibility(View.GONE);
            txtTipLabel.setVisibility(View.GONE);
        }

        // price adjustments
        long originalTotal = orderItem.jobOrder.attributes.original_deliverables_amount_in_cents + orderItem.jobOrder.attributes.delivery_fee_in_cents + orderItem.jobOrder.attributes.shopping_fee_in_cents;
        long purchasedTotal = orderItem.jobOrder.attributes.purchased_deliverables_amount_in_cents + orderItem.jobOrder.attributes.delivery_fee_in_cents + orderItem.jobOrder.attributes.shopping_fee_in_cents;

        // The refund case passes false as isAmountOwed and the extra-charge case passes true;
        // equal totals hide both sections and keep the plain toolbar title.
        if (originalTotal > purchasedTotal) {
            layoutAdjustments.setVisibility(View.VISIBLE);
            layoutTotalPayment.setVisibility(View.VISIBLE);
            setupToolbar(true);
            long refund = originalTotal - purchasedTotal;
            txtItemAdjustment.setText("- " + StringUtil.getDisplayedBill(refund));
            // The order total is passed as its displayed text, so the refund detail reuses exactly
            // what the summary shows.
            updateRefundSection(false, refund, txtOrderTotal.getText().toString());
        } else if (originalTotal < purchasedTotal) {
            layoutAdjustments.setVisibility(View.VISIBLE);
            layoutTotalPayment.setVisibility(View.VISIBLE);
            setupToolbar(true);
            long additionalFee = purchasedTotal - originalTotal;
            txtItemAdjustment.setText("+ " + StringUtil.getDisplayedBill(additionalFee));
            updateRefundSection(true, additionalFee, txtOrderTotal.getText().toString());
        } else {
            layoutAdjustments.setVisibility(View.GONE);
            layoutTotalPayment.setVisibility(View.GONE);
            setupToolbar(false);
        }

        // The original charge is set even when the adjustment section stays hidden.
        txtOriginalCharge.setText(StringUtil.getDisplayedBill(originalTotal));
    }
}
