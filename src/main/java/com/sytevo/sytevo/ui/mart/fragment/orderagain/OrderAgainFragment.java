/*
 * Shows a shop's reorder and favourites product lists in a paged, pull-to-refresh list, and keeps
 * the local cart cache and cart badge in step with cart edits. The presenter gets the shop from
 * the extras bundle and fetches pages. It then calls back setSelectedShop, setFilteredProducts,
 * setIncludes, setMeta and showItems, which rebuild the shared items list that the adapter
 * displays. Tab and filter choices are stored per tab, and every change reloads page 1. Cart edits
 * update CartCaching first and then call the cart API; the cache reports back on background
 * threads, so results are moved to the UI thread before the adapter and badge are touched.
 */
package com.sytevo.sytevo.ui.mart.fragment.orderagain;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.interfaces.ProductUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.ProductListAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The host activity must be a StoreMainActivity: onCreate, refreshCartBadge, processAddResponse
 * and the cart callbacks cast getParentActivity() to it.
 */
public class OrderAgainFragment extends BaseFragment implements OrderAgainFragmentContract.view,
        ProductGridListener, StoreMainActivity.PageOrderAgainScrollToTop, CartListener, ProductUpdateListener {

    @BindView(R.id.text_toolbar_label)   public TextView toolbarLabel;
    @BindView(R.id.text_empty_title)      public TextView textEmptyTitle;
    @BindView(R.id.text_empty_description) public TextView textEmptyDescription;
    @BindView(R.id.image_back)            public ImageView imageBack;
    @BindView(R.id.image_empty_icon)      public ImageView imageEmptyIcon;
    @BindView(R.id.text_filter_selected)  public TextView textFilterSelected;
    @BindView(R.id.text_filter_count)     public TextView textFilterCount;
    @BindView(R.id.button_reorder)        public Button buttonReorder;
    @BindView(R.id.button_favorites)      public Button buttonFavorites;
    @BindView(R.id.recyclerView)          public RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)           public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layout_empty_view)     public LinearLayout layoutEmptyView;
    @BindView(R.id.viewCart)              public ConstraintLayout viewCart;
    @BindView(R.id.tvCartItems)           public TextView tvCartItems;

    @Inject public EventBus eventBus;
    @Inject public ApiController apiController;
    @Inject public ItemsDao itemsDao;

    public LinearLayoutManager layoutManager;
    public ProductListAdapter adapter;
    public OrderAgainFragmentPresenter presenter;
    public CartCaching cartCaching;

    public Bundle extras;
    public Meta meta;
    public int currentPage = 1;
    /**
     * Page size sent with every reorder and favourites request.
     */
    private final Integer PER_PAGE = 10;

    /**
     * This same list instance is passed to the adapter's constructor, so showItems clears and
     * refills it in place instead of assigning a new list.
     */
    public final List<Object> items = new ArrayList<>();
    public Entity selectedShop = null;
    /**
     * Accumulate the products and included entities of the pages loaded so far; resetLists and the
     * isClear callbacks replace them with fresh lists rather than clearing them.
     */
    public List<Entity> filteredProducts = new ArrayList<>();
    public List<Entity> includes = new ArrayList<>();

    // 0 = Reorder tab, 1 = Favorites tab
    public int filterTab = 0;

    // Filter state per tab
    public String reorderFilter = "recently_bought";   // or "most_frequently_bought"
    /**
     * Starts empty; onFavoritesTabClick treats empty as "all_favorites", and loadPage sends both
     * flags false for either value.
     */
    public String favoritesFilter = "";                 // "all_favorites" | "recently_bought" | "most_frequently_bought"

    /**
     * The bundle is kept in the extras field rather than set as arguments; the presenter reads it
     * in onViewCreated and again in onResume when no shop is set yet.
     */
    public static OrderAgainFragment newInstance(Bundle bundle) {
        OrderAgainFragment fragment = new OrderAgainFragment();
        fragment.extras = bundle;
        return fragment;
    }

