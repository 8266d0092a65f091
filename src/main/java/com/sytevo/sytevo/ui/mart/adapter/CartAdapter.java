/*
 * Shows a shopping cart as a RecyclerView list mixing shop header rows (Header objects) and
 * product rows (Item objects), chosen per position by getItemViewType. Header rows show
 * express-closed notices, logo, name and total, and then either a campaign progress list or the
 * minimum-purchase, free-delivery and chz banners. Item rows show product, price, buy-X-take-Y
 * promo and a quantity editor. Edits go into quantityValues, a list parallel to items, and are
 * debounced by a per-row Timer before Callback.updateQuantity is called. selectedPosition names
 * the one row in edit mode, and changing it rebinds the whole list. updateCartAdapter must run
 * first so items and quantityValues have matching sizes, and taps reach the outside only once
 * setCallback has been called.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.SpanFormatter;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.WeightCompare;

import io.intercom.com.bumptech.glide.Glide;
import io.intercom.com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType. onCreateViewHolder treats any type other than
     * VIEW_TYPE_ITEM as a header, so only these two kinds of row exist.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 2;

    public final LayoutInflater inflater;
    public final Activity activity;
    /**
     * Receives row taps, instruction taps, removals and quantity updates. While it is null,
     * shouldDispatch returns false, so no quantity update is ever sent, and the delete and
     * instruction actions do nothing.
     */
    public Callback callback;
    /**
     * Rows in display order: Header objects for shop sections and Item objects for products. Index
     * i here lines up with index i in quantityValues.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Profile passed to updateCartAdapter. It may be null, in which case header rows leave
     * freeDelivery as it was and hide the credit line.
     */
    public Entity customer;
    /**
     * Express-closed flags read by header bind. updateExpressClosed sets them without refreshing,
     * so they take effect on the next bind.
     */
    public boolean singleExpressClosed = false;
    public boolean expressClosed = false;

    /**
     * Position of the selected row
     */
    public int selectedPosition = -1;

    /**
     * Pending quantity per position. null means no edit, so the saved cart values are shown.
     * Otherwise it holds a count as a digit string for counted items, or a weight id for weighted
     * items. resetQuantityValues gives it one entry per row.
     */
    public ArrayList<String> quantityValues = new ArrayList<>();

    /**
     * The activity must be a BaseActivity for row taps and campaign taps, because those paths cast
     * it without checking.
     */
    public CartAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    //region vHolders

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_banner_section)
        public LinearLayout layoutBannerSection;

        @BindView(R.id.containerExpressStoreClosedSingle)
        public LinearLayoutCompat containerExpressStoreClosedSingle;

        @BindView(R.id.containerExpressStoreClosed)
        public LinearLayoutCompat containerExpressStoreClosed;

        @BindView(R.id.layout_shop_header)
        public ConstraintLayout layoutShopHeader;

        @BindView(R.id.image_shop_logo)
        public SimpleDraweeView imageShopLogo;

        @BindView(R.id.text_shop_name)
        public TextView textShopName;

        @BindView(R.id.text_shop_total_amount)
        public TextView textShopTotalAmount;

        @BindView(R.id.text_shop_minimum)
        public TextView textShopMinimum;

        @BindView(R.id.text_shop_minimum_credit)
        public TextView textShopMinimumCredit;

        @BindView(R.id.layout_fmcg_banner)
        public ConstraintLayout layoutFmcgBanner;

        @BindView(R.id.text_fmcg_title)
        public TextView textFmcgTitle;

        @BindView(R.id.recycler_view_campaign)
        public RecyclerView recyclerViewCampaign;

        @BindView(R.id.layout_chz_banner)
        public ConstraintLayout layoutChzBanner;

        @BindView(R.id.text_chz_title)
        public TextView textChzTitle;

        /**
         * Whether the free-delivery banner may show. It lives on the holder across binds, so when
         * customer is null the value from an earlier bind carries over.
         */
        public boolean freeDelivery = false;

        /**
         * ButterKnife.bind fills the annotated fields through
         * CartAdapter$ViewHolderHeader_ViewBinding; the returned Unbinder is not kept.
         */
        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Renders one shop header. The passed object must be a Header, or the cast fails. Because
         * holders are reused for other shops, each branch below sets the visibility of the views
         * it decides on.
         */
        public void bind(Object item) {
            final Header shop = (Header) item;

            // Express shops can show one of two closed notices, and the single-store notice wins
            // when both flags are set. Non-express shops hide both notices.
            if (shop.shop.attributes.express) {
                if (singleExpressClosed) {
                    containerExpressStoreClosedSingle.setVisibility(View.VISIBLE);
                    TextView tvExpTitle2 = containerExpressStoreClosedSingle.findViewById(R.id.tvExpTitle2);
                    tvExpTitle2.setTypeface(Typeface.DEFAULT_BOLD);

                    TextView tvCheckBackTom = containerExpressStoreClosedSingle.findViewById(R.id.tvCheckBackTom);
                    // The notice text is filled with the shop's express delivery time in minutes.
                    tvCheckBackTom.setText(itemView.getResources().getString(R.string.check_back_tom_next_express, shop.shop.attributes.express_delivery_time_in_minutes));

                    containerExpressStoreClosed.setVisibility(View.GONE);
                } else if (expressClosed) {
                    containerExpressStoreClosed.setVisibility(View.VISIBLE);
                    TextView tvExpTitle1 = containerExpressStoreClosed.findViewById(R.id.tvExpTitle1);
                    tvExpTitle1.setTypeface(Typeface.DEFAULT_BOLD);

                    containerExpressStoreClosedSingle.setVisibility(View.GONE);
                } else {
                    containerExpressStoreClosed.setVisibility(View.GONE);
                    containerExpressStoreClosedSingle.setVisibility(View.GONE);
                }

            } else {
                containerExpressStoreClosed.setVisibility(View.GONE);
                containerExpressStoreClosedSingle.setVisibility(View.GONE);
            }

            layoutShopHeader.setVisibility(View.VISIBLE);

            // Non-express shops show the logo passed through imageBossConverter with 740. Express
            // shops use the mobile banner URL instead, so this value is used only in the else
            // branch.
            String imageUrl = AppUtil.imageBossConverter(shop.shop.attributes.logo_path, 740);

            if (shop.shop.attributes.express) {
                imageShopLogo.setImageURI(shop.shop.attributes.mobile_banner_url);
            } else {
                imageShopLogo.setImageURI(imageUrl);
            }

            GenericDraweeHierarchy hierarchy = imageShopLogo.getHierarchy();

            // The shop's banner colour is drawn as a circle in the background layer of the image
            // hierarchy, behind the loaded picture.
            RoundedColorDrawable colorDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.shop.attributes.banner_background_color));
            colorDrawable.setCircle(true);
            hierarchy.setBackgroundImage(colorDrawable);

            // Express shops show the bare name; other shops append the location name after a
            // space.
            if (shop.shop.attributes.express) {
                textShopName.setText(shop.shop.attributes.name);
            } else {
                textShopName.setText(shop.shop.attributes.name + " " + shop.shop.attributes.location_name);
            }

            textShopTotalAmount.setText(StringUtil.getDisplayedBill(shop.total));

            if (customer != null) {
                // At this step a guest profile gets false even when isFreeDelivery is set. The
                // below-minimum branches later reassign the value from isFreeDelivery alone.
                freeDelivery = !customer.type.equals("guest-profiles") && customer.attributes.isFreeDelivery;
            }

            // The campaign progress list is used only when the shop has active FMCG campaigns and
            // headerCampaigns is non-empty. Otherwise the list is hidden and bindBanners picks the
            // banners.
            if (shop.shop.relationships.active_fmcg_campaigns.data.length > 0) {
                if (shop.headerCampaigns.size() > 0) {
                    // The adapter gets this shop's campaign list, looked up by shop id and
                    // possibly null, together with the chz campaign and its free-delivery flag.
                    CampaignProgressAdapter campaignProgressAdapter = new CampaignProgressAdapter(activity, shop.headerCampaigns.get(shop.shop.id), shop.chzCampaign, shop.chzCampaignFreeDelivery);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    recyclerViewCampaign.setLayoutManager(layoutManager);
                    recyclerViewCampaign.setAdapter(campaignProgressAdapter);
                    recyclerViewCampaign.setVisibility(View.VISIBLE);

                    List<HeaderCampaign> campaigns = shop.headerCampaigns.get(shop.shop.id);
                    // Bottom padding is added only when this shop actually has campaigns, so an
                    // empty lookup leaves no gap under the header.
                    if (campaigns != null && campaigns.size() > 0)
                        applyPadding(activity, layoutBannerSection, activity.getResources().getDimensionPixelSize(R.dimen.cart_page_layout_padding_bottom));
                    else
                        applyPadding(activity, layoutBannerSection, 0);

                    // Tapping a campaign opens StoreMainActivity on the campaign product listing.
                    // It passes the campaign and the shop as their toString forms, no department,
                    // and flags marking that the listing was opened from the shop and from the
                    // cart.
                    campaignProgressAdapter.setCallback(selected -> {
                        HeaderCampaign headerCampaign = (HeaderCampaign) selected;
                        Bundle extras = new Bundle();
                        extras.putInt("type", ProductListingFragment.Type.CAMPAIGN.ordinal());
                        extras.putString("selected_campaign", headerCampaign.fmcgCampaign.toString());
                        extras.putString("selected_department", null);
                        extras.putString("selected_store", shop.shop.toString());
                        extras.putBoolean("open_product_listing", true);
                        extras.putBoolean("is_from_shop", true);
                        extras.putBoolean("is_from_cart", true);
                        ((BaseActivity) activity).launchNextPage(activity, StoreMainActivity.class, false, extras, AnimationType.SLIDE_DOWN);
                    });

                    // When a free-delivery campaign is selected, the FMCG and chz banners are
                    // hidden. Only the minimum-purchase shortfall can show.
                    if (AppUtil.getSelectedCampaigns(shop, "free-delivery").size() > 0) {
                        layoutFmcgBanner.setVisibility(View.GONE);
                        if (shop.total < shop.shop.attributes.minimum_purchase_in_cents) {
                            if (customer != null) {
                                freeDelivery = customer.attributes.isFreeDelivery;
                            }

                            textShopTotalAmount.setText(StringUtil.getDisplayedBill(shop.total));
                            textShopMinimum.setVisibility(View.VISIBLE);
                            // The shortfall is the minimum minus the total. For example, a minimum
                            // of 50000 cents and a total of 32000 give 18000, formatted by
                            // getDisplayedBill.
                            textShopMinimum.setText(String.format(activity.getString(R.string.cart_page_banner_minimum_purchase_unqualified), StringUtil.getDisplayedBill(shop.shop.attributes.minimum_purchase_in_cents - shop.total)));

                            AppUtil.setSpanTextColor(activity, textShopMinimum, textShopMinimum.getText().toString(), "to", "fonts/Roboto-Medium.ttf", activity.getResources().getColor(R.color.cart_page_store_banner_minimum_text_color));
                            applyPadding(activity, layoutBannerSection, activity.getResources().getDimensionPixelSize(R.dimen.cart_page_layout_padding_bottom));
                        } else {
                            textShopMinimum.setVisibility(View.GONE);
                        }

                        layoutChzBanner.setVisibility(View.GONE);
                    } else {
                        bindBanners(shop);
                    }
                } else {
                    recyclerViewCampaign.setVisibility(View.GONE);
                    bindBanners(shop);
                }
            } else {
                recyclerViewCampaign.setVisibility(View.GONE);
                bindBanners(shop);
            }

            // The referral credit line is considered only once the shop minimum is met. It shows
            // when the customer has non-zero credit and the total is still under the referral
            // minimum. For example, shop minimum 20000, total 25000, credit 5000 and referral
            // minimum 30000 show the line; a total of 30000 hides it.
            if (customer != null && shop.total >= shop.shop.attributes.minimum_purchase_in_cents) {
                long userCreditFunds = customer.attributes.credit_amount_of_cents;
                long minimumCredits = customer.attributes.referral_credits_minimum_purchase_in_cents;

                if (userCreditFunds != 0 && shop.total < customer.attributes.referral_credits_minimum_purchase_in_cents) {
                    int color = activity.getResources().getColor(R.color.cart_page_store_banner_minimum_text_color);
                    SpannableString minimumSpannable = AppUtil.setSpanTextColor(activity, StringUtil.getDisplayedBill(minimumCredits), "fonts/Roboto-Medium.ttf", color);
                    SpannableString creditSpannable = AppUtil.setSpanTextColor(activity, StringUtil.getDisplayedBill(userCreditFunds), "fonts/Roboto-Medium.ttf", color);

                    // Both amounts are built as SpannableStrings with the medium font and the
                    // highlight colour, then inserted into the template by SpanFormatter.
                    CharSequence message = SpanFormatter.format(activity.getString(R.string.cart_page_banner_minimum_credit_unqualified), minimumSpannable, creditSpannable);
                    textShopMinimumCredit.setText(message);
                    textShopMinimumCredit.setVisibility(View.VISIBLE);
                } else {
                    textShopMinimumCredit.setVisibility(View.GONE);
                }
            } else {
                textShopMinimumCredit.setVisibility(View.GONE);
            }

            // Tapping the header area ends edit mode on every row by clearing selectedPosition and
            // rebinding the whole list.
            layoutBannerSection.setOnClickListener(view -> {
                // CLEAR THE SELECTED POSITION
                selectedPosition = -1;
                notifyDataSetChanged();
            });
        }

        /**
         * Picks the minimum-purchase and free-delivery banners when the campaign list is not
         * deciding them, then decides the chz banner independently.
         */
        public void bindBanners(Header shop) {
            if (shop.total >= shop.shop.attributes.minimum_purchase_in_cents) {
                textShopMinimum.setVisibility(View.GONE);
                if (freeDelivery) {
                    layoutFmcgBanner.setVisibility(View.VISIBLE);
                    textFmcgTitle.setText(activity.getString(R.string.delivery_is_free_on_first_order));
                    applyPadding(activity, layoutBannerSection, activity.getResources().getDimensionPixelSize(R.dimen.cart_page_layout_padding_bottom));
                }
            } else {

                // Below the minimum, freeDelivery is refreshed from isFreeDelivery without the
                // guest check, the FMCG banner is hidden, and the remaining amount is shown,
                // computed as in the campaign branch.
                if (customer != null) {
                    freeDelivery = customer.attributes.isFreeDelivery;
                }

                textShopTotalAmount.setText(StringUtil.getDisplayedBill(shop.total));
                textShopMinimum.setVisibility(View.VISIBLE);

                layoutFmcgBanner.setVisibility(View.GONE);

                textShopMinimum.setText(String.format(activity.getString(R.string.cart_page_banner_minimum_purchase_unqualified), StringUtil.getDisplayedBill(shop.shop.attributes.minimum_purchase_in_cents - shop.total)));

                AppUtil.setSpanTextColor(activity, textShopMinimum, textShopMinimum.getText().toString(), "to", "fonts/Roboto-Medium.ttf", activity.getResources().getColor(R.color.cart_page_store_banner_minimum_text_color));
                applyPadding(activity, layoutBannerSection, activity.getResources().getDimensionPixelSize(R.dimen.cart_page_layout_padding_bottom));
            }

            // SHOW CHZ BANNER IF THERE IS AN ACTIVE CHZ CAMPAIGN WITH FREE DELIVERY
            if (shop.chzCampaign == null || !shop.chzCampaign.attributes.status.equalsIgnoreCase("active") || !shop.chzCampaignFreeDelivery) {
                layoutChzBanner.setVisibility(View.GONE);
            } else {
                layoutChzBanner.setVisibility(View.VISIBLE);
                // The qualified template is filled with the free-delivery label before the
                // highlight is applied to the finished text.
                textChzTitle.setText(String.format(activity.getString(R.string.cart_page_banner_fmcg_qualified), activity.getString(R.string.cart_page_banner_free_delivery_label)));
                int color = activity.getResources().getColor(R.color.cart_page_store_banner_fmcg_highlight_text_color);
                AppUtil.setSpanTextColor(activity, textChzTitle, textChzTitle.getText().toString(), "coupon", "fonts/Roboto-Medium.ttf", color);
                applyPadding(activity, layoutBannerSection, activity.getResources().getDimensionPixelSize(R.dimen.cart_page_layout_padding_bottom));
            }
        }
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item_row)
        public ConstraintLayout layoutItemRow;
        @BindView(R.id.image_product)
        public SimpleDraweeView imageProduct;
        @BindView(R.id.layout_product_details)
        public LinearLayout layoutProductDetails;
        @BindView(R.id.text_product_name)
        public TextView textProductName;
        @BindView(R.id.text_product_size)
        public TextView textProductSize;
        @BindView(R.id.text_product_buy_x)
        public TextView textProductX;
        @BindView(R.id.recycler_take_y_products)
        public RecyclerView recyclerTakeYProducts;
        @BindView(R.id.text_buy_x_get_y_free_promo_disclaimer)
        public TextView textBuyXGetYFreePromoDisclaimer;
        @BindView(R.id.card_product_quantity)
        public CardView cardProductQuantity;
        @BindView(R.id.text_product_quantity)
        public TextView textProductQuantity;
        @BindView(R.id.button_delete)
        public RelativeLayout buttonDelete;
        @BindView(R.id.button_decrement)
        public RelativeLayout buttonDecrement;
        @BindView(R.id.button_increment)
        public RelativeLayout buttonIncrement;
        @BindView(R.id.layout_product_price)
        public LinearLayout layoutProductPrice;
        @BindView(R.id.text_product_previous_price)
        public TextView textProductPreviousPrice;
        @BindView(R.id.text_product_price)
        public TextView textProductPrice;
        @BindView(R.id.progress_bar)
        public ProgressBar progressBar;
        @BindView(R.id.layout_product_actions)
        public LinearLayout layoutProductActions;
        @BindView(R.id.layout_action_instructions)
        public RelativeLayout layoutActionInstructions;
        @BindView(R.id.text_instructions_value)
        public TextView textInstructionsValue;
        @BindView(R.id.image_instruction)
        public ImageView imageInstruction;
        @BindView(R.id.text_instructions)
        public TextView textInstructions;
        @BindView(R.id.layout_action_remove)
        public RelativeLayout layoutActionRemove;
        @BindView(R.id.layout_divider)
        public View layoutDivider;
        @BindView(R.id.view_space)
        public View viewSpace;

        /**
         * True while an update for this row is in flight, as set by setLoading. The plus, minus
         * and delete buttons ignore taps during that time.
         */
        public boolean loading;
        /**
         * Debounce timer for quantity edits. cancelTimer sets it to null and scheduleUpdate
         * replaces it, so each holder has at most one pending update.
         */
        public Timer timer = new Timer();

        /**
         * The watcher added by the last bind, kept so the next bind can remove it first. Without
         * that, a reused holder would stack watchers tied to earlier items.
         */
        private TextWatcher quantityWatcher;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Renders one product row and wires every control for this item. The object must be an
         * Item. Quantity and buttons come from quantityValues when this position has a pending
         * edit, and from the saved cart item otherwise.
         */
        public void bind(Object item) {

            final Item wrap = (Item) item;
            // Built once from wrap.toString(). The row, image and details listeners capture it as
            // the title passed to tapRow.
            final StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(wrap.toString());

            // A debounce left over from the item this holder showed before is dropped, so it
            // cannot fire once the holder shows another item.
            cancelTimer();

            // Removed before any setText below, so the programmatic text changes of this bind do
            // not reach the old watcher.
            if (quantityWatcher != null) {
                textProductQuantity.removeTextChangedListener(quantityWatcher);
            }

            if (wrap.shop != null) {
                if (wrap.shop.attributes.express) {
                    if (wrap.shop.attributes.status.equals("closed")) {
                        buttonIncrement.setVisibility(View.GONE);
                        buttonDecrement.setVisibility(View.GONE);
                    }
                }
            }

            textProductName.setText(wrap.product.attributes.name);

            Glide.with(activity).load(wrap.product.attributes.image_160_160).placeholder(R.drawable.product_empty_smaller).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.no_image).into(imageProduct);

            int weightIndex;
            int count = 0;
            String weight = null;
            long amountInCents = 0;

            // Weighted items (non-empty weights) show a weight label and store a weight id.
            // Counted items show an integer and store a count string.
            if (wrap.weights.size() > 0) {
                Entity cartItemWeight = AppUtil.getEntity(wrap.item.relationships.weight.data.id, wrap.weights);

                if (cartItemWeight != null) {
                    weight = AppUtil.getProperWeight(cartItemWeight.attributes.value, wrap.product.attributes.weight_multiplier);
                    // The starting index comes from the pending weight id if there is one, else
                    // from the cart item's own weight id. indexOfWeight falls back to 0 when no id
                    // matches.
                    weightIndex = indexOfWeight(getStoredValue() == null ? wrap.item.relationships.weight.data.id : getStoredValue(), wrap.weights); // INITIAL SELECTED POSITION

                    // applyWeight writes the chosen weight id into quantityValues at this
                    // position, so that list must already hold an entry here.
                    applyWeight(weightIndex, wrap.weights, wrap.product.attributes.weight_metric);

                    // SET THE AMOUNT
                    amountInCents = Math.round(wrap.product.attributes.amount_in_cents * (cartItemWeight.attributes.value * wrap.product.attributes.weight_multiplier));
                } else {
                    // When the cart item's weight id is not among the weights, index 0 and a zero
                    // price are used, and the quantity text is left unchanged.
                    weightIndex = 0;
                    amountInCents = 0;
                }
            } else {

                // TEXTBOX VALUE
                if (getStoredValue() == null) {
                    count = wrap.item.attributes.count;
                } else {
                    // A pending value that is not all digits is ignored in favour of the saved
                    // count.
                    if (TextUtils.isDigitsOnly(quantityValues.get(getAdapterPosition()))) {
                        count = Integer.parseInt(quantityValues.get(getAdapterPosition()));
                    } else {
                        count = wrap.item.attributes.count;
                    }
                }

                weightIndex = 0;

                // The count is written back only when quantityValues reaches this position, so a
                // short list is not indexed past its end here.
                if (quantityValues.size() > getAdapterPosition())
                    quantityValues.set(getAdapterPosition(), String.valueOf(count));

                textProductQuantity.setText(String.format(Locale.getDefault(), "%d", count));

                // The price is the unit price times the shown count; for example, 250 cents × 3 =
                // 750.
                amountInCents = wrap.product.attributes.amount_in_cents * count;
            }

            // Clears the in-flight flag so the buttons accept taps for the new binding.
            loading = false;

            // The promo line and free-product list show only once the item reaches the buy-X
            // threshold. A weighted item needs a weight of at least the promo weight; a counted
            // item needs a saved count of at least buy_x.
            if (wrap.product.attributes.buy_x_take_y) {
                boolean buyXFailed = false;

                textProductX.setVisibility(View.VISIBLE);
                recyclerTakeYProducts.setVisibility(View.VISIBLE);
                textBuyXGetYFreePromoDisclaimer.setVisibility(View.VISIBLE);

                // Uses the saved cart count, so a pending edit does not change the promo display
                // until the updated item is bound.
                int quantity = wrap.item.attributes.count;
                int buyX = wrap.product.attributes.buy_x;

                if (wrap.weights.size() > 0) {
                    // Without a promo weight the id "0" is looked up. When that finds no entity,
                    // the promo counts as not reached.
                    String buyXWeightId = wrap.product.relationships.buy_x_weight != null && wrap.product.relationships.buy_x_weight.data != null ? wrap.product.relationships.buy_x_weight.data.id : "0";
                    Entity entity = AppUtil.getEntity(buyXWeightId, wrap.weights);

                    String metric = wrap.product.attributes.weight_metric;

                    // SORT THE WEIGHTS
                    Collections.sort(wrap.weights, new WeightCompare());

                    // weightIndex refers to the same order, because indexOfWeight and applyWeight
                    // sort the same list in place with WeightCompare.
                    Entity cartItemWeight = wrap.weights.get(weightIndex);

                    if (entity == null || cartItemWeight.attributes.value < entity.attributes.value) {
                        textProductX.setVisibility(View.GONE);
                        buyXFailed = true;
                    } else {
                        textProductX.setText(String.format(Locale.getDefault(), activity.getString(R.string.cart_page_banner_buy_x_weighted), String.format("%s%s", AppUtil.getProperWeight(entity.attributes.value), metric)));
                        textProductX.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (quantity < buyX) {
                        textProductX.setVisibility(View.GONE);
                        buyXFailed = true;
                    } else {
                        textProductX.setText(String.format(Locale.getDefault(), activity.getString(R.string.cart_page_banner_buy_x), wrap.product.attributes.buy_x));
                        textProductX.setVisibility(View.VISIBLE);
                    }
                }

                // The free-product list needs both a reached threshold and at least one product to
                // offer.
                if (wrap.take_y_products.size() > 0 && !buyXFailed) {
                    recyclerTakeYProducts.setVisibility(View.VISIBLE);
                    textBuyXGetYFreePromoDisclaimer.setVisibility(View.VISIBLE);

                    setupTakeYRecycler(recyclerTakeYProducts, wrap.take_y_products, wrap);
                } else {
                    recyclerTakeYProducts.setVisibility(View.GONE);
                    textBuyXGetYFreePromoDisclaimer.setVisibility(View.GONE);
                }
            } else {
                textProductX.setVisibility(View.GONE);
                recyclerTakeYProducts.setVisibility(View.GONE);
                textBuyXGetYFreePromoDisclaimer.setVisibility(View.GONE);
            }

            // SHOW PRODUCT SIZE TEXT
            if (!StringUtil.isNullOrBlank(wrap.product.attributes.size)) {
                textProductSize.setVisibility(View.VISIBLE);
                textProductSize.setText(wrap.product.attributes.size);
            } else {
                textProductSize.setVisibility(View.GONE);
            }

            // Discounted items show the base price struck through. For a weighted item this is the
            // weight label parsed as an integer times the base amount, or the bare base amount
            // when the label is not an integer. For a counted item it is the saved count times the
            // base amount.
            if (wrap.product.attributes.percent_off > 0) {
                if (weight != null) {
                    try {
                        textProductPreviousPrice.setText(StringUtil.getDisplayedBill(Integer.parseInt(weight) * wrap.product.attributes.base_amount_in_cents));
                    } catch (NumberFormatException e) {
                        textProductPreviousPrice.setText(StringUtil.getDisplayedBill(wrap.product.attributes.base_amount_in_cents));
                    }
                } else {
                    textProductPreviousPrice.setText(StringUtil.getDisplayedBill(wrap.item.attributes.count * wrap.product.attributes.base_amount_in_cents));
                }
                StringUtil.setStrikeThrough(textProductPreviousPrice);

                textProductPrice.setTextColor(activity.getResources().getColor(R.color.cart_item_product_price_sale_text_color));
                textProductPreviousPrice.setVisibility(View.VISIBLE);
            } else {
                textProductPrice.setTextColor(activity.getResources().getColor(R.color.cart_item_product_price_text_color));
                textProductPreviousPrice.setVisibility(View.GONE);
            }

            textProductPrice.setText(StringUtil.getDisplayedBill(amountInCents));

            // Instructions
            boolean note = isNotNullAndExists(wrap);

            // The instruction text, label, colour and icon switch to their added forms when
            // isNotNullAndExists finds a note or a qualifying replacement preference.
            textInstructionsValue.setText(wrap.item.attributes.note_from_customer);
            textInstructions.setText(activity.getString(note ? R.string.cart_items_edit_instructions : R.string.cart_items_instructions));
            textInstructions.setTextColor(activity.getResources().getColor(note ? R.color.cart_item_action_added_text_color : R.color.cart_item_action_text_color));
            imageInstruction.setImageDrawable(ContextCompat.getDrawable(activity, note ? R.drawable.ic_note_added : R.drawable.ic_note));

            // APPLY VISIBILITY FOR ROW STATE, BASED ON SELECTED POSITION
            applyRowState(selectedPosition == getAdapterPosition(), wrap, false);

            // Runs on every bind because the divider depends on the next row, which changes when
            // rows are removed or inserted.
            updateDivider();

            // Taps on the row, the image and the details area all go through handleTap.
            // startResponse is called first when the activity is a BaseActivity, and
            // avoidDoubleClick is applied to the tapped view.
            layoutItemRow.setOnClickListener(view -> {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).startResponse();
                }

                AppUtil.avoidDoubleClick(layoutItemRow);
                handleTap(wrap, stringBuilder.toString());
            });

            // NOTHING SHOULD BE DONE HERE -- JUST TO PREVENT THE LAYOUT BEHIND FROM CLICKING
            cardProductQuantity.setOnClickListener(view -> {
            });

            imageProduct.setOnClickListener(view -> {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).startResponse();
                }

                AppUtil.avoidDoubleClick(imageProduct);
                handleTap(wrap, stringBuilder.toString());
            });

            layoutProductDetails.setOnClickListener(view -> {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).startResponse();
                }

                AppUtil.avoidDoubleClick(layoutProductDetails);
                handleTap(wrap, stringBuilder.toString());
            });

            // setQuantityEnabled disables this text while the row is in edit mode, so this
            // listener only fires from outside edit mode and opens editing for this row.
            textProductQuantity.setOnClickListener(view -> {

                // SWITCH THE ROW TO EDIT MODE
                applyRowState(true, wrap, true);

                // IT'S OPENED ANEW, SO REVALIDATE THE SELECTED POSITION TO THIS ROW
                selectedPosition = getAdapterPosition();

                // UPDATE THE ADAPTER, TO DEACTIVATE UI
                notifyDataSetChanged();
            });

            // PLUS HANDLER
            buttonIncrement.setOnClickListener(view -> {
                // Taps are ignored while an update is in flight, or when the holder currently has
                // no adapter position.
                if (loading || getAdapterPosition() < 0) return;

                // PERFORM HAPTIC FEEDBACK (IF POSSIBLE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    buttonIncrement.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                // RETRIEVE THE LAST POSITION (IN AN ASC SORTED WEIGHTS LIST) AND THE QUERIED
                // POSITION
                if (wrap.weights.size() > 0) {
                    int lastPosition = wrap.weights.size() - 1;
                    // With no pending weight id the current index is 0, the first weight in sorted
                    // order.
                    int current = indexOfWeight(getStoredValue(), wrap.weights);

                    if (current == lastPosition) {
                        AppUtil.displayToast(activity, activity.getString(R.string.cart_items_edit_max_quantity_warning));
                    }

                    // At the last weight the warning toast shows and the index stays; otherwise it
                    // moves one step up.
                    int weightPosition = current < lastPosition ? ++current : current;
                    applyWeight(weightPosition, wrap.weights, wrap.product.attributes.weight_metric);
                } else {
                    if (TextUtils.isDigitsOnly(textProductQuantity.getText().toString())) {
                        int selectedQuantity = Integer.parseInt(textProductQuantity.getText().toString());

                        // The count stops at max_items_count. For example, with a maximum of 5, a
                        // 4 becomes 5, while a 5 stays 5 and shows the warning.
                        if (selectedQuantity == wrap.product.attributes.max_items_count) {
                            AppUtil.displayToast(activity, activity.getString(R.string.cart_items_edit_max_quantity_warning));
                        }

                        selectedQuantity = selectedQuantity < wrap.product.attributes.max_items_count ? Integer.parseInt(textProductQuantity.getText().toString()) + 1 : selectedQuantity;

                        // MODIFY THE HOSTING ADAPTER
                        quantityValues.set(getAdapterPosition(), String.valueOf(selectedQuantity));

                        // The new count is stored in quantityValues before setText, so the pending
                        // value and the text agree when the watcher runs.
                        textProductQuantity.setText(String.format(Locale.getDefault(), "%1d", selectedQuantity));
                    }
                }

                // Each tap restarts the two-second debounce, so quick taps send one update
                // carrying the final value.
                scheduleUpdate(wrap);
            });

            // MINUS HANDLER
            buttonDecrement.setOnClickListener(view -> {
                if (loading || getAdapterPosition() < 0) return;

                // PERFORM HAPTIC FEEDBACK (IF POSSIBLE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    buttonDecrement.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                // RETRIEVE THE FIRST POSITION (IN AN ASC SORTED WEIGHTS LIST) AND THE QUERIED
                // POSITION
                if (wrap.weights.size() > 0) {
                    int current = indexOfWeight(getStoredValue(), wrap.weights);
                    // The index never drops below 0; at the first weight it stays put.
                    int weightPosition = current > 0 ? --current : current;

                    applyWeight(weightPosition, wrap.weights, wrap.product.attributes.weight_metric);
                } else {
                    if (TextUtils.isDigitsOnly(textProductQuantity.getText().toString())) {
                        int selectedQuantity = Integer.parseInt(textProductQuantity.getText().toString());

                        // The count never drops below 0: a 1 becomes 0, and a shown 0 stays 0.
                        selectedQuantity = selectedQuantity > 0 ? Integer.parseInt(textProductQuantity.getText().toString()) - 1 : selectedQuantity;

                        // MODIFY THE HOSTING ADAPTER
                        quantityValues.set(getAdapterPosition(), String.valueOf(selectedQuantity));

                        textProductQuantity.setText(String.format(Locale.getDefault(), "%1d", selectedQuantity));
                    }
                }

                scheduleUpdate(wrap);
            });

            buttonDelete.setOnClickListener(view -> {
                if (loading || getAdapterPosition() < 0) return;

                // PERFORM HAPTIC FEEDBACK (IF POSSIBLE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    buttonDelete.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                // TRIGGER REMOVE FROM CART
                if (callback != null) {
                    AppUtil.avoidDoubleClick(buttonDelete);
                    // Removal is sent at once, without the debounce, with the holder's current
                    // adapter position.
                    callback.tapRemove(wrap.item, wrap.product, getAdapterPosition());
                }
            });

            // UPDATE THE ACTION BUTTONS WHEN THE QUANTITY TEXT CHANGES
            quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // RETRIEVE THE FIRST POSITION (IN AN ASC SORTED WEIGHTS LIST) AND THE QUERIED
                    // POSITION
                    if (wrap.weights.size() > 0) {
                        int current = indexOfWeight(getStoredValue(), wrap.weights);
                        // Button visibility follows the pending weight index for weighted items,
                        // or the typed count for counted items. Text that is not all digits leaves
                        // the buttons as they are.
                        applyMultiButtons(true, current);
                    } else {
                        if (TextUtils.isDigitsOnly(s.toString())) {
                            int selectedQuantity = Integer.parseInt(s.toString());
                            applySingleButtons(true, selectedQuantity);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Added after every setText of this bind, so it reacts only to later changes of the
            // quantity text.
            textProductQuantity.addTextChangedListener(quantityWatcher);

            // NOTHING SHOULD BE DONE HERE -- JUST TO PREVENT THE LAYOUT BEHIND FROM CLICKING
            layoutProductActions.setOnClickListener(view -> {
            });

            layoutActionInstructions.setOnClickListener(view -> {
                // In edit mode, with a selection set, the tap only ends editing. Otherwise, when a
                // callback exists, the shop is saved under selected_store in Preferences and the
                // instruction callback runs.
                if (!textProductQuantity.isEnabled() && selectedPosition != -1) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                } else {
                    if (callback != null) {
                        Preferences.setString(Prefkey.selected_store, wrap.shop.toString());

                        AppUtil.avoidDoubleClick(layoutActionInstructions);
                        callback.tapInstruction(wrap);
                    }
                }
            });

            layoutActionRemove.setOnClickListener(view -> {

                // INSTANTLY MODIFY THE UI
                applySingleButtons(false, wrap.item.attributes.count);

                // The quantity buttons are hidden at once, before deselection or removal. Removal
                // also clears selectedPosition, because the row being edited is going away.
                if (!textProductQuantity.isEnabled() && selectedPosition != -1) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                } else {
                    if (callback != null && getAdapterPosition() >= 0) {

                        // REVALIDATE THE SELECTED POSITION --> CURRENTLY DELETING ACTIVE ROW
                        selectedPosition = -1;

                        AppUtil.avoidDoubleClick(layoutActionRemove);
                        callback.tapRemove(wrap.item, wrap.product, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Outside edit mode (quantity text enabled) with a callback set, a tap first clears any
         * selection. Only when nothing was selected does it open the item, on a background thread.
         * In edit mode, or when the callback is null, the tap closes editing and sends any pending
         * change at once.
         */
        public final void handleTap(Item wrap, String title) {
            if (textProductQuantity.isEnabled() && callback != null) {
                if (selectedPosition != -1) {
                    selectedPosition = -1;
                    notifyDataSetChanged();
                } else new Thread(() -> handleRowTapAsync(title, wrap)).start();

                // CANCEL THE TIMER
                cancelTimer();
            } else {

                // SINCE ITS CURRENTLY SHOWING ITS QUANTITY AND OTHER ACTION BUTTONS AGAIN, TRIGGER
                // THE UPDATE
                applyRowState(false, wrap, true);
            }
        }

        /**
         * Runs off the UI thread and posts tapRow back with runOnUiThread. The Preferences write
         * follows the post, so it can finish before or after tapRow runs.
         */
        private void handleRowTapAsync(String title, Item item) {
            ((BaseActivity) activity).logResponse();
            activity.runOnUiThread(() -> onRowTapped(title, item));

            Preferences.setString(Prefkey.selected_store, item.shop.toString());
        }

        private void onRowTapped(String title, Item wrap) {
            Entity shop = wrap.shop;
            // The closed flag is true only for an express shop whose status equals "closed"
            // exactly.
            boolean isExpressShopClosed = shop != null && shop.attributes.express && shop.attributes.status.equals("closed");

            callback.tapRow(title, isExpressShopClosed);
        }

        /**
         * Does nothing once the timer is null. cancel stops the pending task and purge clears the
         * queue; a cancelled Timer cannot schedule again, hence the null and the new Timer in
         * scheduleUpdate.
         */
        public final void cancelTimer() {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }

        /**
         * Sets the alpha for the row content.
         *
         * @param alpha float alpha effect to set
         */
        public final void setImagesAlpha(float alpha) {

            // TRICK THE IMAGE COLOR BY REDUCING ITS ALPHA
            imageProduct.setAlpha(alpha);
            layoutProductDetails.setAlpha(alpha);
            layoutProductPrice.setAlpha(alpha);
            layoutProductActions.setAlpha(alpha);
        }

        /**
         * Raises the quantity card to an elevation of 30 while editing, and flattens it otherwise.
         */
        public final void setCardElevation(boolean isEditEnabled) {
            float elevation = isEditEnabled ? 30f : 0f;
            cardProductQuantity.setCardElevation(elevation);
        }

        /**
         * The last row shows the bottom spacer instead of a divider. A row followed by a Header
         * has no divider, since the header starts the next shop section.
         */
        public final void updateDivider() {
            if (getAdapterPosition() == getItemCount() - 1) {
                layoutDivider.setVisibility(View.GONE);
                viewSpace.setVisibility(View.VISIBLE);
            } else {
                if (getAdapterPosition() + 1 < getItemCount() && items.get(getAdapterPosition() + 1) instanceof Header) {
                    layoutDivider.setVisibility(View.GONE);
                } else {
                    layoutDivider.setVisibility(View.VISIBLE);
                }

                viewSpace.setVisibility(View.GONE);
            }
        }

        /**
         * Applies single buttons
         *
         * @param quantityEnabled flag as to whether quantity is currently being edited
         * @param selectedCount   quantity
         */
        public final void applySingleButtons(boolean quantityEnabled, int selectedCount) {

            // APPLY THE CORRECT VISIBILITY FOR SINGLE ITEMS
            buttonDelete.setVisibility(quantityEnabled && selectedCount == 1 ? View.VISIBLE : View.GONE);
            // For example, count 1 shows delete and plus, count 3 shows minus and plus, and count
            // 0 shows only plus. Outside edit mode all three are hidden.
            buttonDecrement.setVisibility(quantityEnabled && selectedCount > 1 ? View.VISIBLE : View.GONE);
            buttonIncrement.setVisibility(quantityEnabled ? View.VISIBLE : View.GONE);
        }

        /**
         * Applies the buttons for weighted items based on the state and the selected index
         *
         * @param quantityEnabled flag as to whether quantity is currently being edited
         * @param selectedIndex   index
         */
        public final void applyMultiButtons(boolean quantityEnabled, int selectedIndex) {

            // APPLY THE CORRECT VISIBILITY FOR MULTI ITEMS
            buttonDelete.setVisibility(quantityEnabled && selectedIndex == 0 ? View.VISIBLE : View.GONE);
            // Index 0, the first weight in sorted order, offers delete instead of minus.
            buttonDecrement.setVisibility(quantityEnabled && selectedIndex > 0 ? View.VISIBLE : View.GONE);

            buttonIncrement.setVisibility(quantityEnabled ? View.VISIBLE : View.GONE);
        }

        /**
         * Schedules a quantity update for the row after a short delay
         *
         * @param item wrapper for which row to act on.
         */
        public final void scheduleUpdate(Item item) {
            // Any earlier pending update is dropped before the new one is queued.
            cancelTimer();

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread must not touch views, so the dispatch is posted to the UI
                    // thread. The position is read when the task fires, not when it was scheduled.
                    activity.runOnUiThread(() -> dispatchUpdate(item, getAdapterPosition(), true));
                }
            }, 2000);
        }

        /**
         * While editing, the card gets the second end-margin dimension so the action buttons fit
         * beside it; otherwise it gets the first.
         */
        public final void setQuantityMargin(boolean isDeleteEnabled) {

            // ADJUST THE END MARGIN OF THE CARD
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardProductQuantity.getLayoutParams();

            layoutParams.rightMargin = activity.getResources().getDimensionPixelSize(isDeleteEnabled ? R.dimen.cart_item_product_quantity_margin_end_2 : R.dimen.cart_item_product_quantity_margin_end_1);
            cardProductQuantity.setLayoutParams(layoutParams);
        }

        public final void setQuantityEnabled(boolean enabled) {
            // The flag is inverted: entering edit mode disables the quantity text. handleTap and
            // the action listeners read isEnabled() == false as "this row is being edited".
            textProductQuantity.setEnabled(!enabled);
        }

        /**
         * Dispatches an update to the callback using the sort position
         *
         * @param wrap   wrapper for which row to act on.
         * @param invoke flag as to whether the selected position is kept even when it is this row
         */
        public final void dispatchUpdate(Item wrap, int currentPosition, boolean invoke) {
            // invoke true (the timer path) keeps the current selection. invoke false (closing edit
            // mode) clears it when this row is the selected one. Nothing is sent when
            // shouldDispatch finds no change or no callback; otherwise the row shows its progress
            // bar and calls the callback.
            if (wrap.weights.size() > 0) {
                Object storedValue = getStoredValue();
                final int newPosition = invoke || selectedPosition != currentPosition ? selectedPosition : -1;

                if (!shouldDispatch(wrap)) return;

                setLoading(true, wrap);

                selectedPosition = newPosition;

                // Weighted updates send the saved count unchanged, true as the third argument, and
                // the pending weight id.
                callback.updateQuantity(wrap, wrap.item.attributes.count, wrap.weights.size() > 0, storedValue != null ? storedValue.toString() : null, ViewHolderItem.this);
            } else {
                Object storedValue = getStoredValue();
                final int newPosition = invoke || selectedPosition != currentPosition ? selectedPosition : -1;

                if (!shouldDispatch(wrap)) return;

                setLoading(true, wrap);

                selectedPosition = newPosition;
                // Counted updates send the pending count parsed from its string, which
                // shouldDispatch has already required to be non-null and all digits.
                int quantity = Integer.parseInt(storedValue != null ? storedValue.toString() : "1");
                callback.updateQuantity(wrap, quantity, wrap.weights.size() > 0, null, ViewHolderItem.this);
            }
        }

        /**
         * Returns null when the holder has no position or quantityValues is shorter than this
         * position, which callers treat as "no pending edit".
         */
        public final Object getStoredValue() {
            return getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < quantityValues.size() ? quantityValues.get(getAdapterPosition()) : null;
        }

        /**
         * Sorts the list in place first, so selectedWeightIndex must be an index into the sorted
         * order, as indexOfWeight returns it.
         */
        public final void applyWeight(int selectedWeightIndex, List<Entity> weights, String metric) {
            Collections.sort(weights, new WeightCompare());
            Entity weight = weights.get(selectedWeightIndex);

            // ASSIGN THE QUANTITY FROM THE WEIGHT
            quantityValues.set(getAdapterPosition(), weight.id);
            // The weight id is stored in quantityValues before setText, so the text watcher that
            // fires during setText already reads the new index.
            textProductQuantity.setText(String.format("%s%s", AppUtil.getProperWeight(weight.attributes.value), metric));
        }

        /**
         * Puts the row into or out of edit mode. While editing the content alpha is 0.3, and the
         * buttons, margin and elevation follow the same flag. With update true it also cancels the
         * debounce and sends any pending change at once.
         */
        public final void applyRowState(boolean quantityEnabled, Item wrap, boolean update) {
            List<Entity> weights = wrap.weights;
            // For counted items the saved cart count, not a pending edit, decides which buttons
            // show.
            int lastPosition = wrap.item.attributes.count;

            setQuantityEnabled(quantityEnabled);

            // CHANGE THE ALPHA
            setImagesAlpha(quantityEnabled ? .3f : 1f);

            if (weights.size() > 0) {
                int selectedIndex = indexOfWeight(getStoredValue(), weights);
                applyMultiButtons(quantityEnabled, selectedIndex);
            } else {
                applySingleButtons(quantityEnabled, lastPosition);
            }

            // ADJUST THE MARGIN
            setQuantityMargin(quantityEnabled);

            // CHANGE ELEVATION
            setCardElevation(quantityEnabled);

            if (update) {
                cancelTimer();
                dispatchUpdate(wrap, getAdapterPosition(), false);
            }
        }

        /**
         * Called with true when an update is sent and with false when it finishes. On false the
         * item is written back into items at this position and that row rebinds from it.
         */
        public void setLoading(boolean loading, Item item) {
            layoutProductPrice.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);

            this.loading = loading;

            if (!loading && getAdapterPosition() >= 0) {
                items.set(getAdapterPosition(), item);
                notifyItemChanged(getAdapterPosition());
            }
        }

        /**
         * True only when a callback exists and the pending value differs from the cart. For
         * weighted items that is a different weight id (case-insensitive); for counted items, an
         * all-digit count other than the saved one. For example, saved 2 with pending "2" gives
         * false, and pending "3" gives true.
         */
        public final boolean shouldDispatch(Item wrap) {
            if (wrap.weights.size() > 0) {
                return !(getStoredValue() == null || getStoredValue().toString().equalsIgnoreCase(wrap.item.relationships.weight.data.id) || callback == null);
            } else {
                return !(getStoredValue() == null || !TextUtils.isDigitsOnly(getStoredValue().toString()) || Integer.parseInt(getStoredValue().toString()) == wrap.item.attributes.count || callback == null);
            }
        }
    }
    //endregion vHolders

    public final void setupTakeYRecycler(RecyclerView recyclerTakeYProducts, List<Entity> takeYProducts, Item wrapper) {
        // Builds a new vertical layout manager, animator and adapter for the free products on
        // every bind of the row.
        recyclerTakeYProducts.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerTakeYProducts.setLayoutManager(linearLayoutManager);
        recyclerTakeYProducts.setItemAnimator(new DefaultItemAnimator());

        // SETUP THE ADAPTER
        BuyXTakeYItemListAdapter takeYAdapter = new BuyXTakeYItemListAdapter(activity, takeYProducts, wrapper);
        recyclerTakeYProducts.setAdapter(takeYAdapter);
    }

    /**
     * Sorts weights in place with WeightCompare, then returns the index of the entry whose id
     * equals weight.toString(). A null weight or no match gives 0, the same result as a match on
     * the first entry.
     */
    public final int indexOfWeight(Object weight, List<Entity> weights) {
        int selectedWeightIndex = 0;

        // SORT THE ARRAYLIST
        Collections.sort(weights, new WeightCompare());
        if (weight != null) {
            for (Entity productWeight : weights) {
                if (productWeight.id.equals(weight.toString())) {
                    selectedWeightIndex = weights.indexOf(productWeight);
                    break;
                }
            }
        }

        return selectedWeightIndex;
    }

    /**
     * && binds tighter than ||. The result is true when the note is non-blank, or when the
     * replacement preference is "dont-replace" or "customer-choice" in any case.
     */
    public final boolean isNotNullAndExists(Item wrap) {
        return !StringUtil.isNullOrBlank(wrap.item.attributes.note_from_customer)
                || !StringUtil.isNullOrBlank(wrap.item.attributes.replacement_preference)
                && !wrap.item.attributes.replacement_preference.equalsIgnoreCase("best-match")
                && (wrap.item.attributes.replacement_preference.equalsIgnoreCase("dont-replace")
                || wrap.item.attributes.replacement_preference.equalsIgnoreCase("customer-choice"));
    }

    /**
     * Gives every row a null pending value, meaning the saved cart values are shown. It runs
     * whenever updateCartAdapter replaces the whole list.
     */
    public final void resetQuantityValues() {

        // CLEAR QUANTITY VALUES
        quantityValues = new ArrayList<>();

        // ADD NULL FOR EACH POSITION
        for (int i = 0; i < items.size(); i++) {
            quantityValues.add(null);
        }
    }

    /**
     * The layout's parent must be a ConstraintLayout, or the cast fails. Only the bottom padding
     * varies: horizontal padding comes from a dimension and the top is always 0.
     */
    public final void applyPadding(Context context, LinearLayout layout, int bottom) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
        int horizontal = context.getResources().getDimensionPixelSize(R.dimen.cart_page_layout_padding_horizontal);
        layout.setPadding(horizontal, 0, horizontal, bottom);
        layout.setLayoutParams(layoutParams);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        if (type == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.layout_cart_item, parent, false);
            return new ViewHolderItem(view);
        } else {
            View view = inflater.inflate(R.layout.layout_cart_item_header, parent, false);
            return new ViewHolderHeader(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Object item = items.get(position);
        // Dispatches on the holder's view type, which getItemViewType chose for this position when
        // the holder was created or reused.
        if (viewHolder.getItemViewType() == VIEW_TYPE_ITEM) {
            ((ViewHolderItem) viewHolder).bind(item);
        } else {
            ((ViewHolderHeader) viewHolder).bind(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof Header) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps quantityValues in step with the new, shorter list. When the new list is empty,
     * quantityValues is left untouched.
     */
    public void removeItem(int index, List<Object> items) {
        if (items.size() != 0) {
            // A drop of two rows means the item's header went too, so one extra entry is removed
            // at index first.
            if (this.items.size() - items.size() == 2 && index != -1) {
                quantityValues.remove(index);
            }

            // Example: 5 rows where the last item of a shop at index 2 goes with its header,
            // leaving 3 rows; remove(2) above and remove(2) below leave 3 entries. If index has
            // run past the list, the last entry goes instead: 3 rows to 1 at index 2 removes 2,
            // then 1.
            if (index == quantityValues.size()) {
                quantityValues.remove(index - 1);
            } else if (index != -1) {
                quantityValues.remove(index);
            }
        }

        this.items = items;
        // Removal always ends edit mode. updateSelectedPosition refreshes only if a row was
        // selected, and the full refresh below follows in either case.
        updateSelectedPosition(-1);

        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the list and the customer, discards every pending edit, and rebinds all rows.
     */
    public void updateCartAdapter(List<Object> items, Entity customer) {
        this.items = items;
        this.customer = customer;

        resetQuantityValues();

        notifyDataSetChanged();
    }

    /**
     * Only stores the flags; the notices change on the next header bind.
     */
    public void updateExpressClosed(boolean singleExpressClosed, boolean expressClosed) {
        this.singleExpressClosed = singleExpressClosed;
        this.expressClosed = expressClosed;
    }

    /**
     * Rebinds only header rows, with the header as payload. Item rows keep their bound views and
     * quantityValues is not resized, so pending values stay matched only if rows keep their
     * positions.
     */
    public void updateHeader(List<Object> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Header) {
                notifyItemChanged(i, item);
            }
        }
    }

    /**
     * Sets the selected row position and refreshes the list when it changes
     */
    public void updateSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;

            // UPDATE THE ADAPTER, TO DEACTIVATE UI
            notifyDataSetChanged();
        }
    }

    /**
     * tapRow gets the row title and whether the shop is a closed express shop. tapRemove gets the
     * cart item, product and adapter position. updateQuantity gets the item, a count, whether the
     * item has weights, the pending weight id or null, and the holder, whose setLoading(false,
     * item) writes the updated item back.
     */
    public interface Callback {
        void tapRow(String id, boolean isExpressClosed);

        void tapInstruction(Item wrap);

        void tapRemove(Entity item, Entity product, int index);

        void updateQuantity(Item wrap, int quantity, boolean isEaches, String weightId, ViewHolderItem viewHolder);
    }
}
