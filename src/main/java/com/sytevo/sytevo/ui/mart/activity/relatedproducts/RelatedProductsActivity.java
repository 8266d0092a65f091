/*
 * Shows a two-column grid of related products, loaded page by page from the related-products API
 * using a keyword and product id passed in the launching intent, and lets the user change cart
 * quantities from the grid. Each cart change is first applied to the local CartCaching and then
 * sent to the server after a 300 ms per-product debounce. The server reply, or its failure, then
 * confirms the cache entry or rolls it back. Replies from these calls, and replies handed back by
 * the product and cart screens through onActivityResult, can show a swipe-dismissable voucher
 * pop-up. CartCaching reports refreshes through CartListener callbacks from background threads,
 * and these are moved onto the UI thread before the adapter is touched.
 */
package com.sytevo.sytevo.ui.mart.activity.relatedproducts;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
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
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.Page;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.adapter.RelatedProductListAdapter;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Passes itself to the adapter and to CartCaching, so grid taps arrive through the
 * ProductGridListener methods and cache changes arrive through the CartListener methods.
 */
public class RelatedProductsActivity extends BaseActivity implements ProductGridListener, CartListener {

    @Inject
    ApiController apiController;
    /**
     * Created in onCreate with an empty list; its objects list grows with every page appended by
     * displayProducts.
     */
    RelatedProductListAdapter productListAdapter;

    @BindView(R.id.recyclerview_related_products)
    RecyclerView productRecyclerView;

    @BindView(R.id.toolbar_back_holder)
    RelativeLayout backButton;

    @BindView(R.id.toolbar_back_label)
    TextView toolBarText;

    @BindView(R.id.viewCart)
    ConstraintLayout cartView;

    @BindView(R.id.tvCartItems)
    TextView cartItemsTextView;

    @BindView(R.id.progress_related_items)
    ProgressBar loadingIndicator;

    @BindView(R.id.fmcg_pop_up)
    CardView fmcgPopupContainer;

    @BindView(R.id.iv_fmcg_type_icon)
    ImageView fmcgPopupIcon;

    @BindView(R.id.tv_fmcg_title)
    TextView fmcgPopupTextView;

    @Inject
    ItemsDao itemsDao;
    /**
     * Paging metadata from the latest response that carried any. It is null until the first page
     * arrives, and until then the scroll listener ignores reaching the bottom.
     */
    private Page page;
    /**
     * Created in initCart, which onCreate calls, so every cart callback below relies on onCreate
     * having finished.
     */
    private CartCaching cartCaching;

    /**
     * Add, update, reduce and remove each have their own handler, pending runnable and last
     * product id, so that repeated taps of one kind on one product within 300 ms become a single
     * request. The handlers are built with the no-argument constructor and so use the looper of
     * the thread creating the activity, which runs the delayed requests there.
     */
    private Handler staggerAddHandler = new Handler();
    private Runnable staggerAddRunnable;
    /**
     * Product of the most recently scheduled add; the empty string before the first one.
     */
    private String productAddId = "";

    private Handler staggerUpdateHandler = new Handler();
    private Runnable staggerUpdateRunnable = null;
    private String productUpdateId = "";

    private Handler staggerReduceHandler = new Handler();
    private Runnable staggerReduceRunnable = null;
    private String productReduceId = "";

    private Handler staggerRemoveHandler = new Handler();
    private Runnable staggerRemoveRunnable = null;
    private String productRemoveId = "";

    /**
     * Holds the paging subscriptions so that onDestroy can dispose of any still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read from the intent; loadNextProductsPage needs both productKeyword and productId. shopId
     * and aisleId are passed on even when they stay null.
     */
    private String productKeyword;
    private String productId;
    private String shopId;
    private String aisleId;

