/*
 * Shows store or product search results inside a search screen and keeps cart edits made from
 * those results in step with the server. A SearchItem posted on the event bus stores the query and
 * runs search. For stores, search filters the shop list cached in preferences by name. For
 * products, it empties the result list. A blank query brings back the recent-search panel instead.
 * Cart callbacks from the result adapter write to CartCaching first, then send the request through
 * ApiController and roll the local entry back when the request fails. The bus registration made in
 * onCreate is undone in onDestroy, and the views bound in onCreateView must exist before
 * onViewCreated builds the two lists.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.interfaces.SearchProductUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.SearchItem;
import com.sytevo.sytevo.model.SearchRecentItem;
import com.sytevo.sytevo.model.Shop;
import com.sytevo.sytevo.model.ShopWithProducts;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.ProductSearchActivity;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.SearchAdapter;
import com.sytevo.sytevo.ui.mart.adapter.SearchSuggestedRecentAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Gets cart-state callbacks from the CartCaching it creates with itself as listener, quantity
 * edits from product cells through the adapter, and taps on recent-search rows through
 * onItemClick.
 */
public class SearchFragment extends BaseFragment implements CartListener, ProductGridListener, CallbackListener.SimpleCallback {

    /**
     * The three injected fields are written by SearchFragment_MembersInjector when injectComponent
     * runs; onCreate already uses eventBus and itemsDao.
     */
    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;
    @Inject
    public ItemsDao itemsDao;
    public static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Values of searchType, read from the "type" argument; they choose the branch taken in search
     * and updateRecentPopularSection.
     */
    public static final int STORES = 0;
    public static final int PRODUCTS = 1;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public SearchAdapter adapter;
    @BindView(R.id.recyclerViewRecentPopularSearch)
    public RecyclerView recyclerViewRecentPopularSearch;
    /**
     * Created in onCreate, and again in onResume if it is still null; every cart edit writes here
     * before the matching server call is sent.
     */
    public CartCaching cartCaching;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rlRecentPopularSearch)
    public RelativeLayout rlRecentPopularSearch;


    @BindView(R.id.emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.emptyViewTitle)
    public TextView emptyViewTitle;
    @BindView(R.id.emptyViewSubTitle)
    public TextView emptyViewSubTitle;
    @BindView(R.id.tv_label_search)
    public TextView tv_label_search;

    /**
     * Last text reported through onMarkAdapterToUpdate, passed back to the adapter in
     * updateProductItems.
     */
    public String searchText = "";
    public int searchType;
    /**
     * Last query received from the bus, null until the first SearchItem arrives; refreshSearch
     * falls back to an empty query while it is null.
     */
    public SearchItem searchItem = null;
    /**
     * The same list instance is handed to SearchAdapter in setupRecyclerView and to every
     * updateAdapter call, so it is cleared and refilled in place rather than replaced.
     */
    public final List<Object> searchResults = new ArrayList<>();
    /**
     * Stores cached in preferences, loaded once in onCreate; the stores search filters this list
     * locally without a network call.
     */
    public List<Shop> shops = new ArrayList<>();

    public final List<Entity> searchEntities = new ArrayList<>();
    /**
     * Set by newInstance and may be null; each successful cart request is forwarded to it when
     * present.
     */
    public SearchProductUpdateListener productUpdateListener;

    /**
     * The host activity, cast in onAttach; recent-search taps are reported to it.
     */
    public CallbackListener.SearchItemCallback searchItemCallback;
    /**
     * Replaced on each successful recent-search fetch; updateLabelVisibility decides from its size
     * whether to show the label.
     */
    public List<Entity> recentAndPopularSearches = new ArrayList<>();


    public SearchFragment() {
        new ArrayList<>();
        Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
    }

    /**
     * The type travels in the arguments bundle and is read back in onCreate, while the listener is
     * written straight to its field.
     */
    public static SearchFragment newInstance(int searchType, SearchProductUpdateListener productUpdateListener) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.productUpdateListener = productUpdateListener;
        Bundle args = new Bundle();
        args.putInt("type", searchType);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement SearchItemCallback; any other activity fails at attach time with
        // a ClassCastException that names it.
        try {
            searchItemCallback = (CallbackListener.SearchItemCallback) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CallbackListener.SearchItemCallback");
        }
    }

    @Override
    public void onItemClick(Object object) {
        // Recent-search rows deliver their Entity here, and only its keyword is passed to the host
        // activity.
        Entity selectedSearchResult = (Entity) object;
        searchItemCallback.onSearchItemClick(selectedSearchResult.attributes.keyword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(22);
        super.onCreate(savedInstanceState);
        // A retained fragment does not run onCreate again when its activity is recreated, so the
        // bus registration below happens once for each fragment instance.
        setRetainInstance(true);
        eventBus.register(this);
        // Guarded so that an existing cache is kept; onResume makes the same check.
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }
        Bundle args = getArguments();
        // Without arguments searchType keeps its default of 0, which is STORES.
        if (args != null)
            searchType = args.getInt("type", 0);

        // The "[]" default yields an empty list when no stores are saved, and copying into an
        // ArrayList makes the fixed-size Arrays.asList result resizable.
        shops = new ArrayList<>(Arrays.asList(
                new Gson().fromJson(Preferences.getString(Prefkey.stores, "[]"), Shop[].class)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the fragment stops receiving SearchItem events
        // once it is destroyed.
        eventBus.unregister(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // search calls adapter.updateAdapter, so setupRecyclerView must have run before the first
        // query is handled.
        updateRecentPopularSection();
        setupSwipeRefresh();
        setupRecyclerView();


    }


    /**
     * Chooses between the recent-search panel and the result list. Logged-in users get the panel:
     * for products it fetches recent searches from the server, and for stores it only hides the
     * label and the empty view. Logged-out users keep the current panel visibility and lose only
     * the label, the spinner and the empty view.
     */
    public final void updateRecentPopularSection() {
        if (AppUtil.isUserLogin()) {

            swipeRefreshLayout.setVisibility(View.GONE);
            rlRecentPopularSearch.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerViewRecentPopularSearch.setLayoutManager(layoutManager);
            recyclerViewRecentPopularSearch.setHasFixedSize(true);
            recyclerViewRecentPopularSearch.setNestedScrollingEnabled(false);

            if (searchType == STORES) {
                tv_label_search.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                emptyView.setVisibility(View.GONE);

            } else if (searchType == PRODUCTS) {
                tv_label_search.setVisibility(View.VISIBLE);


                // Asks for recent and popular product searches with an empty second argument; both
                // callbacks touch views, so they post their work to the UI thread.
                apiController.getRecentAndPopularSearch("products", "",
                        new CallbackListener.MultiEntityListener() {

                            @Override
                            public void onFailed(Object volleyError) {
                                String message = "onFailed: " + recentAndPopularSearches;
                                // A failed fetch hides the label, and the panel keeps whatever
                                // adapter it already had.
                                getParentActivity().runOnUiThread(() -> tv_label_search.setVisibility(View.GONE));

                            }

                            @Override
                            public void onSuccess(List<Object> entities, List<Object> included) {
                                // Replaces the field so that updateLabelVisibility, posted just
                                // below, sees the new list.
                                recentAndPopularSearches = AppUtil.cast(entities);
                                // One row a recent search; a tapped row hands its search to
                                // onItemClick.
                                List<SearchRecentItem> recentItems = new ArrayList<>();
                                for (Entity recentSearch : recentAndPopularSearches) {
                                    SearchRecentItem recentItem = new SearchRecentItem();
                                    recentItem.search = recentSearch;
                                    recentItems.add(recentItem);
                                }

                                // The list and the label change are posted to the UI thread
                                // whatever thread delivers this callback.
                                getParentActivity().runOnUiThread(() -> recyclerViewRecentPopularSearch.setAdapter(
                                        new SearchSuggestedRecentAdapter(getActivity(), "", recentItems, 1, item -> onItemClick(item.search))));
                                getParentActivity().runOnUiThread(() -> updateLabelVisibility());

                                if (entities != null && entities.size() > 0 && !entities.isEmpty()) {
                                    String message = "onSuccess: " + recentAndPopularSearches;

                                }
                            }
                        });

                // These lines run as soon as the request is sent, not when it completes, so
                // "RECENT" is set before any response arrives.
                swipeRefreshLayout.setRefreshing(false);
                emptyView.setVisibility(View.GONE);
                tv_label_search.setText("RECENT");
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            emptyView.setVisibility(View.GONE);
            tv_label_search.setVisibility(View.GONE);
        }
    }

    private void updateLabelVisibility() {
        // The label is shown only when at least one recent search came back.
        if (recentAndPopularSearches.isEmpty()) {
            tv_label_search.setVisibility(View.GONE);
        } else {
            tv_label_search.setVisibility(View.VISIBLE);
        }
    }

    public final void setupRecyclerView() {

        // A one-column grid, so results are laid out as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new SearchAdapter(getActivity(), searchResults, searchType, eventBus, apiController, itemsDao);

        // Attached only when newInstance was given a listener.
        if (productUpdateListener != null)
            adapter.setSearchProductUpdateListener(productUpdateListener);

        adapter.setProductGridListener(this);
        recyclerView.setAdapter(adapter);
        // Taps on a result arrive in openSearchResult together with their adapter position.
        adapter.setCallback(this::openSearchResult);

    }

    public final void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // A pull-to-refresh reloads the cart and reruns the last query through refreshSearch.
        swipeRefreshLayout.setOnRefreshListener(this::refreshSearch);
    }

    @Subscribe
    public void onSearchItemReceiver(SearchItem searchItem) {
        // The item is kept so that refreshSearch and openSearchResult can reuse its query.
        this.searchItem = searchItem;
        // The spinner started here is turned off by the stores branch of search.
        swipeRefreshLayout.setRefreshing(true);
        search(searchItem.query);
    }

    public void search(String searchQuery) {

        if (!StringUtil.isNullOrBlank(searchQuery)) {
            // A non-blank query swaps the recent panel for the result list before either type
            // branch runs.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            rlRecentPopularSearch.setVisibility(View.GONE);


            if (searchType == STORES) {
                // Cleared and pushed to the adapter before filtering, so stale results disappear
                // first.
                searchResults.clear();
                adapter.updateAdapter(searchResults);
                if (!StringUtil.isNullOrBlank(searchQuery)) {
                    // Case-insensitive substring match on the shop name: the query "mart" matches
                    // "Fresh Mart" but not "Marketplace".
                    for (Shop shop : shops)
                        if (shop.shop.attributes.name.toLowerCase().contains(searchQuery.toLowerCase()))
                            searchResults.add(shop);

                    swipeRefreshLayout.setRefreshing(false);

                    // When nothing matches, the empty view takes the place of both the list and
                    // the recent panel.
                    if (searchResults.size() >= 1) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        rlRecentPopularSearch.setVisibility(View.GONE);
                        emptyViewTitle.setText("No Stores Found");
                        emptyViewSubTitle.setText("Sorry, your search did not match any stores. Please try again.");
                    }

                    adapter.updateAdapter(searchResults);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    rlRecentPopularSearch.setVisibility(View.GONE);
                    emptyViewTitle.setText("No Stores Found");
                    emptyViewSubTitle.setText("Sorry, your search did not match any stores. Please try again.");
                    swipeRefreshLayout.setRefreshing(false);

                    adapter.updateAdapter(searchResults);
                }
            } else if (searchType == PRODUCTS) {
                // Products are not filtered here; the list is emptied and the adapter is told.
                searchResults.clear();
                adapter.updateAdapter(searchResults);
                if (StringUtil.isNullOrBlank(searchQuery)) {
                    searchResults.clear();
                    emptyView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.updateAdapter(searchResults);
                }
            }

        } else {
            // A blank query clears the results and goes back to the recent panel, which refetches
            // recent product searches for logged-in users.
            searchResults.clear();
            adapter.updateAdapter(searchResults);
            emptyView.setVisibility(View.GONE);
            updateRecentPopularSection();
        }
    }


    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartBadge) {
        // onResume starts the cart refresh on a worker thread, so the view work is posted to the
        // main thread; the null check skips it when the fragment has no activity.
        if (getParentActivity() != null)
            getParentActivity().runOnUiThread(() -> updateCartAndItems(cartItems, cartBadge));
    }

    @Override
    public void onAddToCart(ProductItem cartItem, List<ProductItem> productItems, List<ProductItem> cartItems, int totalItems) {
        // Of the callback's values, only cartItems is used.
        getParentActivity().runOnUiThread(() -> updateProductItems(cartItems));
    }

    private void updateProductItems(List<ProductItem> product) {
        if (adapter != null)
            adapter.notifyProductItems(product, searchText);
    }

    private void updateCartAndItems(List<ProductItem> items, int totalItems) {
        adapter.notifyProductItems(items);
        // Inside SearchActivity the cart badge is also updated with the new total.
        if (getParentActivity() instanceof SearchActivity)
            ((SearchActivity) getParentActivity()).updateViewMyCart(totalItems);
    }

    @Override
    public void onAddItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, String previousWeightId, int previousQuantity) {
        // This is an optimistic add: the local cache changes first and then the server is asked.
        cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacementPreference, note);

        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse singleEntityResponse) {
                        // The product id and the new item id are taken from the response and
                        // memoized, so that later reduce, update and remove calls reuse the
                        // server's item id.
                        cartCaching.memoizeItemId(singleEntityResponse.data.relationships.product.data.id,
                                singleEntityResponse.data.id, weightId,
                                quantity, replacementPreference, note);
                        if (productUpdateListener != null)
                            productUpdateListener.onShowOrHideFMCG(singleEntityResponse, request);
                    }

                    @Override
                    public void onFailed(Object volleyError) {
                        // On failure the product is removed from the local cart, undoing the
                        // optimistic add.
                        cartCaching.removeFromCart(productId);
                    }
                });
    }

    /**
     * Follows the same path as onAddItem. When an item id is already known it is remembered right
     * away instead of waiting for the response. A failed request restores the previous count.
     */
    @Override
    public void onReduceItem(int quantity, String productId, String weightId, String itemId, String noteFromCustomer, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int reducedQuantity) {
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, noteFromCustomer);
        if (itemId != null)
            cartCaching.memoizeItemId(productId,
                    itemId, weightId,
                    quantity, replacementPreference, noteFromCustomer);
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, noteFromCustomer, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse singleEntityResponse) {
                        if (productUpdateListener != null)
                            productUpdateListener.onShowOrHideFMCG(singleEntityResponse, request);
                    }

                    @Override
                    public void onFailed(Object volleyError) {
                        // A reduce reports the new count; a weighted one (previousWeightId, its old weight)
                        // keeps its count of 1 and goes back to previousWeightId.
                        if (reducedQuantity > 0) {
                            // For example, reducedQuantity 2 with no previousWeightId restores a
                            // count of 3; with a previousWeightId it restores 2 at that weight.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousWeightId != null ? reducedQuantity : reducedQuantity + 1, replacementPreference, noteFromCustomer);
                        } else {
                            // At zero or below there is no count to restore, so the entry is
                            // removed.
                            cartCaching.removeFromCart(productId);
                        }
                    }
                });
    }

    /**
     * Same flow as onReduceItem: write the local entry first, remember a known item id, and restore
     * the previous count if the request fails.
     */
    @Override
    public void onUpdateItem(int quantity, String productId, String weightId, String itemId, String noteFromCustomer, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, noteFromCustomer);

        if (itemId != null)
            cartCaching.memoizeItemId(productId,
                    itemId, weightId,
                    quantity, replacementPreference, noteFromCustomer);

        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, noteFromCustomer, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse singleEntityResponse) {
                        if (productUpdateListener != null)
                            productUpdateListener.onShowOrHideFMCG(singleEntityResponse, request);
                    }

                    @Override
                    public void onFailed(Object volleyError) {
                        // For example, previousQuantity 2 restores 2 at previousWeightId; at 0 the
                        // entry is removed instead.
                        if (previousQuantity > 0) {
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, noteFromCustomer);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }
                });

    }

    @Override
    public void onRemoveItem(int quantity, String productId, String weightId, String itemId, String noteFromCustomer, String replacementPreference, AddItemToCartJob.Option option, Request request) {
        // The server item id saved after a successful add takes precedence over the id passed in.
        // It is read before removeFromCart runs, so the lookup sees the cart entry as it was
        // before removal. A failed delete shows the error and rebuilds the local cart from the
        // server's.
        String deleteItemId = cartCaching.getMemoizedItem(productId) != null ?
                cartCaching.getMemoizedItem(productId).getItemId() : itemId;
        cartCaching.removeFromCart(productId);

        apiController.add_item_to_cart_listener(quantity, productId, weightId, deleteItemId, noteFromCustomer, replacementPreference, option,
                new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse singleEntityResponse) {
                        if (productUpdateListener != null) {
                            productUpdateListener.onShowOrHideFMCG(singleEntityResponse, request);
                        }
                    }

                    @Override
                    public void onFailed(Object volleyError) {
                        AppUtil.showError(getParentActivity(), volleyError);
                        apiController.reloadLocalCart(cartCaching);
                    }
                });
    }

    @Override
    public void onMarkAdapterToUpdate(int itemPosition, int sectionPosition, String searchText) {
        // Only stores the text; the adapter receives it on the next onAddToCart.
        this.searchText = searchText;
    }

    /**
     * Picks the screen to open from the runtime type of the result: a store, a store's product
     * search, or a product page. Stores whose location status is not "active" are ignored.
     */
    private void openSearchResult(Object searchResult, int adapterPosition) {
        if (searchResult instanceof Shop) {
            Shop shopSearchResult = ((Shop) searchResult);
            Entity store = shopSearchResult.shop;
            if (shopSearchResult.location.attributes.status.equals("active")) {
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", store.toString());
                getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle,
                        AnimationType.SLIDE_DOWN);
            }
        } else if (searchResult instanceof ShopWithProducts) {
            ShopWithProducts shopWithProduct = (ShopWithProducts) searchResult;
            Entity shop = shopWithProduct.shop;
            boolean isActive = shopWithProduct.location.attributes.status.equals("active");
            if (isActive) {
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", shop.toString());

                // Reads the last bus query, so searchItem must be set before a row with a store
                // and its products is tapped.
                bundle.putString("query", searchItem.query);
                getParentActivity().launchNextPage(getParentActivity(), ProductSearchActivity.class, false, bundle);
                getParentActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        } else if (searchResult instanceof Product) {
            try {
                Product product = (Product) searchResult;
                Entity s = product.shop;
                // The product's store is saved as the selected store before the product page
                // opens.
                Preferences.setString(Prefkey.selected_store, s.toString());

                Entity productEntity = product.entity;
                Bundle bundle = new Bundle();

                // Negative positions are left out of the bundle.
                if (adapterPosition >= 0)
                    bundle.putInt("from_adapter_pos", adapterPosition);
                bundle.putString("selected_product", product.toString());
                // Set to true only for an express store whose status is "closed".
                bundle.putBoolean("express_closed", s.attributes.express && s.attributes.status.equals("closed"));
                getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class, false, bundle, 10001,
                        AnimationType.SLIDE_DOWN);
                // The query is saved as a recent search only when a session token exists and the
                // query is not null.
                if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
                    if (searchItem.query != null)
                        saveRecentSearch(searchItem.query);
                }

            } catch (final Exception e) {
                // Any exception in this branch is printed and not rethrown.
                e.printStackTrace();
            }
        }
    }


    @Subscribe
    public void onRefreshAdapterReceiver(RefreshAdapter refreshAdapter) {
    }

    @Override
    public void onPause() {
        if (cartCaching != null)
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onRefreshCache(List<Object> list) {

    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (cartCaching == null)
            cartCaching = new CartCaching(itemsDao, this);
        // Each resume starts a new thread for the refresh; its results come back through
        // onCartRefreshed, which posts them to the UI thread.
        new Thread(this::refreshCart).start();
    }

    private void refreshSearch() {
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        // With no query received yet, "" is passed, which sends search back to the recent panel.
        search(searchItem != null ? searchItem.query : "");
    }

    private void refreshCart() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    public final void saveRecentSearch(String term) {

        // Neither callback changes any state, so the outcome of the post has no effect on this
        // screen.
        apiController.postRecentSearch(term, new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object volleyError) {
                String message = "onFailed: " + searchEntities;


            }

            @Override
            public void onSuccess(Object entity, List<Object> entities) {
                String message = "onSuccess: " + entity;

            }
        });
    }

}
