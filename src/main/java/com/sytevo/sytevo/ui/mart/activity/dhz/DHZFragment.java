/*
 * Shows a two-column grid of products passed in as JSON arguments and keeps a local cart cache in
 * step with quantity changes made from that grid. onCreate parses the arguments and builds a
 * CartCaching object that reports back to this fragment through CartListener, and onViewCreated
 * starts a background cart refresh and then builds the adapter. The add, reduce and update
 * handlers change the cache first and then send the change to the API; on failure they roll the
 * cache back or restore the previous weight and quantity. Event bus handlers, registered only
 * between onResume and onPause, append further product pages and redraw the adapter, and they post
 * all UI work to the UI thread.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.interfaces.DHZHeaderListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.adapter.ProductListAdapter;
import com.sytevo.sytevo.ui.mart.customview.GridItemDivider;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Plays two roles: it is the grid's item listener, passed to ProductListAdapter, and it is the
 * CartCaching callback target, passed to the CartCaching constructor in onCreate.
 */
public class DHZFragment extends BaseFragment implements ProductGridListener, CartListener {

    /**
     * The three view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they can only be used while the view exists.
     */
    @BindView(R.id.recyclerView_product)
    public RecyclerView recyclerView;
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;
    @BindView(R.id.swipeLayout_product)
    public SwipeRefreshLayout swipeLayout;

    @Inject
    public EventBus eventBus;

    @Inject
    public ApiController apiController;

    @Inject
    public ItemsDao itemsDao;

    // Variables
    public List<Object> productList = new ArrayList<>();
    /**
     * Kept from onCreateView so that onDestroyView can clear the bound views.
     */
    public Unbinder unbinder;
    /**
     * Built in setupProductAdapter on each onViewCreated and null before that, which is why the
     * notify helpers check it.
     */
    public ProductListAdapter productAdapter;

    /**
     * Set from outside through setDhzHeaderListener; while it is null, header updates are skipped.
     */
    public DHZHeaderListener headerListener;
    /**
     * Created in onCreate only when both arguments are present, so it can be null; refreshCart and
     * onPause check for that before using it.
     */
    public CartCaching cartCaching;

    @Override
    public void onAddItem(int quantity, String product_id, String serving, String item_id, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request, String previousWeightId, int previousQuantity) {
        // The cache is changed before the request is sent; if the request fails, onFailed undoes
        // the change by removing the product.
        cartCaching.addToCartWithItemId(item_id, product_id, serving, quantity, replacement_preference, note_from_customer);

        apiController.add_item_to_cart_listener(quantity, product_id, serving, item_id, note_from_customer, replacement_preference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse response) {
                // Records the server's cart item id under the product id taken from the response
                // relationships; onRemoveItem later reads it back through getMemoizedItem.
                cartCaching.memoizeItemId(response.data.relationships.product.data.id,
                        response.data.id, serving, quantity, replacement_preference, note_from_customer);
            }

            @Override
            public void onFailed(Object error) {
                // The fragment may be detached by the time the callback runs. The cache is then
                // still rolled back.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    cartCaching.removeFromCart(product_id);
                    return;
                }
                APIError apiError = AppUtil.getError(activity, error);
                // When the message contains this quantity-limit text it is also shown as a toast.
                // In both branches the product is removed from the cache.
                if (apiError.message().contains("You can order a maximum")) {
                    // The callback may not run on the UI thread, so the toast is posted to it.
                    requireActivity().runOnUiThread(() -> showErrorToast(apiError));
                    cartCaching.removeFromCart(product_id);
                } else {
                    cartCaching.removeFromCart(product_id);
                }
            }