// ###############################################################
// INJECTION
// ###############################################################

    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

// ###############################################################
// LIFECYCLE
// ###############################################################

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_again, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cart bar starts hidden; refreshCartBadge later hands it to
        // StoreMainActivity.updateCartButton with the current count.
        viewCart.setVisibility(View.GONE);
        presenter = new OrderAgainFragmentPresenter(this, apiController);

        // CartCaching must exist before setupRecyclerView, because the adapter is built from
        // cartCaching.getProductItems().
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }

        // Runs before setupRecyclerView so that selectedShop may already be set when the adapter's
        // express and closed state is applied.
        presenter.getExtraBundle(extras);
        setupFilterViews();
        setupRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((StoreMainActivity) getParentActivity()).setPageOrderAgainScrollToTopListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here pairs with the unregister in onPause, so bus events arrive only while
        // the fragment is resumed.
        eventBus.register(this);

        if (Preferences.contains(Prefkey.selected_product)) {
            Preferences.remove(Prefkey.selected_product);
        }

        if (presenter == null) {
            presenter = new OrderAgainFragmentPresenter(this, apiController);
        }

        // Gives the presenter another chance to read the shop from extras when no shop has been
        // set yet; loadPage requests nothing while selectedShop is null.
        if (selectedShop == null) {
            presenter.getExtraBundle(extras);
        }

        setToolBar();

        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }

        // The cart refresh runs off the main thread; its result comes back through
        // onCartRefreshed, which returns to the UI thread.
        new Thread(this::refreshCartOnResume).start();

        // The list is reloaded only when it sits at the top; the position is -1 when nothing is
        // fully visible (for example an empty list), so that case reloads too. A user scrolled
        // further down keeps their position and loaded pages.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 0) {
            reloadFirstPage();
        }
    }

    @Override
    public void onPause() {
        // Pending cache changes are written out before the fragment pauses, using the class name
        // as the caller tag.
        if (cartCaching != null) cartCaching.updateAllNotAdded(getClass().getSimpleName());
        super.onPause();
        // Otto's bus throws when an object that is not registered is unregistered; onPause and
        // onDestroy both unregister, so the catch absorbs the second call.
        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// ###############################################################
// SETUP
// ###############################################################

    public final void setupFilterViews() {
        // Tab state
        textFilterSelected.setText(getString(filterTab == 0
                ? R.string.order_again_page_filter_recently_bought
                : R.string.order_again_page_filter_all_favorites));

        // Tab buttons are wired here rather than with @OnClick; each handler sets filterTab,
        // restyles both buttons and reapplies that tab's stored filter.
        buttonReorder.setOnClickListener(this::onReorderTabClick);
        buttonFavorites.setOnClickListener(this::onFavoritesTabClick);

        // setupRecyclerView runs after this and sets reloadFirstPage as the refresh listener;
        // SwipeRefreshLayout keeps a single listener, so that later one is the one that fires.
        swipeLayout.setOnRefreshListener(this::hideEmptyView);
    }

    public final void setToolBar() {
        toolbarLabel.setText(getString(R.string.title_navigation_order_again));
        imageBack.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getParentActivity().getWindow();
            window.setStatusBarColor(AppUtil.parseColor("#424140"));
        }
    }

    public final void setupRecyclerView() {
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getParentActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getParentActivity(), DividerItemDecoration.VERTICAL));

        swipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this::reloadFirstPage);

        adapter = new ProductListAdapter(
                getParentActivity(), items, false,
                this, apiController, cartCaching.getProductItems());
        // Picks the adapter's "reorder" row layout for both tabs.
        adapter.updateAdapterLayoutType("reorder");

        // Every link in the chain is checked before status is read; the adapter is told whether
        // the shop is closed (status equals "closed") and whether it is an express shop.
        if (selectedShop != null && selectedShop.attributes != null && selectedShop.attributes.status != null) {
            adapter.updateExpressClosed(
                    selectedShop.attributes.status.equals("closed"),
                    selectedShop.attributes.express);
        }

        // Row taps go to onProductClick, which opens the product page.
        adapter.setCallback(this::onProductClick);
        recyclerView.setAdapter(adapter);
        addScrollListener();
    }

