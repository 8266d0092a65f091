/*
 * Shows one product and edits its cart entry. onCreate binds the views and posts a task that
 * builds a CartCaching and reads the product from the intent. The cache's refresh callback, run on
 * the UI thread by handleCartRefreshed, performs the full bind of details, weights, buy-x-take-y
 * lists and favorites. Plus and minus step quantity or weightIndex, and the footer button's text
 * picks the cart action. Each action is debounced per product by a Handler before ApiController is
 * called. A later refresh with shouldRefreshCart set returns the last response to the caller and
 * closes the page.
 */
package com.sytevo.sytevo.ui.mart.activity.product;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.ErrorEntity;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductImageActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.relatedproducts.RelatedProductsActivity;
import com.sytevo.sytevo.ui.mart.adapter.BuyXTakeYProductPageAdapter;
import com.sytevo.sytevo.ui.mart.adapter.BuyXTakeYStatusListAdapter;
import com.sytevo.sytevo.ui.mart.adapter.RelatedProductListAdapter;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.FmcgVoucherCompare;
import com.sytevo.sytevo.utils.sort.WeightCompare;
import com.squareup.otto.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The related-products adapter is built with this instance, and the cart callbacks below accept
 * any product id. When productId differs from selectedProduct.id, they set cartChanged and
 * launchedFromRelated and update the cache straight away. That keeps another product's changes
 * apart from this page's own footer state and from the close-on-refresh path.
 */
public class ProductActivity extends BaseActivity implements ProductGridListener, CartListener {

    /**
     * Constants
     */
    public static final String SELECTED_ITEM_ID = "selected_item_id";
    /**
     * Holds the product as JSON text. loadProductFromIntent tries it as a Product, then an Item,
     * then a bare Entity. openRelatedProductPage fills it from Product.toString when it opens a
     * nested page.
     */
    public static final String SELECTED_PRODUCT = "selected_product";
    /**
     * When this extra is true, handleCartRefreshed greys the footer and disables add, plus and
     * minus after the full bind, so the product can be viewed but not added.
     */
    public static final String IS_EXPRESS_CLOSED = "express_closed";
    public static final String SELECTED_PRODUCT_WEIGHTS = "selected_product_weights";
    public static final String SELECTED_PRODUCT_TAKE_Y_WEIGHTS = "selected_product_take_y_weights";
    public static final String SELECTED_PRODUCT_TAKE_Y_PRODUCTS = "selected_product_take_y_products";
    /**
     * Fallback unit for the free item's weight in buildBuyXTakeYLabel, used only when no take-y
     * product entity can be found for the product.
     */
    public static final String SELECTED_PRODUCT_TAKE_Y_METRIC = "selected_product_take_y_metric";
    /**
     * openRelatedProductPage sets this to true. loadProductFromIntent copies it into
     * launchedFromRelated, which later picks RESULT_OK instead of 20002 as the result code when
     * the page closes after a cart action.
     */
    public static final String SELECTED_PRODUCT_RELATED_PRODUCT = "selected_product_related_product";
    public static final String SELECTED_CAMPAIGNS = "selected_campaigns";
    public static final String ALL_CAMPAIGNS = "all_campaigns";
    public static final String CAMPAIGN_VOUCHERS = "campaign_vouchers";
    public static final String ALL_VOUCHERS = "all_vouchers";
    /**
     * Caller's list position. handleCartRefreshed echoes it into the result intent only when the
     * caller supplied this extra, so the caller can find the row it opened.
     */
    public static final String FROM_ADAPTER_POS = "from_adapter_pos";
    public static final String FROM_CHZ = "from_chz";
    public static final String CHZ_CAMPAIGN = "chz_campaign";

    /**
     * Fixed arguments that postAddToCartAnalytics passes to apiController.postAnalytics, in the
     * order the call lists them.
     */
    public static final String SPIRALYTICS_PRODUCT = "Product";
    public static final String SPIRALYTICS_ADD_TO_CART = "AddToCart";
    public static final String SPIRALYTICS_GA = "google-analytics";
    public static final String SPIRALYTICS_EVENT = "event";
    public static final String SPIRALYTICS_ANDROID = "android";
    public static final String DEEP_LINK_AREA_ID = "deep_link_area_id";

    @BindView(R.id.linearlayout_view_more_container)
    public LinearLayout seeMoreView;
    @BindView(R.id.recycler_related_products)
    public RecyclerView relatedProductX;
    @BindView(R.id.layout_item_associate)
    public LinearLayout layoutItemAssociate;
    @BindView(R.id.progress_loading)
    public ProgressBar progressBarLoading;
    /**
     * Shown until the related-products request ends. updateRelatedProducts and the error path in
     * loadRelatedProducts both hide it, so the details appear whether or not related products
     * load.
     */
    @BindView(R.id.view_loading_space)
    public ConstraintLayout loadingSpacePlaceHolderView;
    @BindView(R.id.checkbox_favorite)
    public CheckBox checkBoxFavorite;
    @BindView(R.id.image_product_thumbnail)
    public ImageView imageProductThumbnail;
    @BindView(R.id.text_product_name)
    public TextView textProductName;
    @BindView(R.id.toolbar_product_name)
    public TextView toolbarProductName;
    @BindView(R.id.text_product_sale)
    public TextView textProductSale;
    @BindView(R.id.text_product_price)
    public TextView textProductPrice;
    @BindView(R.id.text_product_previous_price)
    public TextView textProductPreviousPrice;
    @BindView(R.id.text_product_size)
    public TextView textProductSize;
    @BindView(R.id.text_product_out_of_stock)
    public TextView textProductOutOfStock;
    @BindView(R.id.text_product_description)
    public TextView textProductDescription;
    @BindView(R.id.text_product_ingredients)
    public TextView textProductIngredients;
    @BindView(R.id.layout_product_disclaimer)
    public ConstraintLayout layoutProductDisclaimer;
    @BindView(R.id.text_product_disclaimer)
    public TextView textProductDisclaimer;
    @BindView(R.id.text_product_details_label)
    public TextView textProductsDetailsLabel;
    @BindView(R.id.text_add_to_cart)
    public TextView textAddToCart;
    @BindView(R.id.image_plus)
    public ImageButton imagePlus;
    @BindView(R.id.image_remove)
    public ImageButton imageRemove;
    @BindView(R.id.text_product_quantity)
    public TextView textProductQuantity;
    @BindView(R.id.image_refer)
    public ImageView imageRefer;
    @BindView(R.id.layout_action_footer)
    public LinearLayout layoutActionFooter;
    @BindView(R.id.progress_buy_x_take_y)
    public ProgressBar progressBuyXTakeY;
    @BindView(R.id.recycler_buy_items_status)
    public RecyclerView recyclerViewBuyItemsStatus;
    @BindView(R.id.text_buy_items_status)
    public TextView textBuyItemsStatus;
    @BindView(R.id.recycler_buy_items_products)
    public RecyclerView recyclerViewBuyItemsProducts;
    @BindView(R.id.text_buy_x_get_y_free_promo_disclaimer)
    public TextView textBxTyFreePromoDisclaimer;
    @BindView(R.id.layout_main)
    public ConstraintLayout layoutMain;
    /**
     * Spacer above the footer. setupScrollLayoutListener and updateViewButtonVisibility toggle it
     * depending on whether the content overflows and how close the scroll is to the bottom.
     */
    @BindView(R.id.view_space2)
    public View viewButtonTopSpace;
    @BindView(R.id.productdetails_bottom_ui_group)
    public Group productDetailsRelatedProductsGroupContainer;
    /**
     * Its visibility decides whether updateDetailsUi sizes the description spacer from the promo
     * and disclaimer views or from the description alone, so it must be set before updateDetailsUi
     * runs.
     */
    @BindView(R.id.group_related_products)
    public Group relatedProductsContainer;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appbar;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    /**
     * Its parent must be a CoordinatorLayout, because implementSwipeDismiss casts its layout
     * params to CoordinatorLayout.LayoutParams to attach the swipe behavior.
     */
    @BindView(R.id.fmcg_pop_up)
    public CardView fmcgPopupContainer;
    @BindView(R.id.iv_fmcg_type_icon)
    public ImageView fmcgPopupIcon;
    @BindView(R.id.tv_fmcg_title)
    public TextView fmcgPopupTextView;
    @BindView(R.id.view_space)
    public View textProductDescriptionViewSpace;
    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;
    @Inject
    public ItemsDao itemsDao;
    /**
     * Cart row for the selected product, assigned by onCartRefreshed when a cached ProductItem has
     * the same product id. A null value, or a null item id, means the product is not in the cart,
     * which selects add mode and the stricter remove-button rules.
     */
    public ProductItem cartItem = null;
    /**
     * Weight options, sorted by WeightCompare. A non-empty list makes the product weighted. When
     * the item is already in the cart with a weight, showWeight also adds an empty weight through
     * AppUtil.addEmptyWeight, and stepping down to index 0 then turns the button into remove.
     */
    public List<Entity> weights = new ArrayList<>();
    public List<Entity> takeYWeights = new ArrayList<>();
    public List<Entity> takeYProducts = new ArrayList<>();
    /**
     * Copy of the weights received with the product. setProduct rebuilds weights from it, so later
     * changes made by showWeight or by a fresh weight response do not carry over.
     */
    public List<Entity> allWeights = new ArrayList<>();
    public List<Entity> fmcgCampaigns = new ArrayList<>();
    public RelatedProductListAdapter relatedProductAdapter;
    public CartCaching cartCaching;

    /**
     * Vouchers of the product's FMCG campaign, collected by setProductFromItem and
     * setProductFromProduct by following the campaign's voucher ids. The list is final and is only
     * appended to and sorted here. bindProductDetails reads it for the largest discount and the
     * largest minimum spend.
     */
    public final List<Entity> fmcgVouchers = new ArrayList<>();
    public Entity fmcgCampaign;
    public Entity chzCampaign;

    public boolean favorite;
    /**
     * Piece count for unweighted products. updateRemoveButton parses it from textProductQuantity,
     * and the plus and minus buttons step it between 0 and maxItems.
     */
    public int quantity = 0;
    /**
     * Set when a cart action targets another product. The next handleCartRefreshed then only
     * clears it, instead of rebinding the page or closing it.
     */
    public boolean cartChanged = false;
    /**
     * Set by showWeight from whether weights is empty. It routes every cart and button method to
     * either the piece-count path or the weight-index path.
     */
    public boolean weighted = false;
    public String favoriteId = "";
    public String selectedWeightId = "";
    /**
     * Position in weights of the weight currently shown. updateQuantityText and
     * addWeightedItemToCart index weights with it, so it must stay below weights.size().
     */
    public int weightIndex = 0;
    /**
     * Filled from previousWeightIndex by updateRemoveButton and sent with updates, so a rejected
     * update can write the earlier weight back into the cache.
     */
    public String previousWeightId = "";
    public int previousWeightIndex = 0;
    /**
     * Quantity before the last plus or minus step, seeded once by updateRemoveButton. A failed
     * update or reduce restores it in the cache when the server reports the maximum order rule.
     */
    public int previousQuantity = 0;
    /**
     * Set after a cart action succeeds or is chosen. While it is set, the next cart refresh
     * without cartChanged returns response and request to the caller and closes the page instead
     * of rebinding.
     */
    public boolean shouldRefreshCart = false;
    public boolean launchedFromRelated = false;
    public int fromAdapterPosition = 0;
    public String takeYMetric;
    public String shopName = "";
    /**
     * Last successful cart response and its request type, written by the API callbacks.
     * handleCartRefreshed serialises both into the result intent, so they must be set before a
     * closing refresh arrives.
     */
    public SingleEntityResponse response;
    public Entity selectedProduct;
    public Request request;
    /**
     * First of four Handler, Runnable and id triples that debounce create, update, reduce and
     * remove calls (cart, update, add, remove). The Handlers are created with the activity on the
     * main thread, so the posted runnables run there. Each id field names the product of the last
     * posted runnable.
     */
    public final Handler cartHandler = new Handler();
    public Runnable cartRunnable = null;
    public String cartItemId = "";
    public final Handler updateHandler = new Handler();
    public Runnable updateRunnable = null;
    public String updateItemId = "";
    public final Handler addHandler = new Handler();
    public Runnable addRunnable = null;
    public String addItemId = "";
    public final Handler removeHandler = new Handler();
    public Runnable removeRunnable = null;
    public String removeItemId = "";
    /**
     * Upper bound for the piece count, copied from the product's max_items_count by each
     * setProduct method. addQuantity never steps past it.
     */
    public int maxItems = 0;
    /**
     * Holds the related-products subscription, which is cleared in onDestroy so its callbacks do
     * not touch views after the activity ends.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Space-joined related keywords from fetchRelatedProducts, passed to RelatedProductsActivity
     * when the user opens see more.
     */
    public String relatedKeywords = "";

    public void setError(Object response) {

    }

    /**
     * Keeps the remove button and the previous-value fields in step with the current selection.
     * The text watcher in onCreate calls it after every non-blank change of the quantity text.
     */
    public final void updateRemoveButton() {
        if (!weighted) {
            // Parses only non-blank text made up of digits. A weight label such as "0.5 kg" is
            // skipped here, because weighted products take the else branch.
            if (textProductQuantity.getText() != null
                    && !StringUtil.isNullOrBlank(textProductQuantity.getText().toString())
                    && TextUtils.isDigitsOnly(textProductQuantity.getText().toString())) {
                quantity = Integer.parseInt(textProductQuantity.getText().toString());
                // previousQuantity is seeded only while it is still 0, so the first parsed value
                // becomes the baseline and later steps are recorded by the plus and minus buttons.
                if (previousQuantity == 0) {
                    previousQuantity = Integer.parseInt(textProductQuantity.getText().toString());
                }
                // Example: a new item at 1 disables minus, so it cannot drop to 0. The same count
                // for an item already in the cart keeps minus enabled, because 0 is how it gets
                // removed.
                imageRemove.setEnabled(quantity != 1 || (cartItem != null && cartItem.getItemId() != null));
            }
        } else {
            // Both indices must be in range, because both are used to index weights directly.
            previousWeightId = weights.get(previousWeightIndex).id;
            selectedWeightId = weights.get(weightIndex).id;
            // With a cart item, index 0 is the empty weight that means remove, so only that
            // position disables minus. Without one, minus is enabled above 0.
            if (cartItem != null && cartItem.getItemId() != null) {
                imageRemove.setEnabled(weightIndex != 0);
            } else {
                imageRemove.setEnabled(weightIndex > 0);
            }
        }
    }