            private void showErrorToast(APIError apiError) {
                AppUtil.displayToast(requireActivity(), apiError.message());
            }
        });
    }

    @Override
    public void onMarkAdapterToUpdate(int position, int sectionPosition, String sectionTag) {
        // Do nothing
    }

    @Override
    public void onAddToCart(ProductItem selectedItem, List<ProductItem> ignoredProducts, List<ProductItem> allCartItems, int cartSize) {
        // Cache callbacks can arrive from the worker thread started by refreshCart, so the adapter
        // and header updates are posted to the UI thread.
        getParentActivity().runOnUiThread(() -> refreshProductsAndHeader(allCartItems));
    }

    @Override
    public void onCartRefreshed(List<ProductItem> ignoredProducts, List<ProductItem> allCartItems, int cartSize) {
        getParentActivity().runOnUiThread(() -> applyProductItems(allCartItems));
    }

    @Override
    public void onReduceItem(int quantity, String product_id, String serving, String item_id, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        // The new quantity goes into the cache first. The item id is memoized only when the caller
        // already has one.
        cartCaching.addToCart(item_id, product_id, serving, quantity, replacement_preference, note_from_customer);
        if (item_id != null) {
            cartCaching.memoizeItemId(product_id, item_id, serving, quantity, replacement_preference, note_from_customer);
        }
        apiController.add_item_to_cart_listener(quantity, product_id, serving, item_id, note_from_customer, replacement_preference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse response) {
            }

            @Override
            public void onFailed(Object error) {
                APIError apiError = AppUtil.getError(getActivity(), error);
                if (apiError.message().contains("You can order a maximum")) {
                    requireActivity().runOnUiThread(() -> showErrorToast(apiError));
                    // On a limit error the cache gets back the previous weight id and quantity.
                    // For example, a change from 2 to 1 that fails puts 2 back with
                    // previousWeightId as the serving. Any other error drops the product from the
                    // cache.
                    cartCaching.addToCart(item_id, product_id, previousWeightId, previousQuantity, replacement_preference, note_from_customer);
                } else {
                    cartCaching.removeFromCart(product_id);
                }
            }

            private void showErrorToast(APIError apiError) {
                AppUtil.displayToast(requireActivity(), apiError.message());
            }
        });

    }

    @Override
    public void onRemoveItem(int quantity, String product_id, String serving, String item_id, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request) {
        // The id memoized after a successful add takes precedence over the item_id passed in.
        String itemId;
        if (cartCaching.getMemoizedItem(product_id) != null) {
            itemId = cartCaching.getMemoizedItem(product_id).getItemId();
        } else {
            itemId = item_id;
        }
        // The product leaves the cache before the request is sent. Unlike the other handlers, this
        // one passes no callback, so there is no failure branch here.
        cartCaching.removeFromCart(product_id);
        apiController.add_item_to_cart_standalone(quantity, product_id, serving, itemId, note_from_customer, replacement_preference, option);
    }

    @Override
    public void onUpdateItem(int quantity, String product_id, String serving, String item_id, String note_from_customer, String replacement_preference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        // Uses the same cache-first order as onReduceItem.
        cartCaching.addToCart(item_id, product_id, serving, quantity, replacement_preference, note_from_customer);
        if (item_id != null) {
            cartCaching.memoizeItemId(product_id, item_id, serving, quantity, replacement_preference, note_from_customer);
        }
        apiController.add_item_to_cart_listener(quantity, product_id, serving, item_id, note_from_customer, replacement_preference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse response) {
            }

            @Override
            public void onFailed(Object error) {
                APIError apiError = AppUtil.getError(getActivity(), error);
                if (apiError.message().contains("You can order a maximum")) {
                    requireActivity().runOnUiThread(() -> showErrorToast(apiError));
                    // On a limit error the previous state is restored. For example, a change from
                    // 2 to 5 that goes over the limit puts quantity 2 back under previousWeightId.
                    // Any other error removes the product.
                    cartCaching.addToCart(item_id, product_id, previousWeightId, previousQuantity, replacement_preference, note_from_customer);
                } else {
                    cartCaching.removeFromCart(product_id);
                }
            }

            private void showErrorToast(APIError apiError) {
                AppUtil.displayToast(requireActivity(), apiError.message());
            }
        });
    }

    @Override
    public void onRefreshCache(List<Object> items) {
        // Do nothing
    }

    // DI Component Implementation
    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        // Fills eventBus, apiController and itemsDao. onCreate passes itemsDao to CartCaching, so
        // injection must be done by then.
        fragmentComponent.inject(this);
    }

    /**
     * Called on the worker thread started by needsRefresh. The tag passed is the simple name of
     * the runtime class.
     */
    private void refreshCart() {
        if (cartCaching != null) {
            cartCaching.refreshCart(getClass().getSimpleName());
        }
    }

    /**
     * Called on the worker thread started in onViewCreated, with the same tag as refreshCart.
     */
    private void refreshCartOnViewCreated() {
        if (cartCaching != null) {
            cartCaching.refreshCart(getClass().getSimpleName());
        }
    }

    /**
     * Must run on the UI thread. Gives the full cart list to the adapter, and to the header
     * together with the cache's selected item; each receiver is skipped while it is null.
     */
    private void refreshProductsAndHeader(List<ProductItem> allCartItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(allCartItems);
        }

        if (headerListener != null) {
            headerListener.needsHeaderUpdated(allCartItems, cartCaching.getSelectedItem());
        }
    }

    /**
     * Does the same work as refreshProductsAndHeader and is reached from onCartRefreshed.
     */
    private void applyProductItems(List<ProductItem> allCartItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(allCartItems);
        }

        if (headerListener != null) {
            headerListener.needsHeaderUpdated(allCartItems, cartCaching.getSelectedItem());
        }
    }

    /**
     * Both strings are JSON: campaign parses as an Entity and products as a Product array.
     * onCreate uses them only if both keys are present.
     */
    public static DHZFragment newInstance(String campaign, String products) {
        DHZFragment DHZFragment = new DHZFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DHZActivity.DHZ_SELECTED_CAMPAIGN, campaign);
        bundle.putString(DHZActivity.DHZ_SELECTED_PRODUCTS, products);
        DHZFragment.setArguments(bundle);
        return DHZFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // If either key is missing, productList stays empty and cartCaching stays null.
        if (args != null && args.containsKey(DHZActivity.DHZ_SELECTED_CAMPAIGN)
                && args.containsKey(DHZActivity.DHZ_SELECTED_PRODUCTS)) {
            String selectedCampaign = args.getString(DHZActivity.DHZ_SELECTED_CAMPAIGN);
            Gson gson = new Gson();
            Entity campaignItem = gson.fromJson(selectedCampaign, Entity.class);
            String products = args.getString(DHZActivity.DHZ_SELECTED_PRODUCTS);
            // Mutable copy: more products are appended when further pages arrive
            productList = new ArrayList<>(Arrays.asList(gson.fromJson(products, Product[].class)));
            // The cache is created with this fragment as its listener and is seeded with the first
            // page of products.
            cartCaching = new CartCaching(itemsDao, this);
            cartCaching.updateAllProductsFrom(productList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off for this list.
        swipeLayout.setEnabled(false);
        // The cart refresh runs off the UI thread and the adapter is built right after it. The
        // refresh result may therefore arrive before or after productAdapter exists, so the update
        // helpers check for null.
        new Thread(this::refreshCartOnViewCreated).start();

        // Set Up Lists
        setupProductAdapter();
    }

    // Methods
    public void setDhzHeaderListener(DHZHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setupProductAdapter() {
        int reqColumn = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getParentActivity(), reqColumn);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        new GridItemDivider(getParentActivity());
        // Falls back to an empty list when the cache has no product items.
        List<ProductItem> products = cartCaching.getProductItems() != null ? cartCaching.getProductItems() : new ArrayList<>();
        productAdapter = new ProductListAdapter(getParentActivity(), productList, true, this, apiController, products);
        // Tapping a product opens its detail page.
        productAdapter.setCallback((product, fromFlashDeals) -> openProductPage(product, fromFlashDeals));
        recyclerView.setAdapter(productAdapter);
    }

    private void openProductPage(Object object, boolean fromFlashDeals) {
        try {
            // A non-Product item throws ClassCastException, which is caught below, so the tap does
            // nothing.
            Product product = (Product) object;
            Bundle args = new Bundle();
            // The product is passed as its toString() text under "selected_product".
            args.putString("selected_product", product.toString());
            args.putBoolean("from_chz", fromFlashDeals);

            (getParentActivity()).launchNextPage(getParentActivity(), ProductActivity.class,
                    false, args, 10002, AnimationType.SLIDE_DOWN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {
        // Do nothing
    }


    /**
     * previousCount is the adapter count before the new page was appended. For example, with 20
     * items before and 10 appended, previousCount is 20 and productList.size() is 30. A list of one
     * item gets a full refresh instead.
     */
    private void notifyProductsAppended(int previousCount) {
        if (productList.size() == 1) {
            productAdapter.notifyDataSetChanged();
        } else {
            productAdapter.notifyItemRangeInserted(previousCount, productList.size() - previousCount);
        }
    }

    private void showMultipleResponseError(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
        AppUtil.showError(getParentActivity(), multipleEntityResponseWrapper.errorResponse);
    }

    private void showSingleResponseError(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        if (!singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) || singleEntityResponseWrapper.request == null) {
            AppUtil.showError(getParentActivity(), singleEntityResponseWrapper.errorResponse);
        }
    }

    private void notifyAdapterChanged() {
        if (productAdapter != null) {
            productAdapter.notifyAdapter();
        }
    }

    // Listeners
    public void needsRefresh() {
        // Public entry point for a cart refresh; it runs on a new thread so the caller's thread is
        // not blocked.
        new Thread(this::refreshCart).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recyclerView, llLoadMore and swipeLayout are null until the next
        // onCreateView.
        unbinder.unbind();
    }

    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
        // Responses without a request id are ignored. The adapter count is read before the append
        // so that only the new range is inserted; for example, 20 items plus 10 new ones gives an
        // insert at 20 of 10. The cache is then reseeded with the whole list.
        if (multipleEntityResponseWrapper.request_id != null) {
            if (multipleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                int previousCount = productAdapter.getItemCount();
                productList.addAll(AppUtil.getProducts(new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.data)),
                        new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.included))));
                cartCaching.updateAllProductsFrom(productList);
                getParentActivity().runOnUiThread(() -> notifyProductsAppended(previousCount));
            } else
                getParentActivity().runOnUiThread(() -> showMultipleResponseError(multipleEntityResponseWrapper));
        }
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        getParentActivity().runOnUiThread(() -> showSingleResponseError(singleEntityResponseWrapper));
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh countRefresh) {
        // A count refresh is turned into a RefreshAdapter event, which this fragment also handles
        // while it is registered.
        eventBus.post(new RefreshAdapter());
    }

    @Subscribe
    public void onRefreshAdapterReceiver(RefreshAdapter refreshAdapter) {
        getParentActivity().runOnUiThread(this::notifyAdapterChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed, so responses posted while paused do not reach this
        // fragment.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        // Calls updateAllNotAdded on the cache with this class's name as the tag before
        // unregistering; skipped when no cache was created.
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
        super.onPause();
        eventBus.unregister(this);
    }
}