// ###############################################################
// TAB & FILTER CONTROLS
// ###############################################################

    private void onReorderTabClick(View v) {
        // Index 0 is the Reorder tab; loadPage, onFilterClicked, setFilter and updateEmptyView all
        // branch on this value.
        filterTab = 0;
        styleTabButton(buttonReorder, true);
        styleTabButton(buttonFavorites, false);
        setFilter(reorderFilter);
    }

    private void onFavoritesTabClick(View v) {
        filterTab = 1;
        styleTabButton(buttonReorder, false);
        styleTabButton(buttonFavorites, true);
        // The first visit to Favorites falls back to "all_favorites"; setFilter then stores that
        // value in favoritesFilter, so later visits reuse it.
        setFilter(TextUtils.isEmpty(favoritesFilter) ? "all_favorites" : favoritesFilter);
    }

    public final void styleTabButton(Button button, boolean selected) {
        // Skips styling when the fragment is detached, because ContextCompat lookups need a live
        // host.
        if (!isAdded()) return;
        button.setBackground(ContextCompat.getDrawable(getParentActivity(),
                selected ? R.drawable.button_menu_green_rounded : R.drawable.button_menu_gray_rounded));
        button.setTextColor(ContextCompat.getColor(getParentActivity(),
                selected ? R.color.white : R.color.order_again_page_tab_unselected_text_color));
    }

    @Override
    @OnClick(R.id.text_filter_selected)
    public void onFilterClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(getString(R.string.order_again_page_filter_title));

        String[] options;
        // The dialog's options and its click handler depend on the current tab, and each handler
        // maps the tapped index to a filter key.
        if (filterTab == 0) {
            options = getResources().getStringArray(R.array.order_again_page_filter_reorder);
            builder.setItems(options, this::onReorderFilterSelected);
        } else {
            options = getResources().getStringArray(R.array.order_again_page_filter_favorites);
            builder.setItems(options, this::onFavoritesFilterSelected);
        }

        builder.show();
    }

    private void onReorderFilterSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 maps to "recently_bought" and 1 to "most_frequently_bought"; any other index is
        // ignored and leaves the filter unchanged.
        switch (which) {
            case 0: setFilter("recently_bought");         break;
            case 1: setFilter("most_frequently_bought");  break;
        }
    }

    private void onFavoritesFilterSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Favourites options map 0, 1 and 2 to "all_favorites", "recently_bought" and
        // "most_frequently_bought"; other indices are ignored.
        switch (which) {
            case 0: setFilter("all_favorites");           break;
            case 1: setFilter("recently_bought");         break;
            case 2: setFilter("most_frequently_bought");  break;
        }
    }

    public final void setFilter(String filter) {
        // The key is stored only in the current tab's field, so each tab remembers its own filter
        // across tab switches.
        if (filterTab == 0) reorderFilter = filter;
        else favoritesFilter = filter;

        // Unknown keys, including "recently_bought", fall to the default label; for example,
        // "all_favorites" shows the all-favourites label and anything unrecognised shows recently
        // bought.
        switch (filter) {
            case "most_frequently_bought":
                textFilterSelected.setText(getString(R.string.order_again_page_filter_most_frequently_bought));
                break;
            case "all_favorites":
                textFilterSelected.setText(getString(R.string.order_again_page_filter_all_favorites));
                break;
            default:
                textFilterSelected.setText(getString(R.string.order_again_page_filter_recently_bought));
                break;
        }

        // Every filter change restarts paging from page 1, which also clears the accumulated
        // lists.
        reloadFirstPage();
    }