    /**
     * Set to true by the first refreshProducts call; initCart resets it to false before each cart
     * refresh it starts.
     */
    private boolean isStartup = false;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The order of steps matters: views are bound before setupToolbar writes the title, and
     * readIntent runs before the first loadNextProductsPage, which throws if the keyword or
     * product id is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_products);
        ButterKnife.bind(this);

        setupToolbar();
        readIntent();

        // A vertical grid with two spans, so products show two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        productRecyclerView.setLayoutManager(gridLayoutManager);
        productListAdapter = new RelatedProductListAdapter(this, new ArrayList<>(), true, this, apiController);

        productRecyclerView.setAdapter(productListAdapter);

        productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. The dy
                // check limits this to downward scrolls, so callbacks with no movement do not
                // request a page.
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    if (page == null)
                        return;

                    // For example, total 3 and number 2 with next 3 loads page 3, while total 3
                    // and number 3 stops paging.
                    Integer total = page.total;
                    Integer nextPage = page.next;
                    Integer currentPage = page.number;

                    // Stops paging on the last page (no next page) or once the current page
                    // number matches the total.
                    if (nextPage == 0 || Objects.equals(currentPage, total))
                        return;

                    loadNextProductsPage(nextPage);
                }
            }
        });

        hideCartView();

        // Tapping a product in the grid opens its detail screen.
        productListAdapter.setCallback(object -> {
            openProductDetail(object);
        });

        loadNextProductsPage(1);
        initCart(itemsDao);
    }

    /**
     * The product goes into the bundle as the string from its toString under "selected_product".
     * Request code 20002 brings the detail screen's result back to onActivityResult, which
     * refreshes the cart.
     */
    private void openProductDetail(Object object){
        Bundle bundle = new Bundle();
        bundle.putString("selected_product", ((Product)object).toString());
        launchNextPage(this, ProductActivity.class, false, bundle, AnimationType.SLIDE_LEFT, 20002);
    }

    /**
     * Requests 50 products per page on an io thread and handles the reply on the main thread.
     * Without both a keyword and a product id it throws instead of requesting.
     */
    private void loadNextProductsPage(int pageNumber) {
        if (productKeyword != null && productId != null) {
            apiController.getRelatedProducts(productKeyword, productId, pageNumber, 50, shopId, aisleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MultiEntityResponse>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Shows the spinner for every page request, including later pages, and
                            // registers the subscription so that onDestroy can dispose of it.
                            loadingIndicator.setVisibility(View.VISIBLE);

                            disposables.add(d);
                        }

                        @Override
                        public void onNext(@NonNull MultiEntityResponse multiEntityResponse) {
                            List<Entity> topLevelList = Arrays.asList(multiEntityResponse.data);
                            List<Entity> includedList = Arrays.asList(multiEntityResponse.included);

                            List<Entity> productList;

                            // When the first top-level entity has type "purchased-products", the
                            // products are the "products" entities in the included list. Otherwise
                            // the top-level entities themselves are treated as products. Empty
                            // data always takes the second branch.
                            if (multiEntityResponse.data.length > 0 && multiEntityResponse.data[0].type.equalsIgnoreCase("purchased-products")) {
                                productList = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(multiEntityResponse.included)));
                            } else {
                                productList = AppUtil.cast(topLevelList);
                            }

                            // Builds the Product objects from the chosen product entities together
                            // with the full included list.
                            List<Product> products = AppUtil.cast(AppUtil.getProducts(productList, AppUtil.cast(includedList)));

                            // The page metadata is stored before display, so the next scroll to
                            // the bottom sees the new next-page number.
                            storePage(multiEntityResponse.meta);
                            displayProducts(products);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failed request leaves page unchanged, so the next scroll to the
                            // bottom asks for the same page again.
                            loadingIndicator.setVisibility(View.GONE);
                            productRecyclerView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            // Do nothing
                        }
                    });
        } else
            throw new NullPointerException("productKeyword or productId should not be null!");

    }

    /**
     * A response without meta or meta.page keeps the previous page instead of clearing it.
     */
    private void storePage(Meta meta) {
        if (meta != null && meta.page != null)
            page = meta.page;
    }

    /**
     * Appends to the adapter's own objects list and hands it back, so pages accumulate. After two
     * full pages the grid holds 100 products. An empty page only hides the spinner.
     */
    private void displayProducts(List<Product> products) {

        if (products.size() > 0) {
            loadingIndicator.setVisibility(View.GONE);
            productRecyclerView.setVisibility(View.VISIBLE);

            List<Object> objects = productListAdapter.objects;
            objects.addAll(products);

            productListAdapter.updateProducts(objects);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            productRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each field is set only when its key is present, so a missing key leaves it null. A missing
     * FILTER_ID or search_keyword makes the first page load throw.
     */
    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey("FILTER_ID"))
                productId = bundle.getString("FILTER_ID");

            if (bundle.containsKey("search_keyword"))
                productKeyword = bundle.getString("search_keyword");

            if (bundle.containsKey("selected_shop"))
                shopId = bundle.getString("selected_shop");

            if (bundle.containsKey("selected_aisle"))
                aisleId = bundle.getString("selected_aisle");
        }
    }

    /**
     * Clears the translucent status flag and enables system bar backgrounds, which
     * setStatusBarColor needs to take effect, before colouring the status bar.
     */
    private void setupToolbar() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.cart_item_replacements_search_text_color));
        toolBarText.setText(getString(R.string.product_label_related_products));
    }

    /**
     * Returns RESULT_OK with no data, the same as the system back button below.
     */
    @OnClick(R.id.toolbar_back_holder)
    void onBackButtonClicked() {
        setResult(RESULT_OK, null);
        finish();
        slideLeft();
    }

    /**
     * Request code 10002 routes the cart screen's result to onActivityResult.
     */
    @OnClick(R.id.viewCart)
    void navigateToCart() {
        launchNextPage(this, ViewCartActivity.class, false, null, AnimationType.SLIDE_RIGHT, 10002);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, null);
        finish();
        slideLeft();
    }

    /**
     * Hiding the pop-up here also clears the stored dismissed voucher id, because hideFmcgPopUp
     * always removes it.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideFmcgPopUp();
    }

    /**
     * Both request codes trigger a background cart refresh. The extras hold Gson JSON strings
     * under "SingleEntityResponse" and "Request". Gson returns null for a null string, so a
     * missing key shows up as the NullPointerException caught below. A result without extras hides
     * the pop-up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10002 || requestCode == 20002) {
            refreshCartInBackground();

            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();

                try {
                    SingleEntityResponse singleEntityResponse = new Gson().fromJson(bundle.getString("SingleEntityResponse"), SingleEntityResponse.class);
                    Request request = new Gson().fromJson(bundle.getString("Request"), Request.class);

                    List<Entity> productDetails = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
                    processSingleEntityResponse(singleEntityResponse, request, productDetails);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else
                hideFmcgPopUp();
        }
    }

    /**
     * Returns early when the reply includes nothing or has no "products" entities. Otherwise it
     * finds the product the cart item points to and acts only when that product has a campaign
     * relationship. Add, update and remove replies set the update_products flag and then show or
     * hide the pop-up, while any other request kind leaves everything as it is.
     */
    private void processSingleEntityResponse(SingleEntityResponse singleEntityResponse, Request request, List<Entity> products) {

        if (singleEntityResponse.included.length == 0 || products.isEmpty())
            return;

        Entity itemResponse = singleEntityResponse.data;
        Entity productDetails = AppUtil.getEntity(itemResponse.relationships.product.data.id, products);

        if (productDetails.relationships.fmcg_campaign.data != null) {

            String fmcgCampaignMessage;
            List<Entity> included = AppUtil.cast(Arrays.asList(singleEntityResponse.included));
            fmcgCampaignMessage = getQualifiedFmcgMessage(itemResponse, productDetails, included);
            switch (request) {
                case ADD_TO_CART:
                case UPDATE_ITEM:
                case REMOVE_ITEM:
                    // The preference write runs on its own thread so the UI thread does not wait
                    // on it.
                    new Thread(() -> {
                        Preferences.setBoolean(Prefkey.update_products, true);
                    }).start();

                    // The voucher id passed on is the one the cart item qualified for, so a
                    // dismissal is remembered per voucher.
                    if (!StringUtil.isNullOrBlank(fmcgCampaignMessage))
                        showFmcgPopUp(fmcgCampaignMessage, itemResponse.relationships.qualified_fmcg_campaign_voucher.data.id);
                    else
                        hideFmcgPopUp();

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns an empty string unless the product's campaign entity is in the included list and the
     * cart item has a qualified voucher that is also included. The campaign kind then chooses the
     * text: "free-delivery" and "free-shopping-fee" use fixed strings, while "peso-discount"
     * formats the voucher's discount_in_cents through getDisplayedBill followed by " off". Any
     * other kind yields the empty string, which the caller treats as hide.
     */
    private String getQualifiedFmcgMessage(Entity itemResponse, Entity productDetails, List<Entity> entities) {

        String fmcgCampaignMessage = "";
        Entity fmcgCampaignVoucher = null;

        if (productDetails.relationships.fmcg_campaign.data != null) {
            fmcgCampaignVoucher = AppUtil.getEntity(productDetails.relationships.fmcg_campaign.data.id, entities);
        } else
            return fmcgCampaignMessage;

        if (itemResponse.relationships.qualified_fmcg_campaign_voucher.data != null && fmcgCampaignVoucher != null) {
            if (fmcgCampaignVoucher.attributes.kind.equals("free-delivery")) {
                Entity freeDeliveryVoucher = AppUtil.getEntity(itemResponse.relationships.qualified_fmcg_campaign_voucher.data.id, entities);
                if (freeDeliveryVoucher != null)
                    fmcgCampaignMessage = getString(R.string.fmcg_free_delivery);
            } else if (fmcgCampaignVoucher.attributes.kind.equals("free-shopping-fee")) {
                Entity shoppingFeeVoucher = AppUtil.getEntity(itemResponse.relationships.qualified_fmcg_campaign_voucher.data.id, entities);
                if (shoppingFeeVoucher != null)
                    fmcgCampaignMessage = getString(R.string.fmcg_free_shopping);
            } else if (fmcgCampaignVoucher.attributes.kind.equals("peso-discount")) {
                Entity discountPercentVoucher = AppUtil.getEntity(itemResponse.relationships.qualified_fmcg_campaign_voucher.data.id, entities);
                if (discountPercentVoucher != null)
                    fmcgCampaignMessage = String.format("%s off", StringUtil.getDisplayedBill(discountPercentVoucher.attributes.discount_in_cents));
            }
        }

        return fmcgCampaignMessage;
    }

    /**
     * Does nothing when this voucher id matches the one stored as dismissed. Otherwise it clears
     * the stored id, so a voucher dismissed earlier can show again later. The icon is marked
     * selected only for the free-delivery text, and the text is set in bold inside the pop-up
     * title format through Html.fromHtml.
     */
    private void showFmcgPopUp(String dispayedData, String idVoucherRef) {
        if (!Preferences.getString(Prefkey.dismissed_fmcg_tier, "").equalsIgnoreCase(idVoucherRef)) {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);

            fmcgPopupIcon.setSelected(dispayedData.equalsIgnoreCase(getString(R.string.fmcg_free_delivery)));
            fmcgPopupTextView.setText(Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title), "<b>" + dispayedData + "</b>")));

            // A pop-up that is already visible only has its icon and text updated. A new one
            // slides in over 300 ms, and swipe-to-dismiss is attached when the animation ends.
            if (!fmcgPopupContainer.isShown()) {
                fmcgPopupContainer.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInUp)
                        .duration(300)
                        .onEnd(animation -> enableSwipeDismiss(idVoucherRef, animation)).playOn(fmcgPopupContainer);
            }

        }
    }

    /**
     * Always clears the stored dismissed voucher id on a background thread. A visible pop-up
     * slides out left and becomes GONE when the animation ends; otherwise it is set GONE at once.
     */
    private void hideFmcgPopUp() {
        new Thread(() -> {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);
        }).start();

        if (fmcgPopupContainer.isShown())
            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(this::onPopupHidden).playOn(fmcgPopupContainer);
        else
            fmcgPopupContainer.setVisibility(View.GONE);
    }

    private void onPopupHidden(Animator animator) {
        fmcgPopupContainer.setVisibility(View.GONE);
    }

    /**
     * Matches the shape of YoYo's end callback and forwards only the voucher id.
     */
    private void enableSwipeDismiss(String idVoucherRef, Animator animation) {
        implementSwipeDismiss(idVoucherRef);
    }

    /**
     * The cast to CoordinatorLayout.LayoutParams requires the pop-up's parent to be a
     * CoordinatorLayout. A swipe dismissal hides the card and stores the voucher id, so
     * showFmcgPopUp skips that voucher until something clears the stored id.
     */
    private void implementSwipeDismiss(String idVoucherRef) {
        SwipeDismissBehavior2 swipe = new SwipeDismissBehavior2();

        swipe.setSwipeDirection(1);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)
                fmcgPopupContainer.getLayoutParams();
        lp.setBehavior(swipe);

        ((CoordinatorLayout.LayoutParams) fmcgPopupContainer.getLayoutParams()).setBehavior(swipe);
        swipe.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                fmcgPopupContainer.setVisibility(View.GONE);
                new Thread(() -> Preferences.setString(Prefkey.dismissed_fmcg_tier, idVoucherRef)).start();

            }

            @Override
            public void onDragStateChanged(int i) {

            }
        });
    }

    /**
     * Updates the cache at once, so the grid can reflect the change before the server answers, and
     * then debounces the request.
     */
    @Override
    public void onAddItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, String previousWeightId, int previousQuantity) {
        cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacementPreference, note);
        scheduleAddItem(quantity, productId, weightId, itemId, note, replacementPreference, option, request, previousWeightId, previousQuantity);
    }

    /**
     * A pending add is cancelled only when it is for the same product, or when no product has been
     * recorded yet. A pending add for another product is left to run. For example, two taps on A
     * within 300 ms send one request with the second tap's values, while a tap on A and then one
     * on B send both.
     */
    private void scheduleAddItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType,  String previousWeightId, int previousQuantity) {
        if (staggerAddRunnable != null) // has staggerAddRunnable
            if (productAddId.isEmpty())
                staggerAddHandler.removeCallbacks(staggerAddRunnable);
            else if (productAddId.equals(productId))
                staggerAddHandler.removeCallbacks(staggerAddRunnable);

        staggerAddRunnable = createAddRunnable(quantity, productId, weightId, itemId, note, replacementPreference, option, requestType, previousWeightId, previousQuantity);
        staggerAddHandler.postDelayed(staggerAddRunnable, 300);
        productAddId = productId;
    }

    /**
     * The runnable captures the values as they were at scheduling time, so a later tap replaces
     * the runnable instead of changing it.
     */
    private Runnable createAddRunnable(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType,  String previousWeightId, int previousQuantity) {
        return () -> {
            addItemInCart(quantity, productId, weightId, itemId, note, replacementPreference, option);
        };
    }

    /**
     * When the item id is known it is remembered first, and then the cached entry is updated with
     * a refresh before the request is debounced.
     */
    @Override
    public void onUpdateItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        if (itemId != null)
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);

        cartCaching.addToCartWithRefresh(itemId, productId, weightId, quantity, replacementPreference, note);
        scheduleUpdateItem(quantity, productId, weightId, itemId, note, replacementPreference, option, request, sectionPosition, previousWeightId, previousQuantity);
    }

    private void scheduleUpdateItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType, int sectionPosition, String previousWeightId, int previousQuantity) {
        if (staggerUpdateRunnable != null) // has staggerUpdateRunnable
            if (productUpdateId.isEmpty())
                staggerUpdateHandler.removeCallbacks(staggerUpdateRunnable);
            else if (productUpdateId.equals(productId))
                staggerUpdateHandler.removeCallbacks(staggerUpdateRunnable);

        staggerUpdateRunnable = createUpdateRunnable(quantity, productId, weightId, itemId, note, replacementPreference, option, requestType, sectionPosition, previousWeightId, previousQuantity);
        staggerUpdateHandler.postDelayed(staggerUpdateRunnable, 300);
        productUpdateId = productId;
    }

    private Runnable createUpdateRunnable(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType,  int sectionPosition, String previousWeightId, int previousQuantity) {
        return () -> {
            updateItemInCart(quantity, productId, weightId, itemId, note, replacementPreference, option, previousWeightId, previousQuantity);
        };
    }

    /**
     * Uses the same cache steps as onUpdateItem, but updates the entry before remembering the item
     * id.
     */
    @Override
    public void onReduceItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        cartCaching.addToCartWithRefresh(itemId, productId, weightId, quantity, replacementPreference, note);
        if (itemId != null)
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);

        scheduleReduceItem(quantity, productId, weightId, itemId, note, replacementPreference, option, request, sectionPosition, previousWeightId, previousQuantity);
    }

    /**
     * Uses the same per-product cancel rule as scheduleAddItem, with its own handler and product
     * id.
     */
    private void scheduleReduceItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType,  int sectionPosition, String previousWeightId, int previousQuantity) {
        if (staggerReduceRunnable != null) // has staggerReduceRunnable
            if (productReduceId.isEmpty())
                staggerReduceHandler.removeCallbacks(staggerReduceRunnable);
            else if (productReduceId.equals(productId))
                staggerReduceHandler.removeCallbacks(staggerReduceRunnable);

        staggerReduceRunnable = createReduceRunnable(quantity, productId, weightId, itemId, note, replacementPreference, option, requestType, sectionPosition, previousWeightId, previousQuantity);
        staggerReduceHandler.postDelayed(staggerReduceRunnable, 300);
        productReduceId = productId;
    }

    private Runnable createReduceRunnable(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType,  int sectionPosition, String previousWeightId, int previousQuantity) {
        return () -> {
            reduceItemInCart(quantity, productId, weightId, itemId, note, replacementPreference, option, previousWeightId, previousQuantity);
        };
    }

    @Override
    public void onRemoveItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request) {
        String cartItemId;
        // The removal request uses the item id remembered from an earlier server reply when there
        // is one, and falls back to itemId otherwise. It is passed on in the itemId slot.
        if (cartCaching.getMemoizedItem(productId) != null)
            cartItemId = cartCaching.getMemoizedItem(productId).getItemId();
        else
            cartItemId = itemId;

        // The product leaves the cache before the request is sent; if the request fails,
        // removeItemInCart rebuilds the cache from the server.
        cartCaching.removeFromCart(productId);
        scheduleRemoveItem(quantity, productId, weightId, cartItemId, note, replacementPreference, option, request);
    }

    /**
     * Uses the same per-product cancel rule as scheduleAddItem, with its own handler and product
     * id.
     */
    private void scheduleRemoveItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType) {
        if (staggerRemoveRunnable != null) // has staggerRemoveRunnable
            if (productRemoveId.isEmpty())
                staggerRemoveHandler.removeCallbacks(staggerRemoveRunnable);
            else if (productRemoveId.equals(productId))
                staggerRemoveHandler.removeCallbacks(staggerRemoveRunnable);

        staggerRemoveRunnable = createRemoveRunnable(quantity, productId, weightId, itemId, note, replacementPreference, option, requestType);
        staggerRemoveHandler.postDelayed(staggerRemoveRunnable, 300);
        productRemoveId = productId;
    }

    private Runnable createRemoveRunnable(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request requestType) {
        return () -> {
            removeItemInCart(quantity, productId, weightId, itemId, note, replacementPreference, option);
        };
    }

    /**
     * On success the server's cart-item id is stored under the reply's product id, which lets a
     * later removal find it through getMemoizedItem. On failure the product is dropped from the
     * cache, undoing the optimistic add.
     */
    private void addItemInCart(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option) {
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse singleEntityResponse) {
                cartCaching.memoizeItemId(singleEntityResponse.data.relationships.product.data.id, singleEntityResponse.data.id, weightId, quantity, replacementPreference, note);
                List<Entity> productDetails = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
                processSingleEntityResponse(singleEntityResponse, Request.ADD_TO_CART, productDetails);
            }

            @Override
            public void onFailed(Object object) {
                cartCaching.removeFromCart(productId);
            }
        });
    }


    /**
     * Removal goes through the same add-item call with the caller's quantity and is reported as a
     * REMOVE_ITEM reply.
     */
    private void removeItemInCart(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option) {
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse singleEntityResponse) {
                List<Entity> productDetails = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
                processSingleEntityResponse(singleEntityResponse, Request.REMOVE_ITEM, productDetails);
            }

            @Override
            public void onFailed(Object object) {
                // The product was already dropped from the local cache, so the cache is rebuilt
                // from the server's cart.
                apiController.reloadLocalCart(cartCaching);
            }
        });
    }

    /**
     * A successful reduce is reported as UPDATE_ITEM, so the pop-up logic treats it like an
     * update.
     */
    private void reduceItemInCart(int quantity, String productId, String weightId, String itemId,
                                  String note, String replacementPreference, AddItemToCartJob.Option option,
                                  String previousWeightId, int previousQuantity) {
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse singleEntityResponse) {
                List<Entity> productDetails = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
                processSingleEntityResponse(singleEntityResponse, Request.UPDATE_ITEM, productDetails);
            }

            @Override
            public void onFailed(Object object) {
                // The maximum-quantity case is found by a substring of the server's error message.
                // Only that case restores the previous weight and quantity; any other failure
                // drops the product from the cache.
                APIError error = AppUtil.getError(RelatedProductsActivity.this, object);
                String message = error.message();

                if (message.contains("You can order a maximum")) {
                    // The toast is posted to the UI thread because the callback thread is not
                    // guaranteed to be the main thread.
                    runOnUiThread(() -> {
                        showErrorToast(error);
                    });

                    cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, note);
                } else
                    cartCaching.removeFromCart(productId);
            }

            private void showErrorToast(APIError apiError) {
                AppUtil.displayToast(RelatedProductsActivity.this, apiError.message());
            }
        });
    }

    /**
     * A successful update is reported as UPDATE_ITEM to the pop-up logic, the same as a reduce.
     */
    private void updateItemInCart(int quantity, String productId, String weightId, String itemId,
                                  String note, String replacementPreference, AddItemToCartJob.Option option,
                                  String previousWeightId, int previousQuantity) {
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse singleEntityResponse) {
                List<Entity> productDetails = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
                processSingleEntityResponse(singleEntityResponse, Request.UPDATE_ITEM, productDetails);
            }

            @Override
            public void onFailed(Object object) {
                APIError error = AppUtil.getError(RelatedProductsActivity.this, object);
                String message = error.message();

                // Every failure restores the cached entry to the previous weight and quantity, as
                // the server still holds it; a maximum-quantity error also shows a toast.
                if (message.contains("You can order a maximum")) {
                    runOnUiThread(() -> {
                        showErrorToast(error);
                    });
                }
                cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, note);
            }

            private void showErrorToast(APIError apiError) {
                AppUtil.displayToast(RelatedProductsActivity.this, apiError.message());
            }
        });
    }

    /**
     * Creates CartCaching only once, with this activity as its listener, and starts a refresh on a
     * new thread tagged with the class's simple name. Its callbacks can arrive off the UI thread,
     * which is why the listener methods below use runOnUiThread.
     */
    private void initCart(ItemsDao itemsDao) {

        if (cartCaching == null)
            cartCaching = new CartCaching(itemsDao, this);

        isStartup = false;
        new Thread(() -> {
            cartCaching.refreshCart(getClass().getSimpleName());
        }).start();
    }

    /**
     * Runs after returning from the product or cart screen, so the grid's quantities match changes
     * made there.
     */
    private void refreshCartInBackground() {
        new Thread(() -> {
            cartCaching.refreshCart(getClass().getSimpleName());
        }).start();
    }

    /**
     * Only cartItems is used; it is applied on the UI thread because the refresh ran on a
     * background thread.
     */
    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        runOnUiThread(() -> {
            refreshProducts(cartItems);
        });
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    @Override
    public void onMarkAdapterToUpdate(int position, int sectionPosition, String sectionTag) {

    }

    /**
     * Refreshes the grid only while the cache reports a selected item.
     */
    @Override
    public void onAddToCart(ProductItem selectedItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        runOnUiThread(() -> {
            refreshProductsIfSelected(cartItems);
        });
    }

    private void refreshProductsIfSelected(List<ProductItem> cartItems) {
        ProductItem currentProduct = cartCaching.getSelectedItem();
        if (currentProduct != null) {
            productListAdapter.notifyProductItems(cartItems);
            hideCartView();
        }
    }

    /**
     * Both branches pass the cart items to the adapter; the first call also sets isStartup.
     */
    private void refreshProducts(List<ProductItem> cartItems) {
        if (!isStartup) {
            isStartup = true;
            productListAdapter.notifyProductItems(cartItems);
        } else
            productListAdapter.notifyProductItems(cartItems);
        hideCartView();
    }

    /**
     * INVISIBLE keeps the cart bar's layout space while hiding it, and it is hidden again after
     * every refresh.
     */
    private void hideCartView(){
        cartView.setVisibility(View.INVISIBLE);
    }

    /**
     * Clearing the composite disposes of any page request still in flight, so its callbacks do not
     * touch views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onRefreshCache(List<Object> objectList) {

    }
}
