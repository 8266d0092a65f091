/*
 * Runs a product search inside one store chosen by the caller and shows the results in a
 * two-column grid with paged loading, cart controls and a campaign pop-up. Typed text waits on a
 * Timer before performSearch asks ApiController for page one. The reply arrives as a
 * MultipleEntityResponseWrapper on the event bus, and handleSearchResponse matches it to its
 * request through the "<query>_<page>" keys before filling the products list that the adapter also
 * holds. Cart edits from the grid go into CartCaching first and then to the API, and an added item
 * or a product-page result may show a pop-up for a qualifying campaign tier, whose swipe dismissal
 * is kept in Preferences. Bus registration and the cart cache are tied to onResume and onPause, so
 * subscribers only fire while the screen is in front.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.ProductListAdapter;
import com.sytevo.sytevo.ui.mart.customview.GridItemDivider;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.ui.mart.listener.TextChangedListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.ThemeManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Acts as the adapter's cart listener and grid listener, so cart and item events from the grid
 * come back to the methods below.
 */
public class ProductSearchActivity extends BaseActivity implements CartListener, ProductGridListener {

    /**
     * Intent extra key for the store as JSON, parsed with Gson in readIntentExtras and sent on to
     * StoreMainActivity in openStore.
     */
    public static final String SELECTED_STORE = "selected_store";
    /**
     * Optional extra holding a query to run on open; it is only read when SELECTED_STORE is also
     * present.
     */
    public static final String RECEIVED_QUERY = "query";

    @Inject
    public ApiController apiController;

    @Inject
    public EventBus eventBus;

    @Inject
    public ItemsDao itemsDao;

