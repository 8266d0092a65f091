/*
 * Shows one store's new-arrival products in a two-column grid and lets the user change cart
 * quantities from it. onViewCreated builds the CartCaching. reloadCartData then requests the cart
 * and, on a worker thread, parses the store and list type from the arguments and posts the first
 * page request. Page results arrive as bus events between onResume and onPause; they are appended
 * to products, and the first one creates the adapter. Adds and updates write to CartCaching before
 * calling the API and drop the product from the cache if the call fails, while express stores cap
 * the cart total through canAddExpressItem.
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
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Receives tap and quantity callbacks from the ProductListAdapter it builds, and cart updates from
 * the CartCaching it creates with itself as listener.
 */
public class CustomDepartmentFragment extends BaseFragment implements ProductGridListener, CartListener {
    /**
     * Argument key whose value is the store Entity as JSON, parsed with Gson in
     * initStoreFromArguments.
     */
    public static final String SELECTED_STORE = "selected_store";
    /**
     * Set to previousQuantity when an express add or update hits the limit, and back to -1 when
     * below it; a positive value is resent as the quantity.
     */
    public int expressQuantity=-1;
    /**
     * Read from the "type" argument as an ordinal; only NEW_ARRIVAL leads to a product request.
     */
    public Type type;
    public CartCaching cartCaching;
    public Entity store = null;
    /**
     * All loaded pages in order; passed to the adapter's constructor, cleared on reload and
     * scanned by canAddExpressItem.
     */
    public List<Object> products = new ArrayList<>();

    @Inject
    public EventBus eventBus;

    @Inject
    public ApiController apiController;

    @Inject public ItemsDao itemsDao;

