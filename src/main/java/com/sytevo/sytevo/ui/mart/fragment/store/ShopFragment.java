/*
 * Shows one shop's page inside a collapsing app bar. The header has a banner, a logo, an
 * opening-status line and up to five campaign icons, and below it is a list of departments, each
 * with a first page of products. onViewCreated reads the shop from the argument Bundle, starts the
 * header loads, and after a short delay runs an RxJava chain that fetches the department list and
 * then each department's products, feeding every result into StoreDepartmentAdapter on the main
 * thread. Cart changes from the adapter update the local CartCaching first and then call the API,
 * rolling the cache back on failure. CartCaching reports refreshes through the CartListener
 * callbacks, which hop to the UI thread to update the adapter and the cart button, and Otto events
 * update the cart count and show errors.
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
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.StoreDepartmentAdapter;
import com.sytevo.sytevo.ui.mart.customview.LockableNestedScrollView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.DateUtils;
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

import javax.inject.Inject;

public class ShopFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, StoreMainActivity.PageShopScrollToTop, CartListener, ProductGridListener, ProductUpdateListener {

    /**
     * These values are compared against the shop's status and next delivery phrase in
     * loadStoreStatus. "now" and "later-today" produce a status line with a time, "disabled" shows
     * the disabled text, and "closed" or "opening-soon" show the closed text.
     */
    public static final String SHOP_STATUS_CLOSED = "closed";
    public static final String SHOP_NEXT_PHRASE_OPENING_SOON = "opening-soon";
    public static final String SHOP_NEXT_PHRASE_LATER = "later-today";
    public static final String SHOP_NEXT_PHRASE_DISABLED = "disabled";
    public static final String SHOP_NEXT_PHRASE_NOW = "now";

    /**
     * Rebuilt in each onViewCreated as a vertical manager with auto-measure enabled, so the list
     * is measured by its content.
     */
    public LinearLayoutManager layoutManager;
    @Inject
    public ApiController api;
    @Inject
    public EventBus eventBus;
    @Inject
    public ItemsDao itemsDao;
    @BindView(R.id.nslist)
    LockableNestedScrollView nestedScrollView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.llBackdropContainer)
    LinearLayout backdropContainer;

    @BindView(R.id.image_banner)
    SimpleDraweeView imageBanner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar_shop)
    Toolbar toolbar_shop;
    @BindView(R.id.text_store_hours)
    TextView textStoreHours;
    @BindView(R.id.flCampaigns)
    ConstraintLayout flCampaigns;
    @BindView(R.id.layout_fmcg_campaigns)
    LinearLayout layoutFmcgCampaigns;
    /**
     * Holds the last key from onMarkAdapterToUpdate. It is passed as given to the adapter's
     * reloadSimilarProducts.
     */
    String adapterKeyword = "";
    /**
     * Collects the products from every department response, in the order the responses arrive.
     * Once the response counter reaches departmentCount, the whole list goes to
     * cartCaching.updateAllProductsFrom.
     */
    List<Object> allFilteredObjects = new ArrayList<>();
    /**
     * Set by onOffsetChanged and read by setupStatusBarChange to reapply the same toolbar look. It
     * is true in the branch that makes the toolbar transparent and shows the store hours.
     */
    boolean toolbarCollapsed = false;
    private CartCaching cartCaching;
    private StoreDepartmentAdapter departmentAdapter;
    private Entity shop;
    private Window window;
    /**
     * Filled only by newInstance, not through setArguments; setRetainInstance keeps it across
     * configuration changes. Each navigation method writes keys into and removes keys from this
     * same Bundle before handing it to the next fragment.
     */
    private Bundle arguments = null;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.text_toolbar_label)
    TextView toolbarLabel;
    @BindView(R.id.main_content)
    CoordinatorLayout coordinatorLayout;
    String shopName = "";
    @BindView(R.id.image_shop_logo)
    ImageView shopLogo;
    @BindView(R.id.viewCart)
    ConstraintLayout viewCart;
    @BindView(R.id.tvCartItems)
    TextView tvCartItems;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    /**
     * Holds a campaign id to open automatically once the campaign icons are laid out.
     * openSisCampaign empties it after a match.
     */
    String sisId = "";
    /**
     * Set when the department load starts, so a view recreated on the retained instance does not
     * fetch the departments again.
     */
    private boolean departmentsRequested = false;
    /**
     * Makes the product listing requested through the arguments open at most once per instance.
     */
    private boolean productListingOpened = false;
    private List<Entity> campaigns = new ArrayList<>();
    private List<Entity> activeCampaigns = new ArrayList<>();
    private List<Entity> departments = new ArrayList<>();
    /**
     * Handed to the adapter when it is built and not changed here.
     */
    private final List<Entity> pendingItems = new ArrayList<>();
    /**
     * Records whether the shop has any order-again items, taken from the one-item request in
     * getDepartments, and is passed to AppUtil.addDefaultItem.
     */
    private boolean hasDepartments = false;
    /**
     * Holds the department loading subscription; it is cleared in onDestroy so late responses stop
     * reaching the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The number of entries in the list returned by AppUtil.addDefaultItem, which is the list that
     * is shown and fetched per department.
     */
    private int departmentCount = 0;
    /**
     * Response counter compared with departmentCount in onNext. It starts at 1, is raised before
     * each comparison, and is set to 0 once the two match.
     */
    private int pendingRequests = 1;
    /**
     * While false, the next cart refresh does a full notifyProductItemsAll; once true, only
     * similar products are reloaded. needsRefreshed, onResume and a completed department count set
     * it back to false.
     */
    private boolean initialLoaded = false;
    private final HashMap<String, List<Entity>> groupedProductsHashmap = new HashMap<>();

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Clears initialLoaded first so the refresh that follows ends in a full adapter update. The
     * cart is read on a new thread, and the result comes back through onCartRefreshed.
     */
    @Override
    public void needsRefreshed() {
        initialLoaded = false;
        new Thread(this::refreshCartInBackground).start();
    }


    /**
     * Keeps the Bundle in a field rather than calling setArguments, so the Bundle edited by the
     * navigation methods is the object passed in here.
     */
    public static ShopFragment newInstance(Bundle arguments) {
        ShopFragment shopFragment = new ShopFragment();
        shopFragment.arguments = arguments;
        return shopFragment;
    }

    /**
     * Forwards to the cache with this class's simple name, the same call onPause makes.
     */
    @Override
    public void needsUpdateMemo() {
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(this.getClass().getSimpleName());
        }
    }

    /**
     * Retained so that cartCaching, departmentAdapter and the load flags survive configuration
     * changes. The cast requires the host activity to be StoreMainActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        ((StoreMainActivity) getParentActivity()).setPageShopScrollToTopListener(this);


        window = getParentActivity().getWindow();

        // Clearing the translucent flag and drawing the system bar background are what let
        // onOffsetChanged set the status bar color with setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public void onAddItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, String previousWeightId, int previousQuantity) {
        // The cart cache is updated before the request is sent, so the UI reflects the change at
        // once. On failure the product is dropped from the cache again.
        cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacementPreference, note);

        api.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onFailed(Object error) {
                cartCaching.removeFromCart(productId);
            }

            @Override
            public void onSuccess(SingleEntityResponse singleResponse) {

                // Stores the server's cart item id against the product id from the response, so a
                // later onRemoveItem can look it up and send it.
                cartCaching.memoizeItemId(singleResponse.data.relationships.product.data.id, singleResponse.data.id, weightId, quantity, replacementPreference, note);

                // Products are picked out of the response's included entities and passed, with the
                // request type, to the activity to process the response.
                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleResponse.included)));
                ((StoreMainActivity) getParentActivity()).processSingleEntityResponse(singleResponse, Request.ADD_TO_CART, products);
            }
        });

    }


    @Override
    public void onReduceItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int reducedQuantity) {
        // Here the cache is updated before memoizing, and the item id is memoized only
        // when it is present. onUpdateItem does the same two steps in the opposite order.
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, note);
        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);
        }


        api.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onFailed(Object error) {
                // A reduce reports the new count; a weighted one (previousWeightId, its old weight) keeps its
                // count of 1 and goes back to previousWeightId.
                cartCaching.addToCart(itemId, productId, previousWeightId, previousWeightId != null ? reducedQuantity : reducedQuantity + 1, replacementPreference, note);
            }

            @Override
            public void onSuccess(SingleEntityResponse singleResponse) {
                // Reported to the activity as UPDATE_ITEM, the same request type onUpdateItem
                // uses.
                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleResponse.included)));
                ((StoreMainActivity) getParentActivity()).processSingleEntityResponse(singleResponse, Request.UPDATE_ITEM, products);

            }
        });
    }

    @Override
    public void onRemoveItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request) {

        // prefer the memoized cart item id when there is one
        String cartItemId = itemId;

        // When an id was memoized (by onAddItem, onReduceItem or onUpdateItem), it replaces the
        // passed itemId. The lookup runs before removeFromCart.
        if (cartCaching.getMemoizedItem(productId) != null) {
            cartItemId = cartCaching.getMemoizedItem(productId).getItemId();
        }

        // The local removal happens before the request. A failure shows the error and rebuilds
        // the local cart from the server's.
        cartCaching.removeFromCart(productId);

        api.add_item_to_cart_listener(quantity, productId, weightId, cartItemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse singleResponse) {
                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleResponse.included)));
                ((StoreMainActivity) getParentActivity()).processSingleEntityResponse(singleResponse, Request.REMOVE_ITEM, products);

            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(getParentActivity(), error);
                api.reloadLocalCart(cartCaching);
            }
        });

    }

    @Override
    public void onUpdateItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition, String previousWeightId, int previousQuantity) {


        if (itemId != null) {
            cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, note);
        }
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, note);

        api.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onFailed(Object error) {
                // Rolls the cache back to its state before the update. Example: with
                // previousQuantity 2 and previousWeightId w1 the cache returns to 2 of w1; with
                // previousQuantity 0 the product was not in the cart, so it is removed.
                if (previousQuantity > 0) {
                    cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, note);
                } else {
                    cartCaching.removeFromCart(productId);
                }
            }

            @Override
            public void onSuccess(SingleEntityResponse singleResponse) {


                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleResponse.included)));
                ((StoreMainActivity) getParentActivity()).processSingleEntityResponse(singleResponse, Request.UPDATE_ITEM, products);

            }
        });
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cart button starts hidden; updateCartButton5 later passes it to the activity along
        // with the cart size.
        viewCart.setVisibility(View.GONE);


        // Everything below needs the serialized shop; without the selected_store key the list is
        // never set up.
        if (arguments != null && arguments.containsKey("selected_store")) {
            shop = new Gson().fromJson(arguments.getString("selected_store"), Entity.class);

            // Kept across view recreations on the retained instance; onResume also creates the
            // cache if it is still null.
            if (cartCaching == null) {
                cartCaching = new CartCaching(itemsDao, this);
            }
            if (arguments.getString("sis_id") != null)
                sisId = arguments.getString("sis_id");

            // Opens the product listing on top of the shop when the arguments ask for it.
            // productListingOpened stops a recreated view from opening it again, and is_from_shop
            // is written into the same Bundle the listing receives.
            if (!productListingOpened && arguments.containsKey("open_product_listing") && arguments.getBoolean("open_product_listing", false)) {
                productListingOpened = true;
                this.arguments.putBoolean("is_from_shop", true);

                navigateToFragment(ProductListingFragment.newInstance(arguments));
            }

            // The header loads need the activity for images and strings; without it the method
            // returns before the list is set up.
            if (getParentActivity() != null) {
                loadShopBanner();
                loadStoreStatus();
                loadFmcgCampaigns();
            }
            else {
                return;
            }

            layoutManager = new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setAutoMeasureEnabled(true);

            // Change animations are turned off, so rebinding a product row after a cart change
            // does not cross-fade.
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            recyclerView.setLayoutManager(layoutManager);


            shopName = shop != null && shop.attributes != null ? shop.attributes.name : "";

            // Built once and reused on later view creations. It receives the departments and
            // pendingItems lists and the cache's product items.
            if (departmentAdapter == null)
                departmentAdapter = new StoreDepartmentAdapter(getParentActivity(), shop.id, new ArrayList<>(), departments, pendingItems, eventBus, api, cartCaching.getProductItems(), ShopFragment.this);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(departmentAdapter);
            // Only the first view creation starts the load. The callback and progress bar are set
            // here, and the load is posted on the main looper to run 50 ms later, after
            // onViewCreated has returned.
            if (!departmentsRequested) {
                departmentAdapter.setCallback(o -> onDepartmentSelected(o));
                progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(this::scheduleDepartmentsLoad, 50);
            }

            // Both analytics calls use the shop id and the lower-cased shop name.
            getParentActivity().logViewContentEvent("shop_page", "shopId", shop.id, "shopName", shop.attributes.name.toLowerCase());

            getParentActivity().logShopPage(shop.id, shop.attributes.name.toLowerCase());
        }
    }

    /********************************   EVENT HANDLER ********************************************/
    @OnClick(R.id.btnBack)
    public void onBackClicked() {

        // First drops the stored selected shop. With no parent_activity name it simply goes back;
        // otherwise it navigates up to that class, or launches it as a new page when the shop was
        // opened from a notification. A name that does not resolve falls back to back(), and
        // slideLeft runs after every path.
        if (getParentActivity() != null) {

            if (Preferences.contains(Prefkey.selected_store))
                Preferences.remove(Prefkey.selected_store);

            try {
                String parentActivity = arguments != null ? arguments.getString("parent_activity") : null;
                if (arguments == null || StringUtil.isNullOrBlank(parentActivity)) {
                    getParentActivity().back();
                }
                else {
                    boolean isFromNotification = arguments.getBoolean("from_notification", false);

                    if (!isFromNotification) {
                        // Class.forName resolves the stored string, so it must be a fully
                        // qualified class name.
                        Intent upIntent = new Intent(getParentActivity(), Class.forName(parentActivity));
                        NavUtils.navigateUpTo(getParentActivity(), upIntent);
                        getParentActivity().back();
                    }
                    else {
                        // opened from a notification, so launch the parent activity anew
                        getParentActivity().launchNextPage(getParentActivity(), Class.forName(parentActivity), true);
                    }
                }
            }
            catch (ClassNotFoundException e) {
                getParentActivity().back();
                e.printStackTrace();
            }

            getParentActivity().slideLeft();
        }

    }

    /*
     * Method to perform scroll event
     * */
    @Override
    public void performScroll() {
        // Called by the activity through the listener registered in onCreate. It scrolls the
        // content to the top and expands the app bar so the banner shows again.
        nestedScrollView.smoothScrollTo(0, 0);
        appbar.setExpanded(true);
    }

    @OnClick(R.id.layout_search)
    public void searchBox() {
        ((StoreMainActivity) getParentActivity()).openSearchFromShop(R.id.navigation_search);

    }

    /**
     * Runs on every resume. The label is taken from shop, while the preference stores shopName,
     * which onViewCreated sets; this fragment is then registered for app bar offset changes.
     */
    public void setToolBar() {
        toolbarLabel.setText(shop != null && shop.attributes != null ? shop.attributes.name : "");
        Preferences.setString(Prefkey.shop_name, shopName);
        appbar.addOnOffsetChangedListener(this);
    }

    /**
     * Makes two requests in sequence: a one-item page of order-again items, used only to set
     * hasDepartments, then the shop's departments, whose response is what the Observable emits.
     */
    public Observable<MultiEntityResponse> getDepartments() {
        return api.getOrderAgainItems(shop.id, true, false, 1, 1)
                .flatMap(this::fetchDepartmentsByShop);
    }

    /**
     * Runs inside flatMap, so hasDepartments is set before the department request is made; an
     * empty data array sets it to false.
     */
    private ObservableSource<MultiEntityResponse> fetchDepartmentsByShop(MultiEntityResponse multiEntityResponse) {
        hasDepartments = multiEntityResponse.data.length > 0;
        return api.getDepartmentsByShopId(shop.id);
    }

    /**
     * Hides and locks the list while loading. onNext reveals it when the counter matches; onError
     * or onComplete reveal it otherwise.
     */
    private void loadDepartmentsAndProducts() {
        recyclerView.setVisibility(View.INVISIBLE);
        nestedScrollView.setScrollingEnabled(false);

        // The department request subscribes on a new thread, and onDepartmentsLoaded runs on the
        // main thread because it updates the adapter. flatMapIterable emits each department, and
        // flatMap starts all product requests together, so responses can reach onNext in any
        // order, not department order.
        this.getDepartments()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::onDepartmentsLoaded)
                .flatMapIterable(departmentEntities -> departmentEntities)
                .flatMap(this::fetchDepartmentProducts)
                .subscribe(new Observer<DepartmentProducts>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull DepartmentProducts departmentProducts) {
                        MultiEntityResponse response = departmentProducts.response;
                        List<Entity> entities = Arrays.asList(response.data);
                        List<Entity> included = Arrays.asList(response.included);
                        List<Object> objects = AppUtil.cast(included);
                        List<Entity> products;

                        if (response.data.length > 0 && response.data[0].type.equalsIgnoreCase("purchased-products")) {
                            //response is coming from purchased products
                            products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                        }
                        else {
                            products = AppUtil.cast(entities);
                        }

                        // Because the counter starts at 1 and is raised before the comparison
                        // below, it already reads 2 after the first response.
                        pendingRequests++;


                        /**
                         * same copy of products list
                         */
                        List<Object> setProductItems = new ArrayList<>(AppUtil.getProducts(products, AppUtil.cast(objects)));

                        // Accumulates across departments, so the cache refresh below receives
                        // every product received up to that point.
                        allFilteredObjects.addAll(setProductItems);

                        // once every department has answered, refresh all products from the cart cache
                        if (departmentCount == pendingRequests) {
                            cartCaching.updateAllProductsFrom(allFilteredObjects);

                            // Resetting initialLoaded makes the next onCartRefreshed do a full
                            // notifyProductItemsAll over the adapter.
                            pendingRequests = 0;
                            initialLoaded = false;
                            recyclerView.setVisibility(View.VISIBLE);
                            nestedScrollView.setScrollingEnabled(true);
                            progressBar.setVisibility(View.GONE);
                        }

                        /**
                         * Product item 'setProductItems' here has not been filtered
                         * by cartCaching.updateAllProductsFrom
                         */
                        departmentAdapter.updateDepartmentProducts(departmentProducts.entity.attributes.name, setProductItems, AppUtil.getIds(products));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error ends the whole chain, including product requests still in
                        // flight, so the list is shown with whatever has arrived.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        nestedScrollView.setScrollingEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        // Fires only after the department list and every product Observable have
                        // completed.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        nestedScrollView.setScrollingEnabled(true);
                    }
                });
    }

    /**
     * Runs from the delayed post and marks the load as requested before starting it.
     */
    private void scheduleDepartmentsLoad() {
        departmentsRequested = true;
        loadDepartmentsAndProducts();
    }

    /**
     * Runs in map on the main thread. The departments field keeps the special and regular
     * departments from the response. The list from AppUtil.addDefaultItem, which depends on
     * hasDepartments, is the one counted, shown and returned for the product requests.
     */
    private List<Entity> onDepartmentsLoaded(MultiEntityResponse multiEntityResponse) throws Throwable {
        List<Entity> entities = Arrays.asList(multiEntityResponse.data);
        List<Entity> included = Arrays.asList(multiEntityResponse.included);
        departments = AppUtil.getSpecialAndRegularDepartments(AppUtil.cast(entities));
        List<Entity> overrideDepartments = AppUtil.addDefaultItem(getParentActivity(), shop, AppUtil.cast(entities), hasDepartments);

        List<Entity> aisles = AppUtil.getEntitiesByType("aisles", AppUtil.cast(included));
        // The aisles from included are saved to preferences on a separate thread, keyed by shop
        // id, as the list's toString text.
        Thread thread = new Thread(()-> saveAisles(aisles));
        thread.start();

        // Example: if the returned list has 6 entries, departmentCount is 6 and six product
        // requests follow.
        departmentCount = overrideDepartments.size();

        if (departmentCount > 0) {
            Entity department = overrideDepartments.get(0);
        }
        departmentAdapter.updateDepartment(overrideDepartments,
                departments,
                AppUtil.cast(included));

        return overrideDepartments;
    }

    private void saveAisles(List<Entity> aisles) {
        String aislesJson = aisles.toString();
        Preferences.setString("shop_aisles_" + shop.id, aislesJson);
    }

    public Observable<MultiEntityResponse> getDepartmentProducts(Entity entity) {

        // Entries without an id are synthetic groups matched by their localized title, and order
        // again, new arrivals and savings each have their own endpoint. Entries with an id fetch
        // page 1 with 8 products of that department.
        if (entity.id == null) {
            if (entity.attributes.name.equalsIgnoreCase(getParentActivity().getString(R.string.store_page_group_order_again))) {

                return api.getOrderAgainPurchasedProduct(shop.id, true, false, 1, 8);
            }
            else if (entity.attributes.name.equalsIgnoreCase(getParentActivity().getString(R.string.store_page_group_new_arrivals))) {
                //new arrivals
                return api.getNewArrivalsProducts(shop.id, 1, 8);
            }
            else if (entity.attributes.name.equalsIgnoreCase(getParentActivity().getString(R.string.store_page_group_savings))) {
                //savings
                return api.getOnSaleProducts(shop.id, 1, 8);
            }
            else {
                //Observable that emits nothing
                return new Observable<MultiEntityResponse>() {
                    // Does nothing, so the observer never receives onSubscribe, onNext or a
                    // terminal event, and the entry adds nothing to onNext.
                    @Override
                    public void subscribeActual(@NonNull Observer<? super MultiEntityResponse> observer) {
                    }
                };
            }
        }
        else {
            return api.getDepartmentProducts(entity.id, shop.id, 1, 8);
        }
    }

    /**
     * Pairs each response with the department it was requested for, so onNext can name the
     * section. Each request subscribes on its own new thread and delivers on the main thread.
     */
    private ObservableSource<DepartmentProducts> fetchDepartmentProducts(Entity entity) throws Throwable {
        return getDepartmentProducts(entity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(__ -> Observable.just(new DepartmentProducts(__, entity)));
    }


    /**
     * Used for a closed status, for the opening-soon phrase and for a blank phrase.
     */
    private void showShopClosed() {
        textStoreHours.setText(getResources().getString(R.string.shop_closed));
        textStoreHours.setVisibility(View.VISIBLE);
    }

    /**
     * The banner background color comes from the shop. The logo is loaded with Picasso from a
     * 740-wide converted path and sits on a circle of the same color. The banner image is loaded
     * with Glide only when a path exists: center-cropped, disk-cached in every form, timing out
     * after 10 s, and decoded as RGB_565 to halve its memory.
     */
    private void loadShopBanner() {
        backdropContainer.setBackgroundColor(AppUtil.parseColor(shop.attributes.banner_background_color));

        String encodedLogoPath = AppUtil.imageBossConverter(shop.attributes.logo_path, 740);
        Picasso.get().load(Uri.parse(encodedLogoPath)).into(shopLogo);
        RoundedColorDrawable colorDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.attributes.banner_background_color));
        colorDrawable.setCircle(true);
        shopLogo.setBackground(colorDrawable);


        if (shop.attributes.mobile_banner_path != null && !TextUtils.isEmpty(shop.attributes.mobile_banner_path)) {
            String imagePresetKey = AppUtil.imageBossConverter(shop.attributes.mobile_banner_path, 740);

            Glide.with(getParentActivity())
                .load(imagePresetKey)
                .apply(RequestOptions.centerCropTransform()
                    .timeout(10000)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565))
                .into(imageBanner);
        }


    }

    /**
     * Fetches the shop again for its current status. The label is made visible before the answer
     * arrives and stays unchanged if the request fails.
     */
    private void loadStoreStatus() {

        api.get_shop_by_id(shop.id, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object o, List<Object> included) {
                Entity shop = (Entity) o;
                AttributesBase attributes = shop.attributes;
                // The checks run in this order: a closed status, then a blank phrase, then the
                // phrase value.
                if (StringUtil.isEqual(attributes.status, SHOP_STATUS_CLOSED)) {

                    showShopClosed();
                }
                else if (!StringUtil.isNullOrBlank(attributes.next_delivery_phrase)) {
                    if (StringUtil.isEqual(attributes.next_delivery_phrase, SHOP_NEXT_PHRASE_OPENING_SOON)) {
                        showShopClosed();
                        return;
                    }

                    if (StringUtil.isEqual(attributes.next_delivery_phrase, SHOP_NEXT_PHRASE_DISABLED)) {
                        textStoreHours.setText(getResources().getString(R.string.shop_disabled));
                    }
                    else if (StringUtil.isEqual(attributes.next_delivery_phrase, SHOP_NEXT_PHRASE_NOW)) {
                        String time = DateUtils.convertDeliveryDateNowToReadableHourTimeString(getParentActivity(), DateUtils.convertDeliveryDateStringToDate(attributes.next_delivery_from));
                        // Example: status "open" with phrase "now" gives "Open, " followed by the
                        // localized now text and the lower-cased time.
                        String status = String.format("%s, %s %s", StringUtil.upperCaseFirstLetter(attributes.status), getResources().getString(R.string.shop_now), time.toLowerCase());
                        textStoreHours.setText(status);
                    }
                    else if (StringUtil.isEqual(attributes.next_delivery_phrase, SHOP_NEXT_PHRASE_LATER)) {
                        String time = DateUtils.convertDeliveryDateNowToReadableHourTimeString(getParentActivity(), DateUtils.convertDeliveryDateStringToDate(attributes.next_delivery_from));
                        String status = String.format("%s, %s %s", StringUtil.upperCaseFirstLetter(attributes.status), getResources().getString(R.string.shop_later_today), time.toLowerCase());
                        textStoreHours.setText(status);
                    }
                    else {

                        // The schedule is built from the fetched shop, which shadows the field
                        // inside this callback; only the field is null-checked.
                        if (ShopFragment.this.shop != null)
                            textStoreHours.setText(DateUtils.getDeliverySchedule(getParentActivity(), shop, "store"));

                    }
                }
                else {

                    showShopClosed();
                }
            }

            @Override
            public void onFailed(Object errorResponse) {

            }
        });

        textStoreHours.setVisibility(View.VISIBLE);
    }


    /***
     * Refreshes the Cart with new data from the refreshed data sources.
     * This method runs only on BACKGROUND THREAD.
     */
    private void refreshCartInBackground() {

        // The cache reports the refreshed lists through onCartRefreshed, which moves the adapter
        // update to the UI thread.
        if (cartCaching != null) {
            cartCaching.refreshCart(this.getClass().getSimpleName());
        }
    }

    /**
     * Updates the adapters with the new data from the refreshed data sources (cart and filtered products).
     * This method runs only on the UI-thread.
     *
     * @param filteredProducts products (including both in the cart and not in the cart)
     * @see ShopFragment#updateAdapterProducts(List)
     */
    private void reloadSimilarProducts(List filteredProducts) {
        // Nothing is reloaded when the cache has no selected item, but the cart button is still
        // updated.
        if (cartCaching.getSelectedItem() != null) {
            String selectedProductId = cartCaching.getSelectedItem().getProductId();
            departmentAdapter.reloadSimilarProducts(selectedProductId, filteredProducts, adapterKeyword);
        }
        updateCartButton5();
    }

    /**
     * Update adapters with the memoized items
     *
     * @param products products
     */
    private void updateAdapterProducts(List products) {

        // if the initial update was already performed, we only update the similar products
        if (!initialLoaded) {
            initialLoaded = true;

            if (departmentAdapter != null) {
                departmentAdapter.notifyProductItemsAll(products, 0);
            }
        }
        else {
            if (cartCaching.getSelectedItem() != null) {
                String selectedProductId = cartCaching.getSelectedItem().getProductId();

                if (departmentAdapter != null) {
                    departmentAdapter.reloadSimilarProducts(selectedProductId, products, adapterKeyword);
                }

            }
        }

        updateCartButton5();
    }

    /**
     * Updates the cart count label
     */
    private void updateCartCount() {

        // isAdded skips calls that arrive from the event bus after the fragment is detached. Any
        // exception from the cache is printed and the label is left as it was.
        if (isAdded())
            try {

                if (cartCaching != null) {
                    int cartCount = cartCaching.getCartSize();
                    // "%1d" prints the whole count with a minimum width of one, for example 12 as
                    // "12".
                    tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCount));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }


    }

    private void loadFmcgCampaigns() {
        // Gets the campaigns from shared preferences
        if (Preferences.getString(Prefkey.campaigns) != null) {

            Gson gson = new Gson();
            String entityJson = Preferences.getString(Prefkey.campaigns, "[]");
            Entity[] campaignArray = gson.fromJson(entityJson, Entity[].class);
            campaigns = new ArrayList<>(Arrays.asList(campaignArray));

            // get's the active shopin shop campaigns
            List<String> activeCampaignsIds = AppUtil.getListIds(shop, "active-fmcg-campaigns");
            List<Entity> activeCampaigns = AppUtil.getEntities(activeCampaignsIds, campaigns);
            this.activeCampaigns = AppUtil.getActiveShopinShopCampaigns(activeCampaigns);
        }


        // With no active campaigns the whole campaign area is hidden. Otherwise the icons are
        // built after layout, when the row's width is known.
        if (activeCampaigns.size() > 0) {

            layoutFmcgCampaigns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // The listener removes itself only once the row has a height, so each layout
                    // pass before that rebuilds the icons; removeAllViews keeps them from piling
                    // up.
                    if (layoutFmcgCampaigns.getMeasuredHeight() > 0)
                        layoutFmcgCampaigns.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int parentWidth = layoutFmcgCampaigns.getMeasuredWidth();
                    // Five icons share the width. Example: a width of 1000 px and a 16 px margin
                    // give 1000 / 5 - 16 = 184 px squares.
                    int w = parentWidth / 5 - getResources().getDimensionPixelOffset(R.dimen.store_page_fmcg_items_icon_margin_end);

                    layoutFmcgCampaigns.removeAllViews();
                    // At most five campaigns are shown, and the fifth, at index 4, gets no end
                    // margin.
                    for (int i = 0; i < Math.min(activeCampaigns.size(), 5); i++) {


                        if (getParentActivity() != null) {

                            // Inflated without a parent, so the icon's size comes only from the
                            // params set below.
                            View view = LayoutInflater.from(getParentActivity()).inflate(R.layout.item_fmcg_brand, null, false);
                            SimpleDraweeView fmcg = view.findViewById(R.id.image_fmcg);

                            int size = w;
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
                            if (i == 4) {
                                layoutParams.setMarginEnd(0);
                            }
                            else {
                                layoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.store_page_fmcg_items_icon_margin_end));
                            }
                            fmcg.setLayoutParams(layoutParams);


                            String fmcgUrl = AppUtil.imageBossConverter(activeCampaigns.get(i).attributes.mobile_icon_path, 100);
                            String fmcgLabel = "FMCG: " + fmcgUrl;

                            Glide.with(getParentActivity())
                                    .load(fmcgUrl)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(fmcg);

                            int finalI = i;
                            // The click writes the campaign keys into the shared Bundle and
                            // removes selected_department, so a department from an earlier tap is
                            // not carried over. It then opens the listing and logs the event.
                            view.setOnClickListener(v -> {
                                Entity activeShopinShopCampaign = activeCampaigns.get(finalI);

                                if (arguments != null) {

                                    arguments.putInt("type", ProductListingFragment.Type.CAMPAIGN.ordinal());
                                    arguments.putBoolean("is_from_shop", true);
                                    arguments.putString("selected_campaign", activeShopinShopCampaign.toString());
                                    arguments.remove("selected_department");
                                }

                                ProductListingFragment productListingFragment = ProductListingFragment.newInstance(arguments);

                                navigateToFragment(productListingFragment);
                                getParentActivity().logViewContentEvent("fmcg_page", "fmcgId", activeShopinShopCampaign.id, "fmcgName", activeShopinShopCampaign.attributes.name);
                                getParentActivity().logFmcgPageEvent(activeShopinShopCampaign.id, activeShopinShopCampaign.attributes.name);
                            });

                            layoutFmcgCampaigns.addView(view);

                        }
                    }

                    // Runs after the icons are built, on each layout pass until the listener is
                    // removed.
                    openSisCampaign();
                }
            });
        }
        else {
            flCampaigns.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a new product listing for campaigns
     * like opening a campaign from a shop
     */
    private void openSisCampaign() {
        // On a match with an active campaign, the Bundle is rewritten for a campaign listing, and
        // keys from other entry points are removed so the listing does not see them. sisId is then
        // emptied so later layout passes do not open the campaign again.
        if (sisId != null && !sisId.isEmpty()) {

            for (Entity activeCampaign : activeCampaigns) {

                if (activeCampaign.id.equals(sisId)) {


                    if (arguments != null) {
                        arguments.putInt("type", ProductListingFragment.Type.CAMPAIGN.ordinal());
                        arguments.putString("selected_campaign", activeCampaign.toString());
                        arguments.remove("selected_department");
                        arguments.putString("selected_store", new Gson().toJson(shop));
                        arguments.remove("is_from_savings");
                        arguments.remove("is_from_shop");
                        arguments.remove("savings_type");
                        arguments.remove("sis_id");
                    }
                    sisId = "";

                    ProductListingFragment fragment = ProductListingFragment.newInstance(arguments);
                    navigateToFragment(fragment);
                }

            }
        }
    }

    private void navigateToFragment(Fragment firstFragment) {
        // Adds rather than replaces into the shop's child container, so the shop stays underneath,
        // and the back stack entry lets back remove the child. The four animations are enter,
        // exit, pop-enter and pop-exit.
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        tx.addToBackStack(null);
        tx.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Logs the source and target fragment names before the commit.
        CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), firstFragment.getClass().getSimpleName());
        tx.add(R.id.shop_child_container, firstFragment);
        tx.commit();
    }

    /**
     * Updates the cart button
     */
    private void updateCartButton5() {
        // Reads the count from the cache and hands the views to the activity, which decides how
        // the button shows.
        if (cartCaching != null && getParentActivity() != null) {

            int cartCount = cartCaching.getCartSize();
            ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCount);
        }
    }

    /********************************   EVENT HANDLERS   *********************************************/
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The search bar fades as the bar collapses. Example: a total range of 600 and an offset
        // of -300 give alpha 1 - 0.5 = 0.5, and full collapse gives 0.
        layoutSearch.setAlpha(1 - Math.abs((float) verticalOffset / (float) appBarLayout.getTotalScrollRange()));

        // Being within 150 px of full collapse counts as collapsed. Example: range 600, offset
        // -500: |500 - 600| = 100 < 150, so the toolbar and status bar take the solid color and
        // the store hours fade out.
        if ((Math.abs(Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) < 150)) {
            // collapsed
            toolbarCollapsed = false;
            toolbarLabel.setAlpha(1.0f);
            textStoreHours.setAlpha(0.0f);
            toolbar_shop.setBackgroundColor(getParentActivity().getResources().getColor(R.color.store_page_toolbar_background));
            window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), R.color.store_page_toolbar_background));
        }
        else {
            // not collapsed
            toolbarCollapsed = true;

            toolbarLabel.setAlpha(0.0f);
            textStoreHours.setAlpha(1.0f);
            toolbar_shop.setBackgroundColor(getParentActivity().getResources().getColor(android.R.color.transparent));
            window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), android.R.color.transparent));
        }
    }

    public void setupStatusBarChange() {

        // Reapplies the look last chosen in onOffsetChanged without waiting for an offset event.
        // The null checks skip it before the views are bound or the window is stored.
        if (toolbarCollapsed) {

            if (toolbar_shop != null && window != null) {
                toolbarLabel.setAlpha(0.0f);
                textStoreHours.setAlpha(1.0f);
                toolbar_shop.setBackgroundColor(getParentActivity().getResources().getColor(android.R.color.transparent));
                window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), android.R.color.transparent));
            }
        }
        else {
            if (toolbar_shop != null && window != null) {
                toolbarLabel.setAlpha(1.0f);
                textStoreHours.setAlpha(0.0f);
                toolbar_shop.setBackgroundColor(getParentActivity().getResources().getColor(R.color.store_page_toolbar_background));
                window.setStatusBarColor(ContextCompat.getColor(getParentActivity(), R.color.store_page_toolbar_background));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so bus events reach the fragment only while
        // it is resumed.
        eventBus.register(this);

        // Created here as well, in case onViewCreated found no shop in the arguments.
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }

        if ((getParentActivity() != null && isAdded()) && cartCaching != null) {
            // Resetting initialLoaded makes this refresh end in a full adapter update through
            // onCartRefreshed.
            initialLoaded = false;
            new Thread(this::refreshCartOnResume).start();
        }

        setToolBar();
    }

    /**
     * Runs on the thread started in onResume.
     */
    private void refreshCartOnResume() {
        cartCaching.refreshCart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {

        // Calls updateAllNotAdded with this class's name before the fragment pauses, as
        // needsUpdateMemo does.
        if (cartCaching != null) {
            cartCaching.updateAllNotAdded(this.getClass().getSimpleName());
        }

        super.onPause();
        // Otto throws IllegalArgumentException for an object that is not registered, so the call
        // is wrapped.
        try {
            eventBus.unregister(this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any department and product requests still running.
        disposables.clear();
        // onPause has normally unregistered already, so this call can throw; the exception is
        // caught and printed.
        try {
            eventBus.unregister(this);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens a new shop's product listing when an item is clicked
     *
     * @param entity an object passed from the adapter
     * @see StoreDepartmentAdapter
     */
    private void onDepartmentSelected(Object entity) {

        // Entries with an id are real departments and open a department listing. Id-less entries
        // are the synthetic groups, matched by localized title: order again and savings switch the
        // activity's tab, new arrivals opens CustomDepartmentFragment, and any other title does
        // nothing.
        Entity selectedEntity = (Entity) entity;

        if (selectedEntity.id != null) {
            if (arguments != null) {
                // Keys left by a campaign or savings entry are removed, so the listing sees only
                // the department.
                arguments.putInt("type", ProductListingFragment.Type.DEPARTMENT.ordinal());
                arguments.putString("selected_department", selectedEntity.toString());
                arguments.putBoolean("is_from_shop", true);
                arguments.remove("selected_campaign");
                arguments.remove("is_from_savings");
                arguments.remove("savings_type");
            }

            navigateToFragment(ProductListingFragment.newInstance(arguments));
        }
        else {
            if (selectedEntity.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_order_again))) {
                ((StoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_order_again);
            }
            else if (selectedEntity.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_savings))) {
                ((StoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_savings);
            }
            else if (selectedEntity.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_new_arrivals))) {
                if (arguments != null) {
                    arguments.putInt("type", CustomDepartmentFragment.Type.NEW_ARRIVAL.ordinal());
                    arguments.putBoolean("is_from_shop", true);
                    arguments.remove("is_from_savings");
                    arguments.remove("savings_type");
                }

                CustomDepartmentFragment newArrivalFragment = CustomDepartmentFragment.newInstance(arguments);
                navigateToFragment(newArrivalFragment);
            }
        }
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    @Override
    public void onRefreshCache(List<Object> objects) {

    }

    @Override
    public void onCartRefreshed(List<ProductItem> refreshedProductItems, List<ProductItem> cartItems, int cartSize) {

        // Cache callbacks can come from a refresh thread, so the adapter is updated on the UI
        // thread, and only the cart items are passed on.
        if (getParentActivity() != null) {
            getParentActivity().runOnUiThread(() -> updateAdapterProducts(cartItems));
        }
    }

    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        if (getParentActivity() != null) {

            getParentActivity().runOnUiThread(() -> reloadSimilarProducts(cartItems));
        }
    }

    @Override
    public void onMarkAdapterToUpdate(int adapterPosition, int sectionPosition, String adapterKey) {
        // Stored for the next reloadSimilarProducts call.
        adapterKeyword = adapterKey;
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper receiver) {

        // Otto delivers on the posting thread, so the error check is moved to the UI thread.
        getParentActivity().runOnUiThread(() -> showResponseError(receiver));
    }

    /**
     * When failed to add cart, display message
     */
    private void showResponseError(SingleEntityResponseWrapper receiver) {
        // An error shows for any status other than SUCCESS, and also when the wrapper has no
        // request even though it reports success.
        if (!receiver.responseStatus.equals(ResponseStatus.SUCCESS) || receiver.request == null) {
            AppUtil.showError(getParentActivity(), receiver.errorResponse);
        }
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper receiver) {
        getParentActivity().runOnUiThread(() -> updateCartCount());
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh countRefresh) {

        if (cartCaching != null) {
            int cartCount = cartCaching.getCartSize();
            // Sets the label from the cache size on the thread that posted the event.
            tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCount));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binds the @BindView fields to this view, so they can be used from onViewCreated on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@androidx.annotation.NonNull Menu menu, @androidx.annotation.NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
    }

    /**
     * Carries one department's product response together with the department it was requested for,
     * from fetchDepartmentProducts to onNext.
     */
    static class DepartmentProducts {

        private final MultiEntityResponse response;
        private final Entity entity;

        private DepartmentProducts(MultiEntityResponse response, Entity entity) {
            this.response = response;
            this.entity = entity;
        }

    }

}
