/*
 * Shows one store's products for a department or a campaign as a tabbed pager with one tab per
 * aisle. onViewCreated reads the store, the listing type and the department or campaign from the
 * Bundle given to newInstance. A background thread then asks AisleCaching, which holds this
 * fragment as its listener, to refresh. The listener callbacks onRefreshed and onAddAllAisles
 * build or update an AislePagerAdapter on the UI thread after short delays. Sort and filter
 * choices come back from separate activities through onActivityResult and are written into the
 * adapter's sortQuery, sortKey and filterValue, after which notifyDataSetChanged rebuilds every
 * page with them.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.AisleCaching;
import com.sytevo.sytevo.database.AisleItem;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.interfaces.AisleUpdateListener;
import com.sytevo.sytevo.interfaces.CartUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;
import com.sytevo.sytevo.ui.mart.fragment.ProductListFragment;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.ExpressOrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.OrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.ExpressSavingsFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.SavingsFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.OnFragmentListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.ProductSortValueType;
import com.sytevo.sytevo.utils.sort.EntityNameCompare;
import com.sytevo.sytevo.utils.sort.EntitySort;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ProductListingFragment extends BaseFragment implements CartUpdateListener, AisleUpdateListener {

    @BindView(R.id.text_toolbar_label)
    public TextView toolbarLabel;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.campaign_banner_product)
    public ImageView campaignBanner;
    @BindView(R.id.image_back)
    public ImageView imageBack;

    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;
    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;

    @BindView(R.id.viewPager_product_listing)
    public ViewPager viewPager;
    @BindView(R.id.swipeLayout_product_listing)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_product_listing)
    public CoordinatorLayout toolbar_product_listing;

    @BindView(R.id.productListSortFilterView)
    public ProductListSortFilterView sortFilterView;
    @BindView(R.id.divider_sort_filter)
    public View dividerSortFilter;

    @Inject
    public EventBus eventBus;

    @Inject
    public ItemsDao itemsDao;

    @Inject
    public ApiController apiController;

    /**
     * Created by setupAislePager; the sort, filter and refresh paths below dereference it, so they
     * only work after the pager has been built.
     */
    public AislePagerAdapter aislePagerAdapter;
    /**
     * Set directly by newInstance rather than through setArguments. Together with
     * setRetainInstance in onCreate, the bundle lives only as long as this instance does. Nearly
     * every method reads it without a null check.
     */
    public Bundle args = null;

    /**
     * Each is parsed from a JSON string in args. department stays null on campaign listings, and
     * campaign stays null on department listings unless the bundle also carries selected_campaign.
     */
    public Entity campaign = null, department = null, store = null, aisle = null;
    /**
     * Decoded from the int stored under "type" as an index into Type.values(), so 0 means
     * DEPARTMENT and 1 means CAMPAIGN.
     */
    public Type listingType;

    /**
     * -1 means no preselected aisle. Otherwise it is the index into aisles of the bundle's
     * selected_aisle, and setupAislePager scrolls to it.
     */
    public int selectedAislePosition = -1;
    /**
     * Tab entities in display order. buildDepartmentAisles and addAislesToCache either replace
     * this list or append to it, which is why onViewCreated resets it first.
     */
    public List<Entity> aisles = new ArrayList<>();

    public enum Type {
        DEPARTMENT,
        CAMPAIGN
    }

    /**
     * Brand ids and display names currently applied as a filter. They are sent to the filter
     * screen so it can show the current choice, and they are replaced from that screen's result.
     */
    public ArrayList<String> filterIds, filterNames;

    public AisleCaching aisleCaching;

    /**
     * FILTER_VALUE is the comma-joined form of filterIds that is handed to the pager adapter.
     * SORT_BY and SORT_VALUE round-trip through the sort screen.
     */
    public String FILTER_VALUE = "", SORT_BY, SORT_VALUE;
    public String isFromSort, isFromFilter, isFromStoreActivity;

    public ProductSortValueType sortType = null;
    /**
     * Position of the last tab the user selected. resetFilterAndRefresh reselects it after the
     * adapter rebuild.
     */
    public int tabIndex = 0;
    /**
     * Flips to true after the first campaign-tab delivery, so applyAislesOnce builds the pager
     * only once.
     */
    public boolean hasLoaded = false;

    /**
     * Static, so it is shared by every instance of this fragment. setupAislePager sets it to the
     * first tab and the tab listener updates it. The filter screen reads its aisle id.
     */
    public static AisleItem currentAisleItem;

    public static AisleItem getCurrentAisleItem() {
        return currentAisleItem;
    }

    /**
     * Returns the value it stores, so a caller can assign and use the item in one expression.
     */
    public static AisleItem setCurrentAisleItem(AisleItem currentAisleItem) {
        ProductListingFragment.currentAisleItem = currentAisleItem;
        return currentAisleItem;
    }

    /**
     * Keeps the bundle in the args field instead of the fragment arguments. The bundle is
     * therefore not restored if the system recreates the fragment from saved state.
     */
    public static ProductListingFragment newInstance(Bundle b) {
        ProductListingFragment DF = new ProductListingFragment();
        DF.args = b;
        return DF;
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it args and the parsed entities, across configuration
        // changes of the host activity.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View getView = inflater.inflate(R.layout.fragment_product_listing, container, false);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout, so every view
        // field is null until this runs.
        ButterKnife.bind(this, getView);
        return getView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the view into its loading state. The cart button, pager, banner and sort/filter bar
        // stay hidden until aisle data arrives, and pull-to-refresh is disabled so the spinner is
        // driven only by code.
        viewCart.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
        filterIds = new ArrayList<>();
        filterNames = new ArrayList<>();
        tabLayout.removeAllTabs();
        viewPager.setVisibility(View.GONE);
        campaignBanner.setVisibility(View.GONE);
        setToolBar();

        // Only below Android R, and only when opened from the shop, the toolbar is pushed down by
        // the status bar height so it does not sit under the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (args != null && (args.containsKey("is_from_shop")
                    && args.getBoolean("is_from_shop"))) {
                toolbar_product_listing.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }

        // store must be present for both listing types, because the cache refresh, preference keys
        // and pager all use store.id.
        if (args != null && args.containsKey("selected_store")) {
            store = new Gson().fromJson(args.getString("selected_store"), Entity.class);
        }

        if (args != null) {
            // When "type" is absent, Bundle.getInt returns 0, so a bundle without it is treated as
            // a DEPARTMENT listing.
            listingType = Type.values()[args.getInt("type")];
        }

        // The cache is given this fragment as its second argument. The AisleUpdateListener
        // overrides onRefreshed and onAddAllAisles below receive the aisle lists.
        aisleCaching = new AisleCaching(itemsDao, this);

        emptyFilterPages = new ArrayList<>();
        aisles = new ArrayList<>();

        sortFilterView.setVisibility(View.GONE);
        // Posted rather than called directly so the spinner is set after the layout has been
        // attached.
        swipeRefreshLayout.post(this::showRefreshingInitial);

        loadByListingType();
    }

    private void showRefreshingInitial() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Does nothing when listingType is null, which happens only when args is null.
     */
    public final void loadByListingType() {
        if (listingType != null) {
            switch (listingType) {
                case DEPARTMENT:
                    loadDepartmentFromArgs();
                    break;
                case CAMPAIGN:
                    loadCampaignFromArgs();
                    break;
            }
        }
    }

    /**
     * The cache refresh runs off the UI thread, so the code that handles its results must switch
     * back to the UI thread before touching views.
     */
    public final void loadDepartmentFromArgs() {
        new Thread(this::refreshDepartmentCache).start();
    }

    /**
     * Runs on a worker thread. It parses department here, not in onViewCreated, so department
     * stays null when selected_department is missing, and then no refresh is started. The false
     * flag marks a department refresh rather than a campaign one.
     */
    private void refreshDepartmentCache() {
        if (args.containsKey("selected_department")
                && args.getString("selected_department") != null) {
            department = new Gson().fromJson(args.getString("selected_department"), Entity.class);
            if (aisleCaching != null) {
                aisleCaching.refresh(department.id, false, store.id);
            }
        }
    }

    /**
     * Unlike the department path, the campaign is parsed on the calling thread before the worker
     * starts, so refreshCampaignCache can read campaign.id.
     */
    public final void loadCampaignFromArgs() {
        if (args.containsKey("selected_campaign")) {
            sortFilterView.setVisibility(View.GONE);
            campaign = new Gson().fromJson(args.getString("selected_campaign"), Entity.class);
            new Thread(this::refreshCampaignCache).start();
        }
    }

    private void refreshCampaignCache() {
        if (aisleCaching != null) {
            aisleCaching.refresh(campaign.id, true, store.id);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the identifier is not found,
     * getIdentifier returns 0 and the method returns 0, so no padding is added.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final void setToolBar() {
        // Returns early when the fragment is detached, because the window and the views below
        // would not be available.
        if (getParentActivity() == null || !isAdded()) return;
        // From Android M onward, the translucent status bar is switched off and the bar is painted
        // with a fixed dark color behind the toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getParentActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AppUtil.parseColor("#424140"));
        }

        imageBack.setVisibility(View.VISIBLE);

        // Listings opened from the cart never show the cart button. Otherwise the host activity,
        // whichever of the two store activities it is, draws the button with a starting count of
        // 0.
        if (!(args != null && args.containsKey("is_from_cart") && args.getBoolean("is_from_cart"))) {
            if (getParentActivity() instanceof StoreMainActivity) {
                ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, 0);
            }
            if (getParentActivity() instanceof ExpressStoreMainActivity){
                ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, 0);
            }
        }else {
            viewCart.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the cached aisle list after a refresh. isCampaign selects the campaign branch or
     * the department branch.
     */
    @Override
    public void onRefreshed(List<AisleItem> items, int position, boolean isCampaign) {
        if (getParentActivity() != null && isCampaign) {
            // Campaign branch: a preference is cleared on a worker thread, then on the UI thread
            // showCampaign runs after 150 ms with setupPager true. That call either builds the
            // campaign pager from items or fetches campaign aisles when items is empty.
            new Thread(() -> {
                Preferences.remove(Prefkey.dismissed_fmcg_tier);
                getParentActivity().runOnUiThread(() -> {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        showCampaign(args, items, true);
                        swipeRefreshLayout.post(this::hideRefreshLater);
                    }, 150);
                });
            }).start();
        } else if (getParentActivity() != null) {
            // An empty cache result sends the department branch to loadAislesFromPrefs. That
            // method either rebuilds the aisle list from stored preferences or requests it from
            // the API.
            if (items == null || items.isEmpty()) {
                new Thread(this::loadAislesFromPrefs).start();
            } else {
                // The pager is built at 150 ms and showCampaign runs at 200 ms. This order matters
                // because showCampaign's update path needs the adapter created by setupAislePager.
                // The spinner is hidden and the sort/filter bar shown in the same later step.
                getParentActivity().runOnUiThread(() -> {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> setupAislePager(items), 150);
                    handler.postDelayed(() -> {
                        showCampaign(args, items, false);
                        swipeRefreshLayout.post(this::hideRefreshNow);
                        sortFilterView.setVisibility(View.VISIBLE);
                    }, 200);
                });
            }

            // Sets the department name as the title and turns the spinner on. In the non-empty
            // path, the 200 ms hideRefreshNow callback turns it off again.
            getParentActivity().runOnUiThread(this::updateToolbarFromDepartment);

            // Posted after updateToolbarFromDepartment from the same thread, so for SALE and
            // BUYXTAKEY listings the savings title replaces the department name. savings_type is
            // compared without regard to case.
            if (Preferences.contains("shop_aisles_" + store.id)) {
                if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
                    if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("SALE")) {
                        getParentActivity().runOnUiThread(this::showSaleTitle);
                    } else if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
                        if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("BUYXTAKEY")) {
                            getParentActivity().runOnUiThread(this::showBuyXTakeYTitle);
                        }
                    }
                }
            }

        }
    }

    private void showSaleTitle() {
        toolbarLabel.setText(getString(R.string.savings_tab_sale));
    }

    private void showBuyXTakeYTitle() {
        toolbarLabel.setText(getString(R.string.savings_tab_b_x_t_y));
    }

    /**
     * Runs on a worker thread. It records a department page view and resolves the optional
     * preselected aisle. It then fills aisles from the stored preference JSON that matches the
     * savings type.
     */
    public final void loadAislesFromPrefs() {
        List<Entity> entities;
        if (getParentActivity() != null) {
            getParentActivity().logDepartmentPage(department.id, department.attributes.name);
        }
        if (args.containsKey("selected_aisle")) {
            aisle = new Gson().fromJson(args.getString("selected_aisle"), Entity.class);
        }

        // When the store has no stored aisle list, the department is requested from the API with
        // its aisles included, and nothing more is done here.
        if (!Preferences.contains("shop_aisles_" + store.id)) {
            apiController.get_department_with_aisles_by_id(department.id, "aisles", Request.DEPARTMENT_AISLE);
            return;
        }

        // Picks the preference key by savings type. SALE reads shop_sale_aisles_, BUYXTAKEY reads
        // shop_bxty_aisles_, and any other type, or none, reads shop_aisles_. Each key is suffixed
        // with the store id.
        if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
            if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("SALE")) {
                entities = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString("shop_sale_aisles_"
                        + store.id), Entity[].class)));
            } else if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
                if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("BUYXTAKEY")) {
                    entities = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString("shop_bxty_aisles_"
                            + store.id), Entity[].class)));
                } else {
                    entities = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString("shop_aisles_"
                            + store.id), Entity[].class)));
                }
            } else {
                entities = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString("shop_aisles_"
                        + store.id), Entity[].class)));
            }
        } else {
            entities = new ArrayList<>(Arrays.asList(new Gson().fromJson(Preferences.getString("shop_aisles_"
                    + store.id), Entity[].class)));
        }

        buildDepartmentAisles(entities);

        // Computed after buildDepartmentAisles so the index refers to the final tab list,
        // including any leading entry added by AppUtil.
        if (aisle != null) {
            selectedAislePosition = AppUtil.getSelectedEntityPosition(aisle, aisles);
        }
        Preferences.remove(Prefkey.dismissed_fmcg_tier);
    }

    /**
     * Takes the entities that AppUtil.getEntities returns for this department and keeps only those
     * with a positive available_products_count, sorted by EntitySort. It turns them into tabs and
     * registers the tab names and ids with the aisle cache.
     */
    public final void buildDepartmentAisles(List<Entity> entities) {
        List<Entity> resultLists = new ArrayList<>();

        List<Entity> selectedAisles = AppUtil.getEntities(department.id, true, "department", entities);
        for (Entity aisle : selectedAisles) {
            if (aisle.attributes.available_products_count > 0) {
                resultLists.add(aisle);
            }
        }
        Collections.sort(resultLists, new EntitySort());

        // For SALE and BUYXTAKEY listings, only element 0 of AppUtil.addAllItemWithLabel, built
        // with the department name, is appended, giving a single tab. Otherwise, with more than
        // one aisle, aisles is replaced by AppUtil.addAllItem's list. With one or zero aisles, the
        // sorted aisles are appended as they are.
        if (resultLists.size() > 1) {
            if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
                if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("SALE")) {
                    aisles.add(AppUtil.addAllItemWithLabel(resultLists, department.attributes.name).get(0));
                } else if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
                    if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("BUYXTAKEY")) {
                        aisles.add(AppUtil.addAllItemWithLabel(resultLists, department.attributes.name).get(0));
                    } else {
                        aisles = AppUtil.addAllItem(resultLists);
                    }
                } else {
                    aisles = AppUtil.addAllItem(resultLists);
                }
            } else {
                aisles = AppUtil.addAllItem(resultLists);
            }
        } else {
            if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
                if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("SALE")) {
                    aisles.add(AppUtil.addAllItemWithLabel(resultLists, department.attributes.name).get(0));
                } else if (args.containsKey("savings_type") && args.getString("savings_type") != null) {
                    if (Objects.requireNonNull(args.getString("savings_type")).equalsIgnoreCase("BUYXTAKEY")) {
                        aisles.add(AppUtil.addAllItemWithLabel(resultLists, department.attributes.name).get(0));
                    } else {
                        aisles.addAll(resultLists);
                    }
                } else {
                    aisles.addAll(resultLists);
                }
            } else {
                aisles.addAll(resultLists);
            }
        }

        // Parallel lists: index i of aisleNames and aisleIds describe the same tab, in the same
        // order as aisles.
        List<String> aisleNames = new ArrayList<>();
        List<String> aisleIds = new ArrayList<>();
        for (Entity aisle : aisles) {
            aisleNames.add(aisle.attributes.name);
            aisleIds.add(aisle.id);
        }

        // The cache key suffix depends on whether the keys are present, not on their values.
        // Example: with savings_type "SALE", is_from_shop present and a ShopFragment parent, it is
        // "_SALE_from_shop_shop". With neither key and any other parent, it is "__search".
        String keyType = "_";
        keyType += args.containsKey("savings_type") ? args.getString("savings_type") + "_" : "";
        keyType += args.containsKey("is_from_shop") ? "from_shop" : "";

        // The parent fragment type adds a scope, so the same store and department are cached
        // separately for the shop, savings, order-again and search entry points.
        if (getParentFragment() instanceof ShopFragment || getParentFragment() instanceof ExpressShopFragment) {
            keyType += "_shop";
        } else if (getParentFragment() instanceof SavingsFragment || getParentFragment() instanceof ExpressSavingsFragment) {
            keyType += "_savings";
        } else if (getParentFragment() instanceof OrderAgainFragment || getParentFragment() instanceof ExpressOrderAgainFragment) {
            keyType += "_order";
        } else {
            keyType += "_search";
        }

        // Department listings pass an empty campaign id. The full key is the store id followed by
        // the suffix, for example "42__search" for store id 42.
        aisleCaching.addAisles(aisleNames, aisleIds, department.id, "", store.id + keyType);
    }

    /**
     * Campaign counterpart of buildDepartmentAisles. It keeps aisles with a positive
     * available_products_count, sorts them with EntityNameCompare, and applies the same addAllItem
     * rule for more than one aisle, with no savings-type single-tab case.
     */
    public final void addAislesToCache(List<Entity> aislesList, String campaignId) {
        List<Entity> resultLists = new ArrayList<>();
        for (Entity entity : aislesList) {
            if (entity.attributes.available_products_count > 0) {
                resultLists.add(entity);
            }
        }
        Collections.sort(resultLists, new EntityNameCompare());

        if (resultLists.size() > 1) {
            aisles = AppUtil.addAllItem(resultLists);
        } else {
            aisles.addAll(resultLists);
        }

        List<String> aisleNames = new ArrayList<>();
        List<String> aisleIds = new ArrayList<>();
        for (Entity aisle : aisles) {
            aisleNames.add(aisle.attributes.name);
            aisleIds.add(aisle.id);
        }

        String keyType = "_";
        keyType += args.containsKey("savings_type") ? args.getString("savings_type") + "_" : "";
        keyType += args.containsKey("is_from_shop") ? "from_shop" : "";

        if (getParentFragment() instanceof ShopFragment || getParentFragment() instanceof ExpressShopFragment) {
            keyType += "_shop";
        } else if (getParentFragment() instanceof SavingsFragment || getParentFragment() instanceof ExpressSavingsFragment) {
            keyType += "_savings";
        } else if (getParentFragment() instanceof OrderAgainFragment || getParentFragment() instanceof ExpressOrderAgainFragment) {
            keyType += "_order";
        } else {
            keyType += "_search";
        }

        // A campaign listing usually has no department, so the cache receives null instead of a
        // department id in that case.
        if (department != null) {
            aisleCaching.addAisles(aisleNames, aisleIds, department.id, campaignId, store.id + keyType);
        } else {
            aisleCaching.addAisles(aisleNames, aisleIds, null, campaignId, store.id + keyType);
        }
    }

    /**
     * Must run on the UI thread because it sets the toolbar text and hides the banner.
     */
    private void updateToolbarFromDepartment() {
        toolbarLabel.setText(department.attributes.name);
        String departmentName = department.attributes.name;
        swipeRefreshLayout.post(this::showRefreshing);
        campaignBanner.setVisibility(View.GONE);
    }

    private void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Handles results from the screens this fragment launches with startActivityForResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the sort/filter bar that onClickedSort disabled, for every result code,
        // including a cancel.
        if (requestCode == 10003) {
            sortFilterView.setEnabled(true);
        }
        // 10003 is the sort screen and 10004 the filter screen, as
        // launched from the sort/filter bar.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                if (data != null && data.getExtras() != null) {
                    refreshOnResume();
                }
            } else if (requestCode == 10004) {
                updateProductFromData(requestCode, data);
            } else if (requestCode == 10003) {
                updateProductFromData(requestCode, data);
            }
        }

        // RESULT_FIRST_USER from any launched screen clears the brand filter. The clear is posted
        // to the main looper rather than run inline.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            new Handler().post(this::clearFilters);
        }
    }

    /**
     * Receives an aisle list from the cache. addCampaignTab selects the campaign path. That path
     * clears the same preference as onRefreshed and then calls applyAislesOnce after 150 ms.
     */
    @Override
    public void onAddAllAisles(List<AisleItem> items, boolean addCampaignTab) {
        if (addCampaignTab) {
            new Thread(() -> {
                Preferences.remove(Prefkey.dismissed_fmcg_tier);
                if (getParentActivity() != null) {
                    getParentActivity().runOnUiThread(() -> {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> applyAislesOnce(items, addCampaignTab), 150);
                    });
                }
            }).start();
        } else if (getParentActivity() != null) {
            // Non-campaign path: the pager is built at 150 ms, then at 200 ms showCampaign updates
            // it and the spinner and sort/filter bar are switched. This is the same sequence as in
            // onRefreshed.
            getParentActivity().runOnUiThread(() -> {
                Handler handler = new Handler();
                handler.postDelayed(() -> setupAislePager(items), 150);
                handler.postDelayed(() -> {
                    showCampaign(args, items, false);
                    swipeRefreshLayout.post(this::hideRefresh);
                    sortFilterView.setVisibility(View.VISIBLE);
                }, 200);
            });
        }
    }

    private void applyAislesOnce(List<AisleItem> items, boolean addCampaignTab) {
        // Only the first delivery builds the pager. Example: on the first call hasLoaded is false,
        // so setupPager is true. On later calls it is false, and showCampaign only swaps the
        // adapter's items through updateCampaignAisles.
        showCampaign(args, items, (addCampaignTab ? !hasLoaded : false));
        hasLoaded = true;
        swipeRefreshLayout.post(this::hideRefresh);
    }

    private void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void hideRefreshLater() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void hideRefreshNow() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void setupAislePager(List<AisleItem> aisleItems) {
        setupAislePager(aisleItems, false);
    }

    private void setupCampaignPager(List<AisleItem> aisleItems) {
        setupAislePager(aisleItems, true);
    }

    /**
     * Creates a new adapter on the child fragment manager. It starts with the POPULAR sort query
     * and an empty filter. It then wires the tabs, page changes and the sort/filter bar to it.
     * isCampaign makes the pages campaign product lists and attaches campaign to the adapter.
     */
    public final void setupAislePager(List<AisleItem> list, boolean isCampaign) {
        // An empty list leaves currentAisleItem with its previous, static value.
        if (list.size() > 0) {
            currentAisleItem = list.get(0);
        }

        String mode = isCampaign ? "CAMPAIGN" : "AISLE";
        aislePagerAdapter = new AislePagerAdapter(getChildFragmentManager(), getParentActivity(), list, store.id, mode,
                args.containsKey("savings_type") ? args.getString("savings_type") : null,
                "fmcg-campaign.status=active,-monthly-popular-score,-updated-at",
                "POPULAR", "", this, store);

        // Assigned before setAdapter so that getItem already sees the campaign when the first
        // pages are created.
        if (isCampaign) {
            aislePagerAdapter.campaign = campaign;
        }

        viewPager.setAdapter(aislePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setVisibility(View.VISIBLE);

        // Keeps the TabLayout's pager behaviour through the superclass call. It also records the
        // selected item and index for the filter screen and for resetFilterAndRefresh.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                currentAisleItem = list.get(tab.getPosition());
                tabIndex = tab.getPosition();
            }
        });

        // Keeps up to three pages on each side of the current one alive. Neighbouring aisles are
        // therefore not recreated when the user swipes back.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // For an existing page, instantiateItem returns the page fragment already created.
                // That fragment is expected to implement OnFragmentListener, and the cast throws a
                // ClassCastException otherwise. Each newly selected page is told to refresh.
                OnFragmentListener refreshListener = (OnFragmentListener) aislePagerAdapter.instantiateItem(viewPager, position);
                if (refreshListener != null) {
                    refreshListener.onRefreshed();
                }
                // Shows the empty-filter state only on pages that resetFilter has recorded since
                // the last filter change.
                sortFilterView.showEmptyFilter(emptyFilterPages.size() > 0 && emptyFilterPages.contains(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        sortFilterView.setOnItemsClickListener(new ProductListSortFilterView.OnClickListener() {
            @Override
            public void onClickedFilter() {
                // The filter screen gets the store and department as their toString forms, the
                // savings type, the selected tab's aisle id and the current brand choice. Its
                // result arrives as request code 10004.
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", store.toString());
                bundle.putString("selected_department", department.toString());
                bundle.putString("productType", args.containsKey("savings_type") ? args.getString("savings_type") : null);
                bundle.putString("selected_aisle", getCurrentAisleItem().getAisleId());
                bundle.putBoolean("isDepartment", false);
                bundle.putStringArrayList("FILTER_ID", filterIds);
                bundle.putStringArrayList("FILTER_NAMES", filterNames);
                Intent getIntent = new Intent();
                getIntent.setClass(getContext(), FilterByCategoriesActivity.class);
                getIntent.putExtras(bundle);
                startActivityForResult(getIntent, 10004);
            }

            @Override
            public void onClickedSort() {
                // Re-enabled when the sort screen returns, whether or not a sort was chosen.
                sortFilterView.setEnabled(false);
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", store.toString());
                bundle.putString("SORT_VALUE", SORT_VALUE);
                bundle.putString("SORT_BY", SORT_BY);

                Intent getIntent = new Intent();
                getIntent.setClass(getContext(), SortByCategoriesActivity.class);
                getIntent.putExtras(bundle);
                startActivityForResult(getIntent, 10003);
            }
        });

        // Scrolls to the preselected aisle only when one was resolved from the bundle's
        // selected_aisle.
        if (selectedAislePosition != -1) {
            viewPager.setCurrentItem(selectedAislePosition, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // The stored selected product is removed on a worker thread each time the fragment
        // resumes.
        new Thread(() -> {
            if (Preferences.contains(Prefkey.selected_product)) {
                Preferences.remove(Prefkey.selected_product);
            }
        }).start();
        refreshOnResume();
    }

    public final void refreshOnResume() {
    }

    /**
     * Cart count callback. Listings opened from the cart keep the button hidden. Otherwise the
     * host store activity redraws the button with the new total.
     */
    @Override
    public void onUpdateCart(int totalQuantity) {
        if (args.containsKey("is_from_cart") && args.getBoolean("is_from_cart")) {
            viewCart.setVisibility(View.GONE);
        } else {
            if (getParentActivity() != null) {
                if (getParentActivity() instanceof StoreMainActivity) {
                    ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, totalQuantity);
                }
                if (getParentActivity() instanceof ExpressStoreMainActivity) {
                    ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, totalQuantity);
                }
            }
        }
    }

    /**
     * When opened from the cart, back goes straight to the activity. Otherwise StoreMainActivity
     * is first told to refresh its status change.
     */
    @OnClick(R.id.image_back)
    public void onBackClicked() {
        if (args.containsKey("is_from_cart")
                && args.getBoolean("is_from_cart")) {
            getParentActivity().onBackPressed();
        } else {
            if (getParentActivity() != null
                    && getParentActivity() instanceof StoreMainActivity) {
                ((StoreMainActivity) getParentActivity()).refreshStatusChange();
            }

            // When the parent fragment's child back stack has entries, this listing is popped from
            // it and StoreMainActivity is asked to refresh the cart for the parent. With an empty
            // stack or no parent, the activity handles back.
            if (getParentFragment() != null
                    && getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
                getParentFragment().getChildFragmentManager().popBackStack();
                if (getParentActivity() instanceof StoreMainActivity) {
                    ((StoreMainActivity) getParentActivity()).cartNeedsRefreshed(getParentFragment());
                }
            } else {
                getParentActivity().onBackPressed();
            }
        }
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh result) {
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper result) {
    }

    /**
     * Logs the tap, then opens the cart screen through the host activity with request code 10002.
     */
    @OnClick(R.id.viewCart)
    public void viewCart() {
        CrashLogger.logUserAction(CrashLogger.getId(viewCart));
        if (getParentActivity() != null) {
            getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
        }
    }

    /**
     * Page positions whose list came back empty under the current filter. It is cleared whenever
     * the filter changes.
     */
    public ArrayList<Integer> emptyFilterPages = new ArrayList<>();

    /**
     * Records a page position. Duplicates are allowed, and onPageSelected only checks membership.
     */
    public void resetFilter(int page) {
        emptyFilterPages.add(page);
    }

    /**
     * Pager adapter that creates one product-list page per AisleItem. Each page receives the
     * adapter's current mode, sortQuery, sortKey and filterValue when it is created. Changing
     * those fields and calling notifyDataSetChanged therefore rebuilds all pages with the new
     * values.
     */
    public static class AislePagerAdapter extends FragmentStatePagerAdapter {

        public final ProductListingFragment listingFragment;
        public List<AisleItem> aisles;
        public Fragment currentFragment;
        public final String storeId, savingsType;
        public String mode, sortQuery, sortKey, filterValue;

        public Entity campaign;
        public final Entity store;

        /**
         * The parameter named childFragmentManager is the owning ProductListingFragment. It is
         * stored as listingFragment and handed to every page.
         */
        public AislePagerAdapter(FragmentManager fm, Context context, List<AisleItem> aisles, String storeId,
                                 String mode, String savingsType, String sortQuery, String sortKey, String filterValue,
                                 ProductListingFragment childFragmentManager, Entity store) {
            super(fm);
            this.listingFragment = childFragmentManager;
            this.store = store;
            this.aisles = aisles;
            this.storeId = storeId;
            this.mode = mode;
            this.savingsType = savingsType;
            this.sortQuery = sortQuery;
            this.sortKey = sortKey;
            this.filterValue = filterValue;
        }

        @Override
        public int getCount() {
            return aisles.size() != 0 ? aisles.size() : 0;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * CAMPAIGN mode builds campaign pages that carry the campaign entity. Any other mode
         * builds filtered aisle pages that carry the savings type, sort and filter.
         */
        @Override
        public Fragment getItem(int position) {
            AisleItem entity = aisles.get(position);

            if (mode.equals("CAMPAIGN")) {
                return ProductListFragment.newInstanceCampaign(entity.getAisleId(), position,
                        entity.getAisleName(), "CAMPAIGN", campaign, listingFragment, store);
            } else {
                return ProductListFragment.newInstanceFiltered(entity.getAisleId(), position,
                        entity.getAisleName(), storeId, "AISLE", savingsType, sortQuery,
                        sortKey, filterValue,  listingFragment, store);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return aisles.get(position).getAisleName();
        }

        /**
         * Remembers the fragment currently shown, so needsRefreshed and needsUpdateMemo can reach
         * it.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Replaces the tab list and rebuilds the pages.
         */
        public void updateAisle(List<AisleItem> aisles, String SORT_KEY, String SORT_QUERY) {
            this.aisles = aisles;
            notifyDataSetChanged();
        }

        /**
         * Replaces the tab list, campaign and mode together, so rebuilt pages use the new
         * campaign.
         */
        public void updateAisleCampaign(List<AisleItem> aisles, Entity campaign, String mode) {
            this.aisles = aisles;
            this.campaign = campaign;
            this.mode = mode;
            notifyDataSetChanged();
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE. Every existing page is treated as gone on
         * notifyDataSetChanged and is recreated through getItem, which is how new sort and filter
         * values reach the pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }

    /**
     * Forwards a refresh to the visible page only when it is a ProductListFragment that is still
     * attached.
     */
    public void needsRefreshed() {
        if (aislePagerAdapter != null && aislePagerAdapter.getCurrentFragment() != null
                && aislePagerAdapter.getCurrentFragment() instanceof ProductListFragment
                && aislePagerAdapter.getCurrentFragment().isAdded()) {
            ((ProductListFragment) aislePagerAdapter.getCurrentFragment()).onRefreshed();
        }
    }

    /**
     * Same guard as needsRefreshed, but forwards needsUpdateMemo.
     */
    public void needsUpdateMemo() {
        if (aislePagerAdapter != null && aislePagerAdapter.getCurrentFragment() != null
                && aislePagerAdapter.getCurrentFragment() instanceof ProductListFragment
                && aislePagerAdapter.getCurrentFragment().isAdded()) {
            ((ProductListFragment) aislePagerAdapter.getCurrentFragment()).needsUpdateMemo();
        }
    }

    /**
     * Does nothing before the pager exists or after the fragment is detached.
     */
    private void updateCampaignAisles(List<AisleItem> aisleItems) {
        if (aislePagerAdapter != null && isAdded()) {
            aislePagerAdapter.updateAisleCampaign(aisleItems, campaign, "CAMPAIGN");
        }
    }

    /**
     * Acts only when the bundle holds selected_campaign. It hides the sort/filter bar and divider,
     * shows the campaign banner and title, and then builds or updates the campaign pager.
     * setupPager true builds a pager from items, or fetches the aisles when items is null or
     * empty. false only updates an existing adapter.
     */
    public final void showCampaign(Bundle bundle, List<AisleItem> items, boolean setupPager) {
        if (bundle.containsKey("selected_campaign")) {
            campaign = new Gson().fromJson(bundle.getString("selected_campaign"), Entity.class);
            sortFilterView.setVisibility(View.GONE);
            dividerSortFilter.setVisibility(View.GONE);
            if (campaign != null) {
                campaignBanner.setVisibility(View.VISIBLE);
                // The banner image URL is derived from the campaign's mobile banner path by
                // AppUtil.imageBossConverter and is loaded by Glide only while attached to an
                // activity.
                String bannerUrl = AppUtil.imageBossConverter(campaign.attributes.mobile_shop_in_shop_banner_path, 740);
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(bannerUrl).into(campaignBanner);
                }
            } else {
                campaignBanner.setVisibility(View.GONE);
            }
            toolbarLabel.setText(campaign.attributes.name);
            String campaignName = campaign.attributes.name;
            if (setupPager) {
                if (items != null && !items.isEmpty()) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> setupCampaignPager(items));
                    }
                } else {
                    // No cached campaign aisles, so they are requested from the API. The spinner
                    // stays on until a result arrives.
                    fetchFmcgCampaignAisles();
                }
            } else if (getActivity() != null) {
                getActivity().runOnUiThread(() -> updateCampaignAisles(items));
            }
        } else {
            campaignBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the API for the campaign's products in this store. On success, the aisle entities in
     * the included list are extracted and cached on a worker thread, and the preselected aisle
     * position is recomputed. On failure, only the spinner is hidden.
     */
    public final void fetchFmcgCampaignAisles() {
        apiController.getFMCGProducts(store.id, campaign.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> objects, List<Object> included) {
                new Thread(() -> {
                    List<Entity> entities = AppUtil.getEntitiesByType("aisles", AppUtil.cast(included));
                    addAislesToCache(entities, campaign.id);
                    // Run after addAislesToCache so the index refers to the rebuilt aisles list.
                    if (aisle != null) {
                        selectedAislePosition = AppUtil.getSelectedEntityPosition(aisle, aisles);
                    }
                }).start();
            }

            @Override
            public void onFailed(Object failure) {
                swipeRefreshLayout.post(ProductListingFragment.this::hideRefresh);
            }
        });
    }

    /**
     * Applies a result from the sort screen (10003) or the filter screen (10004). Sort changes
     * rewrite the adapter's sort fields. Filter changes rebuild FILTER_VALUE and the filter label,
     * then reload the pages.
     */
    public void updateProductFromData(int requestCode, Intent data) {
        if (requestCode == 10003) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                SORT_VALUE = extras.getString("SORT_VALUE");
                SORT_BY = extras.getString("SORT_BY");
                isFromSort = extras.getString("FROM_SORT");
                // The sort is applied only when the result carries the FROM_SORT marker and a sort
                // value. ProductSortValueType.valueOf throws IllegalArgumentException for a name
                // that is not an enum constant.
                if (isFromSort != null && SORT_VALUE != null
                        && isFromSort.equalsIgnoreCase("FROM_SORT")) {
                    sortFilterView.updateSortLayoutValues(SORT_VALUE);
                    sortFilterView.setEnabled(true);
                    sortType = ProductSortValueType.valueOf(SORT_VALUE);
                    applySortType(sortType);
                }
            }
        } else if (requestCode == 10004) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                // The old choice is cleared before the returned lists replace the fields. The
                // lists come from the result Intent's serializable extras.
                filterIds.clear();
                filterNames.clear();
                FILTER_VALUE = "";
                isFromFilter = extras.getString("FROM_FILTER");
                filterIds = (ArrayList<String>) data.getSerializableExtra("FILTER_ID");

                filterNames = (ArrayList<String>) data.getSerializableExtra("FILTER_NAMES");
                if (filterIds != null) {
                    // Joins the ids with commas and drops the trailing one. Example: ids ["12",
                    // "34"] give "12,34," and then "12,34". An empty list leaves "".
                    for (int i = 0; i < filterIds.size(); i++) {
                        FILTER_VALUE += filterIds.get(i) + ",";
                    }
                    if (filterIds.size() > 0) {
                        FILTER_VALUE = FILTER_VALUE.substring(0, FILTER_VALUE.length() - 1);
                    } else {
                        FILTER_VALUE = "";
                    }
                }
                if (filterNames != null) {
                    filterNames.toString();
                    // The label reflects the number of chosen brand names. Example: 3 names give
                    // "3 Brands", one name "Dove" gives "Brand: Dove", and none clears the label.
                    if (filterNames.size() > 1) {
                        sortFilterView.updateFilterLayoutValues(filterNames.size()
                                + " Brands");
                    } else if (filterNames.size() == 1) {
                        sortFilterView.updateFilterLayoutValues("Brand: " + filterNames.get(0));
                    } else {
                        sortFilterView.updateFilterLayoutValues("");
                    }
                }
                resetFilterAndRefresh();
            }
        }
    }

    /**
     * Pushes FILTER_VALUE into the adapter and rebuilds every page, then clears the empty-page
     * record because it described the old filter. Requires the pager to have been built.
     */
    public final void resetFilterAndRefresh() {
        aislePagerAdapter.filterValue = FILTER_VALUE;
        aislePagerAdapter.notifyDataSetChanged();
        emptyFilterPages.clear();
        // Reselects the last chosen tab 10 ms later, after the tabs have been rebuilt for the
        // adapter change.
        new Handler().postDelayed(this::selectTab, 10);
    }

    private void selectTab() {
        tabLayout.getTabAt(tabIndex).select();
    }

    /**
     * Acts only when both the ids and the names are non-empty. The pages then reload with an empty
     * filter.
     */
    private void clearFilters() {
        if (!filterIds.isEmpty()) {
            if (!filterNames.isEmpty()) {
                filterIds.clear();
                filterNames.clear();
                FILTER_VALUE = "";
                sortFilterView.updateFilterLayoutValues("");
                resetFilterAndRefresh();
            }
        }
    }

    /**
     * Maps the chosen sort to the adapter's sortKey and sortQuery. Each query keeps the same
     * leading campaign-status term and the same trailing popularity and update-time terms, and
     * only the fields in between change. For example, LOWEST_PRICE inserts amount-in-cents and
     * HIGHEST_PRICE inserts -amount-in-cents. The final notifyDataSetChanged rebuilds the pages
     * with it.
     */
    public final void applySortType(ProductSortValueType sortType) {
        switch (sortType) {
            case A_TO_Z:
                aislePagerAdapter.sortKey = "A_TO_Z";
                aislePagerAdapter.sortQuery = "fmcg-campaign.status=active,name,-monthly-popular-score,-updated-at";
                break;
            case Z_TO_A:
                aislePagerAdapter.sortKey = "Z_TO_A";
                aislePagerAdapter.sortQuery = "fmcg-campaign.status=active,-name,-monthly-popular-score,-updated-at";
                break;
            case LOWEST_PRICE:
                aislePagerAdapter.sortKey = "LOWEST_PRICE";
                aislePagerAdapter.sortQuery = "fmcg-campaign.status=active,amount-in-cents,-monthly-popular-score,-updated-at";
                break;
            case HIGHEST_PRICE:
                aislePagerAdapter.sortKey = "HIGHEST_PRICE";
                aislePagerAdapter.sortQuery = "fmcg-campaign.status=active,-amount-in-cents,-monthly-popular-score,-updated-at";
                break;
            case PROMOTIONS_FIRST:
                aislePagerAdapter.sortKey = "PROMOTIONS_FIRST";
                aislePagerAdapter.sortQuery = "fmcg-campaign.status=active,-percent-off,-buy-x-take-y,-monthly-popular-score,-updated-at";
                break;
            // Any other value falls back to POPULAR, which is the same key and query the adapter
            // starts with in setupAislePager.
            default:
                aislePagerAdapter.sortKey = "POPULAR";
                aislePagerAdapter.sortQuery = "fmcg-campaign.status=active,-monthly-popular-score,-updated-at";
                break;
        }
        aislePagerAdapter.notifyDataSetChanged();
    }
}
