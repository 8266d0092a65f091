/*
 * Shows a two-column, paged product grid for one store, limited to one of four groups (sale, new
 * arrivals, most popular, buy-x-take-y), with a cart bar and a campaign pop-up. onCreate decodes
 * the store and group from the intent and requests page 1. Pages arrive on the event bus, are
 * appended to the shared products list, and are shown by an adapter that is built on the first
 * response; the scroll listener then asks for the page named by the last response's meta. Cart
 * edits from the grid update CartCaching first and then call the API, and CartCaching reports back
 * through the CartListener callbacks, which refresh the grid and badge on the UI thread.
 * Add-to-cart results, whether from this grid or returned from the product page, decide whether a
 * swipe-dismissable campaign pop-up is shown, and the dismissed voucher is remembered in
 * Preferences.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.adapter.ProductListAdapter;
import com.sytevo.sytevo.ui.mart.customview.GridItemDivider;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CustomDepartmentActivity extends BaseActivity implements ProductGridListener, CartListener {

    /**
     * Cart count badge; updateCartBadge sets both its text and its text size from the cached cart
     * size.
     */
    @BindView(R.id.tvCartItems)
    TextView tvCartItems;

    /**
     * Cart bar, visible only while the cached cart size is non-zero; tapping it opens the cart
     * page with request code 10002.
     */
    @BindView(R.id.viewCart)
    ConstraintLayout viewCart;

    @BindView(R.id.productListSortFilterView)
    ProductListSortFilterView sortFilterView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Campaign card, shown by showFmcgPopUp and hidden by hideFmcgPopUp or by a swipe once
     * implementSwipeDismiss has attached its behavior.
     */
    @BindView(R.id.fmcg_pop_up)
    CardView fmcg_pop_up;

    @BindView(R.id.coord_sortview)
    CoordinatorLayout coord_sortview;

    /**
     * Stays null until the first page response, success or failure, reaches the UI thread; both
     * response paths test it to build the grid at most once.
     */
    private ProductListAdapter productAdapter;

    @Inject
    EventBus eventBus;

    @Inject
    ApiController apiController;

    @Inject
    ItemsDao itemsDao;

    /**
     * Built in onCreate from the injected itemsDao, with this activity passed as the listener that
     * receives onAddToCart and onCartRefreshed.
     */
    private CartCaching cartCaching;

    /**
     * Extra key for the selected store entity (JSON).
     */
    public static final String SELECTED_STORE = "selected_store";

    @BindView(R.id.txtvw)
    TextView txtvw;

    /**
     * The order of these constants matters because onCreate reads the "type" extra as an index
     * into values(): 0 opens SALE and 3 opens BUYXTAKEY, and an index outside 0..3 throws.
     */
    public enum Type {
        SALE, NEW_ARRIVAL, POPULAR, BUYXTAKEY
    }

    /**
     * Set only when the launching intent carries SELECTED_STORE; every product request, the search
     * menu and the grid's express flags read its id and attributes.
     */
    private Entity store = null;
    private Type type;

    /**
     * Pages are appended here in arrival order and the whole list is cleared by reloadProducts.
     * The same list object is handed to the adapter and to cartCaching.updateAllProductsFrom.
     */
    private List<Object> products = new ArrayList<>();

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_department);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();

        sortFilterView.setVisibility(View.GONE);
        cartCaching = new CartCaching(itemsDao, this);

        // The cart cache is refreshed off the main thread, and its result comes back through
        // onCartRefreshed, which moves to the UI thread.
        new Thread(this::refreshCartCache).start();

        if (extras != null && extras.containsKey(SELECTED_STORE)) {
            store = new Gson().fromJson(extras.getString(SELECTED_STORE), Entity.class);
            // Bundle.getInt returns 0 when the key is absent, so a missing "type" extra opens the
            // SALE group.
            type = Type.values()[extras.getInt("type")];
            switch (type) {
                case NEW_ARRIVAL:
                    toolbarShowWithBack(getString(R.string.store_page_group_new_arrivals));
                    break;
                case SALE:
                    toolbarShowWithBack(getString(R.string.store_page_group_sale));
                    break;
                case POPULAR:
                    toolbarShowWithBack(getString(R.string.store_page_group_most_popular));
                    break;
                case BUYXTAKEY:
                    toolbarShowWithBack(getString(R.string.store_page_group_buy_x_take_y));
                    break;
            }
            // Requests the first page, using the page field (1 in all shown code) and PER_PAGE
            // items. The response is handled in onMultipleEntityResponseWrapperReceiver.
            switch (type) {
                case NEW_ARRIVAL:
                    apiController.get_new_arrivals_products(store.id, page, PER_PAGE, Request.NEW_ARRIVAL_PRODUCTS);
                    break;
                case SALE:
                    apiController.get_sale_products(store.id, page, PER_PAGE, Request.SALE_PRODUCTS);
                    break;
                case POPULAR:
                    apiController.get_most_popular_products(store.id, page, PER_PAGE, Request.MOST_POPULAR);
                    break;
                case BUYXTAKEY:
                    apiController.get_buy_x_take_y(store.id, page, PER_PAGE, Request.BUYXTAKEY);
                    break;
            }

            // Posted rather than called directly, so the spinner is started from the view's
            // message queue after onCreate returns.
            swipeLayout.post(
                    this::showSwipeRefreshing
            );
        }
    }

    /**
     * Passes the simple class name to CartCaching, the same tag that onPause passes to
     * updateAllNotAdded.
     */
    private void refreshCartCache() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    /**
     * Tracks whether the grid is at rest; openProductPage ignores taps while it is false, so a
     * touch that ends a drag or fling does not open a product.
     */
    private boolean scrollIdle = true;
    /**
     * Meta of the most recent successful page; null until the first one arrives. Its page.next is
     * the page that the scroll listener asks for next, and 0 means there are no more pages.
     */
    private Meta pageMeta = null;
    /**
     * Used for the first load and for pull-to-refresh; later pages are taken from pageMeta
     * instead.
     */
    private int page = 1;
    private static final int PER_PAGE = 21;

    private void showSwipeRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    /**
     * The refer item from the shared search menu is hidden on this screen. onResume calls
     * invalidateOptionsMenu, so the item is hidden again on every return.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem refer = menu.findItem(R.id.menu_refer);
        refer.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle extras;
        switch (item.getItemId()) {
            case R.id.menu_search:
                extras = new Bundle();
                // Hands the store on under the same SELECTED_STORE key that this screen reads,
                // serialized with the entity's toString.
                extras.putString(SELECTED_STORE, store.toString());
                launchNextPage(this, ProductSearchActivity.class, false, extras);

                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                return true;
            case R.id.menu_refer:
                launchNextPage(this, CustomerReferActivity.class, false);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is registered before fetchCartItems so that the cart-items response, which
        // drives the badge through onItemsResponseWrapperReceiver, can reach this activity.
        eventBus.register(this);

        // Clears any product left selected by an earlier screen; the preference is touched on a
        // worker thread.
        new Thread(() -> {
            if (Preferences.contains(Prefkey.selected_product)) {
                Preferences.remove(Prefkey.selected_product);
            }
        }).start();

        fetchCartItems();

        invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        // Sends cart changes still marked as not added before the screen leaves the foreground.
        // The null check covers a pause that comes before onCreate has built the cache.
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
        super.onPause();
        // After this, bus responses are not delivered here, so a page that arrives while paused is
        // not added to the grid.
        eventBus.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 10001 is the request code openProductPage uses for the product page. Its result
            // carries the add-to-cart response and the Request as JSON strings, which are run
            // through the same campaign check as onAddItem.
            if (requestCode == 10001) {
                if (data != null && data.getExtras() != null) {
                    fetchCartItems();

                    Bundle extras = data.getExtras();
                    SingleEntityResponse singleEntityResponse = new Gson().fromJson(extras.getString("SingleEntityResponse"), SingleEntityResponse.class);
                    Request request = new Gson().fromJson(extras.getString("Request"), Request.class);
                    List<Entity> includedProducts = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));

                    processSingleEntityResponse(singleEntityResponse, request, includedProducts);
                }
            } else if (requestCode == 10002) {
                hideFmcgPopUp();
            }
        }
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper wrapper) {
        // Only failures, or responses that carry no request, are reported here. Successful
        // single-entity responses are ignored, because add-to-cart success is handled by the
        // listener in onAddItem.
        if (!wrapper.responseStatus.equals(ResponseStatus.SUCCESS) || wrapper.request == null) {
            runOnUiThread(() -> showSingleEntityError(wrapper));
        }
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper wrapper) {
        // The badge reads the size from cartCaching, not from the wrapper, so any items response
        // just triggers a redraw from the cache.
        runOnUiThread(this::updateCartBadge);
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper wrapper) {
        // Only the four product-list requests are handled; other list responses on the bus are
        // ignored. The page is converted on the delivering thread, and the list and the views are
        // touched only through runOnUiThread.
        if (wrapper.request != null &&
                (wrapper.request.equals(Request.NEW_ARRIVAL_PRODUCTS) || wrapper.request.equals(Request.SALE_PRODUCTS) ||
                        wrapper.request.equals(Request.MOST_POPULAR) || wrapper.request.equals(Request.BUYXTAKEY))) {

            if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // Products are built from the page's data and included entities on the delivering
                // thread, before the result is posted to the UI thread.
                List<Object> pageProducts = new ArrayList<>(AppUtil.getProducts(new ArrayList<>(Arrays.asList(wrapper.result.data)), new ArrayList<>(Arrays.asList(wrapper.result.included))));

                runOnUiThread(() -> {
                    // Overwritten on each page, so page.next always follows the latest response.
                    // Example: page 1 returns next 2; when scrolling reaches the end, page 2 is
                    // requested with 21 items.
                    pageMeta = wrapper.result.meta;
                    products.addAll(pageProducts);

                    // The cache is given the whole accumulated list, not just the new page.
                    cartCaching.updateAllProductsFrom(products);

                    onProductsLoaded();
                });
            } else {
                runOnUiThread(() -> {
                    showMultipleEntityError(wrapper);
                    swipeLayout.setRefreshing(false);
                    // The grid is also built after a failed first load, because setupRecyclerView
                    // installs the pull-to-refresh listener that lets the user retry.
                    if (productAdapter == null) {
                        setupRecyclerView();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh refresh) {
    }

    /**
     * Stops the spinner, then either builds the grid on the first success or passes the grown list
     * to the existing adapter.
     */
    private void onProductsLoaded() {
        swipeLayout.setRefreshing(false);

        if (productAdapter != null) {
            productAdapter.notifyAdapter(products, true);
        } else {
            setupRecyclerView();
        }
    }

    private void showSingleEntityError(SingleEntityResponseWrapper wrapper) {
        AppUtil.showError(this, wrapper.errorResponse);
    }

    private void showMultipleEntityError(MultipleEntityResponseWrapper wrapper) {
        AppUtil.showError(this, wrapper.errorResponse);
    }

    @OnClick(R.id.viewCart)
    void viewCart() {
        // Opened for a result with code 10002, which onActivityResult uses to hide the pop-up.
        launchNextPage(this, ViewCartActivity.class, false, 10002, AnimationType.SLIDE_RIGHT);
    }

    private void fetchCartItems() {
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
    }

    /**
     * Runs at most once, since both callers check that productAdapter is null. A second run would
     * add the divider and both scroll listeners again.
     */
    private void setupRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        GridItemDivider itemDivider = new GridItemDivider(this);
        recyclerView.addItemDecoration(itemDivider);

        // Falls back to an empty list when the background refresh started in onCreate has not yet
        // filled the cache.
        List<ProductItem> productItemList = cartCaching.getProductItems() != null ? cartCaching.getProductItems() : new ArrayList<>();

        productAdapter = new ProductListAdapter(this, products, false, this, apiController, productItemList);
        // Express is marked closed when the store status is the string "closed"; the adapter also
        // receives the store's express flag.
        boolean isExpressClosed = store.attributes.status.equals("closed");
        boolean isExpressEnabled = store.attributes.express;
        productAdapter.updateExpressClosed(isExpressClosed, isExpressEnabled);
        recyclerView.setAdapter(productAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any state other than idle, whether dragging or settling, blocks openProductPage.
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's own page counter is ignored; the next page number comes from the
                // server meta, and nothing is requested while next is 0 or before the first page
                // has arrived.
                if (pageMeta != null && pageMeta.page.next != 0) {
                    switch (type) {
                        case SALE:
                            apiController.get_sale_products(store.id, pageMeta.page.next, PER_PAGE, Request.SALE_PRODUCTS);
                            break;
                        case NEW_ARRIVAL:
                            apiController.get_new_arrivals_products(store.id, pageMeta.page.next, PER_PAGE, Request.NEW_ARRIVAL_PRODUCTS);
                            break;
                        case POPULAR:
                            apiController.get_most_popular_products(store.id, pageMeta.page.next, PER_PAGE, Request.MOST_POPULAR);
                            break;
                        case BUYXTAKEY:
                            apiController.get_buy_x_take_y(store.id, pageMeta.page.next, PER_PAGE, Request.BUYXTAKEY);
                            break;
                    }
                }
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh clears the list and reloads page 1 through reloadProducts.
        swipeLayout.setOnRefreshListener(this::reloadProducts);


        productAdapter.setCallback(
                this::openProductPage
        );
    }

    /**
     * Both cart callbacks pass CartCaching's cart items to the adapter, then redraw the badge from
     * the cached size.
     */
    private void notifyAdapterOnCartRefreshed(List<ProductItem> productItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(productItems);
        }

        updateCartBadge();
    }

    private void notifyAdapterOnAddToCart(List<ProductItem> productItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(productItems);
        }

        updateCartBadge();
    }

    /**
     * The size is formatted and then parsed back to pick the text size in sp. Example: 99 gives 12
     * and 100 gives 10, so three-digit counts fit the badge. An empty cart also hides the campaign
     * pop-up along with the cart bar.
     */
    private void updateCartBadge() {
        tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCaching.getCartSize()));
        if (Integer.parseInt(tvCartItems.getText().toString()) < 100) {
            tvCartItems.setTextSize(12);
        } else {
            tvCartItems.setTextSize(10);
        }

        if (cartCaching.getCartSize() != 0) {
            viewCart.setVisibility(View.VISIBLE);
        } else {
            hideFmcgPopUp();
            viewCart.setVisibility(View.GONE);
        }
    }

    private void openProductPage(Object product, boolean isSelected) {
        // Taps are ignored while the grid scrolls. A list item that is not a Product fails the
        // cast and is only logged, so nothing opens.
        if (scrollIdle) {
            try {
                Bundle bundle = new Bundle();

                Product p = (Product) product;

                // Attaches this store to the tapped product object itself before it is serialized
                // for the product page.
                p.shop = store;
                bundle.putString("selected_product", p.toString());

                AttributesBase attributes = store.attributes;
                // express_closed is true only when the store has express and its status is
                // "closed". Request code 10001 brings the add-to-cart result back to
                // onActivityResult.
                bundle.putBoolean("express_closed", attributes.express && attributes.status.equals("closed"));
                launchNextPage(this, ProductActivity.class, false, bundle, 10001, AnimationType.SLIDE_DOWN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The list is cleared and the adapter notified before page 1 is requested again. pageMeta is
     * replaced when that page's response arrives.
     */
    private void reloadProducts() {
        fetchCartItems();

        products.clear();

        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }

        switch (type) {
            case SALE:
                apiController.get_sale_products(store.id, page, PER_PAGE, Request.SALE_PRODUCTS);
                break;

            case NEW_ARRIVAL:
                apiController.get_new_arrivals_products(store.id, page, PER_PAGE, Request.NEW_ARRIVAL_PRODUCTS);
                break;

            case POPULAR:
                apiController.get_most_popular_products(store.id, page, PER_PAGE, Request.MOST_POPULAR);
                break;

            case BUYXTAKEY:
                apiController.get_buy_x_take_y(store.id, page, PER_PAGE, Request.BUYXTAKEY);
                break;
        }
    }

    @Override
    public void onRefreshCache(List<Object> results) {

    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {
    }

    @Override
    public void onMarkAdapterToUpdate(int position, int sectionPosition, String sectionTag) {
    }

    @Override
    public void onRemoveItem(int quantity, String product_id, String uom_id, String cartId, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request) {
        // Prefers the server item id memoized for this product and falls back to the cartId given
        // by the adapter.
        String item_id = cartCaching.getMemoizedItem(product_id) != null ? cartCaching.getMemoizedItem(product_id).getItemId() : cartId;

        // The local cart entry is dropped before the request is sent, so the grid reflects the
        // removal without waiting for the server.
        cartCaching.removeFromCart(product_id);

        apiController.add_item_to_cart_standalone(quantity, product_id, uom_id, item_id, note_from_customer, replacement_preference, option);
    }

    /**
     * Called when an item has been added to the cart cache.
     */
    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        // Cart callbacks may come from CartCaching's worker thread, so the view update is posted
        // to the UI thread.
        runOnUiThread(() -> notifyAdapterOnAddToCart(cartItems));
    }

    /**
     * Called when the cart cache has been refreshed.
     */
    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        runOnUiThread(() -> notifyAdapterOnCartRefreshed(cartItems));
    }

    @Override
    public void onUpdateItem(int quantity, String product_id, String uom_id,  String item_id, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request, int oldQty, String oldUom, int itemCountConfig  ) {
        // The cache is updated before the request is sent. The item id is memoized only when one
        // is known, so the first add of a product, which has no id yet, is handled by onAddItem's
        // callback instead.
        cartCaching.addToCart(item_id, product_id, uom_id, quantity, replacement_preference, note_from_customer);

        if (item_id != null) {
            cartCaching.memoizeItemId(product_id, item_id, uom_id, quantity, replacement_preference, note_from_customer);
        }

        apiController.add_item_to_cart_standalone(quantity, product_id, uom_id, item_id, note_from_customer, replacement_preference, option);
    }

    @Override
    public void onReduceItem(int quantity, String product_id, String uom_id, String item_id, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request, int oldQty, String oldUom, int itemCountConfig) {
        // Same flow as onUpdateItem: the cached quantity is updated first, and the item id is
        // memoized only when known.
        cartCaching.addToCart(item_id, product_id, uom_id, quantity, replacement_preference, note_from_customer);

        if (item_id != null) {
            cartCaching.memoizeItemId(product_id, item_id, uom_id, quantity, replacement_preference, note_from_customer);
        }

        apiController.add_item_to_cart_standalone(quantity, product_id, uom_id, item_id, note_from_customer, replacement_preference, option);
    }

    @Override
    public void onAddItem(int quantity, String product_id, String uom_id, String cart_id, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request, String prevUom, int prevQty) {
        // Optimistic add. Success runs the campaign check and memoizes the server's new item id
        // under the product id from the response, so later updates and removals can use it.
        // Failure removes the local entry again.
        cartCaching.addToCartWithItemId(cart_id, product_id, uom_id, quantity, replacement_preference, note_from_customer);

        apiController.add_item_to_cart_listener(quantity, product_id, uom_id, cart_id, note_from_customer, replacement_preference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse singleEntityResponse) {
                List<Entity> includedProducts = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));

                processSingleEntityResponse(singleEntityResponse, request, includedProducts);

                cartCaching.memoizeItemId(singleEntityResponse.data.relationships.product.data.id, singleEntityResponse.data.id, uom_id, quantity, replacement_preference, note_from_customer);
            }

            @Override
            public void onFailed(Object object) {
                cartCaching.removeFromCart(product_id);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes through back() and then applies the slide-left transition.
        back();
        slideLeft();
    }

    /**
     * Acts only when the response includes products, the cart item's product is among them and
     * that product has a campaign, and only for add, update and remove requests. A non-blank
     * message implies the cart item has a qualified voucher, so its id is used as the pop-up tier.
     */
    private void processSingleEntityResponse(SingleEntityResponse singleEntityResponse, Request request, List<Entity> includedProducts) {
        /* check if response has included products */
        if (singleEntityResponse.included.length != 0 && !includedProducts.isEmpty()) {
            Entity product = AppUtil.getEntity(singleEntityResponse.data.relationships.product.data.id, includedProducts);

            /* check if added item has FMCG campaign */
            boolean hasFmcgCampaign = product.relationships.fmcg_campaign.data != null;

            if (hasFmcgCampaign) {
                /* build the message for the voucher the cart item qualified for */
                String fmcgMessage = getQualifiedFmcgMessage(singleEntityResponse.data, product, AppUtil.cast(Arrays.asList(singleEntityResponse.included)));

                switch (request) {
                    case ADD_TO_CART:
                    case UPDATE_ITEM:
                    case REMOVE_ITEM:
                        new Thread(() -> {
                            // Flags, on a worker thread, that product data should be refreshed;
                            // the flag is only written here.
                            Preferences.setBoolean(Prefkey.update_products, true);
                        }).start();

                        if (!StringUtil.isNullOrBlank(fmcgMessage)) {
                            showFmcgPopUp(fmcgMessage, singleEntityResponse.data.relationships.qualified_fmcg_campaign_voucher.data.id);
                        } else {
                            hideFmcgPopUp();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns an empty string unless the product has a campaign, the cart item has a qualified
     * voucher, both the campaign and the voucher are found in included, and the campaign kind is
     * free-delivery, free-shopping-fee or peso-discount. A peso discount is formatted from the
     * voucher's discount in cents followed by "off".
     */
    private String getQualifiedFmcgMessage(Entity cartItem, Entity product, List<Entity> included) {
        String message = "";

        boolean hasCampaign = product.relationships.fmcg_campaign.data != null;
        if (!hasCampaign) {
            return message;
        }

        Entity fmcgCampaign = AppUtil.getEntity(product.relationships.fmcg_campaign.data.id, included);
        // cart item has a qualified campaign voucher
        boolean hasVoucher = cartItem.relationships.qualified_fmcg_campaign_voucher.data != null;

        if (hasVoucher && fmcgCampaign != null) {
            if (fmcgCampaign.attributes.kind.equals("free-delivery")) {
                Entity appliedVoucher = AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, included);
                if (appliedVoucher != null) {
                    message = getString(R.string.fmcg_free_delivery);
                }
            } else if (fmcgCampaign.attributes.kind.equals("free-shopping-fee")) {
                Entity appliedVoucher = AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, included);
                if (appliedVoucher != null) {
                    message = getString(R.string.fmcg_free_shopping);
                }
            } else if (fmcgCampaign.attributes.kind.equals("peso-discount")) {
                Entity appliedVoucher = AppUtil.getEntity(cartItem.relationships.qualified_fmcg_campaign_voucher.data.id, included);
                if (appliedVoucher != null) {
                    int discount_in_cents = appliedVoucher.attributes.discount_in_cents;
                    message = String.format("%s off", StringUtil.getDisplayedBill(discount_in_cents));
                }
            }
        }
        return message;
    }

    private void showFmcgPopUp(String message, String tier) {
        // The tier is the voucher id. A voucher the user swiped away stays hidden, and showing a
        // different voucher clears that stored dismissal.
        if (!Preferences.getString(Prefkey.dismissed_fmcg_tier, "").equalsIgnoreCase(tier)) {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);
            ImageView typeImage = fmcg_pop_up.findViewById(R.id.iv_fmcg_type_icon);
            TextView typeTitle = fmcg_pop_up.findViewById(R.id.tv_fmcg_title);

            // The icon's selected state marks free delivery, found by comparing the message with
            // the free-delivery string.
            typeImage.setSelected(message.equalsIgnoreCase(getString(R.string.fmcg_free_delivery)));
            typeTitle.setText(Html.fromHtml(
                    String.format(
                            getString(R.string.fmcg_pop_up_title),
                            String.format("<b>%s</b>", message)
                    )
            ));

            // The slide-in plays only when the card is not already on screen; swipe-dismiss is
            // attached after the slide-in animation ends.
            if (!fmcg_pop_up.isShown()) {
                fmcg_pop_up.setVisibility(View.VISIBLE);

                YoYo.with(Techniques.SlideInUp)
                        .duration(300)
                        .onEnd(
                                animator -> onFmcgPopUpSlideInEnd(tier, animator)
                        )
                        .playOn(fmcg_pop_up);

            }
        }
    }

    private void onFmcgPopUpSlideInEnd(String tier, Animator animator) {
        implementSwipeDismiss(tier);
    }

    /**
     * Clears the stored dismissed tier on a worker thread, so the next qualifying voucher shows
     * even if it is the one that was swiped away. The card is set to GONE both here and in
     * onPopUpSlideOutEnd.
     */
    private void hideFmcgPopUp() {
        new Thread(() -> {
            Preferences.remove(Prefkey.dismissed_fmcg_tier);
        }).start();
        if (fmcg_pop_up.isShown()) {
            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(
                            this::onPopUpSlideOutEnd
                    )
                    .playOn(fmcg_pop_up);
        }
        fmcg_pop_up.setVisibility(View.GONE);
    }

    /**
     * The cast requires fmcg_pop_up to sit directly in a CoordinatorLayout, whose layout params
     * carry the behavior.
     */
    private void implementSwipeDismiss(String tier) {
        SwipeDismissBehavior2 swipe = new SwipeDismissBehavior2();

        swipe.setSwipeDirection(1);
        ((CoordinatorLayout.LayoutParams) fmcg_pop_up.getLayoutParams()).setBehavior(swipe);

        swipe.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                // A swipe hides the card and stores the tier, which suppresses that voucher in
                // showFmcgPopUp until hideFmcgPopUp or a different tier clears it.
                fmcg_pop_up.setVisibility(View.GONE);
                new Thread(() -> {
                    Preferences.setString(Prefkey.dismissed_fmcg_tier, tier);
                }).start();
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
    }

    private void onPopUpSlideOutEnd(Animator animator) {
        fmcg_pop_up.setVisibility(View.GONE);
    }
}