// ###############################################################
// DATA LOADING
// ###############################################################

    private void reloadFirstPage() {
        loadPage(1);
    }

    public final void loadPage(int page) {
        // currentPage records the page just requested; the scroll listener compares it with
        // meta.page.next to avoid asking for the same page twice.
        currentPage = page;
        // Turning refreshing on also hides a visible empty view while the request is in flight.
        setRefreshing(true);

        // Only page 1 drops earlier results; later pages are appended by the presenter callbacks.
        if (page == 1) resetLists();

        if (filterTab == 0) {
            // Reorder tab
            if (selectedShop != null && presenter != null) {
                // Any reorder filter other than "most_frequently_bought" requests recency
                // ordering; for example, "recently_bought" sends mostFrequent = false.
                boolean mostFrequent = reorderFilter.equals("most_frequently_bought");
                presenter.getReorderItems(selectedShop.id, mostFrequent, page, PER_PAGE);
            }
        } else {
            // Favorites tab
            if (selectedShop != null && presenter != null) {
                // Two flags encode three choices: "recently_bought" gives (true, false),
                // "most_frequently_bought" gives (false, true), and "all_favorites" or "" gives
                // (false, false).
                boolean mostBought   = favoritesFilter.equals("most_frequently_bought");
                boolean recentlyBought = favoritesFilter.equals("recently_bought");
                presenter.getFavorites(selectedShop.id, recentlyBought, mostBought, page, PER_PAGE);
            }
        }
    }

    public final void resetLists() {
        filteredProducts = new ArrayList<>();
        includes = new ArrayList<>();
    }

    public final void addScrollListener() {
        // A load is triggered when the user scrolls within 5 items of the end of the list.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager, 5) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                OrderAgainFragment fragment = OrderAgainFragment.this;
                // A next value of 0 means there is no further page. Example: meta.page.next = 3
                // and currentPage = 2 loads page 3; another scroll event while next is still 3 is
                // skipped because currentPage already equals 3.
                if (fragment.meta != null && fragment.meta.page.next != 0
                        && fragment.currentPage != fragment.meta.page.next) {
                    fragment.currentPage = fragment.meta.page.next;
                    fragment.loadPage(fragment.meta.page.next);
                }
            }
        });
    }

// ###############################################################
// CALLBACKS FROM PRESENTER
// ###############################################################

    @Override
    public void setSelectedShop(Entity shop) {
        selectedShop = shop;
    }

    @Override
    public void setIncludes(boolean isClear, List<Entity> includedItems) {
        // With isClear the accumulated includes are replaced before the new batch is added;
        // without it the batch is appended to the earlier pages.
        if (isClear) includes = new ArrayList<>();
        includes.addAll(includedItems);
    }

    @Override
    public void setFilteredProducts(boolean isClear, List<Entity> products) {
        if (isClear) filteredProducts = new ArrayList<>();
        filteredProducts.addAll(products);
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Posting to the view queues the spinner change on the UI thread, after any pending layout
        // of the swipe layout.
        swipeLayout.post(() -> setSwipeRefreshing(refreshing));
        if (refreshing && layoutEmptyView.getVisibility() == View.VISIBLE) {
            hideEmptyView();
        }
    }

    @Override
    public void setError(Object o) {
        // Error display is left to AppUtil.showError, which receives the presenter's error object
        // as given.
        AppUtil.showError(getParentActivity(), o);
    }

    @Override
    public void showItems(boolean resetScrollListener) {
        // The list is rebuilt from every accumulated page each time, pairing filtered products
        // with their included entities through AppUtil.getProducts.
        items.clear();
        items.addAll(AppUtil.getProducts(filteredProducts, includes));
        // The cache is updated from the new rows before the adapter redraws, so rows can show
        // their current cart state.
        cartCaching.updateAllProductsFrom(items);
        adapter.updateProducts(items);

        // The presenter asks for a new scroll listener (for example after a fresh first page); it
        // is added next to the earlier listeners, which are not removed.
        if (resetScrollListener) addScrollListener();

        // The total comes from meta.page.count and defaults to 0 when meta or its page is missing,
        // in which case the count label is hidden.
        int count = 0;
        if (meta != null && meta.page != null) {
            count = meta.page.count;
        }

        if (isAdded()) {
            // The count is passed both to choose the plural form and as the format argument, so
            // for example 1 and 12 use different plural strings.
            textFilterCount.setText(getResources().getQuantityString(
                    R.plurals.order_again_page_filter_count, count, count));
        }

        // INVISIBLE rather than GONE keeps the label's space in the layout when the count is 0.
        textFilterCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        // The empty view appears only when the rebuilt list has no rows, and then replaces the
        // RecyclerView.
        updateEmptyView(items.size() == 0);
    }