    @BindView(R.id.buttonCancel)
    public ImageView cancel;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.searchView)
    public EditText searchView;

    @BindView(R.id.llEmpty)
    public LinearLayout llEmpty;

    @BindView(R.id.labelStatus)
    public TextView labelStatus;

    @BindView(R.id.llHeader)
    public LinearLayout llHeader;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;

    @BindView(R.id.tvSearch)
    public TextView tvSearch;

    @BindView(R.id.customize_toolbar)
    public LinearLayout customize_toolbar;

    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;

    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;

    @BindView(R.id.container)
    public RelativeLayout container;

    @BindView(R.id.fmcg_pop_up)
    public CardView fmcg_pop_up;

    /**
     * The store being searched. It is set only by readIntentExtras and is read without null checks
     * by the adapter setup, performSearch, openProduct and openStore, so the SELECTED_STORE extra
     * is required.
     */
    public Entity store;

    /**
     * The same list instance is handed to ProductListAdapter, so in-place clear and addAll
     * followed by notifyDataSetChanged change what the grid shows.
     */
    public List<Object> products = new ArrayList<>();
    public ProductListAdapter productAdapter;
    /**
     * False while the grid is dragging or settling; openProduct ignores taps unless it is true.
     */
    public boolean scrollIdle = true;
    /**
     * Paging info from the last successful search reply; it stays null until then, which keeps
     * load-more from firing.
     */
    public Meta pageMeta = null;

    /**
     * Page number used for new searches and for the key in checkAndReload; the shown code never
     * changes it, because later pages come from pageMeta.
     */
    public int page = 1;

    /**
     * Holds the pending search; it is replaced on each edit and cancelled on the next edit and in
     * onDestroy.
     */
    public Timer searchTimer;

    // Queries are tracked as "<query>_<page>" to match responses with requests
    public String searchQuery = "";
    /**
     * Key of the last request whose successful reply was applied; empty before the first one, and
     * reset by the keyboard search action to force a fresh search.
     */
    public String completedQuery = "";
    /**
     * Key of the most recent request sent, copied into completedQuery when its reply succeeds.
     */
    public String pendingQuery = "";

    /**
     * Query from RECEIVED_QUERY, put into the search box in onCreate.
     */
    public String initialQuery = "";

    /**
     * Created in onResume, so it is null throughout onCreate; updateCartBadge and the cart
     * callbacks use it without a null check.
     */
    public CartCaching cartCaching;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        ButterKnife.bind(this);
        ThemeManager.getInstance()
                .applyStatusBarColor(getWindow(), getResources().getColor(R.color.almostBlack));

        // Order matters here: the store must be read before setupRecyclerView reads its status and
        // express flags, and the adapter must exist before setupProductCallback sets its callback.
        readIntentExtras();
        setupRecyclerView();
        setupSearchView();
        setupProductCallback();

        // setupSearchView has already attached the text watcher, so setText also starts the
        // debounced search after 850 ms. searchQuery is set now so it matches the shown text
        // before that fires.
        if (!StringUtil.isNullOrBlank(initialQuery)) {
            searchView.setText(initialQuery);
            searchQuery = initialQuery;
            hideSoftKeyboard();
        } else {
            // With no initial query, the box takes focus and the soft keyboard is forced up so
            // typing can start at once.
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        // The header label, which performSearch sets to the store name, opens that store's main
        // page.
        tvSearch.setOnClickListener(this::openStore);
    }

    /**
     * Parses the store from JSON and saves its toString form under the selected_store preference.
     * Without the SELECTED_STORE extra, neither store nor initialQuery is set.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(SELECTED_STORE)) {
            store = new Gson().fromJson(extras.getString(SELECTED_STORE),
                    Entity.class);

            Preferences.setString(Prefkey.selected_store, store.toString());

            if (extras.containsKey(RECEIVED_QUERY)) {
                initialQuery = extras.getString(RECEIVED_QUERY);
            }
        }
    }

    /**
     * Builds the two-column grid around the shared products list and adds two scroll listeners. On
     * first creation cartCaching is still null here because it is made in onResume, so the adapter
     * starts with an empty cart list.
     */
    public final void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        GridItemDivider itemDecoration = new GridItemDivider(this);
        recyclerView.addItemDecoration(itemDecoration);

        List<ProductItem> productItems = new ArrayList<>();
        if (cartCaching != null && cartCaching.getProductItems() != null) {
            productItems = cartCaching.getProductItems();
        }

        productAdapter = new ProductListAdapter(this, products, false, this, apiController, productItems);
        // The first argument is whether the store status equals "closed", and the second is the
        // store's express flag.
        productAdapter.updateExpressClosed(store
                .attributes.status.equals("closed"), store.attributes.express);
        recyclerView.setAdapter(productAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records whether the list is at rest, for the tap guard in openProduct.
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (pageMeta != null && pageMeta.page.next != 0) {
                    llLoadMore.setVisibility(View.VISIBLE);
                    pendingQuery = searchQuery + "_" + pageMeta.page.next;

                    apiController.get_product_by_name(store.id,
                            searchQuery,
                            pageMeta.page.next, 30, searchQuery);
                }
            }
        });
    }

    /**
     * Sends a tapped grid item to openProduct along with the adapter's wish-list flag.
     */
    public final void setupProductCallback() {
        productAdapter.setCallback((item, isWishListPage) -> {
            openProduct(item, isWishListPage);
        });
    }

    /**
     * Called from onResume, so the cart is fetched again each time the screen comes to the front.
     */
    public final void fetchCartItems() {
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
    }

    /**
     * Wires three input paths: typing with a delay, the keyboard search action, and the back key
     * while the box has focus.
     */
    public final void setupSearchView() {
        searchView.setHint("Search products...");
        searchView.addTextChangedListener(new TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(String s) {
                // Cancelling the last Timer discards its pending search, so only the final edit in
                // a burst of typing reaches the API.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce typing before searching
                searchTimer = new Timer();
                // A TimerTask runs on the Timer's own background thread, so the work is moved onto
                // the UI thread before views or query fields are touched.
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // Reads the box when the task fires rather than using the text from
                            // the edit, so a box that is blank after 850 ms starts no search.
                            searchQuery = searchView.getText().toString();

                            if (!StringUtil.isNullOrBlank(searchQuery)) {
                                checkAndReload();
                            }
                        });
                    }

                    // Skips the search when the current text on page one is exactly what last
                    // succeeded. With completedQuery "milk_1", the text "milk" gives "milk_1" and
                    // nothing is sent, while "tea" gives "tea_1" and performSearch runs. After a
                    // load-more, completedQuery is "milk_2", so retyping "milk" searches again.
                    private void checkAndReload() {
                        if (!completedQuery.isEmpty()) {
                            if (!completedQuery.equals(searchQuery + "_" + page)) {
                                performSearch();
                            }
                        } else {
                            performSearch();
                        }
                    }
                }, 850L);
            }
        });

        // The keyboard search key always reloads, even for an unchanged query. Clearing
        // completedQuery gets past the check in checkAndReload and sends the reply down the
        // first-reply branch of handleSearchResponse.
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard();
                if (!StringUtil.isNullOrBlank(searchView.getText().toString())) {
                    searchQuery = searchView.getText().toString();
                    products.clear();
                    completedQuery = "";
                    performSearch();
                }
                return true;
            }
            return false;
        });

        // A back press while the box holds focus is caught here on key release. It leaves the same
        // way onBackPressed does, except that it does not hide the keyboard.
        searchView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                Preferences.setBoolean(Prefkey.update_products, false);
                back();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
            }
            return false;
        });
    }

    /**
     * Starts a fresh page-one search: it shows the loading state, empties the grid, records
     * pendingQuery, requests 30 items and logs the term. A blank query instead hides the header
     * and loader and clears the list.
     */
    public final void performSearch() {
        if (!StringUtil.isNullOrBlank(searchQuery)) {
            labelStatus.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            llHeader.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            tvSearch.setText(store.attributes.name);

            // The list is cleared before the request so the reply fills an empty grid, whereas
            // load-more replies add to what is already shown.
            products.clear();
            productAdapter.notifyDataSetChanged();

            // For example, searchQuery "soap" with page 1 gives the key "soap_1".
            pendingQuery = searchQuery + "_" + page;
            apiController.get_product_by_name(store.id,
                    searchQuery,
                    page,
                    30, searchQuery);

            logAppsFlyerSearchProduct(searchQuery);
        } else {
            llEmpty.setVisibility(View.GONE);
            if (StringUtil.isNullOrBlank(searchQuery)) {
                llHeader.setVisibility(View.GONE);
            } else {
                llHeader.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);

            products.clear();
            productAdapter.updateProducts(products);
        }
    }

    /**
     * The close button goes through onBackPressed, so it shares the same preference reset and fade
     * transition.
     */
    @OnClick(R.id.buttonCancel)
    public void cancel() {
        onBackPressed();
    }

    /**
     * Writes the cart count into the badge and shrinks the text from 12 to 10 once it reaches
     * three digits: 7 or 99 stay at 12, while 120 drops to 10. An empty cart also hides the cart
     * button and the campaign pop-up.
     */
    public final void updateCartBadge() {
        tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCaching.getCartSize()));
        if (Integer.parseInt(tvCartItems.getText().toString()) < 100) {
            tvCartItems.setTextSize(12);
        } else {
            tvCartItems.setTextSize(10);
        }

        if (cartCaching.getCartSize() == 0) {
            hideFmcgPopUp();
            viewCart.setVisibility(View.GONE);
        } else {
            viewCart.setVisibility(View.VISIBLE);
        }

        if (productAdapter != null) productAdapter.notifyAdapter();
    }

    /**
     * Opens the product page only when the list is idle. Request code 10001 is matched in
     * onActivityResult to read back the cart change made there. Any exception, such as an item
     * that is not a Product, is printed and the tap is dropped.
     */
    private void openProduct(Object item, boolean isWishListPage) {
        if (scrollIdle) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("selected_product", ((Product) item).toString());
                // express_closed is true only when the store is express and its status equals
                // "closed".
                bundle.putBoolean(
                        "express_closed",
                        store.attributes.express &&
                                store.attributes.status.equals("closed")
                );
                launchNextPage(this, ProductActivity.class, false, bundle, 10001, AnimationType.SLIDE_DOWN);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Passes the current store, in the same string form as the incoming extra, to the store's main
     * page.
     */
    private void openStore(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(SELECTED_STORE, this.store.toString());
        launchNextPage(this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
    }

    /**
     * Used for a failed first reply or one with no products. It empties the grid, shows the empty
     * view and passes the reply's errorResponse to AppUtil.showError.
     */
    public final void showEmptyResults(MultipleEntityResponseWrapper responseWrapper) {
        products.clear();
        productAdapter.updateProducts(products);
        llEmpty.setVisibility(View.VISIBLE);
        AppUtil.showError(this, responseWrapper.errorResponse);
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper itemsResponseWrapper) {
        // runOnUiThread keeps the adapter redraw on the main thread, whichever thread posts the
        // event.
        runOnUiThread(this::refreshAdapterView);
    }

    @Override
    public void onMarkAdapterToUpdate(int position, int sectionPosition, String tag) {

    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh countRefresh) {
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(
            SingleEntityResponseWrapper singleEntityResponseWrapper) {
        runOnUiThread(() -> handleSingleEntityResponse(singleEntityResponseWrapper));
    }

    /**
     * Shows an error for any single-entity reply that failed or carries no request; successful
     * replies that carry a request need nothing here.
     */
    private void handleSingleEntityResponse(
            SingleEntityResponseWrapper singleEntityResponseWrapper) {

        if (!singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) ||
                singleEntityResponseWrapper.request == null) {
            AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
        }
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(
            MultipleEntityResponseWrapper entityResponseWrapper) {
        runOnUiThread(() -> handleSearchResponse(entityResponseWrapper));
    }

    /**
     * Applies a search reply. A reply whose request_id is missing or differs from the current box
     * text is dropped, so a slow reply for older text never reaches the grid.
     */
    private void handleSearchResponse(MultipleEntityResponseWrapper responseWrapper) {
        if (responseWrapper.request_id == null ||
                !responseWrapper.request_id.equals(searchView.getText().toString())) {
            return;
        }

        // The header is shown and the loaders hidden before the repeat check, so even a dropped
        // repeat stops the spinners.
        llHeader.setVisibility(View.VISIBLE);
        labelStatus.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        llLoadMore.setVisibility(View.GONE);

        // A non-empty completedQuery means a page was already applied, so this reply is a
        // load-more or a later typed search. For example, once "milk_1" is done, scrolling sends
        // "milk_2"; that reply fails the equality test, is appended, and sets completedQuery to
        // "milk_2", so a second copy then returns at the check below.
        if (!completedQuery.isEmpty()) {
            if (completedQuery.equals(pendingQuery)) {
                return;
            }

            if (responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                completedQuery = pendingQuery;

                // The meta is replaced with each reply, so load-more always follows the latest
                // page's next value.
                pageMeta = responseWrapper.result.meta;

                products.addAll(AppUtil.getProducts(
                        new ArrayList<>(Arrays.asList(responseWrapper.result.data)),
                        new ArrayList<>(Arrays.asList(responseWrapper.result.included))));
                // The whole grid list, not just the new page, is passed to the cart cache.
                cartCaching.updateAllProductsFrom(products);
                productAdapter.notifyDataSetChanged();
            } else {
                // A failed later page clears everything already shown, not only that page.
                products.clear();
                productAdapter.updateProducts(products);
                llEmpty.setVisibility(View.VISIBLE);
                AppUtil.showError(this, responseWrapper.errorResponse);
            }
        } else {
            // This is the first reply since the screen opened or since the keyboard search action.
            // Here, zero products counts as empty and shows the empty view.
            if (responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                completedQuery = pendingQuery;

                pageMeta = responseWrapper.result.meta;

                products.addAll(AppUtil.getProducts(
                        new ArrayList<>(Arrays.asList(responseWrapper.result.data)),
                        new ArrayList<>(Arrays.asList(responseWrapper.result.included))));
                cartCaching.updateAllProductsFrom(products);

                if (products.size() == 0) {
                    showEmptyResults(responseWrapper);
                } else {
                    productAdapter.notifyDataSetChanged();
                }
            } else {
                showEmptyResults(responseWrapper);
            }
        }
    }

    private void refreshAdapterView() {
        if (productAdapter != null) {
            productAdapter.notifyAdapter();
        }
    }

    @Override
    public void onAddToCart(
            ProductItem productItem,
            List<ProductItem> productItems,
            List<ProductItem> cartItems,
            int cartSize) {
        // Only the cart list is used; updateCartBadge reads the size from cartCaching rather than
        // from cartSize.
        runOnUiThread(() -> {
            refreshAfterAddToCart(cartItems);
        });
    }

    @Override
    public void onCartRefreshed(
            List<ProductItem> productItems,
            List<ProductItem> cartItems,
            int cartSize
    ) {
        // Likewise passes only the refreshed cart list on, after moving to the main thread.
        runOnUiThread(() -> {
            refreshAfterCartRefresh(cartItems);
        });
    }

    private void refreshAfterAddToCart(List<ProductItem> cartItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(cartItems);
        }
        updateCartBadge();
    }

    /**
     * Receives the cartItems list from onCartRefreshed despite its parameter name, and does the
     * same as refreshAfterAddToCart.
     */
    private void refreshAfterCartRefresh(List<ProductItem> productItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(productItems);
        }
        updateCartBadge();
    }

    @Subscribe
    public void onRefreshAdapterReceiver(RefreshAdapter refreshAdapter) {
        runOnUiThread(() -> {
            if (productAdapter != null) {
                productAdapter.notifyAdapter();
            }
        });
    }

    /**
     * Lowers a quantity. The cache is updated at once and the request is sent without a callback,
     * so a failed request does not roll the cache back. The item id is memoized only when the
     * caller already has it.
     */
    @Override
    public void onReduceItem(int quantity, String productId, String weightUnitId, String cartItemId,
            String note, String replacementPreference, AddItemToCartJob.Option option,
            Request request, int sectionPosition, String previousWeightId,
            int variantCount) {
        cartCaching.addToCart(cartItemId, productId, weightUnitId, quantity, replacementPreference, note);
        if (cartItemId != null) {
            cartCaching.memoizeItemId(productId, cartItemId, weightUnitId, quantity, replacementPreference, note);
        }
        apiController.add_item_to_cart_standalone(quantity, productId, weightUnitId, cartItemId,
                note, replacementPreference, option);
    }

    /**
     * Follows the same flow as onReduceItem for a quantity change.
     */
    @Override
    public void onUpdateItem(int quantity, String productId, String weightUnitId, String cartItemId,
            String note, String replacementPreference, AddItemToCartJob.Option option,
            Request request, int sectionPosition, String previousWeightId,
            int variantCount) {
        cartCaching.addToCart(cartItemId, productId, weightUnitId, quantity, replacementPreference, note);
        if (cartItemId != null) {
            cartCaching.memoizeItemId(productId, cartItemId, weightUnitId, quantity, replacementPreference, note);
        }
        apiController.add_item_to_cart_standalone(quantity, productId, weightUnitId, cartItemId,
                note, replacementPreference, option);
    }

    /**
     * Uses the memoized cart item id for this product, when there is one, instead of the id passed
     * in, because an item added on this screen learns its id only from the add reply. It then
     * drops the product from the cache before sending the request.
     */
    @Override
    public void onRemoveItem(int quantity, String productId, String weightUnitId, String cartItemId,
            String note, String replacementPreference, AddItemToCartJob.Option option,
            Request request) {
        if (cartCaching.getMemoizedItem(productId) != null) {
            String memoizedCartId = cartCaching.getMemoizedItem(productId).getItemId();
            cartItemId = memoizedCartId;
        }
        cartCaching.removeFromCart(productId);
        apiController.add_item_to_cart_standalone(quantity, productId, weightUnitId, cartItemId,
                note, replacementPreference, option);
    }

    /**
     * Adds a new item by filling the cache first and letting the reply decide what stays. On
     * success, the server's cart item id is memoized against the reply's product for later use by
     * onRemoveItem, and the campaign pop-up is checked. On failure, the product is removed from
     * the cache again.
     */
    @Override
    public void onAddItem(int quantity, String productId, String weightUnitId, String cartItemId,
            String note, String replacementPreference, AddItemToCartJob.Option option,
            Request request, String previousWeightId, int variantCount) {
        cartCaching.addToCartWithItemId(cartItemId, productId, weightUnitId, quantity, replacementPreference,
                note);
        apiController.add_item_to_cart_listener(quantity, productId, weightUnitId, cartItemId,
                note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse singleEntityResponse) {
                        List<Entity> products = AppUtil
                                .getEntitiesByType("products",
                                        AppUtil.cast(Arrays.asList(singleEntityResponse.included)));

                        processSingleEntityResponse(singleEntityResponse, request, products);

                        cartCaching.memoizeItemId(singleEntityResponse.data.relationships.product.data.id,
                                singleEntityResponse.data.id, weightUnitId, quantity, replacementPreference, note);
                    }

                    @Override
                    public void onFailed(Object error) {
                        cartCaching.removeFromCart(productId);
                    }
                });
    }

    /**
     * Shared by add replies and by results from the product page. It returns early when the reply
     * has no included data or no products. Otherwise it finds the cart item's product, and only
     * when that product has a campaign and the request is an add, update or remove does it flag
     * update_products and show or hide the pop-up.
     */
    public final void processSingleEntityResponse(SingleEntityResponse singleEntityResponse,
            Request request,
            List<Entity> products) {
        if (singleEntityResponse.included.length == 0 || products.isEmpty()) {
            return;
        }

        Entity cartItem = singleEntityResponse.data;
        Entity product = AppUtil.getEntity(cartItem.relationships.product.data.id,
                products);

        if (product.relationships.fmcg_campaign.data != null) {
            String copyForTier = getQualifiedFmcgMessage(cartItem,
                    product,
                    AppUtil.cast(Arrays.asList(singleEntityResponse.included)));

            switch (request) {
                case ADD_TO_CART:
                case UPDATE_ITEM:
                case REMOVE_ITEM:
                    // update_products is set true here and set back to false when leaving through
                    // back or the close button.
                    Preferences.setBoolean(Prefkey.update_products, true);

                    if (!StringUtil.isNullOrBlank(copyForTier)) {
                        showFmcgPopUp(copyForTier,
                                cartItem.relationships.qualified_fmcg_campaign_voucher.data.id);
                    } else {
                        hideFmcgPopUp();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefreshCache(List<Object> products) {

    }

    @Override
    public void onCartPageRemoved(int position, Entity cartItem, Entity product) {

    }

    /**
     * Builds the pop-up text for the tier the cart item qualifies for, or "" when none does. The
     * campaign and the qualified voucher must both be found in included. The text then depends on
     * the campaign kind: "Free Delivery", the fmcg_free_shopping string, or the voucher's
     * discount_in_cents formatted by StringUtil.getDisplayedBill followed by " off". Any other
     * kind yields "".
     */
    public final String getQualifiedFmcgMessage(Entity cartItem,
            Entity product,
            List<Entity> included) {
        String copiesForTier = "";

        Entity fmcgCampaign = product.relationships.fmcg_campaign.data;
        if (fmcgCampaign != null) {
            Entity campaign = AppUtil.getEntity(fmcgCampaign.id, included);
            if (cartItem.relationships.qualified_fmcg_campaign_voucher.data != null &&
                    campaign != null) {
                if (campaign.attributes.kind.equals(
                        "free-delivery")) {
                    Entity qualifiedFreeDelivery = AppUtil.getEntity(
                            cartItem.relationships.qualified_fmcg_campaign_voucher.data.id,
                            included);

                    if (qualifiedFreeDelivery != null) {
                        copiesForTier = "Free Delivery";
                    }
                } else if (campaign.attributes.kind.equals(
                        "free-shopping-fee")) {
                    Entity qualifiedFreeShipping = AppUtil.getEntity(
                            cartItem.relationships.qualified_fmcg_campaign_voucher.data.id,
                            included);
                    if (qualifiedFreeShipping != null) {
                        copiesForTier = getString(R.string.fmcg_free_shopping);
                    }
                } else if (campaign.attributes.kind.equals(
                        "peso-discount")) {
                    Entity qualifiedPesoDiscount = AppUtil.getEntity(
                            cartItem.relationships.qualified_fmcg_campaign_voucher.data.id,
                            included);
                    if (qualifiedPesoDiscount != null) {
                        copiesForTier = String.format(
                                "%s off",
                                StringUtil.getDisplayedBill(
                                        qualifiedPesoDiscount.attributes.discount_in_cents
                                ));

                    }
                }
            }
        }

        return copiesForTier;
    }

    /**
     * Shows or updates the pop-up for a tier. A tier the user swiped away, stored under
     * dismissed_fmcg_tier and compared without regard to case, stays hidden; any other tier clears
     * that record first.
     */
    public final void showFmcgPopUp(String copyForTier, String tierId) {
        if (Preferences.getString(Prefkey.dismissed_fmcg_tier, "")
                .equalsIgnoreCase(tierId)) {
            return;
        }

        Preferences.remove(Prefkey.dismissed_fmcg_tier);

        ImageView tvFmcgIcon = fmcg_pop_up.findViewById(R.id.iv_fmcg_type_icon);
        TextView tvFmcgTitle = fmcg_pop_up.findViewById(R.id.tv_fmcg_title);

        // The icon's selected state marks free delivery, matched against the exact text built in
        // getQualifiedFmcgMessage.
        tvFmcgIcon.setSelected(copyForTier.equalsIgnoreCase("Free Delivery"));

        // The tier text is wrapped in bold tags and rendered with Html.fromHtml inside the title
        // template.
        tvFmcgTitle.setText(Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title),
                "<b>" + copyForTier + "</b>")));

        // An already visible pop-up only gets its new text. The slide-in runs only when the pop-up
        // is hidden, and swipe dismissal is attached once it finishes.
        if (!fmcg_pop_up.isShown()) {
            fmcg_pop_up.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onEnd((animation) -> onFmcgPopUpShown(tierId, animation))
                    .playOn(fmcg_pop_up);
        }
    }

    /**
     * Clears the dismissed tier so the next qualifying tier can appear. It then slides the pop-up
     * out and hides it when the animation ends, or hides it at once if it was not on screen.
     */
    public final void hideFmcgPopUp() {
        Preferences.remove(Prefkey.dismissed_fmcg_tier);
        if (fmcg_pop_up.isShown()) {
            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd((animation) -> onFmcgPopUpHidden(animation))
                    .playOn(fmcg_pop_up);
        } else {
            fmcg_pop_up.setVisibility(View.GONE);
        }
    }

    private void onFmcgPopUpShown(String tierId, Animator animation) {
        implementSwipeDismiss(tierId);
    }

    private void onFmcgPopUpHidden(Animator animation) {
        fmcg_pop_up.setVisibility(View.GONE);
    }

    /**
     * Attaches the swipe behaviour through the pop-up's layout params, so its parent must be a
     * CoordinatorLayout or the cast fails. A swipe hides the pop-up and stores tierId, which
     * showFmcgPopUp then checks.
     */
    public final void implementSwipeDismiss(String tierId) {
        SwipeDismissBehavior2<View> swipe2 = new SwipeDismissBehavior2<>();
        swipe2.setSwipeDirection(1);
        ((CoordinatorLayout.LayoutParams) fmcg_pop_up.getLayoutParams())
                .setBehavior(swipe2);
        swipe2.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                fmcg_pop_up.setVisibility(View.GONE);
                Preferences.setString(Prefkey.dismissed_fmcg_tier, tierId);
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        // Request code 10002 makes onActivityResult hide the pop-up when the cart page returns OK.
        launchNextPage(this, ViewCartActivity.class, false, 10002, AnimationType.SLIDE_RIGHT);
    }

    /**
     * Only RESULT_OK is handled. From the product page (10001), a RefreshAdapter is posted, and
     * the returned reply and request, both Gson JSON in the extras, go through
     * processSingleEntityResponse just as an add made here would. From the cart page (10002), the
     * pop-up is hidden.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 10001 && data != null && data.getExtras() != null) {
                eventBus.post(new RefreshAdapter());

                Bundle bundle = data.getExtras();

                SingleEntityResponse singleEntityResponse = new Gson().fromJson(bundle.getString(
                        "SingleEntityResponse"),
                        SingleEntityResponse.class);

                Request request = new Gson().fromJson(bundle.getString("Request"),
                        Request.class);

                List<Entity> eligibleProducts =
                        AppUtil.getEntitiesByType("products",
                                AppUtil.cast(Arrays.asList(singleEntityResponse.included)));

                processSingleEntityResponse(singleEntityResponse, request, eligibleProducts);
            } else if (requestCode == 10002) {
                hideFmcgPopUp();
            }
        }
    }

    /**
     * Registers for bus events, fetches the cart again, creates the cart cache once, and starts a
     * new thread so refreshCart runs off the main thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);

        fetchCartItems();

        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }

        Thread refreshCartCache = new Thread(this::refreshCartCache);
        refreshCartCache.start();
    }

    private void refreshCartCache() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        Preferences.setBoolean(Prefkey.update_products, false);
        hideSoftKeyboard();
        back();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer keeps a pending search from running after the activity is
        // destroyed.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Calls updateAllNotAdded on the cart cache with this class's simple name, the same tag
     * refreshCart gets in onResume. It then unregisters from the bus, which pairs with the
     * registration in onResume.
     */
    @Override
    public void onPause() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }

        super.onPause();
        eventBus.unregister(this);
    }
}
