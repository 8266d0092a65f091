/*
 * Runs the savings tab of the express store: it builds a row of tab buttons for sale items,
 * buy-X-take-Y offers, and free delivery, free shopping fee and peso discount campaigns, and shows
 * or hides each one from the store's counts and the campaign list cached in preferences. The sale
 * and buy-X department lists are fetched from the API on first use and kept in fields, so a later
 * tap only hands the stored lists back to the adapter. Tapping a department or campaign writes
 * flags into the shared arguments bundle and adds a product listing child fragment. Cart edits
 * made from the list change CartCaching first and then call the API, and a failure moves the cache
 * back. Cart refresh callbacks are moved onto the UI thread before they touch the adapter or the
 * cart button.
 */
package com.sytevo.sytevo.ui.mart.fragment.savings;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.sytevo.sytevo.interfaces.ProductUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.ExpressStoreDepartmentAdapter;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.EntitySort;
import com.sytevo.sytevo.utils.sort.FmcgVoucherCompare;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Besides the fragment role, it takes the grid and product update callbacks the adapter raises for
 * cart actions, the activity's scroll-to-top hook, and the cart cache listener callbacks.
 */
public class ExpressSavingsFragment extends BaseFragment implements ProductGridListener, ProductUpdateListener, ExpressStoreMainActivity.PageSavingsScrollToTop, CartListener {
    /**
     * Stored in savingsType and passed to child listings under "savings_type". The campaign tabs
     * use an empty string instead.
     */
    public static final String SALE = "SALE";
    public static final String BUY_X_TAKE_Y = "BUY_X_TAKE_Y";

    @Inject
    ApiController apiController;
    @Inject
    ItemsDao itemsDao;

    @BindView(R.id.button_buy_x)
    Button button_buy_x;

    @BindView(R.id.button_get_free)
    Button button_get_free;

    @BindView(R.id.button_get_free_shopping)
    Button button_get_free_shopping;

    @BindView(R.id.segmented_control_scroll)
    HorizontalScrollView segmented_control_scroll;

    @BindView(R.id.button_sale)
    Button button_sale;