// ###############################################################
// EMPTY VIEW
// ###############################################################

    public final void updateEmptyView(boolean show) {
        layoutEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);

        // Only visibility is changed when detached; the icon and texts need resources, so they are
        // set only while the fragment is attached.
        if (isAdded()) {
            imageEmptyIcon.setImageDrawable(ContextCompat.getDrawable(getParentActivity(),
                    filterTab == 0 ? R.drawable.ic_reorder : R.drawable.ic_favorite));

            textEmptyTitle.setText(getString(filterTab == 0
                    ? R.string.order_again_page_empty_view_reorder
                    : R.string.order_again_page_empty_view_favorites));

            textEmptyDescription.setText(getString(filterTab == 0
                    ? R.string.order_again_page_empty_view_reorder_description
                    : R.string.order_again_page_empty_view_favorites_description));
        }
    }

    private void hideEmptyView() {
        // INVISIBLE keeps the empty layout's space; updateEmptyView uses GONE when it hides the
        // view.
        layoutEmptyView.setVisibility(View.INVISIBLE);
    }

    private void setSwipeRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

// ###############################################################
// PRODUCT INTERACTION
// ###############################################################

    private void onProductClick(Object product, boolean gridMode) {
        Bundle bundle = new Bundle();
        Product target = (Product) product;
        // The product object is given the selected shop before it is turned into a string, so the
        // product page receives the shop along with it.
        target.shop = selectedShop;
        // Express availability comes from the selected shop, not the product
        AttributesBase attributes = selectedShop.attributes;
        // Express-closed is read from the shop rather than the product; it is true only for an
        // express shop whose status is "closed".
        bundle.putBoolean("express_closed", attributes.express
                && attributes.status.equals("closed"));
        bundle.putString("selected_product", target.toString());
        // Request code 10001 identifies this launch when the product page returns a result to the
        // host activity.
        getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class,
                false, bundle, 10001, AnimationType.SLIDE_DOWN);
    }

