/*
 * Shows one express shop's page: a header with banner and name, an open or closed status strip, up
 * to five brand campaign icons, and a vertical list of departments, each filled with its first
 * eight products. The shop arrives as JSON under "selected_store" in the bundle given to
 * newInstance, and onViewCreated parses it, builds the CartCaching and the adapter, and starts the
 * department load. Cart actions from the adapter update CartCaching first, then send the request
 * through ApiController, and roll the local cart back when the request fails. Cart and event
 * callbacks can arrive off the main thread, so they move to it before touching views.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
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
import com.sytevo.sytevo.interfaces.ProductUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.whatisexpress.WhatIsExpressStoreActivity;
import com.sytevo.sytevo.ui.mart.adapter.ExpressStoreDepartmentAdapter;
import com.sytevo.sytevo.ui.mart.customview.LockableNestedScrollView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the adapter's cart and grid listener, the activity's scroll-to-top target and the app
 * bar's offset listener, so most entry points here are callbacks. Lifecycle order matters:
 * onCreate registers with the activity, onViewCreated needs the bundle from newInstance, onResume
 * registers on the event bus and refreshes the cart, and onPause and onDestroy unregister.
 */
public class ExpressShopFragment extends BaseFragment
        implements AppBarLayout.OnOffsetChangedListener,
        ExpressStoreMainActivity.PageShopScrollToTop,
        CartListener,
        ProductGridListener, ProductUpdateListener {

    /**
     * Compared with the shop's status attribute; only this value counts as closed in
     * loadShopStatus and in the closed flag passed to the adapter.
     */
    public static final String SHOP_STATUS_CLOSED = "closed";
    /**
     * Values of the shop's next_opening_phrase that loadShopStatus maps to header text; a phrase
     * it does not match leaves the header as it was.
     */
    public static final String SHOP_NEXT_PHRASE_NOW = "now";
    public static final String SHOP_NEXT_PHRASE_LATER_TODAY = "later-today";
    public static final String SHOP_NEXT_PHRASE_TOMORROW = "tomorrow";
    public static final String SHOP_NEXT_PHRASE_LATER_THIS_WEEK = "later-this-week";
    public static final String SHOP_NEXT_PHRASE_OPENING_SOON = "opening-soon";
    public static final String SHOP_NEXT_PHRASE_DISABLED = "disabled";
    /**
     * Shared by onReduceItem and updateItemInCart. pendingCountProductId names the product the
     * stored quantity belongs to, so a limit failure for a different product records a new value.
     */
    public int pendingCount = -1;
    private String pendingCountProductId = null;
    /**
     * Last search key from onMarkAdapterToUpdate; passed to adapter.reloadSimilarProducts so that
     * similar-product reloads keep the current filter.
     */
    public String filterKey = "";
    /**
     * Each department response appends its products here in onNext. canAddMoreItems counts cart
     * items against this list, and CartCaching is rebuilt from it once the departments have
     * reported. Its elements are expected to be Product instances.
     */
    public List<Object> allFilteredObjects = new ArrayList<>();


    @BindView(R.id.toolbar_express_shop)
    public Toolbar toolbar_express_shop;

    /**
     * The parent activity's window, kept so that the app bar callbacks can recolor the status bar.
     */
    public Window window;
    @Inject
    public ApiController apiController;
    @Inject
    public ItemsDao itemsDao;
    @Inject
    public EventBus eventBus;
    @BindView(R.id.main_content)
    public CoordinatorLayout coordinatorLayout;

    @BindView(R.id.llBackdropContainer)
    public LinearLayout backdropContainer;
    @BindView(R.id.image_shop_logo)
    public ImageView shopLogo;

    @BindView(R.id.text_toolbar_label)
    public TextView toolbarLabel;

    @BindView(R.id.text_store_hours)
    public TextView textStoreHours;

    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.image_banner)
    public SimpleDraweeView imageBanner;


    @BindView(R.id.layout_fmcg_campaigns)
    public LinearLayout layoutFmcgCampaigns;

    @BindView(R.id.flCampaigns)
    public ConstraintLayout flCampaigns;

    @BindView(R.id.nslist)
    public LockableNestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;


    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;


    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;

    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;


    @BindView(R.id.tv_express_store_notification)
    public TextView tvExpressNotification;

    @BindView(R.id.tv_express_shop_title)
    public TextView tvExpressShopTitle;

    @BindView(R.id.image_express_info)
    public ImageView expressDetail;

    @BindView(R.id.containerExpressNotification)
    public ConstraintLayout expressOpen;


    @BindView(R.id.tv_express_closed_store_notification)
    public TextView tvExpressClosedNotification;

    @BindView(R.id.containerExpressClosedNotification)
    public ConstraintLayout expressClosed;

    @BindView(R.id.image_express_closed_info)
    public ImageView expressDetailClosed;


    public LinearLayoutManager layoutManager;
    /**
     * Set by onOffsetChanged and read by setupStatusBarChange, which reapplies the matching
     * toolbar and status bar colors.
     */
    public boolean isCollapsed = false;
    public ExpressStoreDepartmentAdapter adapter;
    public CartCaching cartCaching;
    public Entity shop;

    /**
     * The bundle from newInstance. It is reused as the argument bundle for every child fragment
     * opened here, so each handler removes keys left by earlier navigation before passing it on.
     */
    public Bundle arguments = null;

    /**
     * Campaign id to open once the campaigns are laid out; emptied after openCampaignListing uses
     * it.
     */
    public String sisId = "";

    /**
     * Survives view recreation because the instance is retained, so a recreated view reuses the
     * adapter instead of loading the departments again.
     */
    public boolean departmentsStarted = false;

    /**
     * Every campaign read from preferences. activeCampaigns is the subset linked to this shop and
     * marked active, and icon positions index into it.
     */
    public List<Entity> cachedCampaigns = new ArrayList<>();
    public List<Entity> activeCampaigns = new ArrayList<>();
    /**
     * The special and regular departments from the last response, as split by AppUtil; handed to
     * the adapter together with the list that has the default groups added.
     */
    public List<Entity> departments = new ArrayList<>();
    public final List<Entity> extraEntities = new ArrayList<>();
    /**
     * Set to -1 when an add or update is allowed, and to previousQuantity when the item cap
     * refuses it.
     */
    public int pendingQuantity = -1;
    /**
     * True when the order-again probe in getDepartments returned at least one item; passed to
     * AppUtil.addDefaultWithExpress.
     */
    public boolean hasDepartments = false;
    /**
     * Holds the department load subscription. It is cleared in onDestroy so that no onNext reaches
     * the views after the fragment is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Size of the shown department list, default groups included; compared with requestCounter in
     * onNext to decide when to reveal the list.
     */
    public int departmentCount = 0;
    public int requestCounter = 1;
    /**
     * False means the next cart refresh repaints every product row; true means refreshes only
     * reload the similar products of the selected item.
     */
    public boolean adapterPopulated = false;

    /**
     * Stores the bundle in a plain field rather than through setArguments. The framework therefore
     * does not restore it when it recreates the fragment; setRetainInstance keeps it across
     * configuration changes.
     */
    public static ExpressShopFragment newInstance(Bundle bundle) {
        ExpressShopFragment shopFragment = new ExpressShopFragment();
        shopFragment.arguments = bundle;
        return shopFragment;
    }

    /**
     * Carries a department's product response together with the department that requested it. The
     * flatMap in loadDepartments merges concurrent requests, and the response alone does not say
     * which department it belongs to.
     */
    public static class DepartmentEntityPair {
        public final MultiEntityResponse response;
        public final Entity entity;

        public DepartmentEntityPair(MultiEntityResponse response, Entity entity) {
            this.response = response;
            this.entity = entity;
        }

        public static Entity getEntity(DepartmentEntityPair pair) {
            return pair.entity;
        }

        public static MultiEntityResponse getResponse(DepartmentEntityPair pair) {
            return pair.response;
        }
    }

    /**
     * Runs on the main thread inside loadDepartments. It stores the split special and regular
     * departments in the field, builds the shown list with default groups through
     * addDefaultWithExpress, hands both lists to the adapter, and returns the shown list, whose
     * size becomes departmentCount. The local departments hides the field of the same name.
     */
    private List<Entity> mapDepartments(MultiEntityResponse response) throws Throwable {
        List<Entity> departmentEntities = Arrays.asList(response.data);
        List<Entity> includedEntities = Arrays.asList(response.included);
        departments = AppUtil.getSpecialAndRegularDepartments(AppUtil.cast(departmentEntities));
        List<Entity> departments = AppUtil.addDefaultWithExpress(getParentActivity(), shop, AppUtil.cast(departmentEntities), hasDepartments);
        List<Entity> aisles = AppUtil.getEntitiesByType("aisles", AppUtil.cast(includedEntities));
        // Aisles from the included entities are written to preferences on a separate thread, under
        // shop_aisles_ plus the shop id, in the list's string form.
        new Thread(() -> saveAislesToPreferences(aisles)).start();
        departmentCount = departments.size();
        if (departmentCount > 0) {
            Entity department = departments.get(0);
        }
        // The adapter must already exist; onViewCreated creates it before the load starts.
        adapter.updateDepartment(departments, this.departments, AppUtil.cast(includedEntities));
        return departments;
    }

    /**
     * Second step of getDepartments. The order-again probe only decides hasDepartments, from
     * whether it has any data, and then the shop's departments are requested. This runs on the
     * subscribeOn thread.
     */
    private ObservableSource<MultiEntityResponse> fetchDepartmentsByShop(MultiEntityResponse response) throws Throwable {
        hasDepartments = response.data.length > 0;
        return apiController.getDepartmentsByShopId(shop.id);
    }

    /**
     * Each department's request subscribes on its own new thread, so all department requests run
     * at once. Results return on the main thread tagged with their department, in arrival order
     * rather than list order.
     */
    private ObservableSource<DepartmentEntityPair> loadProductsForDepartment(Entity department) throws Throwable {
        return getDepartmentProducts(department)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(new DepartmentEntityPair(response, department)));
    }

    private void saveAislesToPreferences(List aisles) {
        Preferences.setString("shop_aisles_" + shop.id, aisles.toString());
    }

    /**
     * Runs on the background thread started by needsRefreshed; the null check covers calls made
     * before onViewCreated or onResume has created the cache.
     */
    private void refreshCartSafely() {
        if (cartCaching != null)
            cartCaching.refreshCart(getClass().getSimpleName());
    }

    /**
     * Runs on the main thread from onAddToCart. Only the selected item's similar products are
     * reloaded, with the current filterKey, and then the cart button shows the new count.
     */
    private void onProductAdded(ProductItem productItem, List addedItems) {
        String message = " Product ITem Added " + productItem.getCount();

        if (cartCaching.getSelectedItem() != null) {
            adapter.reloadSimilarProducts(cartCaching.getSelectedItem().getProductId(), addedItems, filterKey);
        }

        refreshCartButton();
    }

    /**
     * The first refresh after adapterPopulated is cleared repaints all product rows from position
     * 0 and passes whether the shop is closed. Later refreshes only reload the selected item's
     * similar products. In both cases the cart button is updated.
     */
    private void onCartRefreshedItems(List refreshedItems) {
        if (!adapterPopulated) {
            adapterPopulated = true;
            if (adapter != null) {
                adapter.notifyProductItemsAll(refreshedItems, 0, shop.attributes.status.equals(SHOP_STATUS_CLOSED));
            }

        } else {
            if (cartCaching.getSelectedItem() != null && adapter != null) {
                adapter.reloadSimilarProducts(cartCaching.getSelectedItem().getProductId(), refreshedItems, filterKey);
            }
        }
        refreshCartButton();
    }

    /**
     * The %1d format only sets a minimum width of one, so a count of 12 prints as 12. isAdded
     * stops writes after the fragment is detached, and the catch keeps a view or cache failure
     * from crashing the event callback.
     */
    private void updateCartCount() {
        if (isAdded()) {
            try {
                if (cartCaching != null) {
                    tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCaching.getCartSize()));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Runs on a background thread from onResume. Unlike refreshCartSafely it has no null check, so
     * cartCaching must exist; onResume creates it just before this runs.
     */
    private void refreshCartOnResume() {
        cartCaching.refreshCart(this.getClass().getSimpleName());
    }

    /**
     * Moves to the UI thread before any error is shown; the decision is made in
     * showSingleEntityError.
     */
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper responseWrapper) {
        getParentActivity().runOnUiThread(() -> showSingleEntityError(responseWrapper));
    }

    /**
     * Shows the error when the status is anything other than SUCCESS, and also when a successful
     * response carries no request.
     */
    private void showSingleEntityError(SingleEntityResponseWrapper responseWrapper) {
        if (!responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) || responseWrapper.request == null) {
            AppUtil.showError(getParentActivity(), responseWrapper.errorResponse);
        }
    }

    /**
     * A department with an id opens the product listing for that department. Entries without an id
     * are default groups, recognized by their localized names: order again and savings switch the
     * bottom tab, and new arrivals opens CustomDepartmentFragment. Any other entry without an id
     * does nothing.
     */
    private void onDepartmentClicked(Object o) {
        Entity department = (Entity) o;

        if (department.id != null) {
            if (arguments != null) {
                // Campaign and savings keys are removed because the same bundle is reused, so keys
                // from an earlier campaign or savings visit do not travel with this one.
                arguments.putInt("type", ExpressProductListingFragment.Type.DEPARTMENT.ordinal());
                arguments.putString("selected_department", department.toString());
                arguments.putBoolean("is_from_shop", true);
                arguments.remove("selected_campaign");
                arguments.remove("is_from_savings");
                arguments.remove("savings_type");
            }
            // When arguments is null, newInstance receives null and the child gets none of these
            // keys.
            openChildFragment(ExpressProductListingFragment.newInstance(arguments));
        } else if (department.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_order_again))) {
            ((ExpressStoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_order_again);
        } else if (department.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_savings))) {
            ((ExpressStoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_savings);
        } else if (department.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_new_arrivals))) {
            if (arguments != null) {
                arguments.putInt("type", CustomDepartmentFragment.Type.NEW_ARRIVAL.ordinal());
                arguments.putBoolean("is_from_shop", true);
                arguments.remove("is_from_savings");
                arguments.remove("savings_type");
            }
            openChildFragment(CustomDepartmentFragment.newInstance(arguments));
        }
    }

    /**
     * Marks the load as started before the request, so a recreated view that sees
     * departmentsStarted does not start a second load.
     */
    private void startLoadingDepartments() {
        departmentsStarted = true;
        loadDepartments();
    }

    /**
     * Updates the local cart first so the row shows the new quantity at once, then sends the
     * request and lets the callback reconcile. previousWeightId and previousQuantity are only used
     * to restore the old line when the server refuses the item cap.
     */
    public final void addItemToCart(int quantity, String productId, String weightId, String cartItemId, String note, String replacement, AddItemToCartJob.Option options, Request request, String previousWeightId, int previousQuantity) {

        cartCaching.addToCartWithItemId(cartItemId, productId, weightId, quantity, replacement, note);

        apiController.add_item_to_cart_listener(quantity, productId,
                weightId, cartItemId, note, replacement,
                options, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse entityResponse) {
                        // The server's cart item id is memoized under the response's product id,
                        // so that later update, reduce and remove requests can address that line.
                        cartCaching.memoizeItemId(entityResponse.data.relationships.product.data.id, entityResponse.data.id, weightId, quantity, replacement, note);
                        // Only included entities of type products are passed on with the response.
                        List<Entity> included = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(entityResponse.included)));
                        ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(entityResponse, Request.ADD_TO_CART, included);
                    }

                    private void showMaxItemMessage(APIError error) {
                        AppUtil.displayToast(requireActivity(), error.message());
                    }

                    @Override
                    public void onFailed(Object apiError) {
                        // The activity may be gone when the response arrives, and requireActivity
                        // would throw in that case.
                        if (getActivity() == null) return;
                        APIError error = AppUtil.getError(requireActivity(), apiError);
                        // The limit failure is recognized by this message text. It must keep
                        // matching the server's wording, and it shares that wording with the local
                        // toast in onAddItem. On this failure the local count goes back to
                        // previousQuantity. Any other failure drops the product from the local cart.
                        if (error.message().contains("You can order a maximum")) {
                            requireActivity().runOnUiThread(() -> {
                                showMaxItemMessage(error);
                            });
                            cartCaching.addToCart(cartItemId, productId, previousWeightId, previousQuantity, replacement, note);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }
                });
    }


    /**
     * Sums the counts of cart items whose product appears in allFilteredObjects and belongs to
     * this shop, and allows more only while that sum is below max_express_product_count. Example:
     * with a cap of 10, matching items with counts 4 and 6 give 10, so false; counts 4 and 5 give
     * 9, so true. Items from other shops, or for products not yet loaded, are not counted. The
     * quantity being requested is not added in. Without a shop it returns false.
     */
    public final boolean canAddMoreItems() {
        if (allFilteredObjects != null && shop != null) {
            String shopId = shop.id;
            List<ProductItem> addedItems = cartCaching.getCartItems();
            HashMap<Product, ProductItem> hashMap = new HashMap<>();
            for (ProductItem item : addedItems) {
                for (Product product : (List<Product>) (List) allFilteredObjects) {
                    if (item.getProductId().equals(product.entity.id) && product.entity.relationships.shop.data.id.equals(shopId)) {
                        hashMap.put(product, item);
                        // Only the first matching product is taken for each cart item, so a
                        // product listed in two departments is not counted twice.
                        break;
                    }
                }
            }
            String message = "checkExpressShopMaxItemCount: " + hashMap;
            int totalAddedInShop = 0;
            for (Map.Entry<Product, ProductItem> entry : hashMap.entrySet()) {
                totalAddedInShop += entry.getValue().getCount();
            }
            return shop.attributes.max_express_product_count > totalAddedInShop;
        }
        return false;
    }


    /**
     * Hides the list and locks scrolling until products arrive. The chain runs getDepartments on a
     * new thread, then mapDepartments on the main thread, then one product request per department,
     * then onNext for each response on the main thread.
     */
    public final void loadDepartments() {
        recyclerView.setVisibility(View.INVISIBLE);
        nestedScrollView.setScrollingEnabled(false);
        getDepartments()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> mapDepartments(response))
                .flatMapIterable(departmentList -> toIterable(departmentList))
                .flatMap(department -> loadProductsForDepartment(department))
                .subscribe(new Observer<DepartmentEntityPair>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull DepartmentEntityPair pair) {
                        String message = "Department: " + DepartmentEntityPair.getEntity(pair).attributes.name;

                        List<Entity> departmentProducts;
                        MultiEntityResponse response = DepartmentEntityPair.getResponse(pair);

                        List<Entity> departmentEntities = Arrays.asList(response.data);
                        List<Entity> includedEntities = Arrays.asList(response.included);

                        List<Object> includedObjects = AppUtil.cast(includedEntities);
                        // Order-again responses carry purchased-products entries whose products
                        // are in the included entities; other responses list their products
                        // directly.
                        if (response.data.length > 0 && response.data[0].type.equalsIgnoreCase("purchased-products")) {
                            departmentProducts = AppUtil.getEntitiesByType("products", AppUtil.cast(includedEntities));
                        } else {
                            departmentProducts = AppUtil.cast(departmentEntities);
                        }

                        requestCounter++;
                        List<Object> products = new ArrayList<>(AppUtil.getProducts(departmentProducts, AppUtil.cast(includedObjects)));
                        allFilteredObjects.addAll(products);
                        String message2 = DepartmentEntityPair.getEntity(pair).attributes.name + " Refreshing Cache " + departmentCount;
                        String message3 = requestCounter + " " + "Refreshing Cache On Next " + products.size();
                        // When requestCounter reaches departmentCount, the cart cache is rebuilt
                        // from every loaded product, the spinner is hidden and the list is
                        // revealed and unlocked. The counter is reset, and adapterPopulated is
                        // cleared so the next cart refresh repaints all rows.
                        if (departmentCount == requestCounter) {
                            cartCaching.updateAllProductsFrom(allFilteredObjects);
                            requestCounter = 0;
                            adapterPopulated = false;
                            recyclerView.setVisibility(View.VISIBLE);
                            nestedScrollView.setScrollingEnabled(true);
                            progressBar.setVisibility(View.GONE);
                        }
                        // The adapter receives the products and their ids under the department's
                        // name.
                        adapter.updateDepartmentProducts(DepartmentEntityPair.getEntity(pair).attributes.name, products, AppUtil.getIds(departmentProducts));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure, as on completion, the spinner is hidden and the list
                        // unlocked, so a failed request does not leave the page stuck loading.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        nestedScrollView.setScrollingEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        nestedScrollView.setScrollingEnabled(true);
                    }
                });
    }

    /**
     * Adds the child into shop_child_container, on top of this page rather than replacing it, and
     * puts the transaction on the back stack so that back removes the child and shows the shop
     * again. The four animations cover enter, exit, pop enter and pop exit.
     */
    public final void openChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), fragment.getClass().getSimpleName());
        transaction.add(R.id.shop_child_container, fragment);
        transaction.commit();
    }

    /**
     * Requests page 1 with eight products. A department with an id uses the department endpoint,
     * and default groups without an id are matched by localized name. An unmatched name returns an
     * Observable that never calls its observer, so that department produces no onNext.
     */
    public Observable<MultiEntityResponse> getDepartmentProducts(Entity department) {
        int pageSize = 8;
        if (department.id != null) {
            return apiController.getDepartmentProducts(department.id,shop.id, 1, pageSize);
        } else if (department.attributes.name.equalsIgnoreCase(getParentActivity().getString(R.string.store_page_group_order_again))) {
            return apiController.getOrderAgainPurchasedProduct(shop.id, true,
                    false, 1, pageSize);
        } else if (department.attributes.name.equalsIgnoreCase(getParentActivity().getString(R.string.store_page_group_new_arrivals))) {
            return apiController.getNewArrivalsProducts(shop.id, 1, pageSize);
        } else if (department.attributes.name.equalsIgnoreCase(getParentActivity().getString(R.string.store_page_group_savings))) {
            return apiController.getOnSaleProducts(shop.id, 1, pageSize);
        } else return new Observable<MultiEntityResponse>() {
            @Override
            public void subscribeActual(@NonNull Observer<? super MultiEntityResponse> observer) {

            }
        };
    }

    /**
     * Probes order-again items with a page size of one only to learn whether any exist, then
     * chains into the request for the shop's department list.
     */
    public Observable<MultiEntityResponse> getDepartments() {
        return apiController.getOrderAgainItems(shop.id, true, false, 1, 1)
                .flatMap(response -> fetchDepartmentsByShop(response));
    }


    /**
     * Returns the same list as an Iterable so that flatMapIterable can emit each department
     * separately; the throws clause matches the RxJava Function signature.
     */
    public static Iterable<Entity> toIterable(List<Entity> list) throws Throwable {
        return list;
    }

    /**
     * Opens the campaign named by sisId if it is among activeCampaigns. sis_id is removed from the
     * bundle and sisId is emptied, so later layout passes or recreated views do not open it again.
     */
    public final void openCampaignListing() {
        if (sisId == null || sisId.isEmpty()) return;
        for (Entity entity : activeCampaigns) {
            if (entity.id.equals(sisId)) {
                if (arguments != null) {
                    arguments.putInt("type",
                            ExpressProductListingFragment.Type.CAMPAIGN.ordinal());
                    arguments.putString("selected_campaign", entity.toString());
                    arguments.remove("selected_department");
                    // The shop goes in as JSON under selected_store and is_from_shop is removed,
                    // so this listing is not marked as opened from the shop.
                    arguments.putString("selected_store", new Gson().toJson(shop));
                    arguments.remove("is_from_savings");
                    arguments.remove("is_from_shop");
                    arguments.remove("savings_type");
                    arguments.remove("sis_id");
                }
                sisId = "";
                openChildFragment(ExpressProductListingFragment.newInstance(arguments));
            }
        }
    }

    /**
     * Reads every cached campaign from preferences, keeps those whose ids the shop lists under
     * active-fmcg-campaigns, and filters them to the active ones. It then builds the icon row
     * after layout, or hides the campaign area when none remain.
     */
    public final void loadFmcgCampaigns() {
        if (Preferences.getString(Prefkey.campaigns) != null) {
            // When the preference is missing, the previous cachedCampaigns list stays in use.
            cachedCampaigns = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString(Prefkey.campaigns, "[]"), Entity[].class)));
        }
        List<Entity> entities = AppUtil.getEntities(AppUtil.getListIds(shop, "active-fmcg-campaigns"), cachedCampaigns);
        activeCampaigns = AppUtil.getActiveShopinShopCampaigns(entities);

        if (activeCampaigns.size() > 0) {
            // Icon sizes depend on the row's measured width, so building waits for a layout pass.
            layoutFmcgCampaigns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself only once the row has a height, so it rebuilds
                    // the row on each layout pass until then.
                    if (layoutFmcgCampaigns.getMeasuredHeight() > 0) {
                        layoutFmcgCampaigns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // Each of up to five cells gets a fifth of the width, and the image is that
                    // width minus the end margin. Example: a width of 1000 px and a 20 px margin
                    // give 200 px cells and 180 px images.
                    int height = layoutFmcgCampaigns.getMeasuredWidth() / 5;

                    int brandItemDefaultSize = getResources().getDimensionPixelOffset(R.dimen.store_page_fmcg_items_icon_margin_end);

                    int fmcgItemImageSize = height - brandItemDefaultSize;

                    // Cleared first so that a repeated layout pass does not stack duplicate icons.
                    layoutFmcgCampaigns.removeAllViews();

                    int max = Math.min(activeCampaigns.size(), 5);

                    for (int i = 0; i < max; i++) {
                        if (getParentActivity() != null) {

                            View itemFmcg = LayoutInflater.from(getParentActivity()).inflate(R.layout.item_fmcg_brand, null, false);

                            SimpleDraweeView imageViewFmcg = itemFmcg.findViewById(R.id.image_fmcg);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fmcgItemImageSize, fmcgItemImageSize);
                            // Index 4 is the fifth and last possible icon, so it gets no end
                            // margin.
                            layoutParams.setMarginEnd(i == 4 ? 0 : getResources().getDimensionPixelOffset(R.dimen.store_page_fmcg_items_icon_margin_end));
                            imageViewFmcg.setLayoutParams(layoutParams);
                            String url = AppUtil.imageBossConverter(activeCampaigns.get(i).attributes.logo_path, 100);
                            String message = "FMCG: " + url;
                            Glide.with(getParentActivity()).load(url).apply(RequestOptions.circleCropTransform()).into(imageViewFmcg);

                            // A final copy is needed because the lambda cannot capture the
                            // changing loop variable.
                            int finalI = i;
                            itemFmcg.setOnClickListener(view -> openFmcgCampaign(finalI, view));

                            layoutFmcgCampaigns.addView(itemFmcg);
                        }
                    }
                    // Runs after the icons are built, once activeCampaigns is set, so that a
                    // campaign id passed in through sis_id can be matched.
                    openCampaignListing();
                }

                // Opens the listing for the tapped campaign, then logs a content view and an FMCG
                // page event with the campaign's id and name.
                private void openFmcgCampaign(int position, View view) {
                    Entity campaign = activeCampaigns.get(position);
                    if (arguments != null) {
                        arguments.putInt("type",
                                ExpressProductListingFragment.Type.CAMPAIGN.ordinal());
                        arguments.putBoolean("is_from_shop", true);
                        arguments.putString("selected_campaign", campaign.toString());
                        arguments.remove("selected_department");
                    }
                    ExpressProductListingFragment fragment = ExpressProductListingFragment.newInstance(arguments);
                    openChildFragment(fragment);
                    getParentActivity().logViewContentEvent("fmcg_page", "fmcgId", campaign.id, "fmcgName", campaign.attributes.name);
                    getParentActivity().logFmcgPageEvent(campaign.id, campaign.attributes.name);
                }
            });
        } else {
            flCampaigns.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }



    /**
     * Fetches the current shop and sets the status strip and header text from status and
     * next_opening_phrase. An open shop with the phrase now shows the open strip. later-today,
     * tomorrow and later-this-week show the closed state with a matching message, and a blank
     * phrase shows it without one. A closed shop always shows the closed strip, adding the closed
     * state for opening-soon or a blank phrase. A failure leaves the header untouched.
     */
    public final void loadShopStatus(){
        apiController.get_shop_by_id(shop.id, new CallbackListener.SingleEntityListener() {


            @Override
            public void onSuccess(Object data, List<Object> included) {
                // The response can arrive after the fragment is detached, when getString and the
                // views would fail.
                if (!isAdded()) return;
                Entity entity=(Entity)data;
                AttributesBase value=entity.attributes;
                Boolean open=!StringUtil.isEqual(value.status,SHOP_STATUS_CLOSED);
                if(open){
                    if(!StringUtil.isNullOrBlank(value.next_opening_phrase)) {
                        if(StringUtil.isEqual(value.next_opening_phrase,SHOP_NEXT_PHRASE_NOW)){
                            textStoreHours.setText(getString(R.string.shop_open));
                            expressClosed.setVisibility(View.GONE);
                            expressOpen.setVisibility(View.VISIBLE);
                        }
                        else if(StringUtil.isEqual(value.next_opening_phrase,SHOP_NEXT_PHRASE_LATER_TODAY)){
                            showClosedState();
                            tvExpressClosedNotification.setText(getString(R.string.shop_closed_later_today));
                        }
                        else if(StringUtil.isEqual(value.next_opening_phrase,SHOP_NEXT_PHRASE_TOMORROW)){
                            showClosedState();
                            tvExpressClosedNotification.setText(getString(R.string.shop_closed_tomorrow));
                        }
                        else if(StringUtil.isEqual(value.next_opening_phrase,SHOP_NEXT_PHRASE_LATER_THIS_WEEK)){
                            showClosedState();
                            tvExpressClosedNotification.setText(getString(R.string.shop_closed_later_this_week));
                        }
                    }
                    else{
                        showClosedState();
                    }
                }
                else{
                    expressClosed.setVisibility(View.VISIBLE);
                    expressOpen.setVisibility(View.GONE);
                    if(!StringUtil.isNullOrBlank(value.next_opening_phrase)) {
                        if(StringUtil.isEqual(value.next_opening_phrase,SHOP_NEXT_PHRASE_OPENING_SOON)){
                            showClosedState();
                            tvExpressClosedNotification.setText(getString(R.string.shop_closed_opening_soon));
                        }
                    }
                    else{
                        showClosedState();
                    }
                }

            }

            @Override
            public void onFailed(Object error) {

            }
        });
    }

    /**
     * Cart refreshes are started on background threads here, so the work is posted to the UI
     * thread; with no activity the update is dropped.
     */
    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> items, int totalCount) {
        if (getParentActivity() != null) {
            getParentActivity().runOnUiThread(() -> onCartRefreshedItems(items));
        }

    }

    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> items, int totalCount) {
        if (getParentActivity() != null) {
            getParentActivity().runOnUiThread(() -> onProductAdded(productItem, items));
        }
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {
    }

    @Override
    public void needsUpdateMemo() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        }
    }

    /**
     * Clears adapterPopulated so the refresh that follows repaints all rows, and runs that refresh
     * off the main thread.
     */
    @Override
    public void needsRefreshed() {
        adapterPopulated = false;
        new Thread(this::refreshCartSafely).start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps adapter, cartCaching, shop and departmentsStarted across
        // configuration changes, and onViewCreated relies on them to skip a reload.
        setRetainInstance(true);
        ((ExpressStoreMainActivity) getParentActivity()).setPageShopScrollToTopListener(this);

        window = getParentActivity().getWindow();
        // let the window draw the status bar background so its color can be changed
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_express_shop, container, false);
        // ButterKnife fills every @BindView field here, so none of them can be used before
        // onCreateView runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@androidx.annotation.NonNull Menu menu, @androidx.annotation.NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Registered only between onResume and onPause, while the view exists. It writes to the view
     * directly, so it expects delivery on the main thread.
     */
    @Subscribe
    public void onCountRefreshReceiver(CountRefresh refresh) {
        if (cartCaching != null) {
            int cartCount = cartCaching.getCartSize();
            tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCount));
        }
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper responseWrapper) {


        getParentActivity().runOnUiThread(() -> updateCartCount());

    }

    /**
     * Wrapped in a try because onPause has already unregistered, and a second unregister here must
     * not crash teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when the bundle has selected_store is the rest set up. Order matters: the shop is
     * parsed before anything reads it, cartCaching exists before the adapter takes its product
     * items, and the department load is deferred until the adapter and its click callback are set.
     */
    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cart button stays hidden until refreshCartButton shows it through the activity.
        viewCart.setVisibility(View.GONE);
        // Empty click listeners make the status strips clickable, so taps on them do not pass
        // through to the views beneath.
        expressOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        expressClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        if (arguments != null && arguments.containsKey("selected_store")) {
            shop = new Gson().fromJson(arguments.getString("selected_store"), Entity.class);
            subscribeShopStatus(shop.id);
            if (cartCaching == null)
                cartCaching = new CartCaching(itemsDao, this);
            tvExpressNotification.setText(getString(R.string.express_store_notif_text, shop.attributes.express_delivery_time_in_minutes, StringUtil.getDisplayedDeliveryFee(shop.attributes.delivery_fee_in_cents)));

            // A campaign id passed in is kept for openCampaignListing, which runs once the
            // campaigns are laid out.
            if (arguments.getString("sis_id") != null) {
                sisId = arguments.getString("sis_id");
            }

            // When requested, the listing opens over the shop straight away, using the same
            // bundle.
            if (arguments.containsKey("open_product_listing") && arguments.getBoolean("open_product_listing", false)) {
                arguments.putBoolean("is_from_shop", true);
                openChildFragment(ExpressProductListingFragment.newInstance(arguments));
            }

            // The info button opens the what-is-express page only when the shop has a mobile
            // banner. express_closed tells that page which strip the tap came from.
            expressDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentActivity() != null) {


                        if(shop.attributes.mobile_banner_path != null && !TextUtils.isEmpty(shop.attributes.mobile_banner_path) ){
                            Bundle bundle = new Bundle();
                            bundle.putString("bg_express",shop.attributes.mobile_banner_url);
                            bundle.putInt("bg_backdrop",AppUtil.parseColor(shop.attributes.background_color));
                            bundle.putBoolean("express_closed", false);
                            bundle.putString("express_shop_name", shop.attributes.name);
                            bundle.putString("express_shop_delivery", shop.attributes.express_delivery_time_in_minutes);
                            bundle.putString("express_shop_delivery_fee", StringUtil.getDisplayedDeliveryFee(shop.attributes.delivery_fee_in_cents));

                            getParentActivity().launchNextPage(getParentActivity(), WhatIsExpressStoreActivity.class, false, bundle);
                        }
                    }
                }
            });

            expressDetailClosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentActivity() != null) {

                        if(shop.attributes.mobile_banner_path != null && !TextUtils.isEmpty(shop.attributes.mobile_banner_path) ){
                            Bundle bundle = new Bundle();
                            bundle.putString("bg_express",shop.attributes.mobile_banner_url);
                            bundle.putInt("bg_backdrop",AppUtil.parseColor(shop.attributes.background_color));
                            bundle.putBoolean("express_closed", true);
                            bundle.putString("express_shop_name", shop.attributes.name);
                            bundle.putString("express_shop_delivery", shop.attributes.express_delivery_time_in_minutes);
                            bundle.putString("express_shop_delivery_fee", StringUtil.getDisplayedDeliveryFee(shop.attributes.delivery_fee_in_cents));

                            getParentActivity().launchNextPage(getParentActivity(), WhatIsExpressStoreActivity.class, false, bundle);
                        }

                    }
                }
            });

            if (getParentActivity() != null) {

                bindShopHeader();
                loadShopStatus();
                loadFmcgCampaigns();


                // Auto-measure lets the list size itself to its content inside the nested scroll
                // view. Change animations are turned off so that rebinding rows with new
                // quantities does not cross-fade.
                layoutManager = new LinearLayoutManager(getParentActivity(), RecyclerView.VERTICAL, false);
                layoutManager.setAutoMeasureEnabled(true);
                RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
                if (animator instanceof DefaultItemAnimator) {
                    ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
                }
                recyclerView.setLayoutManager(layoutManager);

                // Built only once; a retained instance keeps it across view recreation, and it
                // shares the departments and extraEntities lists with this fragment.
                if (adapter == null) {
                    adapter = new ExpressStoreDepartmentAdapter(getParentActivity(), shop, new ArrayList<>(), departments, extraEntities, eventBus, apiController, cartCaching.getProductItems(), this);
                }
                // Nested scrolling is off so that the outer nested scroll view does all the
                // scrolling.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);

                // The load is posted 50 ms later on this thread's looper, so it starts after this
                // setup pass has finished.
                if (!departmentsStarted) {
                    adapter.setCallback(selected -> onDepartmentClicked(selected));
                    progressBar.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> startLoadingDepartments(), 50);
                }

                getParentActivity().logViewContentEvent("shop_page", "shopId", shop.id, "shopName", shop.attributes.name.toLowerCase());
                getParentActivity().logShopPage(shop.id, shop.attributes.name.toLowerCase());
            }

        }
    }

    /**
     * Called on every onResume. It fills both name labels, or empties them when the shop or its
     * attributes are missing, and registers the offset listener.
     */
    public final void setToolBar() {
        toolbarLabel.setText(shop != null && shop.attributes != null ? shop.attributes.name : "");
        tvExpressShopTitle.setText(shop != null && shop.attributes != null ? shop.attributes.name : "");
        appbar.addOnOffsetChangedListener(this);

    }

    /**
     * The search bar's alpha falls from 1 when expanded to 0 when fully collapsed. Within 150 px
     * of full collapse, isCollapsed is set false and the toolbar shows the name on a solid color
     * that the status bar matches. Otherwise isCollapsed is true and both turn transparent, with
     * store hours shown. Example: with a range of 600, an offset of -500 leaves 100 px, so solid;
     * an offset of -300 leaves 300 px, so transparent.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        layoutSearch.setAlpha(1.0f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));

        int maxListItemScrollTop = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
        if (Math.abs(maxListItemScrollTop) < 150) {

            isCollapsed = false;
            toolbarLabel.setAlpha(1.0f);
            textStoreHours.setAlpha(0.0f);
            toolbar_express_shop.setBackgroundColor(getParentActivity().getResources().getColor(R.color.store_page_toolbar_background));
            window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), R.color.store_page_toolbar_background));


        } else {
            isCollapsed = true;
            toolbarLabel.setAlpha(0.0f);
            textStoreHours.setAlpha(1.0f);
            toolbar_express_shop.setBackgroundColor(getParentActivity().getResources().getColor(android.R.color.transparent));
            window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), android.R.color.transparent));
        }
    }

    /**
     * Colors the backdrop and the logo's circle with banner_background_color and loads the logo,
     * but leaves the logo hidden. The banner loads only when mobile_banner_path is non-empty.
     */
    public final void bindShopHeader() {

        backdropContainer.setBackgroundColor(AppUtil.parseColor(shop.attributes.banner_background_color));
        String shopLogoUrl = AppUtil.imageBossConverter(shop.attributes.logo_path, 740);
        Picasso.get().load(Uri.parse(shopLogoUrl)).into(shopLogo);
        RoundedColorDrawable drawable = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
        drawable.setCircle(true);
        shopLogo.setBackground(drawable);
        shopLogo.setVisibility(View.GONE);
        if(shop.attributes.mobile_banner_path != null && !TextUtils.isEmpty(shop.attributes.mobile_banner_path)) {
            String shopBackdropUrl = AppUtil.imageBossConverter(shop.attributes.mobile_banner_path, 740);
            // Uses center-crop, a ten-second timeout, disk caching of both source and result, and
            // RGB_565 decoding, which takes two bytes per pixel instead of four.
            Glide.with(getParentActivity()).load(shopBackdropUrl).apply(RequestOptions.centerCropTransform().timeout(10000).diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565)).into(imageBanner);
        }
    }

    @OnClick(R.id.layout_search)
    public void searchBox() {
        ((ExpressStoreMainActivity) getParentActivity()).openSearchFromShop(R.id.navigation_search);
    }

    /**
     * Reapplies the toolbar style that onOffsetChanged last chose; the null checks cover calls
     * made before the view or window exist.
     */
    public void setupStatusBarChange() {
        if (isCollapsed) {
            if (toolbar_express_shop != null && window != null) {
                toolbarLabel.setAlpha(0.0f);
                textStoreHours.setAlpha(1.0f);
                toolbar_express_shop.setBackgroundColor(getParentActivity().getResources().getColor(android.R.color.transparent));
                window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), android.R.color.transparent));
            }
        } else {
            if (toolbar_express_shop != null && window != null) {
                toolbarLabel.setAlpha(1.0f);
                textStoreHours.setAlpha(0.0f);
                toolbar_express_shop.setBackgroundColor(getParentActivity().getResources().getColor(R.color.store_page_toolbar_background));
                window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), R.color.store_page_toolbar_background));
            }
        }
    }

    /**
     * Allows the update while canAddMoreItems reports the cart under the cap. Otherwise it shows
     * the cap toast and puts the line back: a product that was not in the cart (previousQuantity
     * 0) is removed, and one that was is sent again at previousQuantity. Example: with
     * previousQuantity 3 and a full cart, a tap to 4 shows the toast and sends 3 again.
     */
    @Override
    public void onUpdateItem(int quantity, String productId, String weightId, String cartItemId, String note, String replacement, AddItemToCartJob.Option options, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {
        if (canAddMoreItems()) {
            pendingQuantity = -1;
            updateItemInCart(quantity, productId, weightId, cartItemId, note, replacement, options, request, sectionPosition, previousWeightId, previousQuantity);
        } else {
            pendingQuantity = previousQuantity;
            AppUtil.displayToast(getParentActivity(), "You can order a maximum of " + shop.attributes.max_express_product_count + " items");
            String message2 = "onUpdateItem: previous quantity: " + previousQuantity + "\tquantity: " + quantity;
            if (previousQuantity == 0) {
                cartCaching.removeFromCart(productId);
            } else if (pendingQuantity > 0) {
                updateItemInCart(pendingQuantity, productId, weightId, cartItemId, note, replacement, options, request, sectionPosition, previousWeightId, previousQuantity);
            }
        }
    }

    /**
     * Applies the same cap handling as onUpdateItem, but both the allowed request and the
     * restoring request go through addItemToCart.
     */
    @Override
    public void onAddItem(int quantity, String productId, String weightId, String cartItemId, String note, String replacement, AddItemToCartJob.Option options, Request request, String previousWeightId, int previousQuantity) {
        if (canAddMoreItems()) {
            pendingQuantity = -1;
            addItemToCart(quantity, productId, weightId, cartItemId, note, replacement, options, request, previousWeightId, previousQuantity);
        } else {
            pendingQuantity = previousQuantity;
            AppUtil.displayToast(getParentActivity(), "You can order a maximum of " + shop.attributes.max_express_product_count + " items");
            String message2 = "onAddItem: previous quantity: " + previousQuantity + "\tquantity: " + quantity;
            if (previousQuantity == 0) {
                cartCaching.removeFromCart(productId);
            } else if (pendingQuantity > 0) {
                addItemToCart(pendingQuantity, productId, weightId, cartItemId, note, replacement, options, request, previousWeightId, previousQuantity);
            }
        }
    }

    /**
     * A reduce is never checked against the cap. The local cart and the memoized line take the new
     * quantity first, then the request is sent.
     */
    @Override
    public void onReduceItem(int quantity, String productId, String weightId, String cartItemId, String note, String replacement, AddItemToCartJob.Option options, Request request, int sectionPosition, String previousWeightId, int reducedQuantity) {

        cartCaching.addToCartWithItemId(cartItemId, productId, weightId, quantity, replacement, note);

        if (cartItemId != null) {
            cartCaching.memoizeItemId(productId, cartItemId, weightId, quantity, replacement, note);
        }
        apiController.add_item_to_cart_listener(quantity, productId,
                weightId, cartItemId, note, replacement,
                options, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse entityResponse) {
                        pendingCount = -1;
                        List<Entity> included = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(entityResponse.included)));
                        ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(entityResponse, Request.UPDATE_ITEM, included);
                    }

                    private void showMaxItemMessage(APIError error) {
                        AppUtil.displayToast(requireActivity(), error.message());
                    }

                    @Override
                    public void onFailed(Object apiError) {
                        if (getActivity() == null) return;
                        APIError error = AppUtil.getError(requireActivity(), apiError);
                        if (error.message().contains("You can order a maximum")) {
                            requireActivity().runOnUiThread(() -> {
                                showMaxItemMessage(error);
                            });

                            // pendingCount works as a latch: -1 means unset. Only the first limit
                            // failure for a product records the quantity to restore, so repeated
                            // failures for it keep restoring that same value. A success resets it
                            // to -1.
                            if (pendingCount == -1 || !TextUtils.equals(pendingCountProductId, productId)) {
                                // Example: a first refusal with reducedQuantity 4 stores 4, and a
                                // later refusal for the same product with reducedQuantity 3 still
                                // restores 4.
                                pendingCount = reducedQuantity;
                                pendingCountProductId = productId;
                            }
                            cartCaching.memoizeItemId(productId, cartItemId, weightId, pendingCount, replacement, note);

                            cartCaching.addToCart(cartItemId, productId, previousWeightId, pendingCount, replacement, note);
                        } else {
                            // A reduce reports the new count; a weighted one (previousWeightId, its old
                            // weight) keeps its count of 1 and goes back to previousWeightId.
                            cartCaching.addToCart(cartItemId, productId, previousWeightId, previousWeightId != null ? reducedQuantity : reducedQuantity + 1, replacement, note);
                        }
                    }
                });
    }

    /**
     * Memoizes the line only when the cart item id is known, then writes the new quantity locally
     * and sends it; the callback restores or removes the line on failure.
     */
    public final void updateItemInCart(int quantity, String productId, String weightId, String cartItemId, String note, String replacement, AddItemToCartJob.Option options, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {

        if (cartItemId != null) {
            cartCaching.memoizeItemId(productId, cartItemId, weightId, quantity, replacement, note);
        }

        cartCaching.addToCart(cartItemId, productId, weightId, quantity, replacement, note);

        apiController.add_item_to_cart_listener(quantity, productId,
                weightId, cartItemId, note, replacement,
                options, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse entityResponse) {
                        pendingCount = -1;
                        List<Entity> included = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(entityResponse.included)));
                        ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(entityResponse, Request.UPDATE_ITEM, included);
                    }

                    private void showMaxItemMessage(APIError error) {
                        AppUtil.displayToast(requireActivity(), error.message());
                    }

                    @Override
                    public void onFailed(Object apiError) {
                        if (getActivity() == null) return;
                        APIError error = AppUtil.getError(requireActivity(), apiError);
                        if (error.message().contains("You can order a maximum")) {
                            requireActivity().runOnUiThread(() -> {
                                showMaxItemMessage(error);
                            });

                            // Same latch as in onReduceItem, but it restores previousQuantity.
                            if (pendingCount == -1 || !TextUtils.equals(pendingCountProductId, productId)) {
                                // Example: a first refusal with previousQuantity 2 stores 2, and a
                                // later refusal for the same product with previousQuantity 3 still
                                // restores 2.
                                pendingCount = previousQuantity;
                                pendingCountProductId = productId;
                            }
                            cartCaching.memoizeItemId(productId, cartItemId, weightId, pendingCount, replacement, note);

                            cartCaching.addToCart(cartItemId, productId, previousWeightId, pendingCount, replacement, note);
                        } else if (previousQuantity > 0) {
                            // Any other failure restores the previous line when there was one;
                            // with previousQuantity 0 the product is dropped instead.
                            cartCaching.addToCart(cartItemId, productId, previousWeightId, previousQuantity, replacement, note);
                        } else {
                            cartCaching.removeFromCart(productId);
                        }
                    }
                });
    }

    @Override
    public void onRemoveItem(int quantity, String productId, String weightId, String cartItemId, String note, String replacement, AddItemToCartJob.Option options, Request request) {
        // When a memoized cart item id exists it replaces the one passed in, so the request
        // targets the line the server returned.
        ProductItem item = cartCaching.getMemoizedItem(productId);
        if (item != null) {
            cartItemId = item.getItemId();
        }
        // The product is removed locally before the request. A failure shows the error and
        // rebuilds the local cart from the server's.
        cartCaching.removeFromCart(productId);
        apiController.add_item_to_cart_listener(quantity, productId,
                weightId, cartItemId, note, replacement,
                options, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse entityResponse) {
                        List<Entity> included = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(entityResponse.included)));
                        ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(entityResponse, Request.REMOVE_ITEM, included);
                    }

                    @Override
                    public void onFailed(Object error) {
                        AppUtil.showError(getParentActivity(), error);
                        apiController.reloadLocalCart(cartCaching);
                    }
                });
    }

    /**
     * Called by the activity to scroll this page back to the top and expand the header.
     */
    @Override
    public void performScroll() {
        nestedScrollView.smoothScrollTo(0, 0);
        appbar.setExpanded(true);
    }

    /**
     * Registers for bus events and makes sure the cart cache exists. It then refreshes the cache
     * off the main thread, with adapterPopulated cleared so that the refresh repaints all rows,
     * and finally sets up the toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        if (cartCaching == null) cartCaching = new CartCaching(itemsDao, this);
        if (getParentActivity() != null && isAdded()) {
            if (cartCaching != null) {
                adapterPopulated = false;
                new Thread(this::refreshCartOnResume).start();
            }
        }
        setToolBar();
    }

    @Override
    public void onPause() {
        // The cache's updateAllNotAdded runs before the pause, and bus delivery then stops until
        // the next onResume.
        if (cartCaching != null) cartCaching.updateAllNotAdded(getClass().getSimpleName());
        super.onPause();
        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        if (getParentActivity() != null && getParentActivity() instanceof ExpressStoreMainActivity) {
            getParentActivity().launchNextPage(getParentActivity(),
                    ViewCartActivity.class, false, 10002);
        }
    }

    /**
     * The activity decides how the cart button and its count look for the current cart size.
     */
    public final void refreshCartButton() {
        if (cartCaching != null && getParentActivity() != null) {
            int cartItemCount = cartCaching.getCartSize();
            ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartItemCount);
        }
    }

    /**
     * With a parent_activity class name in the bundle, it navigates up to that activity, or
     * launches it when the page was opened from a notification. With no name, or a name that does
     * not resolve to a class, it simply goes back. slideLeft runs whenever an activity exists.
     */
    @OnClick(R.id.image_back)
    public void onBackClicked() {

        if (getParentActivity() != null) {
            // Clear the selected store before leaving this page
            if (Preferences.contains(Prefkey.selected_store)) {
                Preferences.remove(Prefkey.selected_store);
            }
            try {
                String name = arguments != null ? arguments.getString("parent_activity") : null;
                if (arguments != null && !StringUtil.isNullOrBlank(name)) {
                    if (!arguments.getBoolean("from_notification", false)) {
                        Intent customIntent = new Intent(getParentActivity(), Class.forName(name));
                        NavUtils.navigateUpTo(getParentActivity(), customIntent);
                        getParentActivity().back();
                    } else {
                        getParentActivity().launchNextPage(getParentActivity(), Class.forName(name), true);
                    }
                } else {
                    getParentActivity().back();
                }
            } catch (ClassNotFoundException e) {
                getParentActivity().back();
                e.printStackTrace();
            }
            getParentActivity().slideLeft();
        }
    }

    @Override
    public void onRefreshCache(List<Object> included) {

    }

    /**
     * Only records the search key, which later similar-product reloads use.
     */
    @Override
    public void onMarkAdapterToUpdate(int index, int sectionPosition, String searchKey) {
        filterKey = searchKey;
    }
    public void subscribeShopStatus(String shopId) {

    }

    /**
     * Sets the header to the shop-closed text and shows the closed strip; callers that have a
     * phrase then overwrite the strip's message.
     */
    public final void showClosedState(){
        textStoreHours.setText(getString(R.string.shop_closed));
        textStoreHours.setVisibility(View.VISIBLE);
        expressClosed.setVisibility(View.VISIBLE);
        expressOpen.setVisibility(View.GONE);
    }

    /**
     * Replaces the shop, reloads its status and gives it to the adapter. The adapter must already
     * exist, so this may only be called after onViewCreated.
     */
    public void updateShop(Entity shop) {
        this.shop = shop;
        loadShopStatus();

        adapter.updateShop(shop);
    }
}
