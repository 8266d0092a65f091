/*
 * Shows a store's new-arrival products in a two-column grid, pages more in on scroll, and keeps
 * each product's cart quantity in step with the server. onViewCreated builds a CartCaching and
 * calls loadCartAndStore, which requests the cart and reads the arguments on a background thread;
 * that thread posts the first page request and the refresh spinner. Replies arrive on the event
 * bus, which this fragment joins only between onResume and onPause, and are posted to the UI
 * thread, where items is filled, cart quantities applied and the adapter created or notified. Cart
 * changes from the grid go through onAddItem, onReduceItem, onUpdateItem and onRemoveItem, which
 * write the local cache first, send the request, then roll the cache back in the failure
 * callbacks.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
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
import com.sytevo.sytevo.ui.mart.customview.GridItemDivider;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Custom department fragment listing the new arrival products of an express store
 */
public class ExpressCustomDepartmentFragment extends BaseFragment implements ProductGridListener, CartListener {

    /**
     * Argument key whose string value is the store entity as JSON; readArguments does nothing
     * unless it is present, and then also reads the int "type".
     */
    public static final String SELECTED_STORE = "selected_store";

    @BindView(R.id.text_toolbar_label)
    public TextView toolbarLabel;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar_custom_department)
    public CoordinatorLayout toolbar_custom_department;
    @BindView(R.id.productListSortFilterView)
    public ProductListSortFilterView sortFilterView;
    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;
    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;
    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController controller;
    @Inject
    public ItemsDao itemsDao;
    /**
     * Created by setupRecyclerView on the first page or first error; later pages and refreshes
     * only notify it.
     */
    public ProductListAdapter productAdapter;
    /**
     * Set by newInstance, or restored from saved state in onViewCreated; keys read are
     * SELECTED_STORE, "type", "is_from_shop" and "is_from_cart".
     */
    public Bundle args;
    public CartCaching cartCaching;
    /**
     * Parsed from the arguments on a background thread; setupRecyclerView, loadNewArrivals and
     * openProduct read its id and attributes, so they run after it is set.
     */
    public Entity store = null;
    public Type departmentType;
    /**
     * The same list is handed to the adapter; pages are appended on the UI thread, and
     * loadCartAndStore and reloadProducts clear it.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * False while the grid is dragging or settling, so openProduct ignores taps made mid-scroll.
     */
    public boolean scrollIdle = true;
    /**
     * Meta of the latest page reply; onLoadMore reads page.next from it, and a next of 0 stops
     * paging.
     */
    public Meta pageMeta = null;
    /**
     * Only the first request uses this value; later pages take their number from pageMeta.
     */
    public int page = 1;
    /**
     * -1 means unset. The first max-quantity failure for a product stores the count to restore
     * here, and the next successful update resets it.
     */
    public int pendingCount = -1;
    /**
     * Product that pendingCount belongs to; a max-quantity failure for another product replaces
     * the stored count instead of reusing it.
     */
    private String pendingCountProductId = null;

    /**
     * The bundle is kept in a field rather than through setArguments, which is why
     * onSaveInstanceState writes it out and onViewCreated reads it back.
     */
    public static ExpressCustomDepartmentFragment newInstance(Bundle arg) {
        ExpressCustomDepartmentFragment f = new ExpressCustomDepartmentFragment();
        f.args = arg;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_department, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation newInstance has not run, so the field is null and the bundle saved
        // under "args" is restored.
        if (args == null && savedInstanceState != null)
            args = savedInstanceState.getBundle("args");
        // Built before loadCartAndStore so the response handlers and cart callbacks have a cache
        // to read and write.
        cartCaching = new CartCaching(itemsDao, this);
        // Stays hidden until updateCartButton4 lets the activity decide from the cart size.
        viewCart.setVisibility(View.GONE);
        loadCartAndStore();
        sortFilterView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("args", args);
    }

    public final void loadCartAndStore() {
        // The cart fetch runs alongside the product load; its ItemsResponseWrapper reply triggers
        // updateCartButton4.
        controller.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        // Clearing before the thread starts keeps a refresh from appending the first page onto old
        // items.
        items.clear();
        // Argument parsing runs off the UI thread; readArguments posts its view work back.
        new Thread(this::readArguments)
                .start();
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper responseWrapper) {
        // Reacts to every single-entity reply on the bus, not only this screen's: any non-success,
        // or any reply with no request tag, shows its error.
        if (!responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) ||
                responseWrapper.request == null) {
            getParentActivity().runOnUiThread(() -> showEntityError(responseWrapper));
        }
    }

    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper wrapper) {
        // Only replies tagged NEW_ARRIVAL_PRODUCTS belong to this list; other list replies on the
        // shared bus are ignored.
        if (wrapper.request != null && wrapper.request.equals(Request.NEW_ARRIVAL_PRODUCTS)) {
            if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // Stored before the UI work so the next onLoadMore sees the new page.next.
                pageMeta = wrapper.result.meta;
                // The data and included arrays are wrapped in lists and combined by
                // AppUtil.getProducts; the result is appended to items on the UI thread.
                List<Object> itemsWrap = AppUtil.getProducts(new ArrayList<>(Arrays.asList(wrapper.result.data)),
                        new ArrayList<>(Arrays.asList(wrapper.result.included)));
                // Cart quantities are applied to the items before the UI is told to redraw. List
                // and view work is posted to the UI thread because this handler may run elsewhere.
                getParentActivity().runOnUiThread(() -> {
                    items.addAll(itemsWrap);
                    cartCaching.updateAllProductsFrom(items);
                    onProductsLoaded();
                });
            } else {
                getParentActivity().runOnUiThread(() -> showListError(wrapper));
            }
        }
    }

    /**
     * Called when the products have been loaded
     */
    private void onProductsLoaded() {
        // Stops the spinner started by showRefreshing or by the swipe gesture.
        swipeLayout.setRefreshing(false);

        // The first page builds the adapter around items; later pages and refreshes only notify
        // the existing one.
        if (productAdapter != null)
            productAdapter.notifyAdapter(items, true);
        else
            setupRecyclerView();
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper wrapper) {
        // Cart replies only update the cart count button, posted to the UI thread because it
        // touches views.
        getParentActivity().runOnUiThread(this::updateCartButton4);
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh refresh) {
        if (productAdapter != null) {
            // Redraws the grid only when the event has a negative counter and lastRemove set;
            // other count events are ignored here.
            if (refresh.counter < 0 && refresh.lastRemove) {
                productAdapter.notifyAdapter();
            }
        }
    }

    private void showListError(MultipleEntityResponseWrapper wrapper) {
        // On error the grid is still set up when missing, so the swipe and paging listeners exist
        // even though no page loaded.
        swipeLayout.setRefreshing(false);
        if (productAdapter == null)
            setupRecyclerView();
        AppUtil.showError(getParentActivity(), wrapper.errorResponse);
    }

    private void showEntityError(SingleEntityResponseWrapper wrapper) {
        AppUtil.showError(getParentActivity(), wrapper.errorResponse);
    }

    private void readArguments() {
        // Without SELECTED_STORE nothing is requested and store stays null.
        if (args != null && args.containsKey(SELECTED_STORE)) {
            store = new Gson().fromJson(args.getString(SELECTED_STORE), Entity.class);
            // getInt returns 0 when "type" is absent, which maps to NEW_ARRIVAL; since Type has
            // one constant, 0 is the only index values() accepts.
            departmentType = Type.values()[args.getInt("type")];
            // The activity can be gone by the time this background thread runs, so the request is
            // posted only while it exists.
            if (getParentActivity() != null) {
                getParentActivity().runOnUiThread(this::loadNewArrivals);
            }

            // post queues the spinner on the view's UI thread, since this method runs on a
            // background thread.
            swipeLayout.post(this::showRefreshing);
        }
    }

    private void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    /**
     * Loads the new arrival items in this store
     */
    private void loadNewArrivals() {
        // Only NEW_ARRIVAL has a label and a request; for it, page `page` of 21 products is
        // requested by store id.
        if (departmentType == Type.NEW_ARRIVAL) {
            toolbarLabel.setText(getString(R.string.store_page_group_new_arrivals));
            controller.get_new_arrivals_products(store.id, page, 21, Request.NEW_ARRIVAL_PRODUCTS);
        }
    }

    public final void setupRecyclerView() {
        // Two columns; the same manager goes to the endless scroll listener, which uses it to
        // track position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getParentActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        GridItemDivider itemDecoration = new GridItemDivider(getParentActivity());
        // Falls back to an empty list when the cache has no product items yet, so the adapter is
        // given a non-null list.
        List<ProductItem> productItems = cartCaching.getProductItems() != null ? cartCaching.getProductItems() : new ArrayList<>();
        productAdapter = new ProductListAdapter(getParentActivity(), items, false, this, controller, productItems);
        // The adapter is told whether the store status is "closed" and whether the store is
        // express, so cells can show that state.
        productAdapter.updateExpressClosed(store.attributes.status.equals("closed"), store.attributes.express);
        recyclerView.setAdapter(productAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, such as dragging or settling, makes openProduct
                // ignore taps.
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        // The listener's own page counter is not used; the page number comes from pageMeta.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Requests only after a reply set pageMeta, with a non-zero next and type
                // NEW_ARRIVAL; e.g. page 1 reporting next 2 makes a scroll near the end request
                // page 2 with size 21.
                if (pageMeta != null && pageMeta.page.next != 0 && departmentType == Type.NEW_ARRIVAL) {
                    controller.get_new_arrivals_products(
                            store.id,
                            pageMeta.page.next, 21, Request.NEW_ARRIVAL_PRODUCTS);
                }
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh reruns the whole load through reloadProducts.
        swipeLayout.setOnRefreshListener(this::reloadProducts);
        // Cell taps from the adapter open the product page.
        productAdapter.setCallback(this::openProduct);
    }

    /**
     * Status bar height in pixels from the platform "status_bar_height" dimen, or 0 when that
     * resource id is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void injectComponent(FragmentComponent component) {
        // Fills the @Inject fields eventBus, controller and itemsDao through the members injector.
        component.inject(this);
    }

    @Override
    public void onPause() {
        if (cartCaching != null) {
            // The null check covers a pause with no cache built; the class's simple name is passed
            // along to updateAllNotAdded.
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
        super.onPause();
        // Bus events sent while paused do not reach this fragment; onResume registers again.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        eventBus.register(this);
        // The saved selected_product preference is removed on a background thread.
        new Thread(() -> {
                    if (Preferences.contains(Prefkey.selected_product)) {
                        Preferences.remove(Prefkey.selected_product);
                    }
                }
        ).start();
        setToolBar();

        // Below Android 11, when opened with "is_from_shop" true, the toolbar is pushed down by
        // the status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (args != null && args.containsKey("is_from_shop") && args.getBoolean("is_from_shop"))
                toolbar_custom_department.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        if (cartCaching != null) {
            // The cart refresh runs off the UI thread and only when the cache exists.
            new Thread(this::refreshCartSync).start();
        }
    }

    /**
     * Set the Action Bar Items
     */
    public final void setToolBar() {
        imageBack.setVisibility(View.VISIBLE);
        // The status bar color is set only on Android 6.0 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getParentActivity().getWindow().setStatusBarColor(AppUtil.parseColor("#424140"));
        // "%1d" prints the cart size as a plain integer in the default locale, e.g. 3 becomes "3".
        tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCaching.getCartSize()));
    }

    private void reloadProducts() {
        // loadCartAndStore already clears items; clearing again and notifying empties the grid at
        // once while the new page loads.
        loadCartAndStore();
        items.clear();
        if (productAdapter != null)
            productAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.image_back)
    public void onBackClicked() {
        // Opened from the cart: plain back. Otherwise the store activity refreshes its status,
        // then the parent fragment's child back stack is popped if it has entries, else the
        // activity handles back.
        if (args.containsKey("is_from_cart") && args.getBoolean("is_from_cart"))
            getParentActivity().onBackPressed();
        else {

            if (getParentActivity() != null && getParentActivity() instanceof ExpressStoreMainActivity) {
                ((ExpressStoreMainActivity) getParentActivity()).refreshStatusChange();
            }

            if (getParentFragment() != null && getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
                // After the pop, the store activity is asked to refresh the parent fragment's
                // cart.
                getParentFragment().getChildFragmentManager().popBackStack();
                if (getParentActivity() != null) {
                    ((ExpressStoreMainActivity) getParentActivity()).cartNeedsRefreshed(getParentFragment());
                }
            } else getParentActivity().onBackPressed();
        }
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        // Opens the cart screen with request code 10002.
        getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
    }

    private void openProduct(Object item, boolean fromAdapter) {
        // Taps are ignored unless the grid is idle, so a fling does not open a product.
        if (scrollIdle) {
            try {
                Bundle bundle = new Bundle();
                ((Product) item).shop = store;
                bundle.putString("selected_product", ((Product) item).toString());
                // "express_closed" is true only for an express store whose status is "closed".
                bundle.putBoolean("express_closed", store.attributes.express &&
                        store.attributes.status.equals("closed"));
                getParentActivity().launchNextPage(getParentActivity(),
                        ProductActivity.class, false, bundle, 10001,
                        AnimationType.SLIDE_DOWN);
            } catch (Exception e) {
                // Any exception, such as an item that is not a Product, is printed and the tap
                // does nothing.
                e.printStackTrace();
            }
        }
    }

    private void refreshCart() {
        if (cartCaching != null) {
            cartCaching.refreshCart(getClass().getSimpleName());
        }
    }

    @Override
    public void onRefreshCache(List<Object> items) {

    }

    @Override
    public void onMarkAdapterToUpdate(int itemPosition, int sectionPosition, @NonNull String sectionTag) {

    }

    @Override
    public void onAddToCart(@Nullable ProductItem cartItemData, List<ProductItem> itemData,
                            List<ProductItem> refreshedData, int cartSize) {
        // Posted to the UI thread before the adapter and cart button are touched.
        getParentActivity().runOnUiThread(() -> showProductItems(refreshedData));
    }

    @Override
    public void onAddItem(int quantity, String productId, String weightId, String itemId,
                          String instruction, String replacement, AddItemToCartJob.Option option,
                          Request request, String previousWeightId, int previousQuantity) {

        // The cache shows the new quantity before the server answers; the callbacks below correct
        // it.
        cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacement, instruction);

        controller.add_item_to_cart_listener(quantity, productId, weightId,
                itemId, instruction, replacement, option, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onFailed(Object api_error) {
                        if (getActivity() == null)
                            return;
                        final APIError error = AppUtil.getError(requireActivity(), api_error);
                        // Max-quantity failures are recognised by message text; the toast is
                        // posted to the UI thread.
                        if (error.message().contains("You can order a maximum")) {
                            requireActivity().runOnUiThread(() -> showApiError(error));
                            // On the max-quantity error, the cache is re-added with previousQuantity
                            // instead of the rejected quantity.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacement, instruction);
                        } else {
                            // Any other failure drops the product from the cache.
                            cartCaching.removeFromCart(productId);
                        }
                    }

                    private void showApiError(APIError error) {
                        AppUtil.displayToast(requireActivity(),
                                error.message());
                    }

                    @Override
                    public void onSuccess(SingleEntityResponse body) {
                        // The server's cart item id is memoized under the product id from the
                        // reply, so later reduce, update and remove calls can address that item.
                        cartCaching.memoizeItemId(body.data.relationships.product.data.id, body.data.id,
                                weightId, quantity, replacement, instruction);
                    }
                });
    }

    @Override
    public void onReduceItem(int quantity, String productId, String weightId, String itemId,
                             String instruction, String replacement, AddItemToCartJob.Option option,
                             Request request, int sectionPosition, String previousWeightId, int reducedQuantity) {
        // Same pattern as onAddItem: the cache is updated first, then memoized when an item id exists,
        // then the request is sent.
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacement, instruction);

        // With no item id yet there is nothing to memoize; only the cached line changes.
        if (itemId != null)
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacement, instruction);

        controller.add_item_to_cart_listener(quantity, productId, weightId, itemId, instruction,
                replacement, option, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onFailed(Object api_error) {
                        if (getActivity() == null)
                            return;
                        final APIError error = AppUtil.getError(requireActivity(), api_error);
                        if (error.message().contains("You can order a maximum")) {
                            requireActivity().runOnUiThread(() -> showApiError(error));
                            // Keeps the product's first failing count until a success
                            // resets it.
                            if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                                // E.g. a first failure for product A with reducedQuantity 2 stores
                                // 2; another failure for A before any success keeps 2 whatever its
                                // reducedQuantity.
                                pendingCount = reducedQuantity;
                                pendingCountProductId = productId;
                            }
                            // Both the memo and the cached line take pendingCount, with the weight
                            // put back to previousWeightId.
                            cartCaching.memoizeItemId(productId, itemId, weightId, pendingCount, replacement,
                                    instruction);
                            cartCaching.addToCart(itemId, productId, previousWeightId, pendingCount, replacement,
                                    instruction);
                        } else {
                            // A reduce reports the new count; a weighted one (previousWeightId, its old
                            // weight) keeps its count of 1 and goes back to previousWeightId.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousWeightId != null ? reducedQuantity : reducedQuantity + 1,
                                    replacement, instruction);
                        }
                    }

                    private void showApiError(APIError error) {
                        AppUtil.displayToast(requireActivity(), error.message());
                    }

                    @Override
                    public void onSuccess(SingleEntityResponse body) {
                        // Only the count is reset; the -1 check then makes the next failure store
                        // a new count.
                        pendingCount = -1;
                    }
                });
    }

    @Override
    public void onUpdateItem(int quantity, String productId, String weightId, String itemId,
                             String instruction, String replacement, AddItemToCartJob.Option option,
                             Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        // The cache is updated before the request, as in onAddItem.
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacement, instruction);

        if (itemId != null)
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacement, instruction);

        controller.add_item_to_cart_listener(quantity, productId, weightId, itemId, instruction,
                replacement, option, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onFailed(Object api_error) {
                        if (getActivity() == null)
                            return;
                        final APIError error = AppUtil.getError(requireActivity(), api_error);
                        if (error.message().contains("You can order a maximum")) {
                            requireActivity().runOnUiThread(() -> showApiError(error));
                            // Same first-failure rule as onReduceItem, but the stored count is
                            // previousQuantity; e.g. 4 to 6 rejected stores 4 and caches 4 on
                            // previousWeightId.
                            if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                                pendingCount = previousQuantity;
                                pendingCountProductId = productId;
                            }
                            cartCaching.memoizeItemId(productId, itemId, weightId, pendingCount, replacement, instruction);
                            cartCaching.addToCart(itemId, productId, previousWeightId, pendingCount, replacement, instruction);
                        } else if (previousQuantity > 0) {
                            // Any other failure puts back the earlier count when there was one.
                            cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacement, instruction);
                        } else {
                            // A previousQuantity of 0 means the product had no count before, so it
                            // is removed.
                            cartCaching.removeFromCart(productId);
                        }
                    }

                    private void showApiError(APIError error) {
                        AppUtil.displayToast(requireActivity(),
                                error.message());
                    }

                    @Override
                    public void onSuccess(SingleEntityResponse body) {
                        // A success clears pendingCount, ending the first-failure hold.
                        pendingCount = -1;
                    }
                });
    }

    @Override
    public void onRemoveItem(int quantity, String productId, String weightId, String itemId,
                             String instruction, String replacement, AddItemToCartJob.Option option,
                             Request request) {
        // The memoized server id is preferred over itemId. It is read before removeFromCart changes
        // the cache.
        String cartItemId = cartCaching.getMemoizedItem(productId) != null
                ? cartCaching.getMemoizedItem(productId).getItemId() : itemId;
        // The cache drops the product at once; the request is sent standalone with no callback, so
        // nothing here restores it on failure.
        cartCaching.removeFromCart(productId);
        controller.add_item_to_cart_standalone(quantity, productId, weightId,
                cartItemId, instruction, replacement, option);
    }

    /**
     * Remove/Add/Update view cart item counts on the activity buttons
     */
    public final void updateCartButton4() {
        // The activity sets the count text and cart button from the cached size; the cast requires
        // the host to be ExpressStoreMainActivity.
        if (cartCaching != null) {
            ((ExpressStoreMainActivity) getParentActivity())
                    .updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
        }
    }

    /**
     * Lets the host refresh the cart cache off the UI thread.
     */
    public void needsRefresh() {
        new Thread(this::refreshCart)
                .start();
    }

    /**
     * Refreshes the cart cache
     */
    private void refreshCartSync() {
        // No null check here; onResume starts it only when cartCaching exists.
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems,
                                List<ProductItem> cartItems, int cartSize) {
        // Skipped once detached; cartItems, not productItems, is passed on to the adapter.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> showRefreshedProducts(cartItems));
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    /**
     * Updates the Cart items quantities after adding/updating products
     */
    private void showProductItems(List<ProductItem> refreshedItems) {
        // Before the first page there is no adapter, but the cart button is still updated.
        if (productAdapter != null)
            productAdapter.notifyProductItems(refreshedItems);
        updateCartButton4();
    }

    /**
     * Updates the Cart items quantities after the cart has been refreshed
     */
    private void showRefreshedProducts(List<ProductItem> refreshedItems) {
        if (productAdapter != null)
            productAdapter.notifyProductItems(refreshedItems);
        updateCartButton4();
    }

    public void needsUpdateMemo() {
        // Lets the host run the same cache update that onPause runs.
        if (cartCaching != null)
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
    }

    /**
     * Only NEW_ARRIVAL exists; the "type" argument holds its ordinal.
     */
    public enum Type {
        NEW_ARRIVAL
    }
}