    public ProductListAdapter adapter;
    /**
     * Kept up to date by the scroll listener in setupRecyclerView; openProduct ignores taps unless
     * this is true, so taps during a drag or fling do nothing.
     */
    public boolean isScrollIdle = true;
    /**
     * Paging data of the latest successful page; onLoadMore reads meta.page.next and stops when it
     * is 0.
     */
    public Meta meta = null;
    /**
     * Page number for the first request only; later pages come from meta.page.next.
     */
    public int page = 1;
    /**
     * Set by newInstance rather than setArguments. onBackClicked reads it without a null check, so
     * the fragment must be built with a non-null bundle.
     */
    public Bundle arguments;

    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;

    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.productListSortFilterView)
    public ProductListSortFilterView sortFilterView;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    @BindView(R.id.text_toolbar_label)
    public TextView toolbarLabel;

    @BindView(R.id.image_back)
    public ImageView imageBack;

    @BindView(R.id.toolbar_custom_department)
    public CoordinatorLayout toolbar_custom_department;

    /**
     * Runs on the worker thread started by reloadCartData. Without SELECTED_STORE nothing loads
     * and store stays null. A missing "type" reads as 0, which is NEW_ARRIVAL, the only constant;
     * any other value throws. The request is posted to the UI thread because loadNewArrivals sets
     * toolbar text, and the spinner goes through View.post because views may only change on that
     * thread.
     */
    private void initStoreFromArguments() {
        if (arguments != null && arguments.containsKey(SELECTED_STORE)) {
            store = new Gson().fromJson(arguments.getString(SELECTED_STORE), Entity.class);
            type = Type.values()[arguments.getInt("type")];
            if (getParentActivity() != null) {
                getParentActivity().runOnUiThread(() -> loadNewArrivals());
            }
            swipeLayout.post(this::showRefreshing);
        }
    }

    /**
     * Swipe-to-refresh handler. reloadCartData clears products and restarts loading from the first
     * page; the adapter is notified so the emptied grid shows until the new page arrives.
     */
    private void resetProducts() {
        reloadCartData();
        products.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Adapter tap callback. Attaches the store to the product before its string form is sent to
     * ProductActivity, and sets express_closed only for an express store whose status is "closed".
     * Request code 10001 tags the result. Any exception, such as an item failing the Product cast,
     * is printed and the tap is dropped.
     */
    private void openProduct(Object product, boolean isExpansionPanel){
        if (isScrollIdle) {
            try {
                Bundle bundle = new Bundle();
                ((Product) product).shop = store;
                bundle.putString("selected_product", product.toString());
                bundle.putBoolean("express_closed",store.attributes.express && (store.attributes.status.equals("closed")));
                getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class,
                        false, bundle, 10001, AnimationType.SLIDE_DOWN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Same as refreshCart but does nothing without a CartCaching; needsRefresh runs it on a worker
     * thread. This class's simple name is passed as the tag.
     */
    private void refreshCartFromServer() {
        if (cartCaching != null) {
            cartCaching.refreshCart(getClass().getSimpleName());
        }
    }

    /**
     * The adapter gets the new cart list to redraw quantities, then the host's cart button count
     * is updated.
     */
    private void applyCartItems(List cartList) {
        if (adapter != null) {
            adapter.notifyProductItems(cartList);
        }
        updateCartButton3();
    }

    /**
     * Same steps as applyCartItems, reached from onCartRefreshed.
     */
    private void applyRefreshedCartItems(List cartList) {
        if (adapter != null) {
            adapter.notifyProductItems(cartList);
        }
        updateCartButton3();
    }

    public CustomDepartmentFragment() {

    }

    public static CustomDepartmentFragment newInstance(Bundle bundle) {
        CustomDepartmentFragment myFragment = new CustomDepartmentFragment();
        myFragment.arguments = bundle;
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_department, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stops the spinner. The first successful page builds the adapter; later pages hand the whole
     * list to notifyAdapter.
     */
    private void showProducts() {
        swipeLayout.setRefreshing(false);
        if(adapter != null) adapter.notifyAdapter(products, true);
        else setupRecyclerView();
    }

    /**
     * The adapter is built even on failure, because setupRecyclerView also installs
     * swipe-to-refresh, which lets the user retry.
     */
    private void showMultipleEntityError(MultipleEntityResponseWrapper result) {
        swipeLayout.setRefreshing(false);
        if(adapter == null) setupRecyclerView();
        AppUtil.showError(getParentActivity(), result.errorResponse);
    }

    /**
     * Assumes cartCaching exists; onResume only starts this when it does.
     */
    private void refreshCart() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    private void showSingleEntityError(SingleEntityResponseWrapper result) {
        AppUtil.showError(getParentActivity(), result.errorResponse);
    }

    @Override
    public void onAddToCart(ProductItem cartItem, List<ProductItem> productItems, List<ProductItem> cartItems, int size) {
        // The adapter update is posted to the UI thread because views may only change there.
        getParentActivity().runOnUiThread(()->applyCartItems(cartItems));
    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int size) {
        // Skipped when the fragment is detached, so a late refresh changes nothing.
        if(getActivity()!=null){
            getActivity().runOnUiThread(()->applyRefreshedCartItems(cartItems));
        }

    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    @Override
    public void onRefreshCache(List<Object> products) {

    }

    @Override
    public void onMarkAdapterToUpdate(int index, int sectionPosition, String sectionTag) {

    }

    /**
     * Chooses which product query loadNewArrivals and onLoadMore send; the "type" argument holds
     * the constant's ordinal.
     */
    public enum Type {
        NEW_ARRIVAL
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Created before reloadCartData because onResume, setToolBar and the quantity handlers all
        // use it.
        cartCaching = new CartCaching(itemsDao, this);

        // The host's updateCartButton receives this view together with the cart size.
        viewCart.setVisibility(View.GONE);
        reloadCartData();

        sortFilterView.setVisibility(View.GONE);
    }

    /**
     * The cart request with included data is answered through the bus. Clearing products here
     * means the first page response is appended to an empty list.
     */
    public final void reloadCartData(){
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        products.clear();

        new Thread(this::initStoreFromArguments).start();
    }

    /**
     * Does nothing for other types. store must already be set, which initStoreFromArguments does
     * before posting this; the response goes to onMultipleEntityResponseWrapperReceiver.
     */
    private void loadNewArrivals() {
        if (type == Type.NEW_ARRIVAL) {
            toolbarLabel.setText(getString(R.string.store_page_group_new_arrivals));
            apiController.get_new_arrivals_products(store.id, page, 21, Request.NEW_ARRIVAL_PRODUCTS);
        }
    }

    private void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    /**
     * Called only while adapter is null, so the listeners are added once. Needs store for the
     * express and closed flags, and the cart list falls back to empty when CartCaching has none
     * yet.
     */
    public final void setupRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(getParentActivity(), 2);

        recyclerView.setLayoutManager(layoutManager);
        new GridItemDivider(getParentActivity());
        List<ProductItem> cartItems = cartCaching.getProductItems()!=null?cartCaching.getProductItems():new ArrayList<>();
        adapter = new ProductListAdapter(getParentActivity(), products, false, this, apiController,cartItems);
        adapter.updateExpressClosed((store.attributes.status.equals("closed")),store.attributes.express);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }

        });
        // Paging follows the server's meta.page.next, asking for 21 items each time; a next of 0
        // ends it.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (meta != null && meta.page.next != 0 && type == Type.NEW_ARRIVAL) {
                    apiController.get_new_arrivals_products(store.id, meta.page.next, 21, Request.NEW_ARRIVAL_PRODUCTS);
                }
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this::resetProducts);
        adapter.setCallback(this::openProduct);
    }

    @OnClick(R.id.view_cart)
    public void viewCart() {
        // Request code 10002 tags the cart screen's result.
        getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class,
                false, 10002);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with unregister in onPause, so bus responses reach this fragment only while it is
        // resumed.
        eventBus.register(this);

        new Thread(()->{
            if (Preferences.contains(Prefkey.selected_product)){
                Preferences.remove(Prefkey.selected_product);
            }
        }).start();

        setToolBar();

        // Below Android 11, when opened from a shop, the toolbar is pushed down by the status bar
        // height so it is not drawn under it.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R){
            if (arguments  != null && arguments.containsKey("is_from_shop")){
                if (arguments .getBoolean("is_from_shop")){
                    toolbar_custom_department.setPadding(0,getStatusBarHeight(),0,0);
                }
            }
        }

        // cartCaching is null only if onViewCreated has not run.
        if(cartCaching!=null){
            new Thread(this::refreshCart).start();
        }



    }

    /**
     * Looks up the platform's status_bar_height dimension by name; an identifier of 0 means not
     * found, and 0 is returned.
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
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper result) {
        // Every ItemsResponseWrapper, including the cart request from reloadCartData, updates the
        // cart button on the UI thread.
        getParentActivity().runOnUiThread(this::updateCartButton3);
    }

    /**
     * Bus events may arrive off the main thread. Appending each successful page to products and
     * the view refresh are posted to the UI thread. Responses for other requests are ignored.
     */
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper result) {

        if (result.request != null) {
            if (result.request.equals(Request.NEW_ARRIVAL_PRODUCTS)) {
                if (result.responseStatus.equals(ResponseStatus.SUCCESS)) {
                    // AppUtil.getProducts builds the list from the response's data and included
                    // arrays on the bus thread. Only the changes to meta and products run on the
                    // UI thread, where the adapter reads them, and CartCaching then receives the
                    // whole list after each page.
                    List<Object> mProducts = AppUtil.getProducts(new ArrayList<>(Arrays.asList(result.result.data)), new ArrayList<>(Arrays.asList(result.result.included)));

                    getParentActivity().runOnUiThread(() -> {
                        meta = result.result.meta;
                        products.addAll(mProducts);
                        cartCaching.updateAllProductsFrom(products);
                        showProducts();
                    });
                } else {
                    getParentActivity().runOnUiThread(() -> showMultipleEntityError(result));
                }

            }
        }
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper result) {
        // Successful responses need nothing here. Every failed one on the bus, whatever request it
        // belongs to, shows an error while the fragment is registered.
        if (result.responseStatus.equals(ResponseStatus.SUCCESS) && result.request != null) {

        } else {
            getParentActivity().runOnUiThread(() -> showSingleEntityError(result));
        }
    }

    /**
     * Any host other than StoreMainActivity is cast to ExpressStoreMainActivity, so only these two
     * host types work. Does nothing before cartCaching exists.
     */
    public final void updateCartButton3() {
        if(cartCaching!=null) {
            if (getParentActivity() instanceof StoreMainActivity)
                ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart,cartCaching.getCartSize());
            else ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart,cartCaching.getCartSize());
        }
    }

    @OnClick(R.id.image_back)
    public void onBackClicked() {
        // Coming from the cart, this just goes back. Otherwise the host refreshes its status. If
        // the parent fragment's child back stack has entries, it is popped and the host is told
        // the cart needs refreshing for that parent; if not, the activity handles back.
        if (arguments.containsKey("is_from_cart") && arguments.getBoolean("is_from_cart")) {
            getParentActivity().onBackPressed();
        } else {
            if (getParentActivity() != null && getParentActivity() instanceof StoreMainActivity) {
                    ((StoreMainActivity) getParentActivity()).refreshStatusChange();
            }
            if (getParentActivity() != null && getParentActivity() instanceof ExpressStoreMainActivity) {
                ((ExpressStoreMainActivity) getParentActivity()).refreshStatusChange();
            }
            if (getParentFragment() != null && (getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 0)) {
                getParentFragment().getChildFragmentManager().popBackStack();
                if (getParentActivity() != null && getParentActivity() instanceof StoreMainActivity) {
                    ((StoreMainActivity) getParentActivity()).cartNeedsRefreshed(getParentFragment());
                }
                if (getParentActivity() != null && getParentActivity() instanceof ExpressStoreMainActivity) {
                    ((ExpressStoreMainActivity) getParentActivity()).cartNeedsRefreshed(getParentFragment());
                }
            } else {
                getParentActivity().onBackPressed();
            }
        }

    }

    public final void setToolBar() {

        imageBack.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getParentActivity().getWindow().setStatusBarColor(AppUtil.parseColor("#424140"));
        }


        // "%1d" has a width of 1, so the count prints in full, using the default locale's digits.
        tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCaching.getCartSize()));
    }

    /**
     * When an express store's limit is hit, previousQuantity decides what happens. 0 drops the
     * product from the cart, a positive value adds that many instead of quantity, and a negative
     * value only shows the toast. Below the limit, expressQuantity is reset to -1.
     */
    @Override
    public void onAddItem(int quantity, String pId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, String previousWeightId, int previousQuantity) {
        // canAddExpressItem checks the cart total before this change. With a limit of 5, a total
        // of 4 lets quantity 3 through, while a total of 5 blocks it.
        if (store.attributes.express){
            if (!canAddExpressItem()){
                this.expressQuantity=previousQuantity;
                AppUtil.displayToast(getParentActivity(),"You can order a maximum of "+store.attributes.max_express_product_count+" items");
                if (previousQuantity==0){
                    cartCaching.removeFromCart(pId);
                }else if (this.expressQuantity>0){
                    // addItemWithId memoizes the server item id only after a successful response.
                    addItemWithId(this.expressQuantity, pId, weightId, itemId, note, replacementPreference, option);
                }
            }else{
                this.expressQuantity=-1;
                addItemWithId(quantity, pId, weightId, itemId, note, replacementPreference, option);
            }
        }else{
            addItemWithId(quantity, pId, weightId, itemId, note, replacementPreference, option);
        }

    }

    /**
     * Same limit handling as onAddItem, but the add goes through addItemToCartAndSync, which
     * memoizes the given itemId at once instead of waiting for the server.
     */
    @Override
    public void onUpdateItem(int quantity, String pId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        if (store.attributes.express){
            if (!canAddExpressItem()){
                this.expressQuantity=previousQuantity;
                AppUtil.displayToast(getParentActivity(),"You can order a maximum of "+store.attributes.max_express_product_count+" items");
                if (previousQuantity==0){
                    cartCaching.removeFromCart(pId);
                }else if (this.expressQuantity>0){
                    addItemToCartAndSync(this.expressQuantity,pId,weightId,itemId,note,replacementPreference,option,request,sectionPosition,previousWeightId,previousQuantity);
                }
            }else {
                this.expressQuantity=-1;
                addItemToCartAndSync(quantity,pId,weightId,itemId,note,replacementPreference,option,request,sectionPosition,previousWeightId,previousQuantity);
            }
        }else{
            addItemToCartAndSync(quantity,pId,weightId,itemId,note,replacementPreference,option,request,sectionPosition,previousWeightId,previousQuantity);
        }

    }

    /**
     * Writes the new quantity to the cache before the call, as addItemToCartAndSync does, with no
     * express limit check. A failed call removes the product from the cache rather than restoring
     * the old count.
     */
    @Override
    public void onReduceItem(int quantity, String pId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int reducedQuantity) {
        cartCaching.addToCart(itemId,pId,weightId,quantity,replacementPreference,note);
        if(itemId!=null){
            cartCaching.memoizeItemId(pId,itemId,weightId,quantity,replacementPreference,note);
        }
        apiController.add_item_to_cart_listener(quantity, pId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse result) {

            }

            @Override
            public void onFailed(Object object) {
                cartCaching.removeFromCart(pId);
            }
        });
    }

    @Override
    public void onRemoveItem(int quantity, String pId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request) {

            // Prefers the item id memoized from an earlier server response over the one passed in.
            // The request has no callback, so the local removal stands whatever the server
            // answers.
            String existId=cartCaching.getMemoizedItem(pId)!=null?cartCaching.getMemoizedItem(pId).getItemId():itemId;
            cartCaching.removeFromCart(pId);
            apiController.add_item_to_cart_standalone(quantity, pId, weightId, existId, note, replacementPreference, option);
    }

    /**
     * The cache is updated before the API call. If the call fails, the whole product is removed
     * from the cache rather than set back to its prior quantity.
     */
    public final void addItemToCartAndSync(int quantity, String pId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        cartCaching.addToCart(itemId,pId,weightId,quantity,replacementPreference,note);
        if(itemId!=null){
            cartCaching.memoizeItemId(pId,itemId,weightId,quantity,replacementPreference,note);
        }
        apiController.add_item_to_cart_listener(quantity, pId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse result) {
            }

            @Override
            public void onFailed(Object object) {
                cartCaching.removeFromCart(pId);
            }
        });
    }

    /**
     * On success, the memo is keyed by the product id from the response's relationships and stores
     * the new cart item id, which onRemoveItem later prefers.
     */
    public final void addItemWithId(int quantity, String pId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option) {
        cartCaching.addToCartWithItemId(itemId,pId,weightId,quantity,replacementPreference,note);
        apiController.add_item_to_cart_listener(quantity, pId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse result) {
                cartCaching.memoizeItemId(result.data.relationships.product.data.id,result.data.id,weightId,quantity,replacementPreference,note);

            }

            @Override
            public void onFailed(Object object) {
                cartCaching.removeFromCart(pId);
            }
        });
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh countRefresh){
        if(adapter!=null){
            // Only a negative counter on the last removal forces a full adapter redraw; other
            // count changes are ignored here.
            if (countRefresh.counter<0 && countRefresh.lastRemove){
                adapter.notifyAdapter();
            }
        }
    }


    /**
     * Counts only cart items whose product is in the loaded list and belongs to this store, so
     * cart items from pages not yet loaded do not count. With a limit of 10 and matched counts 3
     * and 4, the total is 7 and the result is true. Returns false without a store. A non-Product
     * element in products throws ClassCastException in the inner loop.
     */
    public final boolean canAddExpressItem(){
        if (products!=null && store!=null){
            String storeId=store.id;
            List<ProductItem> existList=cartCaching.getCartItems();
            HashMap<Product,ProductItem> matchList=new HashMap<>();
            for (ProductItem productItem:existList){
                for (Product product:(List<Product>) (List) products){
                    if (productItem.getProductId().equals(product.entity.id) && product.entity.relationships.shop.data.id.equals(storeId)){
                        matchList.put(product,productItem);
                        break;
                    }
                }
            }
            int count=0;
            for(Map.Entry<Product,ProductItem> entry:matchList.entrySet()){
                count+=entry.getValue().getCount();
            }
           return store.attributes.max_express_product_count>count;
        }
        return false;
    }

    /**
     * Runs the same pending-item update that onPause does, tagged with this class's simple name.
     */
    public void needsUpdateMemo() {
        if(cartCaching!=null){
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        // Pending cart items are handed to updateAllNotAdded before the fragment stops receiving
        // bus events.
        if(cartCaching!=null){
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * Runs refreshCartFromServer on a worker thread.
     */
    public void needsRefresh() {
        new Thread(this::refreshCartFromServer).start();
    }
}
