/*
 * Shows a store's products split into aisle tabs, with one ProductListFragment per aisle, for
 * either a department or a campaign. On the department path, onCreate reads aisles from a
 * per-store cache or requests them from the API. Either way, loadAislesForDepartment filters them
 * on a background thread and then builds the pager on the UI thread. On the campaign path, the
 * aisles come from the campaign's product response. The sort and filter screens return through
 * onActivityResult, which pushes the new values into AislePagerAdapter and rebuilds its pages.
 * Cart and delivery responses arrive over the event bus while the activity is resumed, and they
 * drive the cart badge and the FMCG voucher pop-up.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartUpdateListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.fragment.ProductListFragment;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.OnFragmentListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.ProductSortValueType;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.EntitySort;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ProductListingActivity extends BaseActivity implements CartUpdateListener {

    /**
     * Last sort value and sort key returned by the sort screen. They are passed back to it on the
     * next launch so it can show the current choice.
     */
    public String SORT_VALUE, SORT_BY;
    public String isFromFilter, isFromSort;
    public String isFromStoreActivity;

    /**
     * Builds one ProductListFragment per aisle. Sort, filter and campaign state live in public
     * fields, and getItem reads them. Changing a field and then calling notifyDataSetChanged makes
     * the pages re-created with the new values.
     */
    public static class AislePagerAdapter extends FragmentStatePagerAdapter {
        public Entity store = null;
        public final String storeId;
        public String sortQuery;
        public String sortValue;
        public String filterValue;
        public final Context context;
        public String type;
        public Entity campaign;
        /**
         * Held by reference rather than copied. It is the same list the activity passes in, unless
         * an update method swaps it.
         */
        public List<Entity> aisles;

        public AislePagerAdapter(FragmentManager fm, Context context,
                                 List<Entity> aisles, String storeId,
                                 String type, String sortQuery, String sortValue, String filterValue, Entity store) {
            // The context must be a ProductListingActivity, because getItem casts it to one for
            // each fragment.
            super(fm);
            this.context = context;
            this.store = store;
            this.aisles = aisles;
            this.storeId = storeId;
            this.type = type;
            this.sortQuery = sortQuery;
            this.sortValue = sortValue;
            this.filterValue = filterValue;
        }

        /**
         * Static setters assign a field on the given adapter and return the value assigned. The
         * change reaches fragments only after notifyDataSetChanged.
         */
        public static String setSortValue(AislePagerAdapter adapter, String sortValue) {
            adapter.sortValue = sortValue;
            return sortValue;
        }

        public static String setSortQuery(AislePagerAdapter adapter, String sortQuery) {
            adapter.sortQuery = sortQuery;
            return sortQuery;
        }

        public static String setFilterValue(AislePagerAdapter adapter, String filterValue) {
            adapter.filterValue = filterValue;
            return filterValue;
        }

        @Override
        public int getCount() {
            return aisles.size() != 0 ? aisles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from each aisle's name attribute, so aisles must have attributes
            // set.
            return aisles.get(position).attributes.name;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            Entity entity = aisles.get(position);
            // In "CAMPAIGN" mode the fragment is scoped to the campaign and gets no sort or filter
            // values. In any other mode it gets the store id plus the current sortQuery, sortValue
            // and filterValue.
            if (type.equals("CAMPAIGN")) {
                fragment = ProductListFragment.newInstanceCampaign(entity.id, position, "", "CAMPAIGN", campaign, (ProductListingActivity) context, store);
            } else {
                fragment = ProductListFragment.newInstanceFiltered(entity.id, position, "", storeId, "AISLE", null, sortQuery, sortValue, filterValue, (ProductListingActivity) context, store);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes FragmentStatePagerAdapter drop and re-create every
            // page on notifyDataSetChanged. That is how a new sort or filter reaches fragments
            // that already exist.
            return POSITION_NONE;
        }

        public void updateAisle(List<Entity> aisles, String sortQuery, String sortValue) {
            this.aisles = aisles;
            notifyDataSetChanged();
        }

        /**
         * Switches the adapter into campaign mode. The campaign entity is stored here so that
         * getItem can hand it to each new fragment.
         */
        public void updateAisleCampaign(List<Entity> aisles, Entity campaign, String type) {
            this.aisles = aisles;
            this.campaign = campaign;
            this.type = type;
            notifyDataSetChanged();
        }
    }

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.content)
    public RelativeLayout content;
    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;

    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    /**
     * Created in setupAislePager. applySort, applyFilter and onPageSelected use it, so they must
     * run after the pager is set up.
     */
    public AislePagerAdapter aislePagerAdapter;

    @BindView(R.id.campaign_banner)
    public ImageView campaignBanner;

    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;
    /**
     * Comma-joined ids of the selected filters; empty means no filter. It is sent to fragments as
     * filterValue.
     */
    public String FILTER_VALUE = "";
    @BindView(R.id.productListSortFilterView)
    public ProductListSortFilterView sortFilterView;
    /**
     * Chosen filter ids and names. They are sent to the filter screen so it opens with the current
     * selection, and replaced with whatever it returns.
     */
    public ArrayList<String> selectedFilterIds, selectedFilterNames;

    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;

    @BindView(R.id.coord_sortview)
    public CoordinatorLayout coord_sortview;
    @BindView(R.id.txtvw)
    public TextView txtvw;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fmcg_pop_up)
    public CardView fmcg_pop_up;

    public Entity campaign = null;
    public Entity department = null;
    public Entity store = null;
    /**
     * Static, so it is shared by every instance. getSelectedAisle reads it when the filter screen
     * is launched.
     */
    public static Entity selectedAisle;
    /**
     * -1 means no aisle was requested. Otherwise it is the index in aisles of the aisle passed in
     * the intent.
     */
    public int selectedAislePosition = -1;
    public List<Entity> aisles = new ArrayList<>();
    public Entity aisle = null;
    public ProductSortValueType sortValueType = null;
    public int selectedTabPosition = 0;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check comes before the result-code check, so a cancelled sort screen re-enables the
        // bar as well.
        if (requestCode == 10003) {
            sortFilterView.setEnabled(true);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                if (data == null || data.getExtras() == null)
                    return;

                // Refreshes the cart badge and deliveries before the returned cart response is
                // processed.
                loadCartAndDeliveries();

                Bundle bundle = data.getExtras();
                // The result carries the cart response and its request as JSON strings under
                // "SingleEntityResponse" and "Request", and they are parsed back here.
                SingleEntityResponse singleEntityResponse = new Gson()
                        .fromJson(bundle.getString("SingleEntityResponse"), SingleEntityResponse.class);
                Request request = new Gson()
                        .fromJson(bundle.getString("Request"), Request.class);

                processCartUpdate(singleEntityResponse, request);

            } else if (requestCode == 10002) {
                // A result from the cart screen hides the voucher pop-up.
                hideFmcgPopUp();
            }

            else if (requestCode == 10003){

                if (data == null || data.getExtras() == null)
                    return;

                Bundle bundle = data.getExtras();
                SORT_VALUE = bundle.getString("SORT_VALUE");
                SORT_BY = bundle.getString("SORT_BY");
                isFromSort = bundle.getString("FROM_SORT");

                if (isFromSort != null && SORT_VALUE != null){
                    if (isFromSort.equalsIgnoreCase("FROM_SORT")){
                        sortFilterView.updateSortLayoutValues(SORT_VALUE);
                        sortFilterView.setEnabled(true);
                        // SORT_VALUE must exactly match a ProductSortValueType constant name, or
                        // valueOf throws IllegalArgumentException.
                        sortValueType = ProductSortValueType.valueOf(SORT_VALUE);
                        applySort(sortValueType);
                    }
                }
            }
            else if (requestCode == 10004){

                if (data == null || data.getExtras() == null)
                    return;

                Bundle bundle = data.getExtras();

                // The old selection is cleared first, so a result without filters leaves
                // FILTER_VALUE empty.
                selectedFilterIds.clear();
                selectedFilterNames.clear();
                FILTER_VALUE = "";

                isFromFilter = bundle.getString("FROM_FILTER");

                selectedFilterIds = (ArrayList<String>) data.getSerializableExtra("FILTER_ID");
                selectedFilterNames = (ArrayList<String>) data.getSerializableExtra("FILTER_NAMES");

                // Ids are joined with commas and the trailing comma is cut. For example, ids "a"
                // and "b" give "a,b," and then "a,b"; an empty list gives "".
                if (selectedFilterIds != null) {
                    for (int i = 0; i < selectedFilterIds.size(); i++) {
                        FILTER_VALUE = FILTER_VALUE + selectedFilterIds.get(i) + ",";
                    }
                    if (selectedFilterIds.size() > 0)
                        FILTER_VALUE = FILTER_VALUE.substring(0, FILTER_VALUE.length() - 1);
                    else
                        FILTER_VALUE = "";
                }
                if (selectedFilterNames != null) {
                    selectedFilterNames.toString();
                    // Label for the filter bar. For example, three names give "3 Brands", one name
                    // "x" gives "Brand: x", and none gives an empty label.
                    if (selectedFilterNames.size() > 1)
                        sortFilterView.updateFilterLayoutValues(selectedFilterNames.size() + " Brands");
                    else if (selectedFilterNames.size() == 1)
                        sortFilterView.updateFilterLayoutValues("Brand: " + selectedFilterNames.get(0));
                    else
                        sortFilterView.updateFilterLayoutValues("");
                }

                applyFilter();
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
        slideLeft();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing);
        ButterKnife.bind(this);

        // Pull-to-refresh is turned off for this screen.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);

        selectedFilterIds = new ArrayList<>();
        selectedFilterNames = new ArrayList<>();
        // Favorites are requested up front, before the listing is built.
        apiController.get_favorites(Request.FAVORITES);
        Bundle bundle = getIntent().getExtras();

        // The store is required later, because setupAislePager and the cache key both read
        // store.id.
        if (bundle.containsKey("selected_store"))
            store = new Gson().fromJson(bundle.getString("selected_store"), Entity.class);

        viewCart.setVisibility(View.GONE);

        if (bundle.containsKey("selected_department")) {
            department = new Gson().fromJson(bundle.getString("selected_department"), Entity.class);
            store = new Gson().fromJson(bundle.getString("selected_store"), Entity.class);

            // Logs the department page view with the department's id and name.
            logDepartmentPage(department.id, department.attributes.name);

            if (bundle.containsKey("selected_aisle"))
                aisle = new Gson().fromJson(bundle.getString("selected_aisle"), Entity.class);
            toolbarShowWithBack(department.attributes.name);

            // The cache is keyed by store, not department. For example, store id "42" gives
            // "shop_aisles_42". loadAislesForDepartment then narrows the cached list to this
            // department.
            String key = "shop_aisles_" + store.id;
            if (!Preferences.contains(key)) {
                apiController.get_department_with_aisles_by_id(department.id, "aisles", Request.DEPARTMENT_AISLE);
            } else {
                // On a cache hit, parsing and filtering happen off the UI thread.
                // loadAislesForDepartment posts the pager setup back to the UI thread when it is
                // done.
                new Thread(() -> loadAislesForDepartment(bundle, Preferences.getString(key))).start();
            }
        } else {
            // Without a department, the pager is built at once from the still-empty aisles list.
            // loadCampaign then fills aisles from the campaign response (isInitial true).
            content.setVisibility(View.VISIBLE);
            setupAislePager();
            loadCampaign(bundle, true);
        }
    }

    /**
     * Builds the department's aisle list from aislesJson (the cache under "shop_aisles_" plus the
     * store id, or the department's aisles from the API), then hands off to the UI thread.
     */
    private void loadAislesForDepartment(Bundle bundle, String aislesJson) {
        // Runs on a background thread and only touches UI through runOnUiThread at the end.
        Entity[] aisleEntities = new Gson().fromJson(aislesJson, Entity[].class);
        List<Entity> aislesList = new ArrayList<>(Arrays.asList(aisleEntities));
        List<Entity> aislesWithItems = new ArrayList<>();
        // Keeps the aisles whose department relationship matches this department, and then only
        // those with products available.
        List<Entity> filteredList = AppUtil.getEntities(department.id, true, "department", aislesList);
        for (Entity entity : filteredList) {
            if (entity.attributes.available_products_count > 0) {
                aislesWithItems.add(entity);
            }
        }
        Collections.sort(aislesWithItems, new EntitySort());
        // A list of two or more aisles goes through AppUtil.addAllItem. Zero or one aisle is
        // appended as is to the existing list.
        if (aislesWithItems.size() > 1) {
            aisles = AppUtil.addAllItem(aislesWithItems);
        } else {
            aisles.addAll(aislesWithItems);
        }

        if (aisle != null) {
            // Turns the aisle from the intent into a tab index, so setupAislePager can open on it.
            selectedAislePosition = AppUtil.getSelectedEntityPosition(aisle, aisles);
        }
        runOnUiThread(() -> showContent(bundle));
    }

    private void showContent(Bundle bundle) {
        content.setVisibility(View.VISIBLE);
        setupAislePager();
        // isInitial is false here because the department's aisles are already in place, so
        // loadCampaign keeps them unchanged.
        loadCampaign(bundle, false);
    }

    /**
     * Does nothing unless the intent carries "selected_campaign". Otherwise it shows the campaign
     * banner and title, hides the sort/filter bar, and fetches the campaign's products for this
     * store. On success it switches the adapter to campaign mode.
     */
    public final void loadCampaign(Bundle bundle, boolean isInitial) {
        if (bundle.containsKey("selected_campaign")) {
            campaign = new Gson().fromJson(bundle.getString("selected_campaign"), Entity.class);
            sortFilterView.setVisibility(View.GONE);
            if (campaign != null) {
                campaignBanner.setVisibility(View.VISIBLE);
                // The banner image path is passed through AppUtil.imageBossConverter before Glide
                // loads it.
                String link = AppUtil.imageBossConverter(campaign.attributes.mobile_shop_in_shop_banner_path, 740);
                Glide.with(this)
                        .load(link)
                        .into(campaignBanner);
            } else {
                appbar.setVisibility(View.GONE);
                campaignBanner.setVisibility(View.GONE);
            }
            toolbarShowWithBack(campaign.attributes.name);
            apiController.getFMCGProducts(store.id, campaign.id, new CallbackListener.MultiEntityListener() {
                @Override
                public void onSuccess(List<Object> list, List<Object> included) {
                    new Thread(() -> {
                        // Only the initial (no-department) path takes its aisles from the
                        // response's included "aisles" entities. These are filtered to those with
                        // products, sorted and combined as in loadAislesForDepartment.
                        if (isInitial) {
                            List<Entity> aislesWithItems = new ArrayList<>();
                            List<Entity> filteredList = AppUtil.getEntitiesByType("aisles", AppUtil.cast(included));
                            for (Entity entity : filteredList) {
                                if (entity.attributes.available_products_count > 0) {
                                    aislesWithItems.add(entity);
                                }
                            }
                            Collections.sort(aislesWithItems, new EntitySort());
                            if (aislesWithItems.size() > 1) {
                                aisles = AppUtil.addAllItem(aislesWithItems);
                            } else {
                                // Copies the list before appending, so aisles becomes a new list
                                // rather than the one the adapter holds.
                                aisles = new ArrayList<>(aisles);
                                aisles.addAll(aislesWithItems);
                            }
                        }
                        if (aisle != null) {
                            selectedAislePosition = AppUtil.getSelectedEntityPosition(aisle, aisles);
                        }
                        // Parsing happens off the UI thread; the adapter update comes back to the
                        // UI thread.
                        runOnUiThread(() -> refreshContent());
                    }).start();
                }

                @Override
                public void onFailed(Object o) {
                    // The toast is posted to the UI thread, because the callback may arrive on
                    // another thread.
                    runOnUiThread(() -> Toast.makeText(ProductListingActivity.this, "Unable to load products. Please try again.", Toast.LENGTH_SHORT).show());
                }

                private void refreshContent() {
                    content.setVisibility(View.VISIBLE);
                    // The adapter is set up before this request is made on both paths, so this
                    // guard only skips the update if it is missing.
                    if (aislePagerAdapter != null) {
                        aislePagerAdapter.updateAisleCampaign(aisles, campaign, "CAMPAIGN");
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_listing, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menu_refer = menu.findItem(R.id.menu_refer);

        // The refer item is inflated but always hidden on this screen.
        menu_refer.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_refer:
                launchNextPage(this, CustomerReferActivity.class, false);
                return true;

            case R.id.menu_search:
                bundle = new Bundle();
                // Search is scoped to the current store, which is passed as its string form.
                bundle.putString("selected_store", store.toString());
                launchNextPage(this, ProductSearchActivity.class, false, bundle);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the pager, tabs and sort/filter handlers from the current aisles. It starts with the
     * "AISLE" type, the POPULAR sort query and no filter, which is the same query applySort uses
     * by default.
     */
    public final void setupAislePager() {
        if (aisles.size() > 0)
            selectedAisle = aisles.get(0);
        aislePagerAdapter = new AislePagerAdapter(getSupportFragmentManager(), this, aisles, store.id, "AISLE", "fmcg-campaign.status=active,-monthly-popular-score,-updated-at", "POPULAR", "", store);

        viewPager.setAdapter(aislePagerAdapter);
        // Opens on the aisle passed in the intent and records it as both the selected aisle and
        // the tab position, so later reselection lands on it.
        if (selectedAislePosition != -1) {
            viewPager.setCurrentItem(selectedAislePosition, true);
            selectedAisle = aisles.get(selectedAislePosition);
            selectedTabPosition = selectedAislePosition;
        }

        tabLayout.setupWithViewPager(viewPager);
        // Keeps selectedAisle and selectedTabPosition in step with the tab bar. selectTab and the
        // filter screen read them.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                selectedAisle = aisles.get(tab.getPosition());
                selectedTabPosition = tab.getPosition();
            }
        });
        // Keeps every aisle page alive instead of only its neighbours.
        viewPager.setOffscreenPageLimit(aisles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // instantiateItem returns the fragment the adapter already holds for that page,
                // which must implement OnFragmentListener. onRefreshed is called each time its
                // page is selected.
                OnFragmentListener onFragmentListener = (OnFragmentListener) aislePagerAdapter.instantiateItem(viewPager, position);
                if (onFragmentListener != null) {
                    onFragmentListener.onRefreshed();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Clears any dismissed voucher tier, so the pop-up can show again on this screen.
        Preferences.remove(Prefkey.dismissed_fmcg_tier);

        sortFilterView.setOnItemsClickListener(new ProductListSortFilterView.OnClickListener() {
            @Override
            public void onClickedSort() {
                // Sort stays disabled until the sort screen returns, whether or not a sort was
                // chosen.
                sortFilterView.setEnabled(false);

                Bundle bundle = new Bundle();
                bundle.putString("selected_store", getStore(ProductListingActivity.this).toString());
                bundle.putString("SORT_VALUE", SORT_VALUE);
                bundle.putString("SORT_BY", SORT_BY);

                launchNextPage(ProductListingActivity.this, SortByCategoriesActivity.class, false, bundle, 10003);
            }

            @Override
            public void onClickedFilter() {

                Bundle aBundle = new Bundle();
                aBundle.putString("selected_store", getStore(ProductListingActivity.this).toString());
                // The filter screen gets the department id, the current aisle and the current
                // selection, so it can list the brands for that aisle.
                aBundle.putString("selected_department", getDepartment(ProductListingActivity.this).id);
                aBundle.putString("selected_aisle", getSelectedAisle().toString());
                aBundle.putBoolean("isDepartment", false);
                aBundle.putStringArrayList("FILTER_ID", getSelectedFilterIds(ProductListingActivity.this));
                aBundle.putStringArrayList("FILTER_NAMES", getSelectedFilterNames(ProductListingActivity.this));

                launchNextPage(ProductListingActivity.this, FilterByCategoriesActivity.class, false, aBundle, 10004);

            }
        });
    }

    public static Entity getSelectedAisle() {
        return selectedAisle;
    }

    /**
     * Re-selects the tab saved in selectedTabPosition.
     */
    private void selectTab() {
        tabLayout.getTabAt(selectedTabPosition).select();
    }

    /**
     * Sends FILTER_VALUE to the adapter, which rebuilds its pages. Tab selection is restored after
     * a 10 ms delay, once the pager has handled the change.
     */
    public final void applyFilter(){
        AislePagerAdapter.setFilterValue(aislePagerAdapter, FILTER_VALUE);
        aislePagerAdapter.notifyDataSetChanged();

        new Handler().postDelayed(this::selectTab, 10);
    }

    /**
     * Maps each sort choice to the sortValue name and sortQuery string given to fragments. Any
     * value not listed falls back to POPULAR, the same query the pager starts with.
     */
    public final void applySort(ProductSortValueType type){

        switch (type) {
            case LOWEST_PRICE:
                AislePagerAdapter.setSortValue(aislePagerAdapter, "LOWEST_PRICE");
                AislePagerAdapter.setSortQuery(aislePagerAdapter, "fmcg-campaign.status=active,amount-in-cents,-monthly-popular-score,-updated-at");
                break;
            case HIGHEST_PRICE:
                AislePagerAdapter.setSortValue(aislePagerAdapter, "HIGHEST_PRICE");
                AislePagerAdapter.setSortQuery(aislePagerAdapter, "fmcg-campaign.status=active,-amount-in-cents,-monthly-popular-score,-updated-at");
                break;
            case PROMOTIONS_FIRST:
                AislePagerAdapter.setSortValue(aislePagerAdapter, "PROMOTIONS_FIRST");
                AislePagerAdapter.setSortQuery(aislePagerAdapter, "fmcg-campaign.status=active,-percent-off,-buy-x-take-y,-monthly-popular-score,-updated-at");
                break;
            case A_TO_Z:
                AislePagerAdapter.setSortValue(aislePagerAdapter, "A_TO_Z");
                AislePagerAdapter.setSortQuery(aislePagerAdapter, "fmcg-campaign.status=active,name,-monthly-popular-score,-updated-at");
                break;
            case Z_TO_A:
                AislePagerAdapter.setSortValue(aislePagerAdapter, "Z_TO_A");
                AislePagerAdapter.setSortQuery(aislePagerAdapter, "fmcg-campaign.status=active,-name,-monthly-popular-score,-updated-at");
                break;
            default:
                AislePagerAdapter.setSortValue(aislePagerAdapter, "POPULAR");
                AislePagerAdapter.setSortQuery(aislePagerAdapter, "fmcg-campaign.status=active,-monthly-popular-score,-updated-at");
                break;
        }

        aislePagerAdapter.notifyDataSetChanged();
    }

    /**
     * Static accessors read or write fields of the given instance. The setters return the value
     * they assigned.
     */
    public static Entity getStore(ProductListingActivity productListingActivity) {
        return productListingActivity.store;
    }

    public static Entity getDepartment(ProductListingActivity productListingActivity) {
        return productListingActivity.department;
    }

    public static ArrayList getSelectedFilterIds(ProductListingActivity productListingActivity) {
        return productListingActivity.selectedFilterIds;
    }

    public static ArrayList getSelectedFilterNames(ProductListingActivity productListingActivity) {
        return productListingActivity.selectedFilterNames;
    }

    public static Entity getAisle(ProductListingActivity productListingActivity) {
        return productListingActivity.aisle;
    }

    public static Entity getCampaign(ProductListingActivity productListingActivity) {
        return productListingActivity.campaign;
    }

    public static AislePagerAdapter getAislePagerAdapter(ProductListingActivity productListingActivity) {
        return productListingActivity.aislePagerAdapter;
    }

    public static List getAisles(ProductListingActivity productListingActivity) {
        return productListingActivity.aisles;
    }

    public static Entity setSelectedAisle(Entity aisle) {
        selectedAisle = aisle;
        return aisle;
    }

    public static int setSelectedTabPosition(ProductListingActivity productListingActivity, int selectedTabPosition) {
        return productListingActivity.selectedTabPosition = selectedTabPosition;
    }

    public static int setSelectedAislePosition(ProductListingActivity productListingActivity, int selectedAislePosition) {
        return productListingActivity.selectedAislePosition = selectedAislePosition;
    }

    public static List setAisles(ProductListingActivity productListingActivity, List aisles) {
        return productListingActivity.aisles = aisles;
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper wrapper) {
        // Event handlers hand the work to the UI thread, because the bus may deliver events on the
        // posting thread.
        runOnUiThread(() -> handleMultipleEntityResponse(wrapper));
    }

    @Override
    public void onUpdateCart(int cartItemsCount) {

    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh countRefresh) {
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper wrapper) {
        // The total item count is saved for other screens on a background thread, while the badge
        // is updated on the UI thread.
        new Thread(() -> Preferences.setInt(Prefkey.cart_count, AppUtil.getTotalItems(wrapper.items))).start();
        runOnUiThread(() -> updateCartCount(wrapper));
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper wrapper) {
        runOnUiThread(() -> handleSingleEntityResponse(wrapper));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume means bus events reach this screen only
        // while it is in the foreground.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        new Thread(() -> {
            // Any stored selected product is cleared whenever the listing comes back to the front.
            if (Preferences.contains(Prefkey.selected_product)) {
                Preferences.remove(Prefkey.selected_product);
            }
        }).start();
        // Each resume re-requests the cart and deliveries. The answers arrive through the bus
        // handlers registered just above.
        loadCartAndDeliveries();
        invalidateOptionsMenu();
    }


    private void updateCartCount(ItemsResponseWrapper wrapper) {
        // Writes the badge text from the summed item quantities.
        tvCartItems.setText(String.format("%1d", AppUtil.getTotalItems(wrapper.items)));

        // Large counts use a smaller font. For example, 7 items gives size 12 and 150 items gives
        // size 10.
        if (Integer.parseInt(tvCartItems.getText().toString()) < 100) {
            tvCartItems.setTextSize(12);
        } else {
            tvCartItems.setTextSize(10);
        }

        // An empty cart hides both the cart bar and any voucher pop-up.
        if (wrapper.items.size() > 0)
            viewCart.setVisibility(View.VISIBLE);
        else {
            hideFmcgPopUp();
            viewCart.setVisibility(View.GONE);
        }

    }

    /**
     * Both requests answer through the event bus: cart items in onItemsResponseWrapperReceiver and
     * deliveries in onMultipleEntityResponseWrapperReceiver.
     */
    public final void loadCartAndDeliveries() {
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        apiController.get_track_job_orders(Request.TRACK_DELIVERY);
    }

    private void handleMultipleEntityResponse(MultipleEntityResponseWrapper wrapper) {
        // A successful TRACK_DELIVERY response refreshes the options menu, and a failed one shows
        // the error.
        if (wrapper.request != null && wrapper.request.equals(Request.TRACK_DELIVERY)) {
            if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                List<Entity> trackEntities = new ArrayList<>(Arrays.asList(wrapper.result.data));
                invalidateOptionsMenu();

            } else
                AppUtil.showError(this, wrapper.errorResponse);
        } else if (wrapper.request != null && wrapper.request.equals(Request.PENDING_CHECKOUTS)) {
            if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {

                List<Entity> pendingCheckoutsEntity = new ArrayList<>(Arrays.asList(wrapper.result.data));
                pendingCheckoutsEntity.size();
            }
        }
    }

    private void handleSingleEntityResponse(SingleEntityResponseWrapper wrapper) {
        // DEPARTMENT_AISLE is matched first. Any other successful request with a non-null request
        // is treated as a cart update. Failures, or a null request, show the error.
        if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS) && Request.DEPARTMENT_AISLE.equals(wrapper.request)) {
            // The department's own aisles, asked for when the store had none cached.
            String aislesJson = AppUtil.getEntitiesByType("aisles", Arrays.asList(wrapper.result.included)).toString();
            // The aisles are re-read from the intent extras, because loadAislesForDepartment needs
            // the bundle for the campaign step.
            new Thread(() -> loadAislesForDepartment(getIntent().getExtras(), aislesJson)).start();
        } else if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS) && wrapper.request != null) {
            // After a cart change, deliveries are re-fetched and the voucher pop-up is updated.
            apiController.get_track_job_orders(Request.TRACK_DELIVERY);
            processCartUpdate(wrapper.result, wrapper.request);
        } else {
            AppUtil.showError(this, wrapper.errorResponse);
        }
    }

    /**
     * Updates the voucher pop-up after an add, update or remove. It returns early when the
     * response has no included entities, the item has no product link, or the product is in no
     * FMCG campaign. Otherwise it marks products for refresh and shows or hides the pop-up.
     */
    public final void processCartUpdate(SingleEntityResponse response, Request request) {
        if (response.included.length == 0)
            return;

        Entity root = response.data;

        List<Entity> included = AppUtil.cast(Arrays.asList(response.included));

        List<Entity> products = AppUtil.getEntitiesByType("products", included);
        SingleEntityWrapper productWrapper = root.relationships.product;
        if (productWrapper == null) {
            return;
        }
        Entity product = AppUtil.getEntity(productWrapper.data.id, products);

        if (product.relationships.fmcg_campaign.data == null) {
            return;
        }
        // Computed before the switch, so other request types also pay for the lookup but change
        // nothing.
        String fmcgVoucher = getQualifiedFmcgMessage(root, product, AppUtil.cast(Arrays.asList(response.included)));

        switch (request) {
            case ADD_TO_CART:
            case UPDATE_ITEM:
            case REMOVE_ITEM:
                Preferences.setBoolean(Prefkey.update_products, true);
                if (!StringUtil.isNullOrBlank(fmcgVoucher)) {
                    showFmcgPopUp(fmcgVoucher, root.relationships.qualified_fmcg_campaign_voucher.data.id);
                }else
                hideFmcgPopUp();
                break;
        }
    }

    /**
     * Returns the pop-up text for the product's campaign, or "" when the cart item has no
     * qualified voucher or the campaign is not among the included entities. The kind picks the
     * text: "free-delivery" gives "Free Delivery", "free-shopping-fee" gives a string resource,
     * and "peso-discount" gives the voucher discount followed by " off".
     */
    public final String getQualifiedFmcgMessage(Entity root, Entity product, List<Entity> included) {
        String result = "";

        if (product.relationships.fmcg_campaign.data != null) {
            Entity cmpgn = AppUtil.getEntity(product.relationships.fmcg_campaign.data.id, AppUtil.getEntitiesByType("fmcg-campaigns", included));

            if (root.relationships.qualified_fmcg_campaign_voucher.data != null && cmpgn != null) {
                if (cmpgn.attributes.kind.equals("free-delivery")) {
                    if (AppUtil.getEntity(root.relationships.qualified_fmcg_campaign_voucher.data.id, AppUtil.getEntitiesByType("fmcg-campaign-vouchers", included)) != null)
                        result = "Free Delivery";
                } else if (cmpgn.attributes.kind.equals("free-shopping-fee")) {
                    // This kind looks the voucher up among all included entities, not only those
                    // of type "fmcg-campaign-vouchers".
                    if (AppUtil.getEntity(root.relationships.qualified_fmcg_campaign_voucher.data.id, included) != null)
                        result = getString(R.string.fmcg_free_shopping);
                } else if (cmpgn.attributes.kind.equals("peso-discount")) {
                    Entity vouchers = AppUtil.getEntity(root.relationships.qualified_fmcg_campaign_voucher.data.id, AppUtil.getEntitiesByType("fmcg-campaign-vouchers", included));
                    if (vouchers != null)
                        result = String.format("%s off", StringUtil.getDisplayedBill(vouchers.attributes.discount_in_cents));
                }
            }
        }

        return result;
    }


    /**
     * The first argument is the message text and the second is the voucher id. A pop-up the user
     * swiped away stays hidden while the stored dismissed tier equals that id, compared
     * case-insensitively.
     */
    public final void showFmcgPopUp(String campaign, String dismissedTier) {
        if (Preferences.getString(Prefkey.dismissed_fmcg_tier, "").equalsIgnoreCase(dismissedTier))
            return;

        Preferences.remove(Prefkey.dismissed_fmcg_tier);
        ImageView imgvw = fmcg_pop_up.findViewById(R.id.iv_fmcg_type_icon);
        TextView title = fmcg_pop_up.findViewById(R.id.tv_fmcg_title);

        // The icon is in its selected state only for the "Free Delivery" message.
        imgvw.setSelected(campaign.equalsIgnoreCase("Free Delivery"));

        // The message is bolded inside the fmcg_pop_up_title format string and rendered as HTML.
        title.setText(Html.fromHtml(String.format(getString(R.string.fmcg_pop_up_title), "<b>" + campaign + "</b>")));

        // Slides in only when hidden. If it is already visible, only its text changes.
        if (!fmcg_pop_up.isShown()) {
            fmcg_pop_up.setVisibility(View.VISIBLE);

            // The swipe-to-dismiss behavior is attached only after the slide-in animation ends.
            YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onEnd(animator -> onFmcgPopUpSlideIn(dismissedTier, animator))
                    .playOn(fmcg_pop_up);

        }
    }

    private void onFmcgPopUpSlideIn(String dismissedTier, Animator animator) {
        implementSwipeDismiss(dismissedTier);
    }

    /**
     * Attaches the swipe-dismiss behavior to the pop-up's CoordinatorLayout params, so the layout
     * must be a CoordinatorLayout child.
     */
    public final void implementSwipeDismiss(String dismissedTier) {
        SwipeDismissBehavior2 swipeDismissBehavior = new SwipeDismissBehavior2<>();
        swipeDismissBehavior.setSwipeDirection(1);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fmcg_pop_up.getLayoutParams();
        params.setBehavior(swipeDismissBehavior);
        swipeDismissBehavior.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                fmcg_pop_up.setVisibility(View.GONE);
                // Stores the voucher id, so showFmcgPopUp skips that same voucher until the value
                // is cleared.
                Preferences.setString(Prefkey.dismissed_fmcg_tier, dismissedTier);
            }

            @Override
            public void onDragStateChanged(int state) {

            }
        });
    }

    /**
     * Clears the dismissed tier, so a later qualifying voucher can show again, even the one the
     * user swiped away.
     */
    public final void hideFmcgPopUp() {
        Preferences.remove(Prefkey.dismissed_fmcg_tier);

        if (fmcg_pop_up.isShown())
            YoYo.with(Techniques.SlideOutLeft)
                    .duration(300)
                    .onEnd(animator -> hideFmcgPopUpView(animator))
                    .playOn(fmcg_pop_up);
        // The view ends GONE on every path; when shown, the animation end sets it.
        else
            fmcg_pop_up.setVisibility(View.GONE);
    }

    private void hideFmcgPopUpView(Animator animator) {
        fmcg_pop_up.setVisibility(View.GONE);
    }


    /**
     * Opens the cart. An OK result (request 10002) hides the voucher pop-up in onActivityResult.
     */
    @OnClick(R.id.viewCart)
    public void viewCart() {
        launchNextPage(this, ViewCartActivity.class, false, 10002, AnimationType.SLIDE_RIGHT);
    }

}
