/*
 * Shows a shop's order-again screen with two tabs, past purchases (tabIndex 0) and favorites
 * (tabIndex 1), each with its own sort filter, and lets the user change cart quantities straight
 * from the list. fetchPage asks OrderAgainFragmentPresenter for a page of ten products. The
 * contract methods setFilteredProducts, setIncludes, setMeta and showItems store each page and
 * display it, and the endless scroll listener follows meta.page.next to load later pages. Cart
 * edits are written to CartCaching first and then sent through ApiController; failure callbacks
 * roll the cache back, and successes go to dispatchCartResponse for campaign pop-ups. selectedShop
 * must be set before setupRecyclerView runs, and the host activity must be an
 * ExpressStoreMainActivity because it is cast to one.
 */
package com.sytevo.sytevo.ui.mart.fragment.orderagain;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sytevo.sytevo.SyteVo;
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
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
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
 * Acts as the presenter's view, the adapter's product callback target, the host activity's
 * scroll-to-top target and the CartCaching listener, which is why `this` is handed to CartCaching
 * when the cache is built.
 */
public class ExpressOrderAgainFragment extends BaseFragment
        implements OrderAgainFragmentContract.view, ProductGridListener,
                   ExpressStoreMainActivity.PageOrderAgainScrollToTop, CartListener, ProductUpdateListener {

    /**
     * Filter keys. The two REORDER values also serve as sort choices on the favorites tab in
     * fetchPage and onFavoritesFilterPicked.
     */
    private static final String REORDER_RECENTLY_BOUGHT = "recently_bought";
    private static final String REORDER_MOST_FREQUENTLY_BOUGHT = "most_frequently_bought";
    private static final String FAVORITES_ALL = "all_favorites";
    /**
     * Layout type name handed to the adapter through updateAdapterLayoutType.
     */
    private static final String AREA = "reorder";

    @BindView(R.id.image_back)          public ImageView imageBack;
    @BindView(R.id.image_empty_icon)    public ImageView imageEmptyIcon;
    @BindView(R.id.layout_empty_view)   public LinearLayout layoutEmptyView;
    @BindView(R.id.recyclerView)        public RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)         public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.text_empty_description) public TextView textEmptyDescription;
    @BindView(R.id.text_empty_title)    public TextView textEmptyTitle;
    @BindView(R.id.text_filter_count)   public TextView textFilterCount;
    @BindView(R.id.text_filter_selected) public TextView textFilterSelected;
    @BindView(R.id.text_toolbar_label)  public TextView toolbarLabel;
    @BindView(R.id.tvCartItems)         public TextView tvCartItems;
    @BindView(R.id.viewCart)            public ConstraintLayout viewCart;
    @BindView(R.id.button_reorder)      public Button buttonReorder;
    @BindView(R.id.button_favorites)    public Button buttonFavorites;

    @Inject public EventBus eventBus;
    @Inject public ApiController apiController;
    @Inject public ItemsDao itemsDao;

    /**
     * Read without a null check in setupRecyclerView, openProductPage and updateShop; fetchPage
     * sends no request while it is null.
     */
    public Entity selectedShop = null;
    /**
     * The same list object is given to the adapter at construction, so it is cleared and refilled
     * in place rather than reassigned.
     */
    public final List<Object> adapterItems = new ArrayList<>();
    /**
     * Hold every page loaded so far: page 1 replaces both lists, later pages append, and showItems
     * rebuilds adapterItems from both.
     */
    public List<Entity> filteredProducts = new ArrayList<>();
    public List<Entity> includedEntities = new ArrayList<>();
    /**
     * 0 selects the reorder tab and 1 the favorites tab; it decides which filter field applyFilter
     * writes and which presenter call fetchPage makes.
     */
    public int tabIndex = 0;
    public String reorderFilter = REORDER_RECENTLY_BOUGHT;
    /**
     * Stays empty until a favorites filter is chosen; onFavoritesTabClicked treats empty as
     * FAVORITES_ALL.
     */
    public String favoritesFilter = "";
    /**
     * Last page requested. onLoadMore compares it with meta.page.next so the same page is not
     * requested twice.
     */
    public int page = 1;

    public ProductListAdapter productAdapter;
    public LinearLayoutManager layoutManager;
    public OrderAgainFragmentPresenter presenter;
    /**
     * Paging data from the latest setMeta; null until the first response, which blocks onLoadMore
     * and leaves the count at 0 in showItems.
     */
    public Meta meta;
    public Bundle extraBundle;
    public CartCaching cartCaching;
    /**
     * -1 means no count is pending. The first count that fails with a maximum-quantity error is
     * kept until a later update succeeds and sets this back to -1. The count belongs to the
     * product in pendingCountProductId.
     */
    public int pendingCount = -1;
    /**
     * Product that pendingCount belongs to; a max-quantity failure for a different product
     * replaces both values.
     */
    private String pendingCountProductId = null;

    /**
     * The bundle is kept in a field and not set as fragment arguments; onViewCreated and onResume
     * pass it to presenter.getExtraBundle.
     */
    public static ExpressOrderAgainFragment newInstance(Bundle bundle) {
        ExpressOrderAgainFragment fragment = new ExpressOrderAgainFragment();
        fragment.extraBundle = bundle;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ExpressStoreMainActivity) getParentActivity()).setPageOrderAgainScrollToTopListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_again, container, false);
        // Fills the @BindView fields and wires the @OnClick methods, so no view field may be
        // touched before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCart.setVisibility(View.GONE);
        presenter = new OrderAgainFragmentPresenter(this, apiController);
        // Built at most once per instance; onResume repeats the check in case this method has not
        // run.
        if (cartCaching == null)
            cartCaching = new CartCaching(itemsDao, this);
        // Must come before setupRecyclerView, which reads selectedShop.attributes and would throw
        // NullPointerException if the shop were still null.
        presenter.getExtraBundle(extraBundle);
        bindFilterControls();
        setupRecyclerView();
    }

    public final void bindFilterControls() {
        // Sets the label from tabIndex; applyFilter later replaces it with the label for the
        // chosen filter.
        textFilterSelected.setText(getString(tabIndex == 0
                ? R.string.order_again_page_filter_recently_bought
                : R.string.order_again_page_filter_all_favorites));
        // Both tab buttons go through applyFilter, which triggers a fresh load of page 1.
        buttonReorder.setOnClickListener(this::onReorderTabClicked);
        buttonFavorites.setOnClickListener(this::onFavoritesTabClicked);
        swipeLayout.setOnRefreshListener(this::hideEmptyLayout);
    }

    /**
     * Switches to the reorder tab and reapplies the reorder filter it last used, starting at
     * recently bought.
     */
    private void onReorderTabClicked(View view) {
        tabIndex = 0;
        styleTabButton(buttonReorder, true);
        styleTabButton(buttonFavorites, false);
        applyFilter(reorderFilter);
    }

    private void onFavoritesTabClicked(View view) {
        tabIndex = 1;
        styleTabButton(buttonReorder, false);
        styleTabButton(buttonFavorites, true);
        // Reuses the last favorites filter; before one is chosen the tab loads FAVORITES_ALL.
        applyFilter(TextUtils.isEmpty(favoritesFilter) ? FAVORITES_ALL : favoritesFilter);
    }

    private void hideEmptyLayout() {
        layoutEmptyView.setVisibility(View.INVISIBLE);
    }

    /**
     * Active tab gets the green background with white text and the inactive one gets the gray
     * background and unselected text color; both tab handlers call this once per button so exactly
     * one is shown active.
     */
    public final void styleTabButton(Button button, boolean isActive) {
        button.setBackground(isActive
                ? ContextCompat.getDrawable(getParentActivity(), R.drawable.button_menu_green_rounded)
                : ContextCompat.getDrawable(getParentActivity(), R.drawable.button_menu_gray_rounded));
        button.setTextColor(isActive
                ? ContextCompat.getColor(getParentActivity(), R.color.white)
                : ContextCompat.getColor(getParentActivity(), R.color.order_again_page_tab_unselected_text_color));
    }

    /**
     * Configures a vertical list with dividers and a four-color refresh spinner, builds the
     * adapter over adapterItems and the cached cart items, then attaches infinite scrolling.
     */
    public final void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getParentActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getParentActivity(), DividerItemDecoration.VERTICAL));

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull to refresh reloads from page 1, which clears the stored lists inside fetchPage.
        swipeLayout.setOnRefreshListener(() -> fetchPage(1));

        productAdapter = new ProductListAdapter(getParentActivity(), adapterItems, false, this,
                apiController, cartCaching.getProductItems());
        productAdapter.updateAdapterLayoutType(AREA);
        // The adapter is told whether the shop is closed and whether it is an express shop; status
        // must be non-null here because equals is called on it.
        productAdapter.updateExpressClosed(selectedShop.attributes.status.equals("closed"), selectedShop.attributes.express);
        // Taps on a product open its detail page through openProductPage.
        productAdapter.setCallback((item, gridMode) -> openProductPage(item, gridMode));
        recyclerView.setAdapter(productAdapter);

        addEndlessScrollListener();
    }

    /**
     * Opens the product detail page for a tapped list item, which is cast to Product, so the
     * adapter must pass Product objects.
     */
    private void openProductPage(Object item, boolean gridMode) {
        Bundle data = new Bundle();
        Product object = (Product) item;
        // Attaches the current shop to the product before it is serialized, so the detail page
        // receives it too.
        object.shop = selectedShop;
        // True only when the shop is express and closed; a closed non-express shop gives false.
        data.putBoolean("express_closed",
                selectedShop.attributes.express && selectedShop.attributes.status.equals("closed"));
        // The product travels as its toString form under "selected_product"; the detail page is
        // launched with request code 10001 and a slide-down animation.
        data.putString("selected_product", object.toString());
        getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class, false, data,
                10001, AnimationType.SLIDE_DOWN);
    }

    /**
     * Adds a scroll listener that loads the next page when the list nears its end; currentPage
     * from the listener is ignored and meta drives paging instead.
     */
    public final void addEndlessScrollListener() {
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager, 5) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount) {
                // next of 0 means no further page. Example: page 2 loaded and meta.page.next is 3,
                // so page becomes 3 and page 3 is fetched; further calls skip while next is still
                // 3, until a new meta arrives.
                if (meta != null && meta.page.next != 0 && ExpressOrderAgainFragment.this.page != meta.page.next) {
                    int nextPage = meta.page.next;
                    ExpressOrderAgainFragment.this.page = nextPage;
                    fetchPage(nextPage);
                }
            }
        });
    }

    /**
     * Loads one page for the current tab and filter, ten items per page.
     */
    public final void fetchPage(int nextPage) {
        page = nextPage;
        setRefreshing(true);
        // Page 1 starts a new result set, so the stored products and includes are cleared before
        // the request.
        if (page == 1) {
            resetProductLists();
        }

        if (tabIndex == 0) {
            if (selectedShop == null || presenter == null) return;
            // Only the most-frequently-bought filter turns on the frequency sort; recently bought
            // sends false.
            boolean mostFrequSort = reorderFilter.equals(REORDER_MOST_FREQUENTLY_BOUGHT);
            presenter.getReorderItems(selectedShop.id, mostFrequSort, nextPage, 10);
        } else {
            if (selectedShop == null || presenter == null) return;
            // FAVORITES_ALL matches neither key, so both flags are false; recently bought sets
            // relevance and most frequently bought sets mostFrequent.
            boolean relevance = favoritesFilter.equals(REORDER_RECENTLY_BOUGHT);
            boolean mostFrequent = favoritesFilter.equals(REORDER_MOST_FREQUENTLY_BOUGHT);
            presenter.getFavorites(selectedShop.id, relevance, mostFrequent, nextPage, 10);
        }
    }

    /**
     * New list objects replace the old ones rather than clearing them.
     */
    public final void resetProductLists() {
        filteredProducts = new ArrayList<>();
        includedEntities = new ArrayList<>();
    }

    @OnClick(R.id.image_back)
    public void onBackClicked() { getParentActivity().onBackPressed(); }

    @Override
    public void onMarkAdapterToUpdate(int itemPosition, int sectionPosition, String sectionTag) {
    }

    @Override
    public void onPause() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(this.getClass().getSimpleName());
        }
        super.onPause();
        try {
            // Any exception from unregister is printed and ignored.
            eventBus.unregister(this);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            eventBus.unregister(this);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        if (Preferences.contains(Prefkey.selected_product))
            Preferences.remove(Prefkey.selected_product);
        if (presenter == null)
            presenter = new OrderAgainFragmentPresenter(this, apiController);
        // The shop is read from the bundle again only when it is not already known.
        if (selectedShop == null)
            presenter.getExtraBundle(extraBundle);
        setToolBar();
        if (cartCaching == null)
            cartCaching = new CartCaching(itemsDao, this);
        // The cart reload runs on its own thread so the cache work does not block the UI thread.
        new Thread(this::reloadCartState).start();
        // Every resume reloads the list from page 1 with the current tab and filter.
        fetchPage(1);
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper wrapper) {
        getParentActivity().runOnUiThread(() -> showWrapperError(wrapper));
    }

    private void showWrapperError(SingleEntityResponseWrapper wrapper) {
        // Shows the error when the response was not a success, or when the wrapper carries no
        // request even if it succeeded.
        if (!wrapper.responseStatus.equals(ResponseStatus.SUCCESS) || wrapper.request == null) {
            AppUtil.showError(getParentActivity(), wrapper.errorResponse);
        }
    }

    /**
     * Decides whether to show or hide the campaign pop-up after a cart change, using the product
     * entity named by the response's cart item.
     */
    public final void dispatchCartResponse(SingleEntityResponse response, Request request, List<Entity> products) {
        // Does nothing when the response has no included entities or no products were extracted
        // from them.
        if (response.included.length != 0 && !products.isEmpty()) {
            Entity data = response.data;
            // Looks up the changed product among the included products by the id in the item's
            // product relationship.
            Entity product = AppUtil.getEntity(data.relationships.product.data.id, products);
            // Only products linked to a campaign reach the pop-up logic; others leave the pop-up
            // as it is.
            if (product.relationships.fmcg_campaign.data != null) {
                String qualifiedFmcgMessage = ((ExpressStoreMainActivity) getParentActivity())
                        .getQualifiedFmcgMessage(data, product, AppUtil.cast(Arrays.asList(response.included)));
                // The three cart requests all mark products for update, then show the pop-up with
                // the voucher id when a message exists, or hide it when the message is null or
                // blank.
                switch (request) {
                    case ADD_TO_CART:
                    case UPDATE_ITEM:
                    case REMOVE_ITEM:
                        Preferences.setBoolean(Prefkey.update_products, true);
                        if (!StringUtil.isNullOrBlank(qualifiedFmcgMessage)) {
                            ((ExpressStoreMainActivity) getParentActivity()).showFmcgPopUp(qualifiedFmcgMessage,
                                    data.relationships.qualified_fmcg_campaign_voucher.data.id);
                            break;
                        }
                        ((ExpressStoreMainActivity) getParentActivity()).hideFmcgPopUp();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(() -> applyAddedCart(cartItems, cartSize));
    }

    @Override
    public void onAddItem(int productQty, String productId, String weightId, String itemId, String instruction,
                          String replacementPreference, AddItemToCartJob.Option option, Request request,
                          String previousWeightId, int previousQuantity) {
        cartCaching.addToCartWithItemId(itemId, productId, weightId, productQty, replacementPreference, instruction);
        apiController.add_item_to_cart_listener(productQty, productId, weightId, itemId, instruction, replacementPreference,
                option, new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        Entity data = response.data;
                        // Stores the server's cart item id against the product id from the
                        // response, so later removals can send the right id.
                        cartCaching.memoizeItemId(data.relationships.product.data.id, data.id, weightId, productQty,
                                replacementPreference, instruction);
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        dispatchCartResponse(response, Request.ADD_TO_CART, products);
                    }

                    @Override public void onFailed(Object errorResponse) {
                        APIError error = AppUtil.getError(SyteVo.context, errorResponse);
                        // On a max-quantity error the toast is posted to the UI thread and the
                        // cache returns to the previous weight and quantity; any other failure
                        // drops the product from the cache.
                        if (error.message().contains("You can order a maximum")) {
                            if (getActivity() != null) requireActivity().runOnUiThread(() -> showErrorToast(error));
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, instruction);
                        } else
                            cartCaching.removeFromCart(productId);
                    }

                    private void showErrorToast(APIError error) {
                        AppUtil.displayToast(requireActivity(), error.message());
                    }
                });
    }

    @Override
    public void onReduceItem(int productQty, String productId, String weightId, String itemId, String instruction,
                             String replacementPreference, AddItemToCartJob.Option option, Request request,
                             int sectionPosition, String previousWeightId, int reducedQuantity) {
        cartCaching.addToCart(itemId, productId, weightId, productQty, replacementPreference, instruction);
        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, productQty, replacementPreference, instruction);
        }
        apiController.add_item_to_cart_listener(productQty, productId, weightId, itemId, instruction, replacementPreference,
                option, new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        // Any success clears the kept count, so the next max-quantity failure
                        // starts a new one.
                        pendingCount = -1;
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        dispatchCartResponse(response, Request.UPDATE_ITEM, products);
                    }

                    @Override public void onFailed(Object errorResponse) {
                        APIError error = AppUtil.getError(SyteVo.context, errorResponse);
                        if (error.message().contains("You can order a maximum")) {
                            if (getActivity() != null) requireActivity().runOnUiThread(() -> showErrorToast(error));
                            // A product's first failing count is kept across its repeated failures.
                            // This lets a second failure restore the same count instead of the newer one.
                            if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                                pendingCount = reducedQuantity;
                                pendingCountProductId = productId;
                            }
                            // Example: the first failure passes reducedQuantity 5, so pendingCount
                            // becomes 5 and the cache shows 5; a second failure passing 6 keeps 5,
                            // and the cache shows 5 again, until a success resets pendingCount to
                            // -1.
                            cartCaching.memoizeItemId(productId, itemId, weightId, pendingCount, replacementPreference, instruction);
                            cartCaching.addToCart(itemId, productId, previousWeightId, pendingCount, replacementPreference, instruction);
                        } else
                            // A reduce reports the new count; a weighted one (previousWeightId, its old
                            // weight) keeps its count of 1 and goes back to previousWeightId.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousWeightId != null ? reducedQuantity : reducedQuantity + 1, replacementPreference, instruction);
                    }

                    private void showErrorToast(APIError error) {
                        AppUtil.displayToast(requireActivity(), error.message());
                    }
                });
    }

    @Override
    public void onUpdateItem(int productQty, String productId, String weightId, String itemId, String instruction,
                             String replacementPreference, AddItemToCartJob.Option option, Request request,
                             int sectionPosition, String previousWeightId, int previousQuantity) {
        cartCaching.addToCart(itemId, productId, weightId, productQty, replacementPreference, instruction);
        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, productQty, replacementPreference, instruction);
        }
        apiController.add_item_to_cart_listener(productQty, productId, weightId, itemId, instruction, replacementPreference,
                option, new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        pendingCount = -1;
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        dispatchCartResponse(response, Request.UPDATE_ITEM, products);
                    }

                    @Override public void onFailed(Object errorResponse) {
                        // Max-quantity errors restore the kept count as in onReduceItem. Other
                        // errors restore previousQuantity at the old weight when it is above 0,
                        // and with 0 the product is removed from the cache.
                        APIError error = AppUtil.getError(SyteVo.context, errorResponse);
                        if (error.message().contains("You can order a maximum")) {
                            if (getActivity() != null) requireActivity().runOnUiThread(() -> showErrorToast(error));
                            // Example: previousQuantity 3 fails, so pendingCount is 3; a later
                            // failure for the same product with previousQuantity 4 still restores
                            // 3.
                            if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                                pendingCount = previousQuantity;
                                pendingCountProductId = productId;
                            }
                            cartCaching.memoizeItemId(productId, itemId, weightId, pendingCount, replacementPreference, instruction);
                            cartCaching.addToCart(itemId, productId, previousWeightId, pendingCount, replacementPreference, instruction);
                        } else if (previousQuantity > 0)
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, instruction);
                        else
                            cartCaching.removeFromCart(productId);
                    }

                    private void showErrorToast(APIError error) {
                        AppUtil.displayToast(requireActivity(), error.message());
                    }
                });
    }

    @Override
    public void onRemoveItem(int productQty, String productId, String weightId, String itemId, String instruction,
                             String replacementPreference, AddItemToCartJob.Option option, Request request) {
        // The memoized item id is preferred over the passed itemId, and it is read before the
        // cart entry is removed. When nothing is memoized for this product id, itemId is used.
        String cartItemId = cartCaching.getMemoizedItem(productId) != null
                ? cartCaching.getMemoizedItem(productId).getItemId() : itemId;

        cartCaching.removeFromCart(productId);

        // Sends the resolved cartItemId, not the itemId argument, so the server receives the id
        // memoized for this product when there is one.
        apiController.add_item_to_cart_listener(productQty, productId, weightId, cartItemId, instruction, replacementPreference,
                option, new CallbackListener.SingleEntityResponseListener() {
                    @Override public void onSuccess(SingleEntityResponse response) {
                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        dispatchCartResponse(response, Request.REMOVE_ITEM, products);
                    }

                    // The cache entry is already gone, so on failure the error is shown and the
                    // local cart is reloaded through ApiController.
                    @Override public void onFailed(Object errorResponse) {
                        setError(errorResponse);
                        apiController.reloadLocalCart(cartCaching);
                    }
                });
    }

    @Override
    public void onRefreshCache(List<Object> products) {
    }

    @Override
    public void needsRefreshed() {
        new Thread(this::refreshCartState).start();
    }

    @Override
    public void needsUpdateMemo() {
        if (cartCaching != null)
            cartCaching.updateAllNotAdded(this.getClass().getSimpleName());
    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> applyRefreshedCart(cartItems, cartSize));
        }
    }

    private void reloadCartState() {
        // Both helpers call refreshCart with this class's simple name as the tag and do nothing
        // before the cache exists.
        if (cartCaching != null) cartCaching.refreshCart(getClass().getSimpleName());
    }

    private void refreshCartState() {
        if (cartCaching != null) cartCaching.refreshCart(getClass().getSimpleName());
    }

    private void applyAddedCart(List<ProductItem> productItems, int cartSize) {
        // The adapter may still be null if a cart callback arrives before setupRecyclerView.
        if (productAdapter != null) productAdapter.notifyProductItems(productItems);
        updateCartButton2(cartSize);
    }

    private void applyRefreshedCart(List<ProductItem> productItems, int cartSize) {
        if (productAdapter != null) productAdapter.notifyProductItems(productItems);
        updateCartButton2(cartSize);
    }

    public final void updateCartButton2(int cartSize) {
        // Skips the update when the fragment is detached or the cache is missing, so the cart bar
        // is never changed from a detached fragment.
        if (getParentActivity() == null || !isAdded() || cartCaching == null) return;
        ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartSize);
    }

    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeLayout.post(() -> applyRefreshing(isRefreshing));
        // Starting a load hides a visible empty view; showItems decides later whether it returns.
        if (isRefreshing && layoutEmptyView.getVisibility() == View.VISIBLE) {
            layoutEmptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void applyRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    @Override
    public void setError(Object errorResponse) {
        AppUtil.showError(getParentActivity(), errorResponse);
    }

    @Override
    public void setFilteredProducts(boolean isFresh, List<Entity> products) {
        if (isFresh) filteredProducts = new ArrayList<>();
        filteredProducts.addAll(products);
    }

    @Override
    public void setIncludes(boolean isFresh, List<Entity> includes) {
        if (isFresh) includedEntities = new ArrayList<>();
        includedEntities.addAll(includes);
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public void setSelectedShop(Entity selectedShop) {
        this.selectedShop = selectedShop;
    }

    @Override
    public void showItems(boolean needsRebindListener) {
        adapterItems.clear();
        adapterItems.addAll(AppUtil.getProducts(filteredProducts, includedEntities));
        // Lets the cache record the products now on screen, using the same list the adapter holds.
        cartCaching.updateAllProductsFrom(adapterItems);
        productAdapter.updateProducts(adapterItems);

        if (needsRebindListener) {
            // RecyclerView keeps earlier scroll listeners, so each rebind adds one more alongside
            // them.
            addEndlessScrollListener();
        }

        // Total comes from meta.page.count and stays 0 when meta or its page is missing.
        int total = 0;
        if (meta != null && meta.page != null)
            total = meta.page.count;

        // Example: a count of 1 picks the singular plural form; a count of 0 hides the label but
        // keeps its space, as it is set INVISIBLE.
        textFilterCount.setText(getResources().getQuantityString(
                R.plurals.order_again_page_filter_count, total, total));
        textFilterCount.setVisibility(total > 0 ? View.VISIBLE : View.INVISIBLE);

        // An empty list after a load switches to the empty state for the current tab.
        boolean activate = adapterItems.size() == 0;
        showEmptyState(activate);
    }

    /**
     * Swaps the list and the empty view, and picks the icon, title and description for the current
     * tab.
     */
    public final void showEmptyState(boolean activate) {
        layoutEmptyView.setVisibility(activate ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(activate ? View.GONE : View.VISIBLE);
        imageEmptyIcon.setImageDrawable(tabIndex == 0
                ? ContextCompat.getDrawable(getParentActivity(), R.drawable.ic_reorder)
                : ContextCompat.getDrawable(getParentActivity(), R.drawable.ic_favorite));
        textEmptyTitle.setText(tabIndex == 0
                ? getString(R.string.order_again_page_empty_view_reorder)
                : getString(R.string.order_again_page_empty_view_favorites));
        textEmptyDescription.setText(tabIndex == 0
                ? getString(R.string.order_again_page_empty_view_reorder_description)
                : getString(R.string.order_again_page_empty_view_favorites_description));
    }

    /**
     * Stores a new shop and redraws every row with its closed and express flags; productAdapter
     * must already exist.
     */
    public void updateShop(Entity shop) {
        this.selectedShop = shop;
        productAdapter.updateExpressClosed(shop.attributes.status.equals("closed"),
                shop.attributes.express);
        productAdapter.notifyAdapter();
    }

    public final void setToolBar() {
        // Sets the order-again title and hides the back arrow.
        toolbarLabel.setText(getString(R.string.title_navigation_order_again));
        imageBack.setVisibility(View.GONE);
        // The status bar color is set only on Android M (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getParentActivity().getWindow().setStatusBarColor(AppUtil.parseColor("#424140"));
        }
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        // Logs the tap with the view's id before opening the cart with request code 10002.
        CrashLogger.logUserAction(CrashLogger.getId(viewCart));
        if (getParentActivity() != null) {
            getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
        }
    }

    @OnClick(R.id.text_filter_selected)
    public void onFilterClicked() {
        AlertDialog.Builder selector = new AlertDialog.Builder(getParentActivity());
        selector.setTitle(getString(R.string.order_again_page_filter_title));
        String[] filterOptions = getResources().getStringArray(
                tabIndex == 0 ? R.array.order_again_page_filter_reorder : R.array.order_again_page_filter_favorites);
        if (tabIndex == 0) {
            selector.setItems(filterOptions, (dialog, which) -> onReorderFilterPicked(dialog, which));
        } else {
            selector.setItems(filterOptions, (dialog, which) -> onFavoritesFilterPicked(dialog, which));
        }
        selector.show();
    }

    private void onReorderFilterPicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 is recently bought and 1 is most frequently bought; any other index only closes
        // the dialog.
        switch (which) {
            case 0:
                applyFilter(REORDER_RECENTLY_BOUGHT);
                break;
            case 1:
                applyFilter(REORDER_MOST_FREQUENTLY_BOUGHT);
                break;
        }
    }

    private void onFavoritesFilterPicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 is all favorites, 1 recently bought and 2 most frequently bought.
        switch (which) {
            case 0:
                applyFilter(FAVORITES_ALL);
                break;
            case 1:
                applyFilter(REORDER_RECENTLY_BOUGHT);
                break;
            case 2:
                applyFilter(REORDER_MOST_FREQUENTLY_BOUGHT);
                break;
        }
    }

    /**
     * Saves the filter for the current tab, shows its label and reloads from page 1.
     */
    public final void applyFilter(String filter) {
        if (tabIndex == 0) {
            reorderFilter = filter;
        } else {
            favoritesFilter = filter;
        }
        // An unknown key falls into the default branch and shows the recently bought label.
        switch (filter) {
            case REORDER_RECENTLY_BOUGHT:
            default:
                textFilterSelected.setText(getString(R.string.order_again_page_filter_recently_bought));
                break;
            case REORDER_MOST_FREQUENTLY_BOUGHT:
                textFilterSelected.setText(getString(R.string.order_again_page_filter_most_frequently_bought));
                break;
            case FAVORITES_ALL:
                textFilterSelected.setText(getString(R.string.order_again_page_filter_all_favorites));
                break;
        }
        fetchPage(1);
    }

    @Override
    public void performScroll() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh countRefresh) {
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper w) {
    }
}