    /**
     * Horizontal row of progress cells, one per flag from buildBuyXTakeYStatus. That call also
     * writes the status label, so selectedProduct, weights and cartItem must already be set.
     */
    public final void setupBuyXTakeYStatusList() {
        recyclerViewBuyItemsStatus.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBuyItemsStatus.setLayoutManager(linearLayoutManager);
        recyclerViewBuyItemsStatus.setItemAnimator(new DefaultItemAnimator());
        List<Boolean> progress = buildBuyXTakeYStatus();
        BuyXTakeYStatusListAdapter adapter = new BuyXTakeYStatusListAdapter(this, progress);
        recyclerViewBuyItemsStatus.setAdapter(adapter);
    }

    /**
     * Builds one flag per cell of the buy-x-take-y progress row, true for cells already earned,
     * and sets textBuyItemsStatus to match. Pieces are counted against buy_x. Weights are counted
     * as positions in the sorted weights list, up to the position of the buy-x weight's value.
     * Example: buy_x 3 with 1 in the cart gives [true, false, false].
     */
    public final List<Boolean> buildBuyXTakeYStatus() {
        Boolean disabled = false;
        Boolean enabled = true;
        String weightId = "0";
        if (selectedProduct.relationships.buy_x_weight != null && selectedProduct.relationships.buy_x_weight.data != null) {
            weightId = selectedProduct.relationships.buy_x_weight.data.id;
        }
        // Without a buy-x weight relationship the lookup uses the id "0". If buyXWeight is null,
        // the value lookups below use 0 instead of its value.
        Entity buyXWeight = AppUtil.getEntity(weightId, weights);
        String metric = selectedProduct.attributes.weight_metric;
        int buyX = selectedProduct.attributes.buy_x;
        int takeY = selectedProduct.attributes.take_y;
        List<Boolean> out = new ArrayList<>();
        //Case when there's an existing item  on  cart
        if (cartItem != null && cartItem.getItemId() != null) {
            if (!weighted) {
                // Short of buy_x: one true cell per piece, then false cells up to buy_x. The label
                // gets buy_x as text and either "this item" or, for take_y 2, "2 items".
                if (cartItem.getCount() < buyX) {
                    for (int i = 0; i < cartItem.getCount(); i++) {
                        out.add(enabled);
                    }
                    for (int i = 0; i < (buyX - cartItem.getCount()); i++) {
                        out.add(disabled);
                    }
                    String item = "this item";
                    if (takeY > 1) {
                        item = takeY + " items";
                    }
                    textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_weighted_status_label_none, "" + buyX, item));
                } else {
                    // Goal met: buy_x true cells. With take_y above 1 the formatted complete label
                    // receives take_y; otherwise the plain complete label is used.
                    for (int i = 0; i < buyX; i++) {
                        out.add(enabled);
                    }
                    if (takeY > 1) {
                        textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_status_label_complete_formatted, takeY));
                    } else {
                        textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_status_label_complete));
                    }
                }
            } else {
                // Sorts the shared list in place with WeightCompare, the same comparator
                // showWeight uses, so weightIndex and the position looked up below refer to the
                // same order.
                Collections.sort(weights, new WeightCompare());
                double currentWeightValue = 0;
                Entity currentWeightEntity = weights.get(weightIndex);
                if (currentWeightEntity != null) {
                    currentWeightValue = currentWeightEntity.attributes.value;
                }
                double takeYWeightValue = 0;
                if (buyXWeight != null) {
                    takeYWeightValue = buyXWeight.attributes.value;
                }
                // Position that AppUtil reports for the buy-x weight's value within weights. It
                // sets how many cells the weighted row has.
                int takeYWeightIndex = AppUtil.getPositionOfWeightValue(takeYWeightValue, weights);
                // Below the target position: weightIndex true cells, then false cells up to
                // takeYWeightIndex. The label shows the weight still missing; for example, a 1.0
                // target with 0.25 selected leaves 0.75, written by getProperWeight with the
                // metric appended without a space.
                if (weightIndex < takeYWeightIndex) {

                    for (int i = 0; i < weightIndex; i++) {
                        out.add(enabled);
                    }
                    for (int i = 0; i < (takeYWeightIndex - weightIndex); i++) {
                        out.add(disabled);
                    }
                    double leftOver = buyXWeight.attributes.value - currentWeightValue;
                    String leftoverWeightLabel = String.format("%s%s", AppUtil.getProperWeight(leftOver), metric);
                    textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_weighted_status_label_partial, leftoverWeightLabel));
                } else {
                    // At or past the target position: takeYWeightIndex true cells and the complete
                    // label, formatted with take_y when it is above 1.
                    for (int i = 0; i < takeYWeightIndex; i++) {
                        out.add(enabled);
                    }
                    if (takeY > 1) {
                        textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_status_label_complete_formatted, takeY));
                    } else {
                        textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_status_label_complete));
                    }
                }
            }
        } else {

            // Nothing in the cart, so every cell is false. There are buy_x cells for pieces, or
            // takeYWeightIndex + 1 for weights; a buy-x weight found at position 2 gives three
            // empty cells.
            double takeYWeightValue = 0;
            if (buyXWeight != null) {
                takeYWeightValue = buyXWeight.attributes.value;
            }
            int takeYWeightIndex = AppUtil.getPositionOfWeightValue(takeYWeightValue, weights);
            int limit = buyX;
            if (weighted) {
                limit = takeYWeightIndex + 1;
            }
            for (int i = 0; i < limit; i++) {
                out.add(disabled);
            }
            String item = "this item";
            if (takeY > 1) {
                item = takeY + " items";
            }
            if (!weighted) {
                textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_status_label_none, buyX, item));
            } else {
                // The weighted label shows the whole buy-x weight, since nothing counts toward it
                // yet.
                double takeYLeftOverWeightValue = buyXWeight.attributes.value;
                String takeYWeightLabel = String.format("%s%s", AppUtil.getProperWeight(takeYLeftOverWeightValue), metric);
                textBuyItemsStatus.setText(getString(R.string.product_page_buy_x_get_y_weighted_status_label_none, takeYWeightLabel, "this item"));
            }
        }

        return out;
    }

    /**
     * Lists the free take-y products. The layout manager reports that it cannot scroll vertically,
     * so the list never scrolls on its own and shows its rows in the page.
     */
    public final void setupBuyXTakeYProductList(List<Entity> takeYProducts) {
        recyclerViewBuyItemsProducts.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewBuyItemsProducts.setLayoutManager(linearLayoutManager);
        recyclerViewBuyItemsProducts.setItemAnimator(new DefaultItemAnimator());
        BuyXTakeYProductPageAdapter adapter = new BuyXTakeYProductPageAdapter(this, takeYProducts);
        recyclerViewBuyItemsProducts.setAdapter(adapter);
    }

    /**
     * Returns the promo text shown in textProductSale. Unweighted products put buy_x and take_y
     * into buy_and_get_label. Weighted products put two labels into buy_and_get_weight_label, each
     * a weight from AppUtil.getProperWeight followed directly by its metric. A missing weight
     * entity prints "0" for its value.
     */
    public final String buildBuyXTakeYLabel(Entity selectedProduct) {
        String out;
        if (selectedProduct.attributes.weighted) {
            String weightId = "0";
            if (selectedProduct.relationships.buy_x_weight != null && selectedProduct.relationships.buy_x_weight.data != null) {
                weightId = selectedProduct.relationships.buy_x_weight.data.id;
            }
            String takeYWeightId = "0";
            if (selectedProduct.relationships.take_y_weight != null && selectedProduct.relationships.take_y_weight.data != null) {
                takeYWeightId = selectedProduct.relationships.take_y_weight.data.id;
            }
            // The buy-x weight is looked up among this product's weights, while the free weight is
            // looked up among takeYWeights, the list that came with the product.
            Entity buyXWeight = AppUtil.getEntity(weightId, weights);
            Entity takeYWeight = AppUtil.getEntity(takeYWeightId, takeYWeights);
            String weightMetric = selectedProduct.attributes.weight_metric;

            // Only the first take-y product id is consulted; its metric names the free item's
            // unit.
            Entity takeYProduct = null;
            if (selectedProduct.relationships.take_y_products != null
                    && selectedProduct.relationships.take_y_products.data != null
                    && selectedProduct.relationships.take_y_products.data.length > 0) {
                takeYProduct = AppUtil.getEntity(selectedProduct.relationships.take_y_products.data[0].id, takeYProducts);
            }

            // Unit fallback order: the take-y product's metric, then the take-y metric extra, then
            // the product's own metric, so the label always has a unit string.
            String takeYWeightMetric;
            if (takeYProduct != null) {
                takeYWeightMetric = takeYProduct.attributes.weight_metric;
            } else if (!StringUtil.isNullOrBlank(takeYMetric)) {
                takeYWeightMetric = takeYMetric;
            } else {
                takeYWeightMetric = selectedProduct.attributes.weight_metric;
            }

            String buyXLabel = "0";
            if (buyXWeight != null) {
                buyXLabel = AppUtil.getProperWeight(buyXWeight.attributes.value);
            }
            String takeYLabel = "0";
            if (takeYWeight != null) {
                takeYLabel = AppUtil.getProperWeight(takeYWeight.attributes.value);
            }
            String buyXWeightLabel = String.format("%s%s", buyXLabel, weightMetric);
            String takeYWeightLabel = String.format("%s%s", takeYLabel, takeYWeightMetric);
            out = String.format(getString(R.string.buy_and_get_weight_label), buyXWeightLabel, takeYWeightLabel);
        } else {
            out = String.format(getString(R.string.buy_and_get_label), selectedProduct.attributes.buy_x, selectedProduct.attributes.take_y);
        }
        return out;
    }

    /**
     * Weighted items show weighted_disclaimer. Anything else hides the whole disclaimer block,
     * which also counts in updateDetailsUi's spacer rule.
     */
    public final void updateProductDisclaimer() {
        if (selectedProduct.attributes.weighted) {
            layoutProductDisclaimer.setVisibility(View.VISIBLE);
            textProductDisclaimer.setText(selectedProduct.attributes.weighted_disclaimer);
        } else {
            layoutProductDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * statusColor is a color resource id, not a color value; ContextCompat.getColor resolves it.
     */
    public final void setStatusBarColor(int statusColor) {
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, statusColor));
    }

    /**
     * Switches the app bar and status bar to white while the whole thumbnail is visible, and to
     * the toolbar color once any of it scrolls away. applyScrollState gets true or false to match.
     * Below API 23 the rule is hooked to the ViewTreeObserver, because
     * View.setOnScrollChangeListener exists only from API 23.
     */
    public final void setupScrollBackgroundListener() {
        final Rect scrollBounds = new Rect();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            scrollView
                    .getViewTreeObserver()
                    .addOnScrollChangedListener(
                            new ViewTreeObserver.OnScrollChangedListener() {
                                public void onScrollChanged() {
                                    scrollView.getDrawingRect(scrollBounds);
                                    // getLocalVisibleRect overwrites scrollBounds with the
                                    // thumbnail's visible part in its own coordinates. A height
                                    // equal to the full height means none of it is hidden; for
                                    // example, a 300 px image with 120 px scrolled off gives 180,
                                    // which selects the toolbar color.
                                    if (imageProductThumbnail.getLocalVisibleRect(scrollBounds)
                                            && scrollBounds.height()
                                            >= imageProductThumbnail.getHeight()) {
                                        appbar.setBackgroundColor(
                                                ContextCompat.getColor(
                                                        ProductActivity.this, R.color.white));
                                        setStatusBarColor(R.color.white);
                                        applyScrollState(true);
                                    } else {
                                        appbar.setBackgroundColor(
                                                ContextCompat.getColor(
                                                        ProductActivity.this,
                                                        R.color.store_page_toolbar_background));
                                        setStatusBarColor(R.color.store_page_toolbar_background);
                                        applyScrollState(false);
                                    }
                                }
                            });
        } else {
            // On API 23 and later the listener is set on the ScrollView itself, and setting it
            // again replaces the earlier one.
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollView
                            .getDrawingRect(scrollBounds);
                    if (imageProductThumbnail.getLocalVisibleRect(scrollBounds)
                            && scrollBounds.height()
                            >= imageProductThumbnail.getHeight()) {
                        appbar.setBackgroundColor(
                                ContextCompat.getColor(
                                        ProductActivity.this, R.color.white));
                        setStatusBarColor(R.color.white);
                        applyScrollState(true);
                    } else {
                        appbar.setBackgroundColor(
                                ContextCompat.getColor(
                                        ProductActivity.this,
                                        R.color.store_page_toolbar_background));
                        setStatusBarColor(R.color.store_page_toolbar_background);
                        applyScrollState(false);
                    }
                }
            });
        }
    }

    public final void applyScrollState(boolean hidden) {
    }

    /**
     * Lets the user swipe the FMCG popup away. On dismiss, the popup is hidden and kind (the tier
     * id passed by showFmcgPopUp) is saved as the dismissed tier, so showFmcgPopUp skips that tier
     * until hideFmcgPopUp clears the key.
     */
    public final void implementSwipeDismiss(String kind) {
        final SwipeDismissBehavior2<View> swipe = new SwipeDismissBehavior2<>();
        swipe.setSwipeDirection(1);
        ((CoordinatorLayout.LayoutParams) fmcgPopupContainer.getLayoutParams())
                .setBehavior(swipe);
        ((CoordinatorLayout.LayoutParams) fmcgPopupContainer.getLayoutParams())
                .setBehavior(swipe);
        swipe.setListener(
                new SwipeDismissBehavior2.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {

                        fmcgPopupContainer.setVisibility(View.GONE);
                        // The preference write runs on a new thread, so the dismiss callback on
                        // the UI thread does not wait for storage.
                        new Thread(
                                () -> {
                                    Preferences.setString(Prefkey.dismissed_fmcg_tier, kind);
                                })
                                .start();
                    }

                    @Override
                    public void onDragStateChanged(int state) {
                    }
                });
    }

    /**
     * Adds 14 dp of bottom padding to the main layout once the details are revealed; AppUtil
     * converts it to pixels for this screen's density.
     */
    public final void updateLayoutPadding() {

        int pixel = (int) AppUtil.convertDpToPixel(14, this);
        layoutMain.setPadding(0, 0, 0, pixel);
    }

    /**
     * =======================================================================================
     * UPDATE FUNCTIONS
     * =======================================================================================
     */

    /**
     * Updates to the UI
     */
    public final void updateDetailsUi() {
        textProductsDetailsLabel.setVisibility(StringUtil.isNullOrBlank(selectedProduct.attributes.description) ? View.GONE : View.VISIBLE);
        updateDescription();
        updateIngredients();
        updateProductDisclaimer();

        // With related products shown, the spacer appears only when the promo block or the weight
        // disclaimer is visible. Without them, it follows whether there is a description.
        if (relatedProductsContainer.getVisibility() == View.VISIBLE) {
            View promoContainer = findViewById(R.id.layout_updated_fmcg_campaign);
            if (promoContainer.getVisibility() == View.VISIBLE || layoutProductDisclaimer.getVisibility() == View.VISIBLE) {
                textProductDescriptionViewSpace.setVisibility(View.VISIBLE);
            } else {
                textProductDescriptionViewSpace.setVisibility(View.GONE);
            }

        } else {
            textProductDescriptionViewSpace.setVisibility(StringUtil.isNullOrBlank(selectedProduct.attributes.description) ? View.GONE : View.VISIBLE);
        }

        setupScrollBackgroundListener();

    }

    /**
     * Renders the description as markdown through AppUtil.createMarkWonMarkDown.
     * LinkMovementMethod makes links in it tappable. A null or empty description leaves the view's
     * visibility as it is.
     */
    public final void updateDescription() {
        String desc = selectedProduct.attributes.description;
        if (desc != null && !desc.isEmpty()) {
            textProductDescription.setVisibility(View.VISIBLE);

            AppUtil
                    .createMarkWonMarkDown(this)
                    .setMarkdown(textProductDescription, selectedProduct.attributes.description);
            textProductDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Reads textProductDescription, so it must run after updateDescription, as updateDetailsUi
     * orders it.
     */
    public final void updateIngredients() {
        String desc = selectedProduct.attributes.ingredients;
        if (desc != null && !desc.isEmpty()) {
            textProductIngredients.setVisibility(View.VISIBLE);
            textProductIngredients.setText(selectedProduct.attributes.ingredients);
        } else {
            // Without ingredients, the view is removed when there is no description text, but kept
            // INVISIBLE, holding its space, when there is some.
            if (textProductDescription.getText().toString().isEmpty()) {
                textProductIngredients.setVisibility(View.GONE);
            } else {
                textProductIngredients.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills every product field from selectedProduct and starts the related-products and favorite
     * requests. It needs the shop and aisle relationships and a status value. It is called again
     * by setProduct, so each branch resets the views it uses rather than relying on the layout's
     * defaults.
     */
    public final void bindProductDetails() {
        // Page 1 of related products for this product's shop and aisle. The result or error later
        // reveals the details through updateRelatedProducts or showLoadError.
        loadRelatedProducts(
                selectedProduct.attributes.name, selectedProduct.id,
                1, selectedProduct.relationships.shop.data.id, selectedProduct.relationships.aisle.data.id);

        loadFavoriteStatus();

        loadProductImage(imageProductThumbnail, selectedProduct);

        setProductNameText(textProductName, selectedProduct);
        setProductNameText(toolbarProductName, selectedProduct);

        setProductSizeText(textProductSize, selectedProduct);

        // Only "available" and "out" change the controls. Any other status leaves the buttons and
        // labels as the layout or an earlier bind left them.
        if (selectedProduct.attributes.status.equalsIgnoreCase("available")) {

            textAddToCart.setEnabled(true);
            imagePlus.setEnabled(true);
            imageRemove.setEnabled(true);
            textProductSale.setVisibility(View.VISIBLE);
            textProductOutOfStock.setVisibility(View.GONE);

            // A non-zero percent_off shows the discount label and the struck-through base price.
            // With buy-x-take-y, the promo text comes first and the percent label is appended
            // after " & ".
            if (selectedProduct.attributes.percent_off != 0.0) {

                textProductSale.setVisibility(View.VISIBLE);
                if (selectedProduct.attributes.buy_x_take_y) {
                    textProductSale.setText(buildBuyXTakeYLabel(selectedProduct));
                    textProductSale.append(" & " + String.format(getString(R.string.cart_page_banner_peso_off), StringUtil.formatToPercentString(selectedProduct.attributes.percent_off)));
                } else {
                    textProductSale.setText(String.format(getString(R.string.cart_page_banner_peso_off), StringUtil.formatToPercentString(selectedProduct.attributes.percent_off)));
                }
                textProductPreviousPrice.setVisibility(View.VISIBLE);
                textProductPreviousPrice.setText(StringUtil.getDisplayedBill(selectedProduct.attributes.base_amount_in_cents));
                // 31 dp of bottom padding on the old-price label, converted to pixels for the
                // screen.
                int pixel = (int) AppUtil.convertDpToPixel(31, this);
                textProductPreviousPrice.setPadding(0, 0, 0, pixel);
                StringUtil.setStrikeThrough(textProductPreviousPrice);

            } else {
                // No percent discount: the sale label is shown only for buy-x-take-y. The old
                // price stays INVISIBLE so the row keeps its height.
                if (selectedProduct.attributes.buy_x_take_y) {
                    textProductSale.setVisibility(View.VISIBLE);
                    textProductSale.setText(buildBuyXTakeYLabel(selectedProduct));
                } else {
                    textProductSale.setVisibility(View.GONE);
                }
                textProductPrice.setTextColor(SyteVo.context.getResources().getColor(R.color.product_page_details_price_text_color));

                textProductPreviousPrice.setVisibility(View.INVISIBLE);
            }
        } else {
            // An out-of-stock product gets the disabled footer background and has all three cart
            // controls turned off.
            if (selectedProduct.attributes.status.equalsIgnoreCase("out")) {
                layoutActionFooter.setBackground(ContextCompat.getDrawable(SyteVo.context, R.drawable.background_disable));
                textAddToCart.setEnabled(false);
                imagePlus.setEnabled(false);
                imageRemove.setEnabled(false);
                textProductPreviousPrice.setVisibility(View.INVISIBLE);
                textProductSale.setVisibility(View.GONE);
                textProductOutOfStock.setVisibility(View.VISIBLE);
                textProductOutOfStock.setText(getString(R.string.out_of_stock));
            }
        }

        // The FMCG block needs a campaign reference on the product and at least one loaded
        // campaign. setProductFromItem and setProductFromProduct load campaigns only when both
        // campaigns and vouchers came with the product.
        if (selectedProduct.relationships.fmcg_campaign.data != null && fmcgCampaigns.size() > 0) {
            // Sorting does not affect the maxima found below; the loop takes the largest values in
            // any order.
            Collections.sort(fmcgVouchers, new FmcgVoucherCompare());
            Entity fmcgCampaign = AppUtil.getEntity(selectedProduct.relationships.fmcg_campaign.data.id, fmcgCampaigns);
            if (fmcgCampaign != null && selectedProduct.relationships.fmcg_campaign.data.id.equals(fmcgCampaign.id)) {
                findViewById(R.id.layout_sale_details).setVisibility(View.VISIBLE);
                if (fmcgCampaign.attributes.status.equals("active")) {
                    long discountInCents = 0;
                    long minSpendInCents = 0;
                    // Discount and minimum spend are maximised independently, so they can come
                    // from different vouchers. For example, vouchers (20000, 50000) and (10000,
                    // 100000), as discount and minimum spend in cents, give 20000 and 100000.
                    for (Entity voucher : fmcgVouchers) {
                        if (discountInCents < voucher.attributes.discount_in_cents) {
                            discountInCents = voucher.attributes.discount_in_cents;
                        }
                        if (minSpendInCents < voucher.attributes.minimum_spend_in_cents) {
                            minSpendInCents = voucher.attributes.minimum_spend_in_cents;
                        }
                    }
                    // Active campaign: show every free-benefit view first. Each case below then
                    // sets the texts or hides what it does not need.
                    findViewById(R.id.layout_updated_fmcg_campaign).setVisibility(View.VISIBLE);
                    findViewById(R.id.text_free_indication).setVisibility(View.VISIBLE);
                    findViewById(R.id.iv_gift_fmcg).setVisibility(View.VISIBLE);
                    findViewById(R.id.text_free_description).setVisibility(View.VISIBLE);
                    if (!selectedProduct.attributes.buy_x_take_y) {
                        findViewById(R.id.text_promotions_header).setVisibility(View.GONE);
                        findViewById(R.id.divider2).setVisibility(View.GONE);
                        findViewById(R.id.divider_promotions).setVisibility(View.GONE);
                    }
                    // The campaign kind picks the wording. A kind not listed here keeps the
                    // generic visibility set above, with the layout's default texts.
                    switch (fmcgCampaign.attributes.kind) {
                        // Display-only campaigns show the campaign block but no free-benefit line.
                        case "display-only":
                            findViewById(R.id.text_free_indication).setVisibility(View.GONE);
                            findViewById(R.id.iv_gift_fmcg).setVisibility(View.GONE);
                            findViewById(R.id.text_free_description).setVisibility(View.GONE);
                            if (!selectedProduct.attributes.buy_x_take_y) {
                                findViewById(R.id.text_promotions_header).setVisibility(View.GONE);
                                findViewById(R.id.divider2).setVisibility(View.GONE);
                                findViewById(R.id.divider_promotions).setVisibility(View.GONE);
                            }
                            break;
                        // Free delivery: the disclaimer shows the largest minimum spend, formatted
                        // by StringUtil.getDisplayedDeliveryFee.
                        case "free-delivery":
                            findViewById(R.id.text_promotions_header).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.text_free_indication)).setText("Get Free Delivery");
                            ((TextView) findViewById(R.id.text_free_description)).setText(getString(R.string.voucher_disclaimer, StringUtil.getDisplayedDeliveryFee(minSpendInCents)));
                            break;
                        case "free-shopping-fee":
                            findViewById(R.id.text_promotions_header).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.text_free_indication)).setText("Get Free Shopping Fee");
                            ((TextView) findViewById(R.id.text_free_description)).setText(getString(R.string.shopping_voucher_disclaimer, StringUtil.getDisplayedDeliveryFee(minSpendInCents)));
                            break;
                        // Peso discount: the headline shows the largest discount, and the
                        // description shows the spend needed and the amount off.
                        case "peso-discount":
                            findViewById(R.id.text_promotions_header).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.text_free_indication)).setText(String.format(getString(R.string.get_sales_off), StringUtil.getDisplayedDeliveryFee(discountInCents)));
                            ((TextView) findViewById(R.id.text_free_description)).setText(String.format(getString(R.string.cart_page_banner_buy_get), StringUtil.getDisplayedDeliveryFee(minSpendInCents), StringUtil.getDisplayedDeliveryFee(discountInCents)));
                            break;
                    }
                } else {
                    // Inactive campaign: the sale section stays, but the campaign block is hidden
                    // unless buy-x-take-y also needs it.
                    findViewById(R.id.layout_sale_details).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_updated_fmcg_campaign).setVisibility(View.GONE);
                    findViewById(R.id.text_free_indication).setVisibility(View.GONE);
                    findViewById(R.id.iv_gift_fmcg).setVisibility(View.GONE);
                    findViewById(R.id.text_free_description).setVisibility(View.GONE);
                    if (!selectedProduct.attributes.buy_x_take_y) {
                        findViewById(R.id.text_promotions_header).setVisibility(View.GONE);
                        findViewById(R.id.divider2).setVisibility(View.GONE);
                        findViewById(R.id.divider_promotions).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layout_updated_fmcg_campaign).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A campaign id that is not in the loaded list hides the whole sale section.
                findViewById(R.id.layout_sale_details).setVisibility(View.GONE);
                findViewById(R.id.text_free_indication).setVisibility(View.GONE);
                findViewById(R.id.iv_gift_fmcg).setVisibility(View.GONE);
                findViewById(R.id.text_free_description).setVisibility(View.GONE);
                if (!selectedProduct.attributes.buy_x_take_y) {
                    findViewById(R.id.text_promotions_header).setVisibility(View.GONE);
                    findViewById(R.id.divider2).setVisibility(View.GONE);
                    findViewById(R.id.divider_promotions).setVisibility(View.GONE);
                }
            }
        } else {
            findViewById(R.id.layout_sale_details).setVisibility(View.GONE);
            findViewById(R.id.text_free_indication).setVisibility(View.GONE);
            findViewById(R.id.iv_gift_fmcg).setVisibility(View.GONE);
            findViewById(R.id.text_free_description).setVisibility(View.GONE);
            if (!selectedProduct.attributes.buy_x_take_y) {
                findViewById(R.id.text_promotions_header).setVisibility(View.GONE);
                findViewById(R.id.divider2).setVisibility(View.GONE);
                findViewById(R.id.divider_promotions).setVisibility(View.GONE);
            } else {
                // No campaign but a buy-x-take-y promo: the sale section and campaign block stay
                // visible to hold the buy-x-take-y rows.
                findViewById(R.id.layout_sale_details).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_updated_fmcg_campaign).setVisibility(View.VISIBLE);
            }
        }

        // Checked after the FMCG block so that it wins. The free-delivery flag is a Boolean tested
        // for null before it is unboxed. When the product has CHZ free delivery with stock left
        // and a campaign that is neither disabled nor inactive, the free-benefit text is replaced
        // and every promo view is forced visible.
        if (selectedProduct.attributes.chz_campaign_free_delivery != null
                && chzCampaign != null
                && selectedProduct.attributes.chz_campaign_free_delivery
                && selectedProduct.attributes.chz_campaign_available_count != 0
                && !chzCampaign.attributes.status.equalsIgnoreCase("disabled")
                && !chzCampaign.attributes.status.equalsIgnoreCase("inactive")) {
            ((TextView) findViewById(R.id.text_free_description)).setText(getString(R.string.chz_free_delivery_disclaimer));
            findViewById(R.id.text_free_indication).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_gift_fmcg).setVisibility(View.VISIBLE);
            findViewById(R.id.text_free_description).setVisibility(View.VISIBLE);
            findViewById(R.id.text_promotions_header).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_updated_fmcg_campaign).setVisibility(View.VISIBLE);
        }

        // Without buy-x-take-y, all of its rows are hidden. With it, the promotions divider
        // appears only when a free-benefit line is also shown, so it separates the two promos.
        if (!selectedProduct.attributes.buy_x_take_y) {
            recyclerViewBuyItemsStatus.setVisibility(View.GONE);
            textBuyItemsStatus.setVisibility(View.GONE);
            recyclerViewBuyItemsProducts.setVisibility(View.GONE);
            textBxTyFreePromoDisclaimer.setVisibility(View.GONE);
        } else {
            if (findViewById(R.id.text_free_indication).getVisibility() == View.VISIBLE) {
                findViewById(R.id.divider_promotions).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.divider_promotions).setVisibility(View.GONE);
            }
        }

        // The current price is written last, after every branch above, whatever the status or
        // campaign outcome.
        textProductPrice.setText(StringUtil.getDisplayedBill(selectedProduct.attributes.amount_in_cents));

    }

    /**
     * Called with the related products once they load. Both branches hide the loading placeholder
     * and reveal the details. The related container's visibility is set before updateDetailsUi,
     * which reads it. The adapter is updated only when there are products.
     */
    public final void updateRelatedProducts(List<Object> products) {
        setupScrollLayoutListener();
        if (products.size() > 0) {
            loadingSpacePlaceHolderView.setVisibility(View.GONE);
            productDetailsRelatedProductsGroupContainer.setVisibility(View.VISIBLE);
            updateLayoutPadding();
            relatedProductsContainer.setVisibility(View.VISIBLE);
            updateDetailsUi();
            relatedProductAdapter.updateProducts(products);
        } else {
            loadingSpacePlaceHolderView.setVisibility(View.GONE);
            productDetailsRelatedProductsGroupContainer.setVisibility(View.VISIBLE);
            updateLayoutPadding();
            relatedProductsContainer.setVisibility(View.GONE);
            updateDetailsUi();
        }
    }

    /**
     * Shows the top spacer only near the bottom of the scroll. For example, content ending at 2000
     * px in an 800 px viewport can scroll 1200 px, and the spacer stays GONE while scrollY is
     * below 1150.
     */
    private void updateViewButtonVisibility() {
        int scrollY = scrollView.getScrollY(); // For ScrollView
        int size = scrollView.getChildAt(0).getBottom() - scrollView.getHeight();
        int height = size - 50;
        viewButtonTopSpace.setVisibility((scrollView.getScrollY() < scrollView.getChildAt(0).getBottom() - scrollView.getHeight() - 50) ? View.GONE : View.VISIBLE);
    }

    /**
     * =======================================================================================
     * BIND/SET FUNCTIONS
     * =======================================================================================
     */
    public final void loadProductImage(ImageView imageView, final Entity product) {
        int timeoutMs = 10000;

        RequestOptions requestOptions =
                new RequestOptions()
                        .timeout(timeoutMs)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .placeholder(R.drawable.product_empty)
                        .error(R.drawable.no_image);

        if (product != null) {
            if (getApplicationContext() != null) {
                Glide
                        .with(getApplicationContext())
                        .load(product.attributes.image_740_740)
                        .apply(requestOptions)
                        .into(imageView);
            }

            // Tapping the image opens the full-size viewer for this product. With a null product,
            // nothing is loaded and no click listener is set.
            imageView.setOnClickListener(v -> openProductImage(product, v));
        }
    }

    /**
     * ProductImageActivity receives the image URL under "ImageURI" and the watermark path under
     * "Watermark".
     */
    private void openProductImage(Entity product, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("ImageURI", product.attributes.image_740_740);
        bundle.putString("Watermark", product.attributes.watermark_path);
        launchNextPage(this, ProductImageActivity.class, false, bundle);
    }

    /**
     * Adds two listeners each time it is called. A one-shot layout listener hides the top spacer
     * when the content overflows. A scroll listener then lets updateViewButtonVisibility show it
     * again near the bottom.
     */
    public final void setupScrollLayoutListener() {
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // added to prevent being executed multiple times
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = layoutMain.getHeight();
                        // fit is true when the content plus padding is taller than the viewport.
                        // For example, an 800 px ScrollView with no padding and a 1000 px layout
                        // gives true, which hides the spacer.
                        boolean fit = (scrollView.getHeight()
                                < (height + scrollView.getPaddingTop()
                                + scrollView.getPaddingBottom()));
                        viewButtonTopSpace.setVisibility(fit ? View.GONE : View.VISIBLE);
                    }
                });

        vto.addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        updateViewButtonVisibility();
                    }
                });
    }

    /**
     * A blank size removes the view entirely instead of leaving an empty line.
     */
    public final void setProductSizeText(TextView size, Entity product) {
        if (StringUtil.isNullOrBlank(product.attributes.size)) {
            size.setVisibility(View.GONE);
        } else {
            size.setVisibility(View.VISIBLE);
            size.setText(product.attributes.size);
        }
    }

    /**
     * Appends the country of origin after a space. With no country, the text is the name plus a
     * trailing space, for example "Rice ".
     */
    public final void setProductNameText(TextView name, Entity product) {
        String country;
        if (StringUtil.isNullOrBlank(product.attributes.country_of_origin)) {
            country = "";
        } else {
            country = product.attributes.country_of_origin;
        }
        name.setText(String.format("%s %s", product.attributes.name, country));
    }

    /**
     * Swaps the buy-x-take-y rows and their disclaimer for a spinner while loading, and back again
     * afterwards.
     */
    public void setBuyXTakeYLoading(boolean loading) {
        progressBuyXTakeY.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerViewBuyItemsStatus.setVisibility(loading ? View.GONE : View.VISIBLE);
        textBuyItemsStatus.setVisibility(loading ? View.GONE : View.VISIBLE);
        recyclerViewBuyItemsProducts.setVisibility(loading ? View.GONE : View.VISIBLE);
        textBxTyFreePromoDisclaimer.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the page state from an Item. The product's toString is saved under selected_product,
     * which onBackPressed removes. Each list replaces its default only when non-empty, so empty
     * lists keep the defaults.
     */
    public final void setProductFromItem(Item item) {
        this.selectedProduct = item.product;
        Preferences.setString(Prefkey.selected_product, selectedProduct.toString());
        maxItems = selectedProduct.attributes.max_items_count;
        if (item.weights.size() > 0) {
            this.weights = item.weights;
            this.allWeights = new ArrayList<>(this.weights);
        }
        if (item.take_y_weights.size() > 0) {
            this.takeYWeights = item.take_y_weights;
        }
        // setProductTakeY runs before fmcgCampaigns is assigned below, so its divider check sees
        // the campaign list as it was before this call.
        if (item.take_y_products.size() > 0) {
            this.takeYProducts = item.take_y_products;
            setProductTakeY(takeYProducts);
        }
        // Campaign data is taken only when both campaigns and vouchers are present. The campaign's
        // voucher ids are then resolved against the voucher list, and ids with no match are
        // skipped.
        if (!item.fmcg_campaigns.isEmpty() && !item.fmcg_vouchers.isEmpty()) {
            this.fmcgCampaigns = item.fmcg_campaigns;
            List<Entity> vouchers = item.fmcg_vouchers;
            if (selectedProduct.relationships.fmcg_campaign.data != null) {
                Entity campaign =
                        AppUtil.getEntity(selectedProduct.relationships.fmcg_campaign.data.id, item.fmcg_campaigns);
                fmcgCampaign = campaign;
                if (campaign != null) {
                    for (Entity cVoucher :
                            fmcgCampaign.relationships.fmcg_campaign_vouchers.data) {

                        Entity entityFcmgVoucher = AppUtil.getEntity(cVoucher.id, vouchers);
                        if (entityFcmgVoucher != null) {
                            fmcgVouchers.add(entityFcmgVoucher);
                        }
                    }
                }
            }
        }

        // A missing CHZ campaign leaves any earlier value in place.
        if (item.chz_campaign != null) {
            chzCampaign = item.chz_campaign;
        }
    }

    /**
     * Mirrors setProductFromItem for a Product, which names its entity and CHZ campaign fields
     * differently.
     */
    public final void setProductFromProduct(Product product) {
        this.selectedProduct = product.entity;
        Preferences.setString(Prefkey.selected_product, selectedProduct.toString());
        maxItems = selectedProduct.attributes.max_items_count;
        if (product.weights.size() > 0) {
            this.weights = product.weights;
            this.allWeights = new ArrayList<>(this.weights);
        }
        if (product.take_y_weights.size() > 0) {
            this.takeYWeights = product.take_y_weights;
        }
        if (product.take_y_products.size() > 0) {
            this.takeYProducts = product.take_y_products;
            setProductTakeY(takeYProducts);
        }

        if (!product.fmcg_campaigns.isEmpty() && !product.fmcg_vouchers.isEmpty()) {
            this.fmcgCampaigns = product.fmcg_campaigns;
            List<Entity> vouchers = product.fmcg_vouchers;

            if (selectedProduct.relationships.fmcg_campaign.data != null) {
                Entity campaign =
                        AppUtil.getEntity(selectedProduct.relationships.fmcg_campaign.data.id, fmcgCampaigns);
                this.fmcgCampaign = campaign;
                if (campaign != null) {
                    for (Entity cVoucher :
                            campaign.relationships.fmcg_campaign_vouchers.data) {
                        Entity entityFcmgVoucher = AppUtil.getEntity(cVoucher.id, vouchers);
                        if (entityFcmgVoucher != null) {
                            fmcgVouchers.add(entityFcmgVoucher);
                        }
                    }
                }
            }
        }

        if (product.chzCampaign != null) {
            chzCampaign = product.chzCampaign;
        }

    }

    /**
     * Sets only the product and maxItems. Weights and campaigns keep their defaults, so the page
     * treats the product as unweighted unless handleMultipleEntityResponse later receives weights
     * for this product id.
     */
    public final void setProductFromEntity(Entity item) {
        this.selectedProduct = item;
        Preferences.setString(Prefkey.selected_product, item.toString());
        maxItems = selectedProduct.attributes.max_items_count;
    }

    /**
     * Switches the page to another product and rebinds it. weights is rebuilt from allWeights, so
     * entries showWeight added earlier are dropped before showWeight runs again.
     */
    public void setProduct(Entity product) {
        this.selectedProduct = product;
        Preferences.setString(Prefkey.selected_product, selectedProduct.toString());
        maxItems = selectedProduct.attributes.max_items_count;
        this.weights.clear();
        this.weights = new ArrayList<>(allWeights);
        showWeight();
        bindProductDetails();
    }

    /**
     * Shows the buy-x-take-y rows when there are take-y products, and hides them otherwise. In
     * both cases, a product without a loaded campaign also hides the two dividers that would
     * separate the promos.
     */
    public void setProductTakeY(List<Entity> takeYProducts) {

        if (takeYProducts != null && takeYProducts.size() > 0) {
            recyclerViewBuyItemsStatus.setVisibility(View.VISIBLE);
            textBuyItemsStatus.setVisibility(View.VISIBLE);
            recyclerViewBuyItemsProducts.setVisibility(View.VISIBLE);
            textBxTyFreePromoDisclaimer.setVisibility(View.VISIBLE);
            if (this.selectedProduct.relationships.fmcg_campaign.data == null
                    || this.fmcgCampaigns.size() < 1) {
                findViewById(R.id.divider_promotions).setVisibility(View.GONE);
                findViewById(R.id.divider2).setVisibility(View.GONE);
            }
            setupBuyXTakeYStatusList();
            setupBuyXTakeYProductList(takeYProducts);
        } else {
            recyclerViewBuyItemsStatus.setVisibility(View.GONE);
            textBuyItemsStatus.setVisibility(View.GONE);
            recyclerViewBuyItemsProducts.setVisibility(View.GONE);
            textBxTyFreePromoDisclaimer.setVisibility(View.GONE);
            if (this.selectedProduct.relationships.fmcg_campaign.data == null
                    || this.fmcgCampaigns.size() < 1) {
                findViewById(R.id.divider_promotions).setVisibility(View.GONE);
                findViewById(R.id.divider2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the adapter's products without touching the placeholder, groups or spacing;
     * updateRelatedProducts handles those.
     */
    public void setRelatedProducts(List<Object> products) {
        relatedProductAdapter.updateProducts(products);
    }

    /**
     * Horizontal strip of related products. Each tile's width is forced in checkLayoutParams.
     * Tapping a tile opens it through openRelatedProductPage.
     */
    public final void setupRelatedProductsList() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                        // Tile width is a third plus a tenth of the list width, using integer
                        // division; for example, 1080 px gives 360 + 108 = 468 px.
                        lp.width = getWidth() / 3 + getWidth() / 10;
                        return true;
                    }
                };

        relatedProductX.setLayoutManager(linearLayoutManager);

        relatedProductAdapter =
                new RelatedProductListAdapter(this, new ArrayList<>(), false, this, apiController);

        relatedProductX.setAdapter(relatedProductAdapter);

        relatedProductAdapter.setCallback(obj -> openRelatedProductPage(obj));
    }

    /**
     * Decides between weight and piece mode and fills the quantity text and footer label. It must
     * run after cartItem is known, because it sets the indices and the update label from the cart
     * entry.
     */
    public void showWeight() {
        Collections.sort(weights, new WeightCompare());
        layoutItemAssociate.setVisibility(View.VISIBLE);
        if (weights.size() != 0) {
            weighted = true;

            // For an item already in the cart, the empty weight is added and both indices point at
            // the cart's weight. If several entries share that id, the last match wins.
            if (this.cartItem != null && this.cartItem.getItemId() != null && this.cartItem.getWeightId() != null) {
                AppUtil.addEmptyWeight(weights);

                for (Entity entity :
                        weights) {
                    if (entity.id.equals(this.cartItem.getWeightId())) {
                        previousWeightIndex = weights.indexOf(entity);
                        weightIndex = (weights.indexOf(entity));
                    }
                }

                textAddToCart.setText(getString(R.string.update_cart));
            } else {
                // A new item starts at the first weight, with no earlier weight to restore.
                previousWeightIndex = 0;
                weightIndex = 0;
            }
            updateQuantityText();
        } else {
            weighted = false;

            // Pieces in the cart: the stored count is shown, but never below 1. A count of 0 shows
            // 1.
            if (this.cartItem != null && this.cartItem.getItemId() != null) {

                if (this.cartItem.getCount() >= 1) {
                    textProductQuantity.setText(String.format(Locale.getDefault(), "%1d", this.cartItem.getCount()));
                } else {
                    textProductQuantity.setText(String.format(Locale.getDefault(), "%1d", 1));
                }

                if (this.cartItem.getItemId() != null) {
                    textAddToCart.setText(getString(R.string.update_cart));
                }
            }
        }

        // The footer appears only after the mode and labels are set.
        layoutActionFooter.setVisibility(View.VISIBLE);
    }

    private void hideFmcgPopupContainer(Animator onEnd) {
        fmcgPopupContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the dismissed tier, so the popup can be shown again even for the same tier. A visible
     * popup slides out over 300 ms before being set to GONE.
     */
    public final void hideFmcgPopUp() {

        new Thread(
                () -> {
                    Preferences.remove(Prefkey.dismissed_fmcg_tier);
                })
                .start();

        if (fmcgPopupContainer.isShown()) {
            YoYo
                    .with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(animator -> hideFmcgPopupContainer(animator))
                    .playOn(fmcgPopupContainer);
        } else {
            // Not shown, so there is no slide-out and the container is set to GONE right away.
            fmcgPopupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until initCartCaching has built the cache. Exceptions from hiding are only
     * printed.
     */
    public final void hideFmcgPopUpIfCartEmpty() {
        if (cartCaching != null) {
            if (cartCaching.getCartSize() <= 0) {
                try {
                    hideFmcgPopUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the popup for a tier unless the user swiped that same tier away; the comparison
     * ignores case. The benefit text is wrapped in bold tags and parsed as HTML. The popup slides
     * in only if it is not already showing, and the swipe behavior is attached once the animation
     * ends.
     */
    public final void showFmcgPopUp(String benefit, String tier) {

        if (Preferences
                .getString(Prefkey.dismissed_fmcg_tier, "")
                .equalsIgnoreCase(tier)) {

        } else {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);
            // The icon's selected state marks a free-delivery benefit, so a selector drawable can
            // show a different icon.
            fmcgPopupIcon.setSelected(benefit.equalsIgnoreCase(getString(R.string.fmcg_free_delivery)));
            Spanned text = Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title),
                    "<b>" + benefit + "</b>"));

            fmcgPopupTextView.setText(text);

            if (!fmcgPopupContainer.isShown()) {
                fmcgPopupContainer.setVisibility(View.VISIBLE);
                YoYo
                        .with(Techniques.SlideInUp)
                        .duration(300)
                        .onEnd(animator -> startSwipeDismiss(tier, animator))
                        .playOn(fmcgPopupContainer);
            }
        }
    }

    private void startSwipeDismiss(String tier, Animator onEnd) {

        implementSwipeDismiss(tier);
    }

    private void refreshCartPopUp() {
        hideFmcgPopUpIfCartEmpty();
    }

    /**
     * Shows the selected weight as its value and the product's metric with a space between them.
     * weights must hold an entry at weightIndex.
     */
    public final void updateQuantityText() {
        Entity weight = weights.get(weightIndex);
        String weightLabel = String.format("%s %s", AppUtil.getProperWeight(weight.attributes.value), selectedProduct.attributes.weight_metric);
        textProductQuantity.setText(weightLabel);
    }

    /**
     * Returns the benefit text for the popup, or "" when there is none. The entity list is
     * searched with the product's campaign id. The text is empty when the cart item has no
     * qualified voucher, when either lookup fails, or when the kind is not one of the three
     * handled.
     */
    public final String getQualifiedFmcgMessage(Entity cartItem, Entity product, List<Entity> vouchers) {
        String out = "";
        Entity voucher = null;
        if (product.relationships.fmcg_campaign.data != null) {
            voucher = AppUtil.getEntity(product.relationships.fmcg_campaign.data.id, vouchers);
        }
        if (cartItem.relationships.qualified_fmcg_campaign_voucher.data == null
                || voucher == null) {
            return out;
        }

        if (voucher.attributes.kind.equals("free-delivery")) {
            Entity qualifiedVoucher =
                    AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, vouchers);
            if (qualifiedVoucher != null) {
                out = getString(R.string.fmcg_free_delivery);
            }
        } else if (voucher.attributes.kind.equals("free-shopping-fee")) {
            Entity qualifiedVoucher =
                    AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, vouchers);
            if (qualifiedVoucher != null) {
                out = getString(R.string.fmcg_free_shopping);
            }
        } else if (voucher.attributes.kind.equals("peso-discount")) {
            Entity qualifiedVoucher =
                    AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, vouchers);
            if (qualifiedVoucher != null) {
                // Peso discounts show the qualified voucher's discount as a bill amount followed
                // by " Off".
                out =
                        String.format(
                                "%s Off",
                                StringUtil.getDisplayedBill(qualifiedVoucher.attributes.discount_in_cents));
            }
        }
        return out;
    }

    /**
     * Handles a cart response for a product other than the selected one. When its product has a
     * campaign, the popup is shown or hidden. It needs included entities and a non-empty product
     * list, and the cart item's product must be among those products.
     */
    public final void processSingleEntityResponse(SingleEntityResponse entityResponse, Request requestType, List<Entity> products) {
        if (entityResponse.included.length != 0 && !products.isEmpty()) {
            Entity itemEntity = entityResponse.data;
            Entity product = AppUtil.getEntity(itemEntity.relationships.product.data.id, products);
            if (product.relationships.fmcg_campaign.data != null) {
                String qualifiedFmcgMessage = getQualifiedFmcgMessage(itemEntity, product,
                        AppUtil.cast(Arrays.asList(entityResponse.included)));
                switch (requestType) {
                    case ADD_TO_CART:
                    case UPDATE_ITEM:
                    case REMOVE_ITEM:
                        // Any cart change for a campaign product sets update_products on a
                        // background thread. Then the popup shows the qualified benefit, or hides
                        // when there is none.
                        new Thread(() -> Preferences.setBoolean(Prefkey.update_products, true)).start();
                        if (!StringUtil.isNullOrBlank(qualifiedFmcgMessage)) {
                            showFmcgPopUp(qualifiedFmcgMessage,
                                    itemEntity.relationships.qualified_fmcg_campaign_voucher.data.id);
                            break;
                        }
                        hideFmcgPopUp();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Works out whether this product is a favorite by searching all favorites for its product id.
     * The favorite's id is kept for removal. On failure, the product is treated as not a favorite.
     */
    public final void loadFavoriteStatus() {
        apiController.isFavorite(selectedProduct.id, new CallbackListener.MultiEntityDataListener() {
            @Override
            public void onSuccess(List<Object> response) {
                List<Entity> allFavorites = AppUtil.cast(response);
                Entity favoriteResult = AppUtil.getItemFromProductId(selectedProduct.id, allFavorites);
                favorite = !(favoriteResult == null);
                if (favoriteResult != null) {
                    favoriteId = favoriteResult.id;
                }
                checkBoxFavorite.setChecked(favorite);
            }

            @Override
            public void onFailed(Object response) {
                setError(response);
                favorite = false;
                favoriteId = "";
                checkBoxFavorite.setChecked(false);
            }
        });
    }

    /**
     * nextPage is passed through to getRelatedProducts as the page number; shopId and aisleId
     * narrow the search.
     */
    public final void loadRelatedProducts(String keyword, String productId, int nextPage, String shopId, String aisleId) {
        // Related keywords are fetched on the io scheduler and held for one second before related
        // products are requested with those keywords. delay emits on RxJava's computation
        // scheduler, so observeOn follows it: flatMap and the subscriber run on the main thread.
        apiController
                .getProductProductRelatedKeywords(productId)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(keywordsRes -> fetchRelatedProducts(productId, nextPage, shopId, aisleId, keywordsRes))
                .subscribe(
                        new Observer<MultiEntityResponse>() {

                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {
                                // Kept in disposables so onDestroy can stop the chain before it
                                // updates views.
                                disposables.add(disposable);
                            }

                            /**
                             * Called for each item emitted by the Observable.
                             *
                             */
                            @Override
                            public void onNext(@NonNull MultiEntityResponse res) {
                                List<Entity> list = Arrays.asList(res.data);
                                List<Entity> includedList = Arrays.asList(res.included);
                                List<Entity> included = AppUtil.cast(includedList);
                                List<Entity> nestedProducts;
                                // Purchased-products rows wrap their products, so the products are
                                // taken from the included entities. Otherwise the data rows are
                                // themselves products.
                                if (res.data.length > 0 && res.data[0].type.equalsIgnoreCase("purchased-products")) {
                                    nestedProducts = AppUtil.getEntitiesByType("products", AppUtil.cast(includedList));
                                } else {
                                    nestedProducts = AppUtil.cast(list);
                                }

                                // AppUtil.getProducts pairs each product with its included
                                // entities, giving the objects the adapter expects.
                                List<Object> products = new ArrayList<>(AppUtil.getProducts(nestedProducts, included));

                                updateRelatedProducts(products);
                            }

                            /**
                             * Called once when an error has been encountered and there are no more
                             * actions to be done.
                             */
                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Any failure, including the no-keywords error from
                                // fetchRelatedProducts, still reveals the details, so the page
                                // never stays on the loading placeholder.
                                runOnUiThread(() -> showLoadError());
                            }

                            @Override
                            public void onComplete() {
                            }

                            // Shows the details without related products
                            private void showLoadError() {
                                loadingSpacePlaceHolderView.setVisibility(View.GONE);
                                productDetailsRelatedProductsGroupContainer.setVisibility(View.VISIBLE);
                                updateLayoutPadding();
                                relatedProductsContainer.setVisibility(View.GONE);
                                updateDetailsUi();
                                setupScrollLayoutListener();
                            }
                        });
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * The order matters. The layout is set before ButterKnife binds the fields, and the
     * related-products adapter exists before any cart refresh can call notifyProductItems on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);

        setStatusBarColor(R.color.white);
        applyScrollState(true);
        hideSoftKeyboard();

        // The cache is built in a task posted 10 ms later to a new Handler, so it runs after
        // onCreate returns, on the main looper.
        setupRelatedProductsList();

        // Loads the cart data
        new Handler().postDelayed(() -> initCartCaching(this), 10);

        // Every non-blank change of the quantity text re-runs updateRemoveButton, which keeps
        // quantity and the minus button in line with the displayed value.
        this.textProductQuantity.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!StringUtil.isNullOrBlank(editable.toString())) {
                            updateRemoveButton();
                        }
                    }
                });
    }

    /**
     * Builds the cart cache with this activity as its listener. The product is read from the
     * intent first, so selectedProduct is set before the background refresh can reach
     * onCartRefreshed.
     */
    private void initCartCaching(CartListener cartListener) {
        cartCaching = new CartCaching(itemsDao, cartListener);
        loadProductFromIntent();
        new Thread(
                () -> {
                    refreshCartNow();
                })
                .start();
        // The spinner's drawable is tinted with a fixed color filter and then hidden until a cart
        // action shows it.
        progressBarLoading
                .getIndeterminateDrawable()
                .setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
        progressBarLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the related-products subscription is disposed here.
        disposables.clear();
    }

    /**
     * Handles results from the two pages this one opens. Request 20002 is used by
     * openRelatedProductPage, and 20003 by onSeeMoreClicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A nested product page that closed after a cart change answers with RESULT_OK. This
            // page passes the same data up with result 20002 and closes as well.
            if (requestCode == 20002) {
                if (data != null && data.getExtras() != null) {
                    setResult(20002, data);
                    back();
                    slideUp();
                }
            } else if (requestCode == 20003) {
                // After the related-products list, the cart may have changed, so the page marks
                // itself as launched from related and refreshes the cache off the UI thread.
                launchedFromRelated = true;
                refreshCartInBackground();
            }
        }
    }

    public final void refreshCartInBackground() {
        new Thread(() -> refreshCartNow()).start();
    }

    /**
     * Event-bus deliveries may come on any thread, so the handling is moved to the UI thread.
     */
    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper dataWrapper) {
        runOnUiThread(
                () -> {
                    handleSingleEntityResponse(dataWrapper);
                });
    }

    /**
     * Routes results by request type. Favorite results update the checkbox and the stored favorite
     * id. Successful add or remove results return the response to the caller and close the page.
     * Failed cart results are not handled here.
     */
    private void handleSingleEntityResponse(SingleEntityResponseWrapper dataWrapper) {
        if (dataWrapper.request != null && dataWrapper.request.equals(Request.CREATE_FAVORITE)) {
            if (dataWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                favoriteId = dataWrapper.result.data.id;
                checkBoxFavorite.setEnabled(true);
                favorite = true;
                checkBoxFavorite.setChecked(true);
                AppUtil.displayToast(
                        ProductActivity.this, getString(R.string.product_page_added_to_favorites));
                apiController.get_favorites(Request.FAVORITES);

                // Counts favorites added. When the count ends in 0 or 1 (1, 10, 11, 20, ...) and
                // notifications are off, NotificationActivity opens with type 1.
                Prefkey i = Prefkey.favorite_count;
                Preferences.setInt(
                        i,
                        Preferences.getInt(i, 0) + 1);

                if (Preferences.getInt(i, 0) % 10 == 0
                        || Preferences.getInt(i, 0) % 10 == 1) {
                    boolean canShow = NotificationManagerCompat.from(this).areNotificationsEnabled();
                    if (!canShow) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        launchNextPage(this, NotificationActivity.class, false, bundle);
                    }
                }
            } else {
                checkBoxFavorite.setEnabled(true);
                ErrorResponseWrapper errorResponse = new ErrorResponseWrapper(dataWrapper.errorResponse);
                ErrorEntity error = AppUtil.getMessageFromError(this, errorResponse);
                // An error detail equal to the sign-in message sends the user to the account page;
                // any other error is shown in a dialog.
                if (error.detail != null && error.detail.equalsIgnoreCase(getString(R.string.product_page_sign_in_error))) {
                    showAccountPage();
                } else {
                    AppUtil.displayAlertDialog(this, error.title, error.detail, error.code);
                }
            }
        } else if (dataWrapper.request != null
                && dataWrapper.request.equals(Request.REMOVE_FAVORITE)) {
            if (dataWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // The id from the removal response replaces favoriteId.
                favoriteId = dataWrapper.result.data.id;
                checkBoxFavorite.setEnabled(true);
                favorite = false;
                checkBoxFavorite.setChecked(false);
                AppUtil.displayToast(
                        ProductActivity.this,
                        getString(R.string.product_page_removed_from_favorites));
                apiController.get_favorites(Request.FAVORITES);
            } else {
                checkBoxFavorite.setEnabled(true);
                AppUtil.showError(this, dataWrapper.errorResponse);
            }
        } else if (dataWrapper.request != null
                && dataWrapper.request.equals(Request.ADD_TO_CART)) {
            // The response and request type are packed as strings, the same way
            // handleCartRefreshed builds its result intent.
            if (dataWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                Bundle bundle = new Bundle();
                bundle.putString("SingleEntityResponse", dataWrapper.result.toString());
                bundle.putString("Request", dataWrapper.request.toString());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                back();
                slideUp();
            }
        } else if (dataWrapper.request != null
                && dataWrapper.request.equals(Request.REMOVE_ITEM)) {
            if (dataWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                Bundle bundle = new Bundle();
                bundle.putString("SingleEntityResponse", dataWrapper.result.toString());
                bundle.putString("Request", dataWrapper.request.toString());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                back();
                slideUp();
            }
        }
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper dataWrapper) {

        runOnUiThread(
                () -> {
                    handleMultipleEntityResponse(dataWrapper);
                });
    }

    /**
     * A favorites result re-reads the favorite state through AppUtil. Any other result whose
     * request_id equals this product's id is treated as its weight list. That list replaces
     * weights and re-runs showWeight, but allWeights is left as it was.
     */
    private void handleMultipleEntityResponse(MultipleEntityResponseWrapper dataWrapper) {
        if (dataWrapper.request != null && dataWrapper.request.equals(Request.FAVORITES)) {
            if (dataWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                favorite = AppUtil.isFavorite(selectedProduct);
            } else {
                AppUtil.showError(this, dataWrapper.errorResponse);
            }
        } else if (selectedProduct != null
                && dataWrapper.request_id != null
                && dataWrapper.request_id.equals(selectedProduct.id)) {
            if (dataWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                weights.clear();
                weights = new ArrayList<>(Arrays.asList(dataWrapper.result.data));
                showWeight();
            } else {
                AppUtil.showError(this, dataWrapper.errorResponse);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        eventBus.register(this);
    }

    /**
     * After a deep link there is no page to go back to, so the close button clears the flag and
     * opens StoreServicesSelectionActivity. Otherwise it clears update_products and returns 20002
     * when the page came from related products.
     */
    @OnClick(R.id.image_close)
    public void close() {
        Prefkey deepLinking = Prefkey.is_product_deep_linking;
        if (Preferences.getBoolean(deepLinking, false)) {
            Preferences.setBoolean(deepLinking, false);
            launchNextPage(this, StoreServicesSelectionActivity.class, true);
        } else {
            Preferences.setBoolean(Prefkey.update_products, false);
            if (launchedFromRelated) {
                setResult(20002);
            }
            back();
        }
        slideUp();
    }

    /**
     * Same routing as close, without calling super. It also drops the saved selected_product
     * entry.
     */
    @Override
    public void onBackPressed() {
        Prefkey deepLinking = Prefkey.is_product_deep_linking;
        if (Preferences.getBoolean(deepLinking, false)) {
            Preferences.setBoolean(deepLinking, false);
            launchNextPage(this, StoreServicesSelectionActivity.class, true);
        } else {
            Preferences.setBoolean(Prefkey.update_products, false);
            Prefkey selectedProductKey = Prefkey.selected_product;
            if (Preferences.contains(selectedProductKey)) {
                Preferences.remove(selectedProductKey);
            }
            if (launchedFromRelated) {
                setResult(20002);
            }
            back();
        }
        slideUp();
    }

    /**
     * Shares a link to this product, built from a fixed base address and the formatted shop,
     * department, aisle and product ids. Every id is parsed with Integer.parseInt, so a
     * non-numeric id throws NumberFormatException.
     */
    @OnClick(R.id.image_refer)
    public void onImageReferClicked() {
        int shopId = Integer.parseInt(selectedProduct.relationships.shop.data.id);
        int departmentId = Integer.parseInt(selectedProduct.relationships.department.data.id);
        int aisleId = Integer.parseInt(selectedProduct.relationships.aisle.data.id);
        int productId = Integer.parseInt(selectedProduct.id);

        String chooserText = getString(R.string.shared_chooser_string, selectedProduct.attributes.name, shopName);
        String url = "https://store.example" + getString(R.string.share_url_formatted, shopId, departmentId, aisleId, productId);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, chooserText));
    }

    /**
     * The checkbox is disabled until the favorite event comes back and re-enables it. Removal is
     * sent only when a favorite id is known.
     */
    @OnClick(R.id.checkbox_favorite)
    public void onCheckBoxFavoriteClicked() {
        CrashLogger.logUserAction(CrashLogger.getId(checkBoxFavorite));
        checkBoxFavorite.setEnabled(false);
        if (!favorite) {
            apiController.create_favorite(selectedProduct.id, Request.CREATE_FAVORITE);
        } else {
            if (!StringUtil.isNullOrBlank(favoriteId)) {
                apiController.remove_favorite(favoriteId, Request.REMOVE_FAVORITE);
            }
        }
    }

    @Override
    public void onRefreshCache(List<Object> products) {
    }

    @Override
    public void onCartPageRemoved(int position, Entity item, Entity product) {
    }

    @Override
    public void onMarkAdapterToUpdate(int position, int sectionPosition, String sectionTag) {
    }

    /**
     * Keeps the first cached item whose product id matches the selected product. If none matches,
     * cartItem keeps its earlier value. This can be called off the UI thread, so the view work is
     * posted.
     */
    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> items, int totalItemsCount) {
        if (selectedProduct != null) {
            for (ProductItem item :
                    productItems) {
                if (item.getProductId() != null && item.getProductId().equals(selectedProduct.id)) {
                    cartItem = item;
                    break;
                }
            }
        }
        // The cart callback may come from the refresh thread, so view updates go through
        // runOnUiThread.
        runOnUiThread(() -> handleCartRefreshed(items));
    }

    /**
     * After an add, only the popup is checked again; it hides when the cart is empty.
     */
    @Override
    public void onAddToCart(ProductItem item, List<ProductItem> productItems, List<ProductItem> cartItems, int totalItemsCount) {
        runOnUiThread(() -> refreshCartPopUp());
    }

    /**
     * Acts on the two flags. shouldRefreshCart without cartChanged returns the last response and
     * closes the page. cartChanged on its own, or with shouldRefreshCart, is cleared and nothing
     * else happens. With neither flag set, the page is fully bound. The related adapter is told
     * about the cart items in every case.
     */
    private void handleCartRefreshed(List<ProductItem> items) {
        if (shouldRefreshCart) {
            if (!cartChanged) {
                cartItem = null;
                shouldRefreshCart = false;
                Bundle bundle = new Bundle();
                bundle.putString("SingleEntityResponse", response.toString());
                bundle.putString("Request", request.toString());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The caller's list position is echoed back only if it was given.
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FROM_ADAPTER_POS)) {
                    intent.putExtra(FROM_ADAPTER_POS, fromAdapterPosition);
                }

                // A page opened from related products answers RESULT_OK. onActivityResult of the
                // opening product page matches RESULT_OK with request 20002.
                if (launchedFromRelated) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    setResult(20002, intent);
                }

                back();
                slideUp();

            } else {
                cartChanged = false;
            }
        } else {
            if (cartChanged) {
                cartChanged = false;
            } else {
                // The full bind runs in this order. Details first, which also start the related
                // and favorite requests. Then the remove button, the spacer listener, weights and
                // the buy-x-take-y rows, which need weights and cartItem.
                bindProductDetails();
                updateRemoveButton();
                setupScrollLayoutListener();
                showWeight();

                setProductTakeY(takeYProducts);

                // Every tap is snapped back to the stored favorite state. The checkbox changes
                // only when the favorite event response sets it.
                checkBoxFavorite.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onFavoriteChecked(buttonView, isChecked));
                logProductPageEvent(selectedProduct.id, selectedProduct.attributes.name.toLowerCase());

                logViewContentEvent("product_page", "productId", selectedProduct.id, "productName", selectedProduct.attributes.name.toLowerCase());

                // An express-closed page still binds everything but disables adding.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null
                        && bundle.containsKey(IS_EXPRESS_CLOSED)
                        && bundle.getBoolean(IS_EXPRESS_CLOSED)) {
                    layoutActionFooter.setBackground(ContextCompat.getDrawable(SyteVo.context, R.drawable.background_disable));
                    textAddToCart.setEnabled(false);
                    imagePlus.setEnabled(false);
                    imageRemove.setEnabled(false);
                }

                hideFmcgPopUpIfCartEmpty();
            }
        }

        relatedProductAdapter.notifyProductItems(items);
    }

    private void onFavoriteChecked(CompoundButton buttonView, boolean isChecked) {
        checkBoxFavorite.setChecked(favorite);
    }

    /**
     * The activity's simple class name is passed to the cache as the caller tag.
     */
    private void refreshCartNow() {
        cartCaching.refreshCart(this.getClass().getSimpleName());
    }

    /**
     * Dispatches on the footer button's visible text. The text set from R.string.add_to_cart,
     * update_cart and remove_cart must equal these literals for the switch to match. Every action
     * except add sets shouldRefreshCart at once; an add sets it in createCartItem's success
     * callback.
     */
    @OnClick(R.id.text_add_to_cart)
    public void optionToCart(View view) {
        CrashLogger.logUserAction(CrashLogger.getId(textAddToCart));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textAddToCart.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        TextView textView = (TextView) view;
        switch (textView.getText().toString()) {
            case "ADD TO CART":
                if (!weighted) {
                    // Products that need legal age show the age disclaimer first, and add only
                    // through its callback.
                    if (selectedProduct.attributes.require_legal_age) {
                        showLegalAgeDisclaimerBottomSheet(this::addSimpleItemToCart);
                    } else {
                        addSimpleItemToCart();
                    }
                } else {
                    if (selectedProduct.attributes.require_legal_age) {
                        showLegalAgeDisclaimerBottomSheet(this::addWeightedItemToCart);
                    } else {
                        addWeightedItemToCart();
                    }
                }
                break;
            case "UPDATE CART":
                CrashLogger.logUserAction(" Updating " + selectedProduct.attributes.name + " " + quantity);
                // Update needs a cart item and sends its item id, note and replacement preference
                // with the new count and weight, plus the previous values for rollback.
                onUpdateItem(quantity, selectedProduct.id, selectedWeightId, cartItem.getItemId(),
                        cartItem.getNoteFromCustomer(),
                        cartItem.getReplacementPreference(),
                        AddItemToCartJob.Option.UPDATE, Request.UPDATE_ITEM, 0, previousWeightId, previousQuantity);
                break;
            case "REMOVE":
                // Remove sends count 0 with the cart item's id. cartItem is cleared afterwards
                // either way.
                if (cartItem != null) {
                    CrashLogger.logUserAction(" Deleting " + selectedProduct.attributes.name + " " + quantity);
                    logRemoveFromCart(Integer.parseInt(selectedProduct.id), selectedProduct.attributes.name);
                    onRemoveItem(0, selectedProduct.id, null,
                            cartItem.getItemId(),
                            null,
                            null,
                            AddItemToCartJob.Option.REMOVE, Request.REMOVE_ITEM);
                }
                cartItem = null;
                break;
        }

        if (!textView.getText().toString().equals("ADD TO CART")) {
            shouldRefreshCart = true;
        }
    }

    /**
     * Adds the selected weight. The footer is disabled and the spinner shown until the callbacks
     * respond. The current and previous weight ids are read from weights before the request.
     */
    public final void addWeightedItemToCart() {
        AppUtil.setEnable(layoutActionFooter, false);
        progressBarLoading.setVisibility(View.VISIBLE);
        String currentWeightId = weights.get(weightIndex).id;
        String lastWeightId = weights.get(previousWeightIndex).id;

        CrashLogger.logUserAction(" Adding " + selectedProduct.attributes.name + " " + weights.get(weightIndex).attributes.value);
        // The logged value scales the price by the weight times the multiplier; for example, 12000
        // cents × (0.5 × 1) = 6000 after rounding.
        double amountInCents = (selectedProduct.attributes.amount_in_cents) * (weights.get(weightIndex).attributes.value * selectedProduct.attributes.weight_multiplier);
        logAppsflyerAddToCart(Integer.parseInt(selectedProduct.id), quantity, Double.parseDouble(StringUtil.getStringValue(Math.round(amountInCents))));
        BaseActivity.logAddToCartEvent(Integer.parseInt(selectedProduct.id), selectedProduct.attributes.name, Double.parseDouble(StringUtil.getStringValue(Math.round(amountInCents))));
        postAddToCartAnalytics(selectedProduct.attributes.name);
        onAddItem(quantity, selectedProduct.id, currentWeightId, null,
                null,
                null,
                AddItemToCartJob.Option.CREATE, Request.ADD_TO_CART, lastWeightId, previousQuantity);

    }

    /**
     * Adds by piece count. The logged value is the unit price in cents, not the total.
     * selectedWeightId is normally empty here, since updateRemoveButton sets it only in weight
     * mode.
     */
    public final void addSimpleItemToCart() {
        AppUtil.setEnable(layoutActionFooter, false);
        progressBarLoading.setVisibility(View.VISIBLE);

        CrashLogger.logUserAction(" Adding " + selectedProduct.attributes.name + " " + quantity);
        logAppsflyerAddToCart(Integer.parseInt(selectedProduct.id), quantity, Double.parseDouble(StringUtil.getStringValue(selectedProduct.attributes.amount_in_cents)));
        BaseActivity.logAddToCartEvent(Integer.parseInt(selectedProduct.id), selectedProduct.attributes.name, Double.parseDouble(StringUtil.getStringValue(selectedProduct.attributes.amount_in_cents)));
        postAddToCartAnalytics(selectedProduct.attributes.name);
        onAddItem(quantity, selectedProduct.id, selectedWeightId, null,
                null,
                null,
                AddItemToCartJob.Option.CREATE, Request.ADD_TO_CART, previousWeightId, previousQuantity);

    }

    /**
     * Steps the count or weight down by one. Reaching 0 for an item already in the cart turns the
     * footer red and relabels it as remove, so the next footer tap deletes the item.
     */
    @OnClick(R.id.image_remove)
    public void minusQuantity() {
        CrashLogger.logUserAction(CrashLogger.getId(imageRemove));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageRemove.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (!weighted) {
            // The new count comes from the displayed text, and the old value becomes
            // previousQuantity; for example, "3" gives quantity 2 and previousQuantity 3.
            if (quantity > 0) {
                previousQuantity = Integer.parseInt(textProductQuantity.getText().toString());
                quantity = Integer.parseInt(textProductQuantity.getText().toString()) - 1;
            }

            if (quantity == 0) {
                if (cartItem.getItemId() != null) {
                    layoutActionFooter.setBackground(ContextCompat.getDrawable(SyteVo.context, R.drawable.button_fill_rounded_red));
                    textAddToCart.setText(getString(R.string.remove_cart));
                }
            }
            // The text is updated unless the count fell to 0 for an item not in the cart.
            if (quantity != 0 || this.cartItem.getItemId() != null) {
                textProductQuantity.setText(String.format(Locale.getDefault(), "%1d", quantity));
            }
        } else {
            // Weight mode stops at index 0. When the item is in the cart with a weight, index 0
            // means remove.
            if (weightIndex > 0) {
                previousWeightIndex = weightIndex;
                weightIndex = weightIndex - 1;
            }

            if (cartItem != null && cartItem.getItemId() != null) {
                if (cartItem.getWeightId() != null) {
                    if (weightIndex == 0) {
                        layoutActionFooter.setBackground(ContextCompat.getDrawable(SyteVo.context, R.drawable.button_fill_rounded_red));
                        textAddToCart.setText(getString(R.string.remove_cart));
                    }
                }
            }
            updateQuantityText();
        }
    }

    /**
     * Steps the count or weight up within its limit, shows a warning at the limit, and restores
     * the normal footer background that minusQuantity may have turned red. The label is update for
     * items in the cart and add otherwise.
     */
    @OnClick(R.id.image_plus)
    public void addQuantity() {
        CrashLogger.logUserAction(CrashLogger.getId(imagePlus));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imagePlus.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        layoutActionFooter.setBackground(
                ContextCompat.getDrawable(
                        ProductActivity.this, R.drawable.button_fill_rounded));
        if (!weighted) {
            // At the limit the toast is shown and the value stays; for example, with maxItems 5,
            // quantity 5 remains 5.
            if (quantity == maxItems) {
                AppUtil.displayToast(
                        ProductActivity.this,
                        getString(
                                R.string.cart_items_edit_max_quantity_warning));
            }
            if (quantity < maxItems) {
                previousQuantity = Integer.parseInt(textProductQuantity.getText().toString());
                quantity = Integer.parseInt(textProductQuantity.getText().toString()) + 1;
            }
            textProductQuantity.setText(String.format(Locale.getDefault(), "%1d", quantity));
        } else {
            // The last index of weights is the largest weight.
            int length = weights.size() - 1;
            if (weightIndex == length) {
                AppUtil.displayToast(ProductActivity.this, getString(
                        R.string.cart_items_edit_max_quantity_warning));
            }
            if (weightIndex < length) {
                previousWeightIndex = weightIndex;
                weightIndex = weightIndex + 1;
            }
            updateQuantityText();
        }

        if (cartItem != null && cartItem.getItemId() != null) {
            textAddToCart.setText(getString(R.string.update_cart));
        } else {
            textAddToCart.setText(getString(R.string.add_to_cart));
        }
    }

    /**
     * Opens the full related-products list with request code 20003, passing the joined keywords
     * and the shop and aisle used for this page.
     */
    @OnClick(R.id.linearlayout_view_more_container)
    public void onSeeMoreClicked() {
        Intent intent = new Intent(this, RelatedProductsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search_keyword", relatedKeywords);
        bundle.putString("FILTER_ID", selectedProduct.id);
        bundle.putString("selected_shop", selectedProduct.relationships.shop.data.id);
        bundle.putString("selected_aisle", selectedProduct.relationships.aisle.data.id);
        launchNextPage(ProductActivity.this, RelatedProductsActivity.class, false, bundle, AnimationType.SLIDE_RIGHT, 20003);
    }

    /**
     * Joins the names of the "related-keywords" entities with spaces and skips other types. The
     * decision to add a space uses each entity's position in the whole list, so only an entity at
     * the last position gets none; ["rice", "oil"] gives "rice oil".
     */
    public final String joinRelatedKeywords(List<Entity> entities) {
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (Entity item : entities) {
            if (item.type.equals("related-keywords")) {
                if (index != (entities.size() - 1)) {
                    stringBuilder.append(item.attributes.name).append(" ");
                } else {
                    stringBuilder.append(item.attributes.name);
                }
            }
            index++;
        }

        return stringBuilder.toString();
    }

    /**
     * Runs inside the Rx chain. It stores the keywords for see more and returns the
     * related-products request for 10 items. Blank keywords return an error Observable, so the
     * subscriber's onError shows the page without related products.
     */
    private ObservableSource fetchRelatedProducts(String productId, int nextPage, String shopId, String aisleId, SingleEntityResponse keywordsRes) throws Throwable {
        this.relatedKeywords = joinRelatedKeywords(Arrays.asList(keywordsRes.included));
        if (this.relatedKeywords.trim().isEmpty()) {
            return Observable.error(new Throwable("No Related keywords"));
        }
        return apiController.getRelatedProducts(relatedKeywords, productId, nextPage, 10, shopId, aisleId).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Called for this page's update and by the related adapter. Another product's change is
     * written to the cache at once and marks the page. A known item id is memoized so later
     * removals can find it. The request is then debounced.
     */
    @Override
    public void onUpdateItem(int count,
                             String productId,
                             String weightId,
                             String itemId,
                             String noteFromCustomer,
                             String replacementPreference,
                             AddItemToCartJob.Option option,
                             Request type, int adapterPosition, String previousWeightId, int previousQuantity) {
        AppUtil.setEnable(layoutActionFooter, false);
        progressBarLoading.setVisibility(View.VISIBLE);

        if (!productId.equals(selectedProduct.id)) {
            cartChanged = true;
            launchedFromRelated = true;
            cartCaching.addToCartWithRefresh(itemId, productId, weightId, count, replacementPreference, noteFromCustomer);
        }

        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, count, replacementPreference, noteFromCustomer);
        }
        scheduleUpdateCartItem(count, productId, weightId, itemId, noteFromCustomer, replacementPreference, option, type, adapterPosition, previousWeightId, previousQuantity);
    }

    /**
     * Debounces update calls by 300 ms. A pending call is cancelled only when it was for the same
     * product or no product was recorded; for example, taps on one product at 0 and 200 ms send a
     * single request at 500 ms.
     */
    public final void scheduleUpdateCartItem(int count, String productId, String weightId, String itemId, String noteFromCustomer,
                                             String replacementPreference, AddItemToCartJob.Option option, Request type, int adapterPosition, String previousWeightId, int previousQty) {

        if (updateRunnable != null) {
            if (updateItemId.isEmpty()) {
                updateHandler.removeCallbacks(updateRunnable);
            } else if (updateItemId.equals(productId)) {
                updateHandler.removeCallbacks(updateRunnable);
            }
        }
        updateRunnable = createUpdateCartItemTask(count, productId, weightId, itemId,
                noteFromCustomer,
                replacementPreference,
                option, type, adapterPosition, previousWeightId, previousQty);
        // The new runnable replaces the stored one, so a pending call for another product still
        // runs but can no longer be cancelled here.
        updateHandler.postDelayed(updateRunnable, 300);
        updateItemId = productId;
    }

    /**
     * adapterPosition is not passed on; the rest of the arguments are captured for the delayed
     * call.
     */
    public final Runnable createUpdateCartItemTask(int count, String productId, String weightId, String itemId, String noteFromCustomer,
                                                   String replacementPreference, AddItemToCartJob.Option option, Request type, int adapterPosition, String previousWeightId, int previousQty) {
        return () -> updateCartItem(
                count, productId, weightId, itemId,
                noteFromCustomer,
                replacementPreference,
                option, type, previousWeightId, previousQty);
    }

    /**
     * Sends the update through ApiController. On success, the selected product's cache entry is
     * refreshed, and other products go through the popup handling. The response and request are
     * kept for the result intent.
     */
    private void updateCartItem(int count, String productId, String weightId, String itemId, String noteFromCustomer,
                                String replacementPreference, AddItemToCartJob.Option option, Request type, String previousWeightId, int previousQty) {

        apiController.add_item_to_cart_listener(count,
                productId,
                weightId,
                itemId,
                noteFromCustomer,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse dataWrapper) {
                        if (productId.equals(selectedProduct.id)) {
                            cartCaching.addToCartWithRefresh(itemId, productId, weightId, count, replacementPreference,
                                    noteFromCustomer);
                        }

                        if (!productId.equals(selectedProduct.id)) {
                            List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(dataWrapper.included)));
                            processSingleEntityResponse(dataWrapper, Request.UPDATE_ITEM, items);
                        }

                        response = dataWrapper;
                        request = type;
                    }

                    @Override
                    public void onFailed(Object errorResponse) {
                        APIError apiError = AppUtil.getError(ProductActivity.this, errorResponse);
                        // A maximum-order rejection restores the previous weight and count in the
                        // cache and shows the server's message. Any other failure drops the
                        // product from the cache.
                        if (apiError.message().contains("You can order a maximum")) {
                            runOnUiThread(() -> showErrorToast(apiError));
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQty, replacementPreference,
                                    noteFromCustomer);
                            progressBarLoading.setVisibility(View.GONE);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }

                    private void showErrorToast(APIError apiError) {
                        AppUtil.displayToast(ProductActivity.this, apiError.message());
                    }
                });
    }


    /**
     * Called for this page's add and by the related adapter. Another product is put into the cache
     * with its item id before the request, then the request is debounced.
     */
    @Override
    public void onAddItem(int count,
                          String productId,
                          String weightId,
                          String itemId,
                          String noteFromCustomer,
                          String replacementPreference,
                          AddItemToCartJob.Option option,
                          Request type, String previousWeightId, int previousQuantity) {

        if (!productId.equals(selectedProduct.id)) {
            cartChanged = true;
            launchedFromRelated = true;
            cartCaching.addToCartWithItemId(itemId, productId, weightId, count, replacementPreference, noteFromCustomer);
        }
        scheduleCreateCartItem(count, productId,
                weightId,
                itemId,
                noteFromCustomer,
                replacementPreference,
                option,
                type, previousWeightId, previousQuantity);
    }

    /**
     * Same 300 ms per-product debounce as the update path, using cartHandler and cartItemId.
     */
    public final void scheduleCreateCartItem(int count,
                                             String productId,
                                             String weightId,
                                             String itemId,
                                             String noteFromCustomer,
                                             String replacementPreference,
                                             AddItemToCartJob.Option option,
                                             Request type, String previousWeightId, int previousQuantity) {

        if (cartRunnable != null) {
            if (cartItemId.isEmpty()) {
                cartHandler.removeCallbacks(cartRunnable);
            } else if (cartItemId.equals(productId)) {
                cartHandler.removeCallbacks(cartRunnable);
            }
        }
        cartRunnable =
                createAddCartItemTask(
                        count, productId, weightId, itemId, noteFromCustomer, replacementPreference, option, type, previousWeightId, previousQuantity);
        cartHandler.postDelayed(cartRunnable, 300);
        cartItemId = productId;
    }

    /**
     * The previous weight and count are not carried into the create call, so a failed create
     * removes the entry instead of restoring it.
     */
    public final Runnable createAddCartItemTask(int count, String productId, String weightId, String itemId,
                                                String noteFromCustomer, String replacementPreference, AddItemToCartJob.Option option, Request type, String previousWeightId, int previousQty) {
        return () -> createCartItem(count, productId, weightId, itemId, noteFromCustomer, replacementPreference, option, type);
    }

    /**
     * Creates the cart row. On success, the cache entry is written with the server's item id and
     * product id and memoized for later removal. shouldRefreshCart is set so a later cart refresh
     * returns the result and closes the page.
     */
    private void createCartItem(int quantity,
                                String productId,
                                String weightId,
                                String itemId,
                                String noteFromCustomer,
                                String replacementPreference,
                                AddItemToCartJob.Option option,
                                Request type) {

        apiController.add_item_to_cart_listener(quantity,
                productId,
                weightId,
                itemId,
                noteFromCustomer,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse dataWrapper) {
                        // The selected product is written with the item id. Other products use
                        // addToCart with the same server values.
                        if (productId.equals(selectedProduct.id)) {
                            cartCaching.addToCartWithItemId(
                                    dataWrapper.data.id,
                                    dataWrapper.data.relationships.product.data.id,
                                    weightId,
                                    quantity,
                                    replacementPreference,
                                    noteFromCustomer);
                        } else {
                            cartCaching.addToCart(
                                    dataWrapper.data.id,
                                    dataWrapper.data.relationships.product.data.id,
                                    weightId,
                                    quantity,
                                    replacementPreference,
                                    noteFromCustomer);
                        }

                        if (!productId.equals(selectedProduct.id)) {
                            List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(dataWrapper.included)));
                            processSingleEntityResponse(dataWrapper, Request.ADD_TO_CART, items);
                        }


                        cartCaching.memoizeItemId(dataWrapper.data.relationships.product.data.id,
                                dataWrapper.data.id,
                                weightId,
                                quantity,
                                replacementPreference,
                                noteFromCustomer);

                        response = dataWrapper;
                        request = type;
                        shouldRefreshCart = true;
                    }

                    @Override
                    public void onFailed(Object errorResponse) {
                        APIError apiError = AppUtil.getError(ProductActivity.this, errorResponse);
                        if (apiError.message().contains("You can order a maximum")) {
                            runOnUiThread(() -> showErrorToast(apiError));
                        }
                        // Any failure drops the product from the cache and hides the spinner. Only
                        // the selected product re-enables the footer; a maximum-order rejection
                        // also shows the server's message.
                        cartCaching.removeFromCart(productId);
                        progressBarLoading.setVisibility(View.GONE);
                        if (productId.equals(selectedProduct.id)) {
                            AppUtil.setEnable(layoutActionFooter, true);
                        }
                    }

                    private void showErrorToast(APIError apiError) {
                        AppUtil.displayToast(ProductActivity.this, apiError.message());
                    }
                });
    }

    /**
     * Same flow as onUpdateItem, but scheduled through the add handler, so a reduce and an update
     * for one product are debounced separately.
     */
    @Override
    public void onReduceItem(int count,
                             String productId,
                             String weightId,
                             String itemId,
                             String noteFromCustomer,
                             String replacementPreference,
                             AddItemToCartJob.Option option,
                             Request type, int adapterPosition, String previousWeightId, int previousQuantity) {

        if (!productId.equals(selectedProduct.id)) {
            cartChanged = true;
            launchedFromRelated = true;
            cartCaching.addToCartWithRefresh(itemId, productId, weightId, count, replacementPreference, noteFromCustomer);
        }

        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, count, replacementPreference, noteFromCustomer);
        }
        scheduleAddCartItemWithRefresh(count, productId,
                weightId, itemId,
                noteFromCustomer,
                replacementPreference,
                option, type, adapterPosition, previousWeightId, previousQuantity);
    }

    /**
     * 300 ms per-product debounce on addHandler and addItemId, with the same cancel rule as the
     * other schedulers.
     */
    public final void scheduleAddCartItemWithRefresh(int count,
                                                     String productId,
                                                     String weightId,
                                                     String itemId,
                                                     String noteFromCustomer,
                                                     String replacementPreference,
                                                     AddItemToCartJob.Option option,
                                                     Request type, int adapterPosition, String previousWeightId, int previousQty) {

        if (addRunnable != null) {
            if (addItemId.isEmpty()) {
                addHandler.removeCallbacks(addRunnable);
            } else if (addItemId.equals(productId)) {
                addHandler.removeCallbacks(addRunnable);
            }
        }
        addRunnable =
                createAddCartItemWithRefreshTask(
                        count, productId, weightId,
                        itemId,
                        noteFromCustomer,
                        replacementPreference,
                        option, type, adapterPosition, previousWeightId, previousQty);
        addHandler.postDelayed(addRunnable, 300);
        addItemId = productId;
    }

    public final Runnable createAddCartItemWithRefreshTask(int count,
                                                           String productId,
                                                           String weightId,
                                                           String itemId,
                                                           String noteFromCustomer,
                                                           String replacementPreference,
                                                           AddItemToCartJob.Option option,
                                                           Request type, int adapterPosition, String previousWeightId, int previousQty) {
        return () -> addCartItemWithRefresh(
                count, productId, weightId, itemId,
                noteFromCustomer,
                replacementPreference,
                option, type, previousWeightId, previousQty);
    }

    /**
     * Sends the reduced count. On success, it refreshes the selected product in the cache, or
     * treats another product's response as an update for the popup. Its failure handling matches
     * updateCartItem.
     */
    private void addCartItemWithRefresh(int count,
                                        String productId,
                                        String weightId,
                                        String itemId,
                                        String noteFromCustomer,
                                        String replacementPreference,
                                        AddItemToCartJob.Option option,
                                        Request type, String previousWeightId, int previousQty) {
        apiController.add_item_to_cart_listener(
                count,
                productId,
                weightId,
                itemId,
                noteFromCustomer,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse dataWrapper) {

                        if (productId.equals(selectedProduct.id)) {
                            cartCaching.addToCartWithRefresh(itemId, productId, weightId, count, replacementPreference,
                                    noteFromCustomer);
                        }

                        if (!productId.equals(selectedProduct.id)) {
                            List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(dataWrapper.included)));
                            processSingleEntityResponse(dataWrapper, Request.UPDATE_ITEM, items);
                        }

                        response = dataWrapper;
                        request = type;
                    }

                    @Override
                    public void onFailed(Object errorResponse) {
                        APIError apiError = AppUtil.getError(ProductActivity.this, errorResponse);
                        if (apiError.message().contains("You can order a maximum")) {
                            runOnUiThread(() -> showErrorToast(apiError));
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQty, replacementPreference,
                                    noteFromCustomer);
                            progressBarLoading.setVisibility(View.GONE);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }

                    private void showErrorToast(APIError apiError) {
                        AppUtil.displayToast(ProductActivity.this, apiError.message());
                    }
                });
    }

    /**
     * Disables the footer and shows the spinner, then schedules the removal. A memoized item id
     * for the product takes priority over the one passed in, which covers rows created in this
     * session. No item id means nothing is scheduled.
     */
    @Override
    public void onRemoveItem(int count,
                             String productId,
                             String weightId,
                             String itemId,
                             String noteFromCustomer,
                             String replacementPreference,
                             AddItemToCartJob.Option option,
                             Request type) {
        AppUtil.setEnable(layoutActionFooter, false);
        progressBarLoading.setVisibility(View.VISIBLE);

        if (!productId.equals(selectedProduct.id)) {
            cartChanged = true;
            launchedFromRelated = true;
            cartCaching.removeFromCart(productId);
        }

        if (cartCaching.getMemoizedItem(productId) != null) {
            itemId = cartCaching.getMemoizedItem(productId).getItemId();
        }

        if (itemId != null) {
            scheduleRemoveCartItem(count,
                    productId,
                    weightId,
                    itemId,
                    noteFromCustomer,
                    replacementPreference,
                    option, type);
        }
    }

    /**
     * 300 ms per-product debounce on removeHandler and removeItemId.
     */
    public final void scheduleRemoveCartItem(int count,
                                             String productId,
                                             String weightId,
                                             String itemId,
                                             String noteFromCustomer,
                                             String replacementPreference,
                                             AddItemToCartJob.Option option,
                                             Request type) {

        if (removeRunnable != null) {
            if (removeItemId.isEmpty()) {
                removeHandler.removeCallbacks(removeRunnable);
            } else if (removeItemId.equals(productId)) {
                removeHandler.removeCallbacks(removeRunnable);
            }
        }
        removeRunnable =
                createRemoveCartItemTask(
                        count,
                        productId,
                        weightId,
                        itemId,
                        noteFromCustomer,
                        replacementPreference,
                        option, type);
        removeHandler.postDelayed(removeRunnable, 300);
        removeItemId = productId;
    }

    public final Runnable createRemoveCartItemTask(int count, String productId, String weightId, String itemId, String noteFromCustomer,
                                                   String replacementPreference, AddItemToCartJob.Option option, Request type) {
        return () -> removeCartItem(count, productId, weightId, itemId, noteFromCustomer, replacementPreference, option,
                type);
    }

    /**
     * Sends the removal. On success, the selected product leaves the cache, and other products go
     * through the popup handling.
     */
    private void removeCartItem(int count,
                                String productId,
                                String weightId,
                                String itemId,
                                String noteFromCustomer,
                                String replacementPreference,
                                AddItemToCartJob.Option option,
                                Request type) {

        apiController.add_item_to_cart_listener(count,
                productId,
                weightId,
                itemId,
                noteFromCustomer,
                replacementPreference,
                option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse dataWrapper) {
                        if (productId.equals(selectedProduct.id)) {
                            cartCaching.removeFromCart(productId);
                        }

                        if (!productId.equals(selectedProduct.id)) {
                            List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(dataWrapper.included)));
                            processSingleEntityResponse(dataWrapper, Request.REMOVE_ITEM, items);
                        }
                        response = dataWrapper;
                        request = type;
                    }

                    @Override
                    public void onFailed(Object errorResponse) {
                        APIError apiError = AppUtil.getError(ProductActivity.this, errorResponse);
                        // On failure, the message is shown and the spinner hidden. For the
                        // selected product, the footer is re-enabled and shouldRefreshCart
                        // cleared, so a later refresh does not close the page.
                        runOnUiThread(() -> {
                            AppUtil.displayToast(ProductActivity.this, apiError.message());
                            progressBarLoading.setVisibility(View.GONE);
                            if (productId.equals(selectedProduct.id)) {
                                AppUtil.setEnable(layoutActionFooter, true);
                                shouldRefreshCart = false;
                            }
                        });
                    }
                });
    }

    /**
     * Posts the add-to-cart analytics event and ignores both outcomes.
     */
    public final void postAddToCartAnalytics(String productName) {
        apiController.postAnalytics(SPIRALYTICS_EVENT, SPIRALYTICS_GA, SPIRALYTICS_ANDROID, SPIRALYTICS_ADD_TO_CART,
                SPIRALYTICS_PRODUCT, 0, productName, new CallbackListener.SingleEntityListener() {
                    @Override
                    public void onSuccess(Object response, List<Object> units) {

                    }

                    @Override
                    public void onFailed(Object response) {

                    }
                });
    }

    /**
     * The adapter callback must pass a Product. It is sent as text under SELECTED_PRODUCT, which
     * the new page parses with Gson, and with the related flag so that page answers RESULT_OK on
     * request 20002.
     */
    private void openRelatedProductPage(Object product) {
        Bundle bundle = new Bundle();
        Product p = (Product) product;
        bundle.putString(SELECTED_PRODUCT, p.toString());
        bundle.putBoolean(SELECTED_PRODUCT_RELATED_PRODUCT, true);
        //Launches the product page
        launchNextPage(this, ProductActivity.class, false, bundle, 20002);

    }

    /**
     * Reads the product and options from the extras; without SELECTED_PRODUCT nothing is set. Any
     * exception moves on to the next shape, whether it comes from Gson or from the setter. If all
     * three attempts fail, selectedProduct stays unset.
     */
    public final void loadProductFromIntent() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(SELECTED_PRODUCT)) {
            if (getIntent().getExtras().containsKey(FROM_ADAPTER_POS)) {
                fromAdapterPosition = getIntent().getExtras().getInt(FROM_ADAPTER_POS);
            }

            if (getIntent()
                    .getExtras()
                    .containsKey(SELECTED_PRODUCT_RELATED_PRODUCT)) {
                launchedFromRelated = getIntent().getExtras().getBoolean(SELECTED_PRODUCT_RELATED_PRODUCT, false);
            }

            try {
                Product product = new Gson()
                        .fromJson(getIntent().getExtras().getString(SELECTED_PRODUCT), Product.class);
                if (product != null) {
                    setProductFromProduct(product);
                }
            } catch (Exception e) {
                try {
                    Item item = new Gson()
                            .fromJson(getIntent().getExtras().getString(SELECTED_PRODUCT), Item.class);
                    if (item != null) {
                        setProductFromItem(item);
                    }
                } catch (Exception e1) {
                    try {
                        Entity item = new Gson()
                                .fromJson(getIntent().getExtras().getString(SELECTED_PRODUCT), Entity.class);
                        if (item != null) {
                            setProductFromEntity(item);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            getIntent().getExtras().getString(SELECTED_ITEM_ID);

            // The take-y metric extra is kept only when present, for buildBuyXTakeYLabel's unit
            // fallback.
            if (getIntent().getExtras().containsKey(SELECTED_PRODUCT_TAKE_Y_METRIC)) {
                takeYMetric = getIntent().getExtras().getString(SELECTED_PRODUCT_TAKE_Y_METRIC);
            }

            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(FROM_CHZ)) {
                boolean fromChz = getIntent().getExtras().getBoolean(FROM_CHZ);
            }

            // The stored shop name is used in the share chooser title.
            shopName = Preferences.getString(Prefkey.shop_name, "");
        }
    }
}