    @Inject
    EventBus eventBus;
    @BindView(R.id.button_get_up_to)
    Button button_get_up_to;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.image_back)
    ImageView imageBack;

    @BindView(R.id.text_toolbar_label)
    TextView toolbarLabel;

    @BindView(R.id.content)
    SwipeRefreshLayout swipeLayout;

    private ExpressStoreDepartmentAdapter adapter;

    /**
     * False means the next cart refresh does a full adapter notify instead of a similar-products
     * reload. onResume and needsRefreshed set it back to false.
     */
    private boolean initialized = false;

    @BindView(R.id.tvCartItems)
    TextView tvCartItems;

    @BindView(R.id.viewCart)
    ConstraintLayout viewCart;

    /**
     * Holds the count from the first update or reduce of a product that fails with a
     * max-quantity error. It stays latched until a successful update resets it to -1.
     */
    private int pendingCount = -1;
    /**
     * Product whose count pendingCount holds. A max-quantity failure for a different product
     * replaces both fields.
     */
    private String pendingCountProductId = null;
    /**
     * Section tag from the latest onMarkAdapterToUpdate. It is passed to reloadSimilarProducts so
     * only that section is reloaded.
     */
    private String markKey = "";
    /**
     * The bundle given to newInstance, kept in a field rather than set as fragment arguments. The
     * same object is changed and handed to every child fragment pushed from this tab.
     */
    private Bundle arguments = null;
    /**
     * Set true in onResume and not cleared anywhere here. needsRefreshed does nothing until it is
     * set.
     */
    private boolean resumed = false;
    private Entity store = null;
    /**
     * The three campaign lists are filled only in loadStoreContent, and only when
     * Prefkey.campaigns has a value.
     */
    private List<Entity> pesoDiscountCampaigns;
    private List<Entity> freeDeliveryCampaigns;
    private List<Entity> freeShoppingCampaigns;

    /**
     * Available holds departments with products in stock, sorted. All holds every department from
     * the response. Aisles holds the response's included entities.
     */
    private List<Entity> saleAvailable;
    private List<Entity> saleAll;
    private List<Entity> saleAisles;

    private List<Entity> buyXAll;
    private List<Entity> buyXAvailable;
    private List<Entity> buyXAisles;

    private List<Entity> productEntities = new ArrayList<>();

    private List<Entity> fallbackDepartments;
    private List<Entity> fallbackAisles;

    private List<ProductItem> cartItems;

    /**
     * Created lazily by onViewCreated or onResume, whichever runs first, because both need it
     * before loading.
     */
    private CartCaching cartCaching;

    /**
     * Read by onDepartmentSelected to choose the sale or buy X flags. Set by loadSaleProducts and
     * loadBuyXTakeY.
     */
    int selectedTab = 0;

    /**
     * Read when a child fragment is opened, so it reflects the last tab whose load set it.
     */
    String savingsType = SALE;

    /**
     * The bundle is kept by reference, so changes made later by the navigation methods are seen by
     * the caller's bundle too.
     */
    public static ExpressSavingsFragment newInstance(Bundle args) {
        ExpressSavingsFragment expressSavingsFragment = new ExpressSavingsFragment();
        expressSavingsFragment.arguments = args;
        return expressSavingsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast needs the host to be ExpressStoreMainActivity. Registering here lets the
        // activity call performScroll on this fragment.
        super.onCreate(savedInstanceState);
        ((ExpressStoreMainActivity) getParentActivity()).setPageSavingsScrollToTopListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_savings, container, false);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout. Every view
        // access below depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cart bar stays hidden until updateCartButton lets the activity decide, once cart
        // data exists.
        viewCart.setVisibility(View.GONE);
        // Must run before loadStoreContent, because the load methods test these lists' sizes to
        // decide whether to fetch.
        initLists();
        // Without "selected_store" nothing loads, and the tabs keep their layout defaults.
        if (arguments != null && arguments.containsKey("selected_store")) {
            store = new Gson().fromJson(arguments.getString("selected_store"), Entity.class);
            // Keeps the parsed store in preferences under Prefkey.selected_store as its toString
            // form.
            Preferences.setString(Prefkey.selected_store, store.toString());

            // The adapters read cartCaching.getProductItems() when they are built, so the cache
            // must exist before any tab loads.
            if (cartCaching == null) cartCaching = new CartCaching(itemsDao, this);
            loadStoreContent();
        }
    }

    private void initLists() {
        saleAll = new ArrayList<>();
        saleAvailable = new ArrayList<>();
        saleAisles = new ArrayList<>();
        buyXAll = new ArrayList<>();
        buyXAvailable = new ArrayList<>();
        buyXAisles = new ArrayList<>();
    }

    /**
     * Creates the department adapter only when none exists. Otherwise it keeps the current
     * adapter, which may be a campaign adapter, and only rebinds its click callback to department
     * selection.
     */
    private void setupRecyclerView() {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(linearLayoutManager);

        if (adapter == null) {
            adapter = new ExpressStoreDepartmentAdapter(getParentActivity(), store, fallbackDepartments, fallbackAisles, productEntities, eventBus, apiController, cartCaching.getProductItems(), this);
        }
        setupAdapterCallback();

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Always builds a new adapter, without the department lists, filled with
     * freeShoppingCampaigns. Row taps go to openShopInShopCampaign rather than
     * openCampaignFromFree.
     */
    private void setupFreeShoppingAdapter() {
        adapter = new ExpressStoreDepartmentAdapter(getParentActivity(), store, new ArrayList<>(), productEntities, eventBus, apiController, cartCaching.getProductItems(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity());
        // Runs even for an empty list. showFreeShoppingCampaigns pushes the same list again only
        // when it is non-empty.
        adapter.updateFmcgCamapigns(freeShoppingCampaigns);
        linearLayoutManager.setAutoMeasureEnabled(true);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setCallback(object -> {
            openShopInShopCampaign(object);
        });
    }

    private void setupAdapterCallback() {
        // Clicks on department rows go to onDepartmentSelected, which reads selectedTab to choose
        // the listing flags.
        adapter.setCallback(object -> onDepartmentSelected(object));
    }

    /**
     * The spinner start is routed to the UI thread.
     */
    private void loadBuyXTakeY() {
        // Tells onDepartmentSelected to put "isBxty" in the bundle instead of "isSale".
        selectedTab = 1;
        // requireActivity throws if the fragment is detached at this point.
        requireActivity().runOnUiThread(this::showRefreshOnUiLater);
        // An empty list means nothing is stored yet. A fetch that returned no departments also
        // leaves it empty, so each later tap fetches again.
        if (buyXAll.size() == 0) {
            // The adapter has to exist before the server callback calls
            // updateDepartmentOnBuyXTakeY on it.
            setupRecyclerView();
            new Thread(() -> loadBuyXTakeYAsync()).start();
        } else {
            // The stored path sets savingsType here, because loadBuyXTakeYFromServer does not run.
            savingsType = BUY_X_TAKE_Y;
            setupAdapterCallback();
            adapter.updateDepartmentOnBuyXTakeY(buyXAvailable, buyXAll, buyXAisles);
            recyclerView.setVisibility(View.VISIBLE);
            // The spinner stays for one second even though the stored data is shown at once.
            new Handler(Looper.getMainLooper()).postDelayed(this::hideRefreshOnUiLater, 1000);
        }
    }

    private void loadBuyXTakeYAsync() {
        loadBuyXTakeYFromServer();
    }

    private void loadBuyXTakeYFromServer() {
        // Set when the request is made, before any response arrives.
        savingsType = BUY_X_TAKE_Y;
        apiController.getBuyXTakeYDepartment(store.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(@Nullable Object errors) {
                // The spinner is stopped one second later, and the error is shown at once.
                new Handler(Looper.getMainLooper()).postDelayed(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(false)), 1000);
                AppUtil.showError(getParentActivity(), errors);
            }

            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                // The spinner is stopped now and again one second later, at the end of this
                // callback.
                swipeLayout.post(() -> swipeLayout.setRefreshing(false));
                recyclerView.setVisibility(View.VISIBLE);
                // Every department from the response, regular and special, as
                // AppUtil.getSpecialAndRegularDepartments builds them.
                buyXAll = AppUtil.getSpecialAndRegularDepartments(AppUtil.cast(data));
                buyXAisles = AppUtil.cast(included);

                // Only the aisle entities are saved, as the list's toString, under a per-store key
                // such as "shop_bxty_aisles_" plus the store id. A background thread does the
                // write.
                List<Entity> finalBuyXAisles = AppUtil.getEntitiesByType("aisles", buyXAisles);
                new Thread(() -> {
                    Preferences.setString("shop_bxty_aisles_" + store.id, finalBuyXAisles.toString());
                }).start();

                List<Entity> availableEntities = new ArrayList<>();
                for (Entity entity : AppUtil.getEntitiesByType("departments", AppUtil.cast(data))) {
                    // Departments with no available products are left out of the available list.
                    // Counts of 3, 0 and 5 keep two departments.
                    if (entity.attributes.available_products_count > 0) {
                        availableEntities.add(entity);
                    }
                }

                // Ordered by EntitySort before the list goes to the adapter.
                Collections.sort(availableEntities, new EntitySort());
                // Replaces the contents of the existing list.
                buyXAvailable.clear();
                buyXAvailable.addAll(availableEntities);
                adapter.updateDepartmentOnBuyXTakeY(buyXAvailable, buyXAll, buyXAisles);

                new Handler(Looper.getMainLooper()).postDelayed(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(false)), 1000);
            }
        });
    }


    /**
     * Same flow as loadBuyXTakeY, for the sale lists. selectedTab 0 makes department taps set
     * "isSale".
     */
    private void loadSaleProducts() {
        selectedTab = 0;
        requireActivity().runOnUiThread(this::showRefreshOnUiLater);
        // Empty means not yet fetched, or fetched with no departments. The stored branch below
        // reuses the lists without a request.
        if (saleAll.size() == 0) {
            setupRecyclerView();
            new Thread(() -> loadSaleAsync()).start();
        } else {
            savingsType = SALE;
            setupAdapterCallback();
            adapter.updateDepartmentOnSale(saleAvailable, saleAll, saleAisles);
            recyclerView.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(this::hideRefreshOnUiLater, 1000);
        }
    }

    private void loadSaleAsync() {
        loadSaleFromServer();
    }

    private void loadSaleFromServer() {
        // Set at request time. onSuccess compares against it, so a campaign or buy-X tap made
        // meanwhile leaves the adapter alone.
        savingsType = SALE;
        apiController.getOnSaleDepartment(store.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(@Nullable Object errors) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(false)), 1000);
                AppUtil.showError(getParentActivity(), errors);
            }

            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                // Another tab chosen meanwhile keeps its list; the sale lists are still filled.
                if (SALE.equals(savingsType)) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                swipeLayout.post(() -> swipeLayout.setRefreshing(false));
                // Filled even when another tab is showing, so a later sale tap takes the stored
                // branch.
                saleAll = AppUtil.getSpecialAndRegularDepartments(AppUtil.cast(data));
                saleAisles = AppUtil.cast(included);

                // Like the buy-X path, only aisles are saved, under a "shop_sale_aisles_" key with
                // the store id, off the UI thread.
                List<Entity> finalSaleAisles = AppUtil.getEntitiesByType("aisles", saleAisles);
                new Thread(() -> {
                    Preferences.setString("shop_sale_aisles_" + store.id, finalSaleAisles.toString());
                }).start();

                List<Entity> availableEntities = new ArrayList<>();
                for (Entity entity : AppUtil.getEntitiesByType("departments", AppUtil.cast(data))) {
                    // Keeps only departments with at least one available product. A count of 0
                    // drops the department from this list only.
                    if (entity.attributes.available_products_count > 0) {
                        availableEntities.add(entity);
                    }
                }
                Collections.sort(availableEntities, new EntitySort());

                // Clear and addAll keep the same list object the adapter may already hold, rather
                // than swapping in a new reference.
                saleAvailable.clear();
                saleAvailable.addAll(availableEntities);
                if (SALE.equals(savingsType)) {
                    adapter.updateDepartmentOnSale(saleAvailable, saleAll, saleAisles);
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(false)), 1000);
            }
        });
    }



    /**
     * Builds a new campaign adapter on every tap. With an empty list no campaigns are pushed and
     * the list keeps the visibility the tap handler set.
     */
    private void showFreeDeliveryCampaigns() {
        requireActivity().runOnUiThread(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(true)));

        // An empty savings type goes to the campaign listing, so it sees neither sale nor buy-X
        // mode.
        savingsType = "";

        setupCampaignAdapter();

        if (freeDeliveryCampaigns.size() > 0) {
            adapter.updateFmcgCamapigns(freeDeliveryCampaigns);
            recyclerView.setVisibility(View.VISIBLE);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(false)), 1000);
    }

    /**
     * Same as the free delivery tab, but the adapter from setupFreeShoppingAdapter sends taps to
     * openShopInShopCampaign.
     */
    private void showFreeShoppingCampaigns() {
        requireActivity().runOnUiThread(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(true)));

        savingsType = "";

        setupFreeShoppingAdapter();

        if (freeShoppingCampaigns.size() > 0) {
            adapter.updateFmcgCamapigns(freeShoppingCampaigns);
            recyclerView.setVisibility(View.VISIBLE);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(false)), 1000);
    }

    /**
     * Same flow, showing the peso discount campaigns in the shared campaign adapter.
     */
    private void showPesoDiscountCampaigns() {
        requireActivity().runOnUiThread(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(true)));

        savingsType = "";

        setupCampaignAdapter();

        if (pesoDiscountCampaigns.size() > 0) {
            adapter.updateFmcgCamapigns(pesoDiscountCampaigns);
            recyclerView.setVisibility(View.VISIBLE);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> swipeLayout.post(() -> swipeLayout.setRefreshing(false)), 1000);
    }

    /**
     * Fresh adapter without department lists. Row taps open the campaign through
     * openCampaignFromFree.
     */
    private void setupCampaignAdapter() {
        adapter = new ExpressStoreDepartmentAdapter(getParentActivity(), store, new ArrayList<>(), productEntities, eventBus, apiController, cartCaching.getProductItems(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setCallback(object -> {
            openCampaignFromFree(object);
        });
    }



    /**
     * The four helpers below post to the swipe layout's queue, so the change runs on the UI thread
     * whatever thread calls them.
     */
    private void hideRefreshOnUiLater() {
        swipeLayout.post(this::hideRefreshOnUi);
    }

    private void hideRefreshOnUi() {
        swipeLayout.setRefreshing(false);
    }

    private void showRefreshOnUiLater() {
        swipeLayout.post(this::showRefreshOnUi);
    }

    private void showRefreshOnUi() {
        swipeLayout.setRefreshing(true);
    }


    /**
     * Needs an adapter to exist already, which the first tab load creates.
     */
    public void updateShop(Entity store) {
        this.store = store;
        adapter.updateShop(store);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. The bus handlers below only receive events while
        // resumed.
        eventBus.register(this);

        // Clears any selected product left in preferences by a listing opened from this tab.
        if (Preferences.contains(Prefkey.selected_product)) Preferences.remove(Prefkey.selected_product);
        setToolBar();
        if (cartCaching == null) cartCaching = new CartCaching(itemsDao, this);

        resumed = true;
        // Forces the next onCartRefreshed to do a full notify of the adapter's cart quantities.
        initialized = false;
        // The refresh runs on a background thread. Its result comes back through onCartRefreshed.
        new Thread(() -> refreshCart()).start();
    }

    private void refreshCart() {
        cartCaching.refreshCart(this.getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with RESULT_OK and non-empty extras leads to a reload. Other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            if (data != null && data.getExtras() != null) {
                reloadCartItems();
            }
        }
    }

    private void reloadCartItems() {
        // Both calls are started here and neither result is handled in this method.
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        apiController.get_track_job_orders(Request.TRACK_DELIVERY);
    }

    private void updateCartButtonState() {
        // Skips the update when detached or before the cart cache exists, since the activity call
        // needs both.
        if (getParentActivity() != null && isAdded() && cartCaching != null) {
            ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
        }
    }

    public void setToolBar() {
        toolbarLabel.setText(getString(R.string.title_navigation_savings));
        imageBack.setVisibility(View.GONE);

        // The status bar colour is changed only on API 23 (Android 6.0) and later. Translucency is
        // cleared first so the set colour is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getParentActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AppUtil.parseColor("#424140"));
        }

        if (getParentActivity() != null && isAdded() && cartCaching != null) {
            ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
        }
    }

    @OnClick(R.id.image_back)
    public void onBackClicked() {
        getParentActivity().onBackPressed();
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        CrashLogger.logUserAction(CrashLogger.getId(viewCart));
        // Opens the cart screen with request code 10002.
        if (getParentActivity() != null) getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
    }

    @OnClick(R.id.button_buy_x)
    public void buyXAction() {
        // Each tab handler hides the list first, so the previous tab's rows do not show while the
        // new content loads. The load path shows it again.
        recyclerView.setVisibility(View.GONE);
        styleBuyXTabs();
        loadBuyXTakeY();
    }

    @OnClick(R.id.button_sale)
    public void saleAction() {
        recyclerView.setVisibility(View.GONE);
        styleSaleTabs();
        loadSaleProducts();
    }

    @OnClick(R.id.button_get_up_to)
    public void getUpToAction() {
        recyclerView.setVisibility(View.GONE);
        stylePesoTabs();
        showPesoDiscountCampaigns();
    }

    @OnClick(R.id.button_get_free)
    public void getFreeAction() {
        recyclerView.setVisibility(View.GONE);
        styleFreeTabs();
        showFreeDeliveryCampaigns();
    }

    @OnClick(R.id.button_get_free_shopping)
    public void freeShoppingAction() {
        recyclerView.setVisibility(View.GONE);
        styleFreeShoppingTabs();
        showFreeShoppingCampaigns();
    }

    private void styleButton(Button button, boolean isSelected) {
        // Selected tabs get the green rounded background with white text, and the others get gray
        // with the unselected text colour.
        button.setBackground(ContextCompat.getDrawable(getParentActivity(), isSelected ? R.drawable.button_menu_green_rounded : R.drawable.button_menu_gray_rounded));
        button.setTextColor(ContextCompat.getColor(getParentActivity(), isSelected ? R.color.white : R.color.order_again_page_tab_unselected_text_color));
    }

    private void styleSaleTabs() {
        // Each style method selects exactly one of the five tab buttons and clears the other four.
        styleButton(button_sale, true);
        styleButton(button_buy_x, false);
        styleButton(button_get_free, false);
        styleButton(button_get_free_shopping, false);
        styleButton(button_get_up_to, false);
    }

    private void styleBuyXTabs() {
        styleButton(button_sale, false);
        styleButton(button_buy_x, true);
        styleButton(button_get_free, false);
        styleButton(button_get_up_to, false);
        styleButton(button_get_free_shopping, false);
    }

    private void styleFreeTabs() {
        styleButton(button_sale, false);
        styleButton(button_buy_x, false);
        styleButton(button_get_free, true);
        styleButton(button_get_up_to, false);
        styleButton(button_get_free_shopping, false);
    }

    private void styleFreeShoppingTabs() {
        styleButton(button_sale, false);
        styleButton(button_buy_x, false);
        styleButton(button_get_free, false);
        styleButton(button_get_free_shopping, true);
        styleButton(button_get_up_to, false);
    }

    private void stylePesoTabs() {
        styleButton(button_sale, false);
        styleButton(button_buy_x, false);
        styleButton(button_get_free, false);
        styleButton(button_get_up_to, true);
        styleButton(button_get_free_shopping, false);
    }

    private void startBuyXTakeY() {
        loadBuyXTakeY();
    }

    private void onDepartmentSelected(Object object) {
        // A department with an id opens its product listing. One without an id is a group row
        // matched by its name against the localized group labels, and a name matching none of them
        // does nothing.
        Entity department = (Entity) object;
        if (department.id != null) {
            // Any selectedTab value other than 0 or 1 leaves the sale and buy-X flags as they
            // were.
            switch (selectedTab) {
                case 0:
                    // The other tab's flag is removed so it does not carry over on the shared
                    // bundle.
                    arguments.remove("isBxty");
                    arguments.putBoolean("isSale", true);
                    arguments.putBoolean("isSavings", true);
                    break;
                case 1:
                    // Mirror of case 0: clears the sale flag so only "isBxty" reaches the listing.
                    arguments.remove("isSale");
                    arguments.putBoolean("isBxty", true);
                    arguments.putBoolean("isSavings", true);
                    break;
            }
            if (arguments != null) {
                arguments.putInt("type", ExpressProductListingFragment.Type.DEPARTMENT.ordinal());
                arguments.putString("selected_department", department.toString());
                // Removes keys left by an earlier campaign or shop navigation, so the listing
                // opens this department alone.
                arguments.remove("is_from_shop");
                arguments.remove("selected_campaign");
                arguments.putBoolean("is_from_savings", true);
                arguments.putString("savings_type", savingsType);
            }
            // The child gets the same bundle instance that later navigations will change again.
            pushChildFragment(ExpressProductListingFragment.newInstance(arguments));
        } else if (department.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_order_again))) {
            ((ExpressStoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_order_again);
        } else if (department.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_savings))) {
            ((ExpressStoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_savings);
        } else if (department.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_new_arrivals))) {
            if (arguments != null) {
                // New arrivals go to CustomDepartmentFragment, marked as coming from savings.
                arguments.putInt("type", CustomDepartmentFragment.Type.NEW_ARRIVAL.ordinal());
                arguments.putBoolean("is_from_savings", true);
                arguments.putString("savings_type", savingsType);
            }
            pushChildFragment(CustomDepartmentFragment.newInstance(arguments));
        }
    }

    private void openCampaignFromFree(Object object) {
        // Removes "selected_department" so a department stored by an earlier tap does not override
        // the campaign in the listing.
        Entity campaign = (Entity) object;
        if (arguments != null) {
            arguments.putInt("type", ExpressProductListingFragment.Type.CAMPAIGN.ordinal());
            arguments.putString("selected_campaign", campaign.toString());
            arguments.remove("selected_department");
            arguments.remove("is_from_shop");

            arguments.putBoolean("is_from_savings", true);
            arguments.putString("savings_type", savingsType);
        }
        pushChildFragment(ExpressProductListingFragment.newInstance(arguments));
    }

    /**
     * Same as openCampaignFromFree except that the type ordinal comes from
     * ProductListingFragment.Type.
     */
    private void openShopInShopCampaign(Object object) {
        Entity campaign = (Entity) object;
        if (arguments != null) {
            arguments.putInt("type", ProductListingFragment.Type.CAMPAIGN.ordinal());
            arguments.putString("selected_campaign", campaign.toString());
            arguments.remove("selected_department");
            arguments.remove("is_from_shop");

            arguments.putBoolean("is_from_savings", true);
            arguments.putString("savings_type", savingsType);
        }
        pushChildFragment(ExpressProductListingFragment.newInstance(arguments));
    }

    private void pushChildFragment(Fragment fragment) {
        CrashLogger.navigationCrashLog(getClass().getSimpleName(), fragment.getClass().getSimpleName());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The back stack entry makes the back button pop the child and return to the savings list.
        transaction.addToBackStack(null);
        // Enter, exit, pop-enter and pop-exit animations, in that order: slide in from the right
        // when opening, and the reverse on back.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // add rather than replace, so the savings list stays under the child container while the
        // child is shown.
        transaction.add(R.id.savings_child_container, fragment);
        transaction.commit();
    }

    /**
     * Picks the first tab in the order sale, buy X, free delivery, free shopping, peso discount. A
     * later tab loads first only when every earlier one is absent, and tabs counts the visible
     * buttons.
     */
    private void loadStoreContent() {
        int tabs = 0;
        if (store.attributes.products_on_sale_count > 0) {
            button_sale.setVisibility(View.VISIBLE);
            loadSaleProducts();
            styleSaleTabs();
            tabs++;
        } else {
            button_sale.setVisibility(View.GONE);
        }

        if (store.attributes.products_with_buy_x_take_y_count > 0) {
            button_buy_x.setVisibility(View.VISIBLE);
            tabs++;
            // Counting buy-X even when sale exists lets the segmented control appear for two tabs.
            if (store.attributes.products_on_sale_count == 0) {
                // Buy X take Y loads first only when the store has nothing on sale. The load is
                // started here, on the UI thread.
                startBuyXTakeY();
                styleBuyXTabs();
            }
        } else {
            button_buy_x.setVisibility(View.GONE);
        }

        // Without a cached campaign list the three campaign buttons keep their layout visibility
        // and are not counted in tabs.
        if (Preferences.getString(Prefkey.campaigns) != null) {
            // Both cached arrays are parsed from JSON, with "[]" as the fallback, into lists that
            // can be changed.
            List<Entity> campaigns = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString(Prefkey.campaigns, "[]"), Entity[].class)));
            List<Entity> vouchers = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString(Prefkey.campaign_vouchers, "[]"), Entity[].class)));
            // Resolves the store's "active-fmcg-campaigns" ids against the cached campaigns to get
            // this shop's campaigns.
            List<Entity> shopCamapigns = AppUtil.getEntities(AppUtil.getListIds(store, "active-fmcg-campaigns"), campaigns);

            freeDeliveryCampaigns = AppUtil.getActiveShopInShopCampaigns(shopCamapigns, "free-delivery"); //Get free delivery active campaigns
            freeShoppingCampaigns = AppUtil.getActiveShopInShopCampaigns(shopCamapigns, "free-shopping-fee"); // Get free shopping active campaigns
            pesoDiscountCampaigns = AppUtil.getActiveShopInShopCampaigns(shopCamapigns, "peso-discount"); //Get peso discount active campaigns

            if (freeDeliveryCampaigns.size() > 0) {
                button_get_free.setVisibility(View.VISIBLE);
                tabs++;
                // With no sale or buy-X products this tab loads first. If free shopping campaigns
                // also exist, the next block loads and styles that tab too, so free shopping ends
                // up selected.
                if (store.attributes.products_on_sale_count == 0 && store.attributes.products_with_buy_x_take_y_count == 0) {
                    showFreeDeliveryCampaigns();
                    styleFreeTabs();
                }
            } else {
                button_get_free.setVisibility(View.GONE);
            }

            if (freeShoppingCampaigns.size() > 0) {
                button_get_free_shopping.setVisibility(View.VISIBLE);
                tabs++;
                if (store.attributes.products_on_sale_count == 0 && store.attributes.products_with_buy_x_take_y_count == 0) {
                    showFreeShoppingCampaigns();
                    styleFreeShoppingTabs();
                }
            } else {
                button_get_free_shopping.setVisibility(View.GONE);
            }

            // Vouchers linked to the peso discount campaigns through "fmcg-campaign-vouchers". The
            // tab appears only if at least one exists.
            List<Entity> fmcgVouchers = AppUtil.getEntities(AppUtil.getListIds(pesoDiscountCampaigns, "fmcg-campaign-vouchers"), vouchers);

            if (pesoDiscountCampaigns.size() > 0 && fmcgVouchers.size() > 0) {
                // After sorting with FmcgVoucherCompare, the first voucher's discount_in_cents is
                // formatted into the button label.
                Collections.sort(fmcgVouchers, new FmcgVoucherCompare());
                button_get_up_to.setText(getParentActivity().getString(R.string.savings_tab_peso_discount, StringUtil.getDisplayedBillPlan(fmcgVouchers.get(0).attributes.discount_in_cents)));
                button_get_up_to.setVisibility(View.VISIBLE);
                tabs++;
                // Peso discount loads first only when all four other tabs are absent.
                if (store.attributes.products_on_sale_count == 0
                    && store.attributes.products_with_buy_x_take_y_count == 0 && freeDeliveryCampaigns.size() == 0 && freeShoppingCampaigns.size()  == 0) {
                    showPesoDiscountCampaigns();
                    stylePesoTabs();
                }
            } else {
                button_get_up_to.setVisibility(View.GONE);
            }
        }

        // One visible tab or none hides the whole segmented control. A store with only sale items
        // gives tabs of 1, so the control is hidden.
        if (tabs <= 1) {
            segmented_control_scroll.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(final ItemsResponseWrapper itemsResponseWrapper) {
        // Bus events can arrive off the UI thread, so the cart button update is posted to it.
        getParentActivity().runOnUiThread(this::updateCartButtonState);
    }

    private void showSingleEntityError(SingleEntityResponseWrapper responseWrapper) {
        // Shows the error when the status is not SUCCESS or when the response carries no request.
        if (!responseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) || responseWrapper.request == null) {
            AppUtil.showError(getParentActivity(), responseWrapper.errorResponse);
        }
    }

    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(final SingleEntityResponseWrapper response) {
        getParentActivity().runOnUiThread(() -> showSingleEntityError(response));
    }

    @Subscribe
    public void onCountRefreshReceiver(final CountRefresh countRefresh) {
        // Same guard as updateCartButton: it needs an attached activity and an existing cart
        // cache.
        if (getParentActivity() != null && isAdded() && cartCaching != null) {
            ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
        }
    }

    @Override
    public void onPause() {
        // Saves cart items not yet added before pausing, while cartCaching is still usable.
        if (cartCaching != null) cartCaching.updateAllNotAdded(this.getClass().getSimpleName());
        super.onPause();
        // onPause and onDestroy both unregister. The catch keeps an exception from either call
        // from escaping the lifecycle callback.
        try {
            eventBus.unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            eventBus.unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateCartButton() {
        if (getParentActivity() != null && isAdded() && cartCaching != null) {
            ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
        }
    }

    @Override
    public void onRefreshCache(List<Object> items) {

    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    /**
     * The cache is changed first so the UI shows the new quantity at once. The API result then
     * confirms it or moves it back.
     */
    @Override
    public void onAddItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option cartOp, final Request requestType, String previousWeightId, int previousQuantity) {
        cartCaching.addToCartWithItemId(itemId, productId, weightId, quantity, replacementPreference, note);
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, cartOp, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onFailed(@Nullable Object errors) {
                APIError error = AppUtil.getError(getParentActivity(), errors);
                // A maximum-quantity error puts back the previous weight and quantity and shows
                // the message. Any other failure drops the product from the cache.
                if (error.message().contains("You can order a maximum")) {
                    requireActivity().runOnUiThread(() -> showMaxOrderMessage(error));
                    cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, note);
                } else {
                    cartCaching.removeFromCart(productId);
                }
            }

            @Override
            public void onSuccess(SingleEntityResponse response) {
                // Stores the server's cart item id under the response's product id, so later
                // updates and removals can send it.
                cartCaching.memoizeItemId(response.data.relationships.product.data.id, response.data.id, weightId, quantity, replacementPreference, note);

                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(response, Request.ADD_TO_CART, products);
            }

            private void showMaxOrderMessage(APIError error) {
                AppUtil.displayToast(requireActivity(), error.message());
            }
        });
    }

    @Override
    public void onMarkAdapterToUpdate(int itemPosition, int sectionPosition, String sectionTag) {
        // Only the section tag is kept. The item and section positions are not used.
        markKey = sectionTag;
    }

    @Override
    public void onUpdateItem(int quantity, String productId, String weightId, String itemId, String notes, String replacementPreference, AddItemToCartJob.Option cartOp, Request requestType, int sectionPosition, String previousWeightId, int previousQuantity) {
        // Updates the cache before the request. The item id is memoized only when an itemId is
        // present.
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, notes);
        // Without an item id the product has no server cart item to memoize yet.
        if (itemId != null) cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, notes);
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, notes, replacementPreference, cartOp, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onFailed(@Nullable Object errors) {
                APIError error = AppUtil.getError(getParentActivity(), errors);
                // The error is recognised by its message text. Other errors take the else branch
                // below.
                if (error.message().contains("You can order a maximum")) {
                    requireActivity().runOnUiThread(() -> showMaxOrderMessage(error));
                    // Only the product's first failing count is kept. Its later failures reuse
                    // it until a success clears it.
                    if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                        // For example, product A fails with previous quantity 5, so pendingCount
                        // becomes 5 and the cache goes back to 5. A second failure for A with
                        // previous 6 still restores 5. A failure for product B takes B's previous
                        // count.
                        pendingCount = previousQuantity;
                        pendingCountProductId = productId;
                    }
                    // The memo and the cache both take pendingCount. The memo keeps the new weight
                    // id, while the cart goes back to the previous weight.
                    cartCaching.memoizeItemId(productId, itemId, weightId, pendingCount, replacementPreference, notes);
                    cartCaching.addToCart(itemId, productId, previousWeightId, pendingCount, replacementPreference, notes);

                } else {
                    // The server still holds the previous weight (previousWeightId) and quantity (previousQuantity).
                    cartCaching.addToCart(itemId, productId, previousWeightId, previousQuantity, replacementPreference, notes);
                }
            }

            @Override
            public void onSuccess(SingleEntityResponse response) {
                // Success clears the count. pendingCountProductId can stay, because the -1 check
                // comes first.
                pendingCount = -1;
                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(response, Request.UPDATE_ITEM, products);
            }

            private void showMaxOrderMessage(APIError error) {
                AppUtil.displayToast(requireActivity(), error.message());
            }
        });
    }

    @Override
    public void onReduceItem(int quantity, String productId, String weightId, String itemId, String notes, String replacementPreference, AddItemToCartJob.Option cartOp, Request requestType, int sectionPosition, String previousWeightId, int reducedQuantity) {
        cartCaching.addToCart(itemId, productId, weightId, quantity, replacementPreference, notes);
        if (itemId != null) cartCaching.memoizeItemId(productId, itemId, weightId, quantity, replacementPreference, notes);
        apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, notes, replacementPreference, cartOp, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onFailed(@Nullable Object errors) {
                APIError error = AppUtil.getError(getParentActivity(), errors);
                if (error.message().contains("You can order a maximum")) {
                    requireActivity().runOnUiThread(() -> showMaxOrderMessage(error));
                    // The same latching as onUpdateItem: the first failing reduced count for a
                    // product is kept until a success.
                    if (pendingCount == -1 || !productId.equals(pendingCountProductId)) {
                        pendingCount = reducedQuantity;
                        pendingCountProductId = productId;
                    }
                    cartCaching.memoizeItemId(productId, itemId, weightId, pendingCount, replacementPreference, notes);
                    cartCaching.addToCart(itemId, productId, previousWeightId, pendingCount, replacementPreference, notes);

                } else {
                    cartCaching.removeFromCart(productId);
                }
            }

            @Override
            public void onSuccess(SingleEntityResponse response) {
                // Any success clears the latched count for every product.
                pendingCount = -1;
                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                ((ExpressStoreMainActivity) getParentActivity()).processSingleEntityResponse(response, Request.UPDATE_ITEM, products);
            }

            private void showMaxOrderMessage(APIError error) {
                AppUtil.displayToast(requireActivity(), error.message());
            }
        });
    }

    @Override
    public void onRemoveItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option cartOp, Request requestType) {
        // Prefers the memoized server item id and falls back to itemId.
        String id = cartCaching.getMemoizedItem(productId) != null ? cartCaching.getMemoizedItem(productId).getItemId() : itemId;
        // The local removal happens before the request. A failure shows the error and rebuilds the
        // local cart from the server's.
        cartCaching.removeFromCart(productId);
        // The request sends the resolved id, which may differ from the itemId the caller passed.
        apiController.add_item_to_cart_listener(quantity, productId, weightId, id, note, replacementPreference, cartOp, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onFailed(@Nullable Object errors) {
                AppUtil.showError(getParentActivity(), errors);
                // On failure the local cart is rebuilt from the server, undoing the removal done
                // before the request.
                apiController.reloadLocalCart(cartCaching);
            }

            @Override
            public void onSuccess(SingleEntityResponse response) {
                List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(response.included)));
                ((ExpressStoreMainActivity) getActivityForRemove()).processSingleEntityResponse(response, Request.REMOVE_ITEM, products);
            }
        });
    }

    private BaseActivity getActivityForRemove() {
        return getParentActivity();
    }

    @Override
    public void performScroll() {
        // Called through the activity's scroll-to-top hook registered in onCreate.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void needsUpdateMemo() {
        // Same flush as onPause: items not yet added are saved through the cart cache.
        if (cartCaching != null) cartCaching.updateAllNotAdded(this.getClass().getSimpleName());
    }

    @Override
    public void needsRefreshed() {
        // Before the first onResume nothing happens. After it, the store is read again from the
        // bundle's "selected_store" and a full cart refresh runs.
        if (resumed) {
            store = new Gson().fromJson(arguments.getString("selected_store"), Entity.class);
            initialized = false;
            new Thread(() -> refreshCartIfAvailable()).start();
        }
    }

    private void refreshCartIfAvailable() {
        if (cartCaching != null) cartCaching.refreshCart(this.getClass().getSimpleName());
    }

    @Override
    public void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onCartRefreshed(List<ProductItem> updates, List<ProductItem> filteredCartItems, int cartSize) {
        // The refresh is started on background threads here, so the result is moved to the UI
        // thread before it touches the adapter.
        if (getParentActivity() != null) getParentActivity().runOnUiThread(() -> applyCartItems(filteredCartItems));
    }

    private void applyCartItems(List<ProductItem> filteredCartItems) {
        cartItems = filteredCartItems;
        if (!initialized) {
            initialized = true;
            // The first refresh after a resume or reset notifies every product item, with a flag
            // that is true when the store status is "closed".
            if (adapter != null)
                adapter.notifyProductItemsAll(filteredCartItems, 1, store.attributes.status.equals("closed"));
        } else if (adapter != null) {
            // Later refreshes reload only the similar products of the selected item, in the
            // section named by markKey.
            if (cartCaching.getSelectedItem() != null)
                adapter.reloadSimilarProducts(cartCaching.getSelectedItem().getProductId(), filteredCartItems, markKey);
        }

        updateCartButton();
    }

    @Override
    public void onAddToCart(ProductItem item, List<ProductItem> updates, List<ProductItem> filteredCartItems, int cartSize) {
        // Posted to the UI thread like onCartRefreshed, and the other arguments are not used.
        getParentActivity().runOnUiThread(() -> refreshSimilarProducts(filteredCartItems));
    }

    private void refreshSimilarProducts(List<ProductItem> filteredCartItems) {
        // Unlike applyCartItems this does not check for a null adapter, so it needs a tab to have
        // created one.
        if (cartCaching.getSelectedItem() != null) adapter.reloadSimilarProducts(cartCaching.getSelectedItem().getProductId(), filteredCartItems, markKey);
        updateCartButton();
    }
}