// ###############################################################
// CART & CART CALLBACKS
// ###############################################################

    @Override
    public void onMarkAdapterToUpdate(int itemPosition, int sectionPosition, String sectionTag) {
        // No-op
    }

    @Override
    public void onRefreshCache(List<Object> allProducts) {
        // No-op
    }

    @Override
    public void onCartPageRemoved(int position, Entity item, Entity product) {
        // No-op
    }

    @Override
    public void needsUpdateMemo() {
        // The cache asks for its not-yet-added items to be saved; this uses the same call as
        // onPause.
        if (cartCaching != null) cartCaching.updateAllNotAdded(getClass().getSimpleName());
    }

    @Override
    public void needsRefreshed() {
        // The refresh runs on its own thread; results come back through onCartRefreshed.
        new Thread(this::refreshCart).start();
    }

    private void refreshCartOnResume() {
        if (cartCaching != null) cartCaching.refreshCart(getClass().getSimpleName());
    }

    private void refreshCart() {
        if (cartCaching != null) cartCaching.refreshCart(getClass().getSimpleName());
    }

    @Override
    public void onCartRefreshed(List<ProductItem> allItems, List<ProductItem> cartItems, int totalCount) {
        // The callback can arrive after the fragment has detached, so it is dropped when there is
        // no activity to post to.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> notifyRefreshedItems(cartItems, totalCount));
        }
    }

    private void notifyRefreshedItems(List<ProductItem> cartItems, int cartCount) {
        // The adapter may not exist yet if the cache reports before setupRecyclerView has run.
        if (adapter != null) adapter.notifyProductItems(cartItems);
        refreshCartBadge(cartCount);
    }

    @Override
    public void onAddToCart(ProductItem product, List<ProductItem> cache,
                            List<ProductItem> cartItems, int cartCount) {
        // Cache callbacks can come from worker threads, so adapter and badge updates are moved to
        // the UI thread.
        getParentActivity().runOnUiThread(() -> notifyAddedItems(cartItems, cartCount));
    }

    private void notifyAddedItems(List<ProductItem> cartItems, int cartCount) {
        if (adapter != null) adapter.notifyProductItems(cartItems);
        refreshCartBadge(cartCount);
    }

    public final void refreshCartBadge(int cartCount) {
        // The badge is updated only while the fragment is attached and has a cache, since
        // StoreMainActivity draws the badge into this fragment's views.
        if (getParentActivity() != null && isAdded() && cartCaching != null) {
            ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCount);
        }
    }

// ###############################################################
// API CALLBACKS
// ###############################################################

    @Override
    public void onAddItem(int quantity, String productId, String weightId,
                          String itemId, String note, String replacementPreference,
                          AddItemToCartJob.Option option, Request request,
                          String previousWeightId, int previousQuantity) {
        // The cache is updated before the request so the row shows the new quantity at once;
        // onFailed undoes it by removing the product.
        cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacementPreference, note);

        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId,
                note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        // The server's cart item id is stored against the product id taken from
                        // the response, so later updates and removals can refer to that cart item.
                        cartCaching.memoizeItemId(
                                response.data.relationships.product.data.id,
                                response.data.id, weightId, quantity, replacementPreference, note);
                        List<Entity> products = AppUtil.getEntitiesByType("products",
                                AppUtil.cast(Arrays.asList(response.included)));
                        processAddResponse(response, Request.ADD_TO_CART, products);
                    }

                    @Override
                    public void onFailed(Object error) {
                        cartCaching.removeFromCart(productId);
                    }
                });
    }

    @Override
    public void onUpdateItem(int quantity, String productId, String weightId, String itemId,
                             String note, String replacementPreference, AddItemToCartJob.Option option,
                             Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        // The cache is updated before the request; a known item id is stored right away, because
        // unlike onAddItem no new id is expected back.
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, note);
        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);
        }

        // Success only checks for campaign pop-ups; on failure the product is removed from the
        // cache rather than restored to its previous quantity.
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId,
                note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        List<Entity> products = AppUtil.getEntitiesByType("products",
                                AppUtil.cast(Arrays.asList(response.included)));
                        processAddResponse(response, Request.UPDATE_ITEM, products);
                    }

                    @Override
                    public void onFailed(Object error) {
                        cartCaching.removeFromCart(productId);
                    }
                });
    }

    @Override
    public void onReduceItem(int quantity, String productId, String weightId, String itemId,
                             String note, String replacementPreference, AddItemToCartJob.Option option,
                             Request request, int sectionPosition, String previousWeightId, int reducedQuantity) {
        // Mirrors onUpdateItem, with the new, lower quantity written to the cache before the
        // request is sent.
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, note);
        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);
        }

        // A reduce is reported to processAddResponse as UPDATE_ITEM, which handles it the same way
        // as an update.
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId,
                note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        List<Entity> products = AppUtil.getEntitiesByType("products",
                                AppUtil.cast(Arrays.asList(response.included)));
                        processAddResponse(response, Request.UPDATE_ITEM, products);
                    }

                    @Override
                    public void onFailed(Object error) {
                        cartCaching.removeFromCart(productId);
                    }
                });
    }

    @Override
    public void onRemoveItem(int quantity, String productId, String weightId, String itemId,
                             String note, String replacementPreference, AddItemToCartJob.Option option,
                             Request request) {
        // A stored server item id takes priority over the id passed in, because an add may have
        // received its real id after the row was drawn.
        String memoizedItemId = cartCaching.getMemoizedItem(productId) != null
                ? cartCaching.getMemoizedItem(productId).getItemId() : itemId;

        // The product leaves the cache before the request, so it must be read from the cache
        // first, as done above.
        cartCaching.removeFromCart(productId);
        apiController.add_item_to_cart_listener(quantity, productId, weightId,
                memoizedItemId, note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        List<Entity> products = AppUtil.getEntitiesByType("products",
                                AppUtil.cast(Arrays.asList(response.included)));
                        processAddResponse(response, Request.REMOVE_ITEM, products);
                    }

                    @Override
                    public void onFailed(Object error) {
                        // On failure the error is shown and the local cart is reloaded through
                        // apiController, because the cache entry was already removed.
                        setError(error);
                        apiController.reloadLocalCart(cartCaching);
                    }
                });
    }

// ###############################################################
// HELPERS
// ###############################################################

    @Override
    public void performScroll() {
        // Called by StoreMainActivity through the scroll-to-top listener registered in onCreate.
        recyclerView.smoothScrollToPosition(0);
    }

    @OnClick(R.id.image_back)
    public void onBackClicked() {
        getParentActivity().onBackPressed();
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        CrashLogger.logUserAction(CrashLogger.getId(viewCart));
        // Request code 10002 marks the return from the cart screen.
        getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper wrapper) {
        // Otto may deliver events on a non-UI thread, so the error dialog is posted to the UI
        // thread.
        getParentActivity().runOnUiThread(() -> showWrapperError(wrapper));
    }

    private void showWrapperError(SingleEntityResponseWrapper wrapper) {
        // An error is shown when the status is not SUCCESS, or when the wrapper has no request
        // even if it succeeded.
        if (!wrapper.responseStatus.equals(ResponseStatus.SUCCESS) || wrapper.request == null) {
            AppUtil.showError(getParentActivity(), wrapper.errorResponse);
        }
    }

    public final void processAddResponse(SingleEntityResponse response, Request request,
                                    List<Entity> products) {
        // Nothing happens unless the response carries included entities and at least one of them
        // is a product.
        if (response.included.length != 0 && !products.isEmpty()) {
            Entity item = response.data;
            // The cart item's product relationship id selects the matching product from the
            // included entities.
            Entity product = AppUtil.getEntity(
                    item.relationships.product.data.id, products);
            // Products with no FMCG campaign skip the pop-up logic and leave the update_products
            // flag unchanged.
            if (product.relationships.fmcg_campaign.data != null) {
                String fmcgMessage = ((StoreMainActivity) getParentActivity())
                        .getQualifiedFmcgMessage(item, product, AppUtil.cast(Arrays.asList(response.included)));

                switch (request) {
                    case ADD_TO_CART:
                    case UPDATE_ITEM:
                    case REMOVE_ITEM:
                        // The flag is set for all three request types and is only read outside
                        // this class.
                        Preferences.setBoolean(Prefkey.update_products, true);
                        // A non-blank qualified message shows the pop-up with the voucher id from
                        // the cart item; a null or blank one hides any pop-up already showing.
                        if (!StringUtil.isNullOrBlank(fmcgMessage)) {
                            ((StoreMainActivity) getParentActivity()).showFmcgPopUp(fmcgMessage,
                                    item.relationships.qualified_fmcg_campaign_voucher.data.id);
                        } else {
                            ((StoreMainActivity) getParentActivity()).hideFmcgPopUp();
                        }
                        break;
                }
            }
        }
    }
}
