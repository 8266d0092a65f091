/*
 * Shows the products of one express store's department or campaign as a row of aisle tabs over a
 * ViewPager, with one ProductListFragment per aisle. onViewCreated reads the argument bundle
 * (store JSON and a type ordinal), builds an AisleCaching that reports back to this fragment, and
 * starts a background refresh for either the department or the campaign. The aisle lists come back
 * through the AisleUpdateListener callbacks, which move to the UI thread and, after short Handler
 * delays, build the tabs with buildAisleTabs and set the campaign header with applyCampaignState.
 * When the cache returns nothing, a department falls back to aisle JSON stored in Preferences or
 * an API request, and a campaign fetches its products and feeds the aisles back into the cache.
 * Sort and filter choices made on other screens come back through onActivityResult and are written
 * into the shared AislePagerAdapter, which rebuilds its pages so they pick up the new values.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.whatisexpress.WhatIsExpressStoreActivity;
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
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.EntityNameCompare;
import com.sytevo.sytevo.utils.sort.EntitySort;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements CartUpdateListener so the cart button can be redrawn with a new item count, and
 * AisleUpdateListener so AisleCaching can hand it the aisle lists it has built.
 */
public class ExpressProductListingFragment
    extends BaseFragment
    implements CartUpdateListener, AisleUpdateListener {

  /**
   * Used to request department aisles when none are cached, and to fetch campaign products when a
   * campaign has no cached aisles.
   */
  @Inject
  public ApiController apiController;

  /**
   * Passed to the AisleCaching built in onViewCreated; nothing else here reads it.
   */
  @Inject
  public ItemsDao itemsDao;

  @BindView(R.id.toolbar_product_listing)
  public CoordinatorLayout toolbar_product_listing;
  @BindView(R.id.tabLayout)
  public TabLayout tabLayout;
  @BindView(R.id.viewPager_product_listing)
  public ViewPager viewPager;
  @BindView(R.id.swipeLayout_product_listing)
  public SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.text_toolbar_label)
  public TextView toolbarLabel;
  @BindView(R.id.image_back)
  public ImageView imageBack;
  @BindView(R.id.tvCartItems)
  public TextView tvCartItems;
  @BindView(R.id.viewCart)
  public ConstraintLayout viewCart;
  /**
   * Filled from the store's express delivery time and formatted delivery fee when the store
   * argument is parsed.
   */
  @BindView(R.id.tv_express_store_notification)
  public TextView tvExpressNotification;
  /**
   * Exactly one of the open and closed banners is made visible, chosen by the store's status in
   * onViewCreated.
   */
  @BindView(R.id.containerExpressNotification)
  public ConstraintLayout expressOpen;
  @BindView(R.id.containerExpressClosedNotification)
  public ConstraintLayout expressClosed;
  @BindView(R.id.image_express_info)
  public ImageView expressDetail;
  @BindView(R.id.image_express_closed_info)
  public ImageView expressDetailClosed;
  /**
   * Hidden at start and for department pages; shown with the campaign image only when the
   * arguments carry a campaign.
   */
  @BindView(R.id.campaign_banner_product)
  public ImageView campaignBanner;
  /**
   * Hidden once a campaign is applied.
   */
  @BindView(R.id.divider_sort_filter)
  public View dividerSortFilter;

  @Inject
  public EventBus eventBus;

  /**
   * Set from the "type" ordinal in args; stays null when args is null, and then loadContentForType
   * loads nothing.
   */
  public Type type;

  /**
   * The arguments store this as an int index into values(), so the order of the constants is part
   * of the contract: 0 is DEPARTMENT and 1 is CAMPAIGN.
   */
  public enum Type {
    DEPARTMENT,
    CAMPAIGN
  }

  /**
   * Comma-joined ids of the chosen filters, for example "3,9"; an empty string means no filter.
   * applyFilterValue copies it into the adapter.
   */
  public String FILTER_VALUE = "";
  /**
   * Set only by newInstance, not through setArguments, so getArguments() does not hold these
   * values; every reader uses this field.
   */
  public Bundle args = null;
  /**
   * Null until buildAisleTabs first runs. needsRefreshed, needsUpdateMemo, applyFilterValue and
   * applySortType dereference it, so they must not run before the tabs have been built.
   */
  public AislePagerAdapter pagerAdapter;
  public Entity campaign = null;
  public Entity department = null;
  /**
   * Parsed from "selected_store" in onViewCreated; the loaders, the info buttons and the cache
   * keys all read store.id or store.attributes, so that key must be present.
   */
  public Entity store = null;
  public Entity aisle = null;

  /**
   * Built in onViewCreated with this fragment as its listener, before any load starts.
   */
  public AisleCaching aisleCaching;

  /**
   * -1 means no aisle to preselect; otherwise it is the index in aisles of the "selected_aisle"
   * argument, and buildAisleTabs scrolls the pager to it.
   */
  public int selectedPosition = -1;

  /**
   * The aisle entities whose names and ids are handed to the cache; the build methods either
   * replace it or append to it.
   */
  public List<Entity> aisles = new ArrayList<>();

  /**
   * Index of the most recently selected tab, updated by the tab listener in buildAisleTabs.
   */
  public int currentTab;

  public ProductSortValueType sortType = null;

  /**
   * Name of a ProductSortValueType constant returned by the sort screen;
   * ProductSortValueType.valueOf throws IllegalArgumentException when the text is not one of those
   * names.
   */
  public String SORT_VALUE;
  public String SORT_BY;

  public String isFromStoreActivity;

  /**
   * Reset to empty lists in onViewCreated; a filter result replaces both lists with the lists sent
   * back in the Intent.
   */
  public ArrayList<String> filterIds;
  public ArrayList<String> filterNames;

  /**
   * Markers read from the result bundles; a sort result is applied only when FROM_SORT equals
   * "FROM_SORT", ignoring case.
   */
  public String isFromFilter;
  public String isFromSort;

  /**
   * False until the first campaign aisle list has been applied; after that, applyCampaignAisles
   * only swaps lists into the existing adapter.
   */
  public boolean hasLoaded = false;

  /**
   * Indexes added by resetFilter; every call to applyFilterValue empties it.
   */
  public ArrayList<Integer> filterIndexes = new ArrayList<>();

  /**
   * Forwards a refresh to the page that setPrimaryItem last recorded, but only when that page is a
   * ProductListFragment that is still attached.
   */
  public void needsRefreshed() {
    if (
        pagerAdapter.getCurrentFragment() != null &&
            pagerAdapter.getCurrentFragment() instanceof ProductListFragment &&
            pagerAdapter.getCurrentFragment().isAdded()
    ) {
      ((ProductListFragment) pagerAdapter.getCurrentFragment()).onRefreshed();
    }
  }

  /**
   * Same guard as needsRefreshed, but asks the visible page to update its memo instead of
   * refreshing.
   */
  public void needsUpdateMemo() {
    if (
        pagerAdapter.getCurrentFragment() != null &&
            pagerAdapter.getCurrentFragment() instanceof ProductListFragment &&
            pagerAdapter.getCurrentFragment().isAdded()
    ) {
      ((ProductListFragment) pagerAdapter.getCurrentFragment()).needsUpdateMemo();
    }
  }

  /**
   * The bundle is kept in the args field rather than passed to setArguments; onCreate's
   * setRetainInstance keeps this same instance, and so the field, when the activity is recreated.
   */
  public static ExpressProductListingFragment newInstance(Bundle bundle) {
    ExpressProductListingFragment fragment = new ExpressProductListingFragment();
    fragment.args = bundle;
    return fragment;
  }

  /**
   * Looks up the framework dimension "status_bar_height" by name; getIdentifier returns 0 when it
   * is not found, and the method then returns 0 instead of a height.
   */
  public int getStatusBarHeight() {
    int result = 0;
    int resourceId = getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  @Override
  public void injectComponent(FragmentComponent fragmentComponent) {
    fragmentComponent.inject(this);
  }

  /**
   * Creates one page per AisleItem and hands each new page the adapter's current sort, filter,
   * savings type and campaign. Changing a setting only reaches the pages after
   * notifyDataSetChanged, because getItemPosition makes the pager rebuild them.
   */
  public static class AislePagerAdapter
      extends FragmentStatePagerAdapter {

    public List<AisleItem> items;
    /**
     * Set by setPrimaryItem to the page the ViewPager treats as current; null until the first page
     * becomes primary.
     */
    public Fragment currentFragment;
    public ExpressProductListingFragment owner;
    /**
     * "CAMPAIGN" selects campaign pages in getItem; any other value selects filtered aisle pages.
     */
    public String pageType;
    public String savingsType;
    public String sortQuery;
    public String sortType;
    public String filterValue;
    public String storeId;
    public Entity campaign;

    /**
     * The campaign is not a constructor argument; for campaign pages it is set afterwards through
     * setCampaign or updateAisleCampaign.
     */
    public AislePagerAdapter(FragmentManager fm, Context context,
        List<AisleItem> items, String storeId, String pageType, String savingsType,
        String sortQuery, String sortType, String filterValue,
        ExpressProductListingFragment owner) {
      super(fm);
      this.owner = owner;
      this.items = items;
      this.storeId = storeId;
      this.pageType = pageType;
      this.savingsType = savingsType;
      this.sortQuery = sortQuery;
      this.sortType = sortType;
      this.filterValue = filterValue;
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all
     * pages, which is how new sort, filter and aisle values reach the ProductListFragments.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
      return POSITION_NONE;
    }

    @Override
    public int getCount() {
      // An empty list gives zero pages.
      if (items.size() != 0) {
        return items.size();
      }
      return 0;
    }

    public Fragment getCurrentFragment() {
      return currentFragment;
    }

    /**
     * A CAMPAIGN page gets the aisle id, position, name and campaign entity; any other page gets
     * the store id, "AISLE", savings type, sort query, sort type and filter. Both kinds also get
     * the owner fragment and its store.
     */
    @Override
    public Fragment getItem(int i) {
      AisleItem item = items.get(i);
      if (pageType.equals("CAMPAIGN")) {
        return ProductListFragment.newInstanceCampaign(
            item.getAisleId(),
            i, item.getAisleName(), "CAMPAIGN", campaign, owner, owner.store);
      } else {
        return ProductListFragment.newInstanceFiltered(
            item.getAisleId(),
            i,item.getAisleName(), storeId, "AISLE", savingsType, sortQuery
            , sortType, filterValue, owner, owner.store);
      }
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return items.get(position).getAisleName();
    }

    /**
     * Swaps in the new aisle list and rebuilds every page through POSITION_NONE.
     */
    public void updateAisle (List<AisleItem> newList, String storeId, String pageType) {
      items = newList;
      notifyDataSetChanged();
    }

    /**
     * Unlike updateAisle, this also replaces the campaign and page type that getItem reads, so the
     * rebuilt pages become campaign pages.
     */
    public void updateAisleCampaign (List<AisleItem> newList, Entity campaign, String pageType) {
      items = newList;
      this.campaign = campaign;
      this.pageType = pageType;
      notifyDataSetChanged();
    }

    /**
     * Each static setter writes one field on the given adapter and returns the value it stored;
     * the caller still has to call notifyDataSetChanged.
     */
    public static String setSortType(AislePagerAdapter aislePagerAdapter, String sortType) {
      aislePagerAdapter.sortType = sortType;
      return aislePagerAdapter.sortType;
    }

    public static String setSortQuery(AislePagerAdapter aislePagerAdapter, String sortQuery) {
      aislePagerAdapter.sortQuery = sortQuery;
      return aislePagerAdapter.sortQuery;
    }

    public static String setFilterValue(AislePagerAdapter aislePagerAdapter, String filterValue) {
      aislePagerAdapter.filterValue = filterValue;
      return aislePagerAdapter.filterValue;
    }

    public static Entity setCampaign(AislePagerAdapter aislePagerAdapter, Entity campaign) {
      aislePagerAdapter.campaign = campaign;
      return aislePagerAdapter.campaign;
    }

    /**
     * Records the current page before delegating, so getCurrentFragment follows the page the user
     * is looking at.
     */
    @Override
    public void setPrimaryItem (@NonNull ViewGroup container, int position,
        @NonNull Object object) {
      if (getCurrentFragment() != object) {
        currentFragment = ((Fragment) object);
      }
      super.setPrimaryItem(container, position, object);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_express_product_listing, container, false);
    // Binds the @BindView fields; they are null until this runs, so every view access here happens
    // after onCreateView.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the fragment instance, with its args, store and adapter fields, across activity
    // recreation.
    setRetainInstance(true);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Swiping is turned off, so the refresh spinner only shows when the code turns it on while
    // aisles load.
    viewCart.setVisibility(View.GONE);
    swipeRefreshLayout.setEnabled(false);
    this.swipeRefreshLayout.setRefreshing(false);

    expressOpen.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });

    expressClosed.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });

    expressDetail.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Opens the express info screen only when the store has a non-empty mobile_banner_path. It
        // passes the banner URL, the parsed background colour, name, delivery time and formatted
        // fee, and express_closed false.
        if (getParentActivity() != null) {
          if (
              store.attributes.mobile_banner_path != null &&
                TextUtils.isEmpty(store.attributes.mobile_banner_path) == false
          ) {
            Bundle b = new Bundle();
            b.putString("bg_express", store.attributes.mobile_banner_url);
            b.putInt("bg_backdrop",
                  AppUtil.parseColor(store.attributes.background_color));
            b.putString("express_shop_name", store.attributes.name);
            b.putString("express_shop_delivery", store.attributes.express_delivery_time_in_minutes);
            b.putString("express_shop_delivery_fee", StringUtil.getDisplayedDeliveryFee(store.attributes.delivery_fee_in_cents));
            b.putBoolean("express_closed", false);
            getParentActivity().launchNextPage(getParentActivity(), WhatIsExpressStoreActivity.class, false, b);
          }
        }
      }
    });

    expressDetailClosed.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Same extras as the open banner's info button, except that express_closed is true.
        if (getParentActivity() != null) {
          if (
              store.attributes.mobile_banner_path != null &&
                  TextUtils.isEmpty(store.attributes.mobile_banner_path) == false
          ) {
            Bundle b = new Bundle();
            b.putString("bg_express", store.attributes.mobile_banner_url);
            b.putInt("bg_backdrop",
                AppUtil.parseColor(store.attributes.background_color));
            b.putBoolean("express_closed", true);
            b.putString("express_shop_name", store.attributes.name);
            b.putString("express_shop_delivery", store.attributes.express_delivery_time_in_minutes);
            b.putString("express_shop_delivery_fee", StringUtil.getDisplayedDeliveryFee(store.attributes.delivery_fee_in_cents));
            getParentActivity().launchNextPage(getParentActivity(),
                WhatIsExpressStoreActivity.class, false,
                b
            );
          }
        }
      }
    });

    this.filterIds = new ArrayList<>();
    this.filterNames = new ArrayList<>();

    // Tabs are cleared and the pager hidden until buildAisleTabs attaches an adapter and shows it
    // again.
    tabLayout.removeAllTabs();
    viewPager.setVisibility(View.GONE);
    campaignBanner.setVisibility(View.GONE);

    setToolBar();

    // Below API 30, when opened from the shop, the toolbar gets a top padding equal to the status
    // bar height.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      if (args != null) {
        if (args.containsKey("is_from_shop")) {
          if (args.getBoolean("is_from_shop")) {
            toolbar_product_listing.setPadding(0, getStatusBarHeight(), 0, 0);
          }
        }
      }
    }

    if (args != null) {
      if (args.containsKey("selected_store")) {
        store =
          new Gson().fromJson(args.getString("selected_store"), Entity.class);

        // The notice text is filled from the store's delivery time and the fee formatted by
        // StringUtil.getDisplayedDeliveryFee.
        tvExpressNotification.setText(
            getString(
                  R.string.express_store_notif_text,
                  store.attributes.express_delivery_time_in_minutes,
                  StringUtil.getDisplayedDeliveryFee(store.attributes.delivery_fee_in_cents)
            )
        );

        // A "closed" status shows the closed banner; any other status, including null, shows the
        // open one.
        if (StringUtil.isEqual(store.attributes.status, "closed")) {
          expressClosed.setVisibility(View.VISIBLE);
          expressOpen.setVisibility(View.GONE);
        } else {
          expressClosed.setVisibility(View.GONE);
          expressOpen.setVisibility(View.VISIBLE);

        }
      }
    }

    if (args != null) {
      // Bundle.getInt returns 0 for a missing key, so no "type" means DEPARTMENT; a value above 1
      // throws ArrayIndexOutOfBoundsException.
      this.type = Type.values()[args.getInt("type")];
    }

    // The cache must exist before loadContentForType, because both load paths call
    // aisleCaching.refresh.
    this.aisleCaching = new AisleCaching(itemsDao, this);

    filterIndexes = new ArrayList<>();
    aisles = new ArrayList<>();

    // Posted to the view's queue, so the spinner turns on after the current layout pass instead of
    // during onViewCreated.
    swipeRefreshLayout.post(this::startSwipeRefresh);

    loadContentForType();

  }

  private void startSwipeRefresh() {
    this.swipeRefreshLayout.setRefreshing(true);
  }

  @Override
  public void onResume() {
    super.onResume();
    eventBus.register(this);

    // The selected_product preference is checked and removed off the UI thread.
    new Thread(() -> {
      if (Preferences.contains(Prefkey.selected_product)) {
        Preferences.remove(Prefkey.selected_product);
      }
    }).start();

    refreshState();
  }

  @Override
  public void onPause() {
    super.onPause();
    eventBus.unregister(this);
  }

  /**
   * Returns without doing anything when the fragment is detached. Otherwise it hides the cart
   * button for screens opened from the cart, and for every other screen asks the host, which must
   * be an ExpressStoreMainActivity, to draw it with a count of 0.
   */
  public final void setToolBar() {
    if (getParentActivity() == null || !isAdded()) return;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getParentActivity().getWindow();
      // Translucent status is cleared and system bar backgrounds are enabled, which Android
      // requires before setStatusBarColor has any effect.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(AppUtil.parseColor("#424140"));
    }

    imageBack.setVisibility(View.VISIBLE);

    if (args != null && args.containsKey("is_from_cart") && args.getBoolean("is_from_cart")) {
      viewCart.setVisibility(View.GONE);
    } else {
      ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, 0);
    }
  }

  /**
   * Dispatches on type; with type null nothing loads and the spinner started in onViewCreated
   * keeps running.
   */
  public final void loadContentForType() {
    if (type != null) {
      switch (type) {
        case DEPARTMENT:
          loadDepartmentAsync();
          break;
        case CAMPAIGN:
          loadCampaignFromArgs();
          break;
        default:
          break;
      }
    }
  }

  /**
   * Parsing the department and refreshing the cache both run on a new thread, so the callbacks
   * that follow may arrive off the UI thread.
   */
  public final void loadDepartmentAsync() {
    new Thread(this::loadDepartmentFromArgs).start();
  }

  private void loadDepartmentFromArgs() {
    if (args.containsKey("selected_department") && args.getString("selected_department") != null) {
      department =
          new Gson().fromJson(args.getString("selected_department"), Entity.class);

      if (aisleCaching != null) {
        // false marks a department refresh, so the results come back through the non-campaign
        // paths of onAddAllAisles and onRefreshed.
        aisleCaching.refresh(department.id, false, store.id);
      }
    }
  }

  /**
   * The campaign is parsed on the calling thread; only the cache refresh, with isCampaign true,
   * runs on a background thread.
   */
  public final void loadCampaignFromArgs() {
    if (args.containsKey("selected_campaign")) {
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
   * Called on the UI thread from onRefreshed for department results; the savings titles posted
   * after it overwrite this label.
   */
  private void showDepartmentHeader() {
    toolbarLabel.setText(department.attributes.name);
    String brandName = department.attributes.name;

    swipeRefreshLayout.post(this::showRefreshSpinner);
    campaignBanner.setVisibility(View.GONE);
  }

  private void showRefreshSpinner() {
    swipeRefreshLayout.setRefreshing(true);
  }

  private void showBuyXTakeYTitle() {
    toolbarLabel.setText(getString(R.string.savings_tab_b_x_t_y));
  }

  private void showSaleTitle() {
    toolbarLabel.setText(getString(R.string.savings_tab_sale));
  }

  /**
   * Acts only when both lists hold entries; it then empties them, clears FILTER_VALUE and pushes
   * the empty filter into the adapter.
   */
  private void clearFilters() {
    if (!filterIds.isEmpty() && !filterNames.isEmpty()) {
      filterIds.clear();
      filterNames.clear();
      FILTER_VALUE = "";
      applyFilterValue();
    }
  }

  /**
   * Opened from the cart, back simply returns to the activity. Otherwise the host is told about a
   * status change, and then the parent's child back stack is popped with a cart refresh when it
   * has entries, or the activity handles back. A null args takes the same path as not-from-cart.
   */
  @OnClick(R.id.image_back)
  public void onBackClicked() {
    if (args != null) {
      if (args.containsKey("is_from_cart") && args.getBoolean("is_from_cart")) {
        getParentActivity().onBackPressed();
      } else {
        if (getParentActivity() != null &&
          getParentActivity() instanceof ExpressStoreMainActivity) {
          ((ExpressStoreMainActivity) getParentActivity()).refreshStatusChange();
        }

        if (getParentFragment() != null &&
          getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
          getParentFragment().getChildFragmentManager().popBackStack();
          if (getParentActivity() != null) {
            ((ExpressStoreMainActivity) getParentActivity()).cartNeedsRefreshed(getParentFragment());
          }
        } else {
          getParentActivity().onBackPressed();
        }
      }
    } else {
      if (getParentActivity() != null &&
       getParentActivity() instanceof ExpressStoreMainActivity) {
        ((ExpressStoreMainActivity) getParentActivity()).refreshStatusChange();
      }

      if (getParentFragment() != null &&
          getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
        getParentFragment().getChildFragmentManager().popBackStack();
        if (getParentActivity() != null) {
          ((ExpressStoreMainActivity) getParentActivity()).cartNeedsRefreshed(getParentFragment());
        }
      } else {
        getParentActivity().onBackPressed();
      }
    }
  }

  /**
   * Runs on a background thread when the cache had no department aisles. Without the general key
   * for this store, for example "shop_aisles_7", it requests the aisles from the API. With the key
   * present it reads the sale, buy-x-take-y or general aisle JSON chosen by savings_type, builds
   * aisles and works out the preselected position.
   */
  public final void loadAisles() {
    if (getParentActivity() != null) {
      getParentActivity().logDepartmentPage(department.id, department.attributes.name);
    }

    if (args.containsKey("selected_aisle")) {
      aisle = new Gson().fromJson(args.getString("selected_aisle"), Entity.class);
    }

    if (!Preferences.contains("shop_aisles_" + store.id)) {
      apiController.get_department_with_aisles_by_id(department.id, "aisles",
          Request.DEPARTMENT_AISLE);
    } else {
      List<Entity> list;

      if (args.containsKey("savings_type") && args.getString("savings_type") != null
          && args.getString("savings_type").equalsIgnoreCase("SALE")) {
        list = new ArrayList<>(
            Arrays.asList(
                new Gson().fromJson(Preferences.getString("shop_sale_aisles_" + store.id), Entity[].class)
            )
        );
      } else if (args.containsKey("savings_type") && args.getString("savings_type") != null
          && args.getString("savings_type").equalsIgnoreCase("BUYXTAKEY")) {
        list = new ArrayList<>(
            Arrays.asList(
                new Gson().fromJson(Preferences.getString("shop_bxty_aisles_" + store.id), Entity[].class)
            )
        );
      } else {
        list = new ArrayList<>(
            Arrays.asList(
                new Gson().fromJson(Preferences.getString("shop_aisles_" + store.id), Entity[].class)
            )
        );
      }

      buildDepartmentAisles(list);

      if (aisle != null) {
        // Needs aisles to be filled first, which buildDepartmentAisles has just done.
        selectedPosition = AppUtil.getSelectedEntityPosition(aisle, aisles);
      }

      Preferences.remove(Prefkey.dismissed_fmcg_tier);
    }
  }

  /**
   * Keeps only the department's aisles that have available products and sorts them with
   * EntitySort. With a SALE or BUYXTAKEY savings type, aisles gets just the first entry from
   * addAllItemWithLabel, labelled with the department name. Otherwise more than one aisle replaces
   * the list with AppUtil.addAllItem, and zero or one aisle is appended as is.
   */
  public final void buildDepartmentAisles(List<Entity> data) {
    List<Entity> temp = new ArrayList<>();
    List<Entity> entities = AppUtil.getEntities(department.id, true, "department", data);
    for (Entity entity : entities) {
      if (entity.attributes.available_products_count > 0) {
        temp.add(entity);
      }
    }

    Collections.sort(temp, new EntitySort());

    if (temp.size() > 1) {
      if (
          args.containsKey("savings_type") &&
          args.getString("savings_type") != null &&
          args.getString("savings_type").equalsIgnoreCase("SALE")
      ) {
        aisles.add(AppUtil.addAllItemWithLabel(temp, department.attributes.name).get(0));
      } else if (
          args.containsKey("savings_type") &&
            args.getString("savings_type") != null &&
            args.getString("savings_type").equalsIgnoreCase("BUYXTAKEY")
      ) {
        aisles.add(AppUtil.addAllItemWithLabel(temp, department.attributes.name).get(0));
      } else {
        aisles = AppUtil.addAllItem(temp);
      }
    } else {
      if (
          args.containsKey("savings_type") &&
          args.getString("savings_type") != null &&
          args.getString("savings_type").equalsIgnoreCase("SALE")
      ) {
        aisles.add(AppUtil.addAllItemWithLabel(temp, department.attributes.name).get(0));
      } else if (
          args.containsKey("savings_type") &&
            args.getString("savings_type") != null &&
            args.getString("savings_type").equalsIgnoreCase("BUYXTAKEY")
      ) {
        aisles.add(AppUtil.addAllItemWithLabel(temp, department.attributes.name).get(0));
      } else {
        aisles.addAll(temp);
      }
    }

    List<String> aislesNames = new ArrayList<>();
    List<String> aislesIds = new ArrayList<>();
    List<Entity> aislesEntities = aisles;

    for (Entity entity : aislesEntities) {
      aislesNames.add(entity.attributes.name);
      aislesIds.add(entity.id);
    }

    // Builds the cache key suffix. For example, savings_type "SALE", an is_from_shop key and an
    // ExpressSavingsFragment parent give "_SALE_from_shop_savings". With neither argument key and
    // a ShopFragment parent the suffix is "__shop". A present but null savings_type concatenates
    // as "_null_".
    String label =
        args.containsKey("savings_type") ?
            "_" + args.getString("savings_type") + "_" : "_";
    String suffix =
        args.containsKey("is_from_shop") ?
            label + "from_shop" : label + "";
    String isFrom = "";
    if (this.getParentFragment() instanceof ShopFragment ||
        this.getParentFragment() instanceof ExpressShopFragment) {
      isFrom = suffix + "_shop";
    } else if (
        this.getParentFragment() instanceof SavingsFragment ||
            this.getParentFragment() instanceof ExpressSavingsFragment) {
      isFrom = suffix + "_savings";
    } else if (
        this.getParentFragment() instanceof OrderAgainFragment ||
            this.getParentFragment() instanceof ExpressOrderAgainFragment) {
      isFrom = suffix + "_order";
    } else {
      isFrom = suffix + "_search";
    }

    // The cache key is the store id plus that suffix, for example "7_SALE_from_shop_savings".
    aisleCaching.addAisles(aislesNames, aislesIds, department.id, "", store.id + isFrom);
  }

  /**
   * A campaign result goes through a background thread before reaching the UI. A non-campaign result
   * goes to the UI thread directly, and is dropped if the activity is gone.
   */
  @Override
  public void onAddAllAisles(List<AisleItem> list, boolean isCampaign) {
    if (isCampaign) {
      new Thread(() -> handleCampaignAisles(list, isCampaign)).start();
    } else {
      if (getParentActivity() == null) return;

      getParentActivity().runOnUiThread(() ->
          handleAislesWithStop(list)
      );
    }
  }

  /**
   * Clears the dismissed tier preference on the background thread, then hops to the UI thread; the
   * result is dropped when the activity is already gone.
   */
  private void handleCampaignAisles(List<AisleItem> list, boolean isCampaign) {
    Preferences.remove(Prefkey.dismissed_fmcg_tier);
    if (getParentActivity() != null) {
      getParentActivity().runOnUiThread(() ->
          applyCampaignAislesDelayed(list, isCampaign)
      );
    }
  }

  private void applyCampaignAislesDelayed(List<AisleItem> list, boolean isCampaign) {
    // The Handler is created on the UI thread, so the campaign state is applied there 150 ms
    // later.
    new Handler().postDelayed(() ->
        applyCampaignAisles(list, isCampaign), 150);
  }

  private void applyCampaignAisles(List<AisleItem> list, boolean isCampaign) {
    // Only the first campaign callback, while hasLoaded is still false, builds the campaign tabs.
    // Later callbacks pass false, so they only swap the list in the existing adapter.
    applyCampaignState(args, list, isCampaign && !hasLoaded);
    hasLoaded = true;
    // Posted to the view so the spinner stops after the tabs and header changes are queued.
    swipeRefreshLayout.post(this::stopSwipeRefresh);
  }

  private void stopSwipeRefresh() {
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Both tasks run on the UI looper from the same Handler: the tabs are rebuilt at 150 ms and the
   * campaign state is applied at 200 ms. The ordering guarantees the adapter exists before
   * applyCampaignState could swap lists into it.
   */
  private void handleAislesWithStop(List<AisleItem> list) {
    Handler handler = new Handler();
    handler.postDelayed(() -> rebuildAisleTabs(list), 150);
    handler.postDelayed(() -> applyAislesAndStop(list), 200);
  }

  private void rebuildAisleTabs(List<AisleItem> list) {
    buildAisleTabs(list, false);
  }

  private void applyAislesAndStop(List<AisleItem> list) {
    applyCampaignState(args, list, false);
    swipeRefreshLayout.post(this::stopSwipeRefreshFromLoad);
  }

  private void stopSwipeRefreshFromLoad() {
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Campaign results go to a background thread and then to the UI. For department results, an
   * empty or null list falls back to loadAisles on a background thread, while a non-empty list is
   * handled like handleAislesWithStop. Either way, the department header is then posted to the UI
   * thread.
   */
  @Override
  public void onRefreshed(List<AisleItem> list, int length, boolean isCampaign) {
    if (getParentActivity() != null && isCampaign) {
      new Thread(() -> handleCampaignAislesRefresh(list)).start();
    } else {
      if (getParentActivity() != null) {
        if (list == null || list.isEmpty()) {
          new Thread(this::loadAisles).start();
        } else {
          getParentActivity().runOnUiThread(() ->
              handleAislesDelayed(list));
        }

        getParentActivity().runOnUiThread(() ->
          showDepartmentHeader()
        );

        // Posted after showDepartmentHeader on the same UI queue, so the SALE or BUYXTAKEY title
        // replaces the department name. This only happens when the store's general aisle key
        // exists.
        if (Preferences.contains("shop_aisles_" + store.id)) {
          if (
              args.containsKey("savings_type") &&
                  args.getString("savings_type") != null &&
                  args.getString("savings_type")
                  .equalsIgnoreCase("SALE")
          ) {
            getParentActivity().runOnUiThread(() -> {
              showSaleTitle();
            });
          } else if (
              args.containsKey("savings_type") &&
                  args.getString("savings_type") != null &&
                  args.getString("savings_type")
                  .equalsIgnoreCase("BUYXTAKEY")
          ) {
            getParentActivity().runOnUiThread(() -> {
              showBuyXTakeYTitle();
            });
          }
        }
      }
    }

  }

  /**
   * Same 150 ms then 200 ms sequence as handleAislesWithStop, used for refreshed department lists.
   */
  private void handleAislesDelayed(List<AisleItem> list) {
    Handler handler = new Handler();
    handler.postDelayed(() -> rebuildAisleTabsLater(list), 150);
    handler.postDelayed(() -> applyAislesWithStop(list), 200);
  }

  private void rebuildAisleTabsLater(List<AisleItem> list) {
    buildAisleTabs(list, false);
  }

  private void applyAislesWithStop(List<AisleItem> list) {
    applyCampaignState(args, list, false);
    swipeRefreshLayout.post(this::stopSwipeRefreshLater);
  }

  private void stopSwipeRefreshLater() {
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Clears the dismissed tier preference off the UI thread before moving to the UI thread to apply
   * the refreshed list.
   */
  private void handleCampaignAislesRefresh(List<AisleItem> list) {
    Preferences.remove(Prefkey.dismissed_fmcg_tier);
    getParentActivity().runOnUiThread(() ->
        applyCampaignAislesRefreshDelayed(list)
    );
  }

  private void applyCampaignAislesRefreshDelayed(List<AisleItem> list) {
    new Handler().postDelayed(() ->
        applyCampaignAislesRefresh(list), 150);
  }

  /**
   * Passes true, unlike the first-load path, so every campaign refresh rebuilds the tabs, or
   * fetches products when the list is empty.
   */
  private void applyCampaignAislesRefresh(List<AisleItem> list) {
    applyCampaignState(args, list, true);
    swipeRefreshLayout.post(this::stopSwipeRefreshDelayed);
  }

  private void stopSwipeRefreshDelayed() {
    this.swipeRefreshLayout.setRefreshing(false);
  }

  public final void refreshState() {
  }

  /**
   * Hides the cart button for screens opened from the cart; otherwise, while attached, the host
   * activity redraws it with the new count.
   */
  @Override
  public void onUpdateCart(int cartItemsCount) {
    if (args.containsKey("is_from_cart") && args.getBoolean("is_from_cart")) {
      viewCart.setVisibility(View.GONE);
    } else {
      if (getParentActivity() != null) {
        ((ExpressStoreMainActivity) getParentActivity()).updateCartButton(tvCartItems,
            viewCart, cartItemsCount);
      }
    }
  }

  /**
   * Does nothing for campaigns unless the bundle has "selected_campaign", and re-parses the
   * campaign on each call. It shows the banner image, built from the banner path and 740 through
   * AppUtil.imageBossConverter. isLoaded true with a non-empty list rebuilds the tabs, isLoaded
   * true with an empty or null list fetches products, and isLoaded false only swaps the list into
   * the current adapter.
   */
  public final void applyCampaignState(Bundle args, List<AisleItem> list, boolean isLoaded) {
    if (args.containsKey("selected_campaign")) {
      campaign = new Gson().fromJson(args.getString("selected_campaign"), Entity.class);
      dividerSortFilter.setVisibility(View.GONE);
      if (campaign != null) {
        toolbarLabel.setText(campaign.attributes.name);
        String brandName = campaign.attributes.name;
        campaignBanner.setVisibility(View.VISIBLE);

        String url = AppUtil.imageBossConverter(campaign.attributes.mobile_shop_in_shop_banner_path, 740);
        if (getActivity() != null) {
          Glide.with(getActivity())
              .load(url)
              .into(campaignBanner);
        }
      } else {
        campaignBanner.setVisibility(View.GONE);
      }

      if (isLoaded) {
        if (list != null && !list.isEmpty()) {
          if (getActivity() != null) {
            getActivity().runOnUiThread(() -> rebuildCampaignTabs(list));
          }
        } else {
          loadCampaignProducts();
        }
      } else {
        if (getActivity() != null) {
          getActivity().runOnUiThread(() -> updateCampaignAisles(list));
        }
      }
    } else {
      campaignBanner.setVisibility(View.GONE);
    }
  }

  private void rebuildCampaignTabs(List<AisleItem> list) {
    buildAisleTabs(list, true);
  }

  /**
   * Skipped when no adapter exists yet or the fragment has been detached, so a late swap has
   * nothing to update.
   */
  private void updateCampaignAisles(List<AisleItem> list) {
    if (pagerAdapter != null && isAdded()) {
      pagerAdapter.updateAisleCampaign(list, campaign, "CAMPAIGN");
    }
  }

  /**
   * Only the included resources of a successful response are used, and they are handled on a
   * background thread. On failure the spinner is stopped and no tabs are built.
   */
  public final void loadCampaignProducts() {
    apiController.getFMCGProducts(store.id, campaign.id,
        new CallbackListener.MultiEntityListener() {

          @Override
          public void onSuccess(List<Object> data, List<Object> included) {
            new Thread(() -> handleAisles(included)).start();
          }

          @Override
          public void onFailed(Object error) {
            swipeRefreshLayout.post(ExpressProductListingFragment.this::stopSwipeRefresh);
          }
        });
  }

  /**
   * Picks the "aisles" entities out of the included list, caches them under the campaign id, and
   * then recomputes the preselected position against the updated aisles.
   */
  private void handleAisles(List<Object> items) {
    List<Entity> list = AppUtil.getEntitiesByType("aisles", AppUtil.cast(items));

    addAislesToCache(list, campaign.id);

    if (aisle != null) {
      selectedPosition = AppUtil.getSelectedEntityPosition(aisle, aisles);
    }
  }

  /**
   * Keeps aisles with available products and sorts them by name. More than one replaces aisles
   * with AppUtil.addAllItem; zero or one is appended. For example, counts 5, 0 and 2 leave two
   * aisles, which go through addAllItem. The key suffix follows the same rules as in
   * buildDepartmentAisles.
   */
  public final void addAislesToCache(List<Entity> data, String entityId) {
    List<Entity> temp = new ArrayList<>();
    for (Entity entity : data) {
      if (entity.attributes.available_products_count > 0) {
        temp.add(entity);
      }
    }

    Collections.sort(temp, new EntityNameCompare());

    if (temp.size() > 1) {
      aisles = AppUtil.addAllItem(temp);
    } else {
      aisles.addAll(temp);
    }

    List<String> aislesNames = new ArrayList<>();
    List<String> aislesIds = new ArrayList<>();
    List<Entity> aislesEntities = aisles;

    for (Entity entity : aislesEntities) {
      aislesNames.add(entity.attributes.name);
      aislesIds.add(entity.id);
    }

    String label =
        args.containsKey("savings_type") ?
            "_" + args.getString("savings_type") + "_" : "_";
    String suffix =
        args.containsKey("is_from_shop") ?
            label + "from_shop" : label + "";
    String isFrom = "";
    if (this.getParentFragment() instanceof ShopFragment ||
        this.getParentFragment() instanceof ExpressShopFragment) {
      isFrom = suffix + "_shop";
    } else if (
        this.getParentFragment() instanceof SavingsFragment ||
            this.getParentFragment() instanceof ExpressSavingsFragment) {
      isFrom = suffix + "_savings";
    } else if (
        this.getParentFragment() instanceof OrderAgainFragment ||
            this.getParentFragment() instanceof ExpressOrderAgainFragment) {
      isFrom = suffix + "_order";
    } else {
      isFrom = suffix + "_search";
    }

    // The department id is passed when a department is loaded, and null otherwise, such as for a
    // campaign.
    if (department != null) {
      aisleCaching.addAisles(aislesNames, aislesIds, department.id, entityId, store.id + isFrom);
    } else {
      aisleCaching.addAisles(aislesNames, aislesIds, null, entityId, store.id + isFrom);
    }
  }

  /**
   * A new adapter is built on each call. isCampaign chooses CAMPAIGN or AISLE pages. The starting
   * sort is POPULAR with the same query as the default branch of applySortType, and the starting
   * filter is empty.
   */
  public final void buildAisleTabs(final List<AisleItem> list, boolean isCampaign) {
    if (list.size() > 0) {
      AisleItem item = list.get(0);
    }

    String pageType = "";
    if (isCampaign) pageType = "CAMPAIGN";
    else pageType = "AISLE";

    // The savings type reaches the pages only when args has that key; otherwise they receive null.
    pagerAdapter = new AislePagerAdapter(getChildFragmentManager(), getParentActivity(), list,
        store.id, pageType, args.containsKey("savings_type") ? args.getString("savings_type") : null,
        "fmcg-campaign.status=active,-monthly-popular-score,-updated-at",
        "POPULAR", "", this);

    // Only campaign pages read the campaign, so aisle pages leave it unset.
    if (isCampaign) {
      AislePagerAdapter.setCampaign(pagerAdapter, campaign);
    }

    // Listeners from an earlier build are removed first; buildAisleTabs runs again on each
    // refresh, and without this the old listeners would keep firing against the previous list.
    tabLayout.clearOnTabSelectedListeners();
    viewPager.clearOnPageChangeListeners();
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);

    viewPager.setVisibility(View.VISIBLE);
    // Extends ViewPagerOnTabSelectedListener and calls super, so picking a tab still moves the
    // pager while also recording currentTab.
    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
      @Override
      public void onTabSelected(final TabLayout.Tab tab) {
        super.onTabSelected(tab);
        AisleItem item = list.get(tab.getPosition());

        currentTab = tab.getPosition();
      }
    });

    // Keeps up to three pages on each side of the current one alive.
    viewPager.setOffscreenPageLimit(3);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // instantiateItem returns the page already held for that position, or creates one, and the
        // cast requires every page to implement OnFragmentListener; the newly selected page is
        // then refreshed.
        OnFragmentListener fragment =
            (OnFragmentListener) pagerAdapter.instantiateItem(viewPager, position);
        if (fragment != null) fragment.onRefreshed();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Scrolls with animation to the preselected aisle, if one was found.
    if (selectedPosition != -1) {
      viewPager.setCurrentItem(selectedPosition, true);
    }
  }

  public void resetFilter(int i) {
    filterIndexes.add(i);
  }

  public void updateProductFromData (int requestCode, @Nullable Intent data) {
    // 10003 carries a sort choice; 10004 carries a filter choice.
    if (requestCode == 10003) {
      if (data != null && data.getExtras() != null) {
        Bundle bundle = data.getExtras();

        SORT_VALUE = bundle.getString("SORT_VALUE");
        SORT_BY = bundle.getString("SORT_BY");

        isFromSort = bundle.getString("FROM_SORT");
        if (isFromSort != null && SORT_VALUE != null) {
          if (isFromSort.equalsIgnoreCase("FROM_SORT")) {
            sortType = ProductSortValueType.valueOf(SORT_VALUE);
            applySortType(sortType);
          }
        }
      }
    } else if (requestCode == 10004) {
      if (data != null && data.getExtras() != null) {
        Bundle bundle = data.getExtras();
        this.filterIds.clear();
        this.filterNames.clear();
        this.FILTER_VALUE = "";

        isFromFilter = bundle.getString("FROM_FILTER");

        // getSerializableExtra returns null when the extra is missing. In that case the loop is
        // skipped and FILTER_VALUE stays the empty string set above.
        filterIds = (ArrayList<String>) data.getSerializableExtra("FILTER_ID");
        filterNames = (ArrayList<String>) data.getSerializableExtra("FILTER_NAMES");

        if (filterIds != null) {
          // Joins the ids with trailing commas and then drops the last character. For example,
          // ["3", "9"] becomes "3,9," and then "3,9"; an empty list gives "".
          for (int i = 0; i < filterIds.size(); i++) {
            FILTER_VALUE = FILTER_VALUE + filterIds.get(i) + ",";
          }

          if (filterIds.size() > 0) {
            FILTER_VALUE = FILTER_VALUE.substring(0, FILTER_VALUE.length() - 1);
          } else {
            FILTER_VALUE = "";
          }
        }

        applyFilterValue();
      }
    }
  }

  /**
   * Writes the filter into the adapter and rebuilds all pages, then empties filterIndexes.
   */
  public final void applyFilterValue() {
    AislePagerAdapter.setFilterValue(pagerAdapter, FILTER_VALUE);
    pagerAdapter.notifyDataSetChanged();

    filterIndexes.clear();
  }

  /**
   * Each case stores a sort label and a query in the adapter. All queries start with the active
   * campaign condition and end with monthly popularity and update time; they differ only in the
   * key placed in between. Any constant not listed falls back to POPULAR.
   */
  public final void applySortType(ProductSortValueType sortType) {
    switch (sortType) {
      case PROMOTIONS_FIRST:
        AislePagerAdapter.setSortType(pagerAdapter, "PROMOTIONS_FIRST");
        AislePagerAdapter.setSortQuery(pagerAdapter,
            "fmcg-campaign.status=active,-percent-off,-buy-x-take-y,-monthly-popular-score,-updated-at");
        break;
      case LOWEST_PRICE:
        AislePagerAdapter.setSortType(pagerAdapter, "LOWEST_PRICE");
        AislePagerAdapter.setSortQuery(pagerAdapter,
            "fmcg-campaign.status=active,amount-in-cents,-monthly-popular-score,-updated-at");
        break;
      case HIGHEST_PRICE:
        AislePagerAdapter.setSortType(pagerAdapter, "HIGHEST_PRICE");
        AislePagerAdapter.setSortQuery(pagerAdapter,
            "fmcg-campaign.status=active,-amount-in-cents,-monthly-popular-score,-updated-at");
        break;
      case A_TO_Z:
        AislePagerAdapter.setSortType(pagerAdapter, "A_TO_Z");
        AislePagerAdapter.setSortQuery(pagerAdapter,
            "fmcg-campaign.status=active,name,-monthly-popular-score,-updated-at");
        break;
      case Z_TO_A:
        AislePagerAdapter.setSortType(pagerAdapter, "Z_TO_A");
        AislePagerAdapter.setSortQuery(pagerAdapter,
            "fmcg-campaign.status=active,-name,-monthly-popular-score,-updated-at");
        break;
      default:
        AislePagerAdapter.setSortType(pagerAdapter, "POPULAR");
        AislePagerAdapter.setSortQuery(pagerAdapter,
            "fmcg-campaign.status=active,-monthly-popular-score,-updated-at");
        break;
    }

    // Rebuilds the pages so each new ProductListFragment gets the new sort.
    pagerAdapter.notifyDataSetChanged();
  }

  @Override
  public void onActivityResult (int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // 10001 with extras only calls refreshState; 10003 and 10004 go to updateProductFromData. No
      // other code is handled for RESULT_OK.
      if (requestCode == 10001) {
        if (data != null) {
          if (data.getExtras() != null) {
           refreshState();
          }
        }
      } else if (requestCode == 10004 || requestCode == 10003) {
        updateProductFromData(requestCode, data);
      }
    }

    // result code 1 asks for the filters to be reset
    if (resultCode == Activity.RESULT_FIRST_USER) {
      // Posted to the main queue so the filters are cleared after this result callback has
      // returned.
      new Handler().post(() ->
        clearFilters()
      );
    }
  }

  @Subscribe
  @Override
  public void onItemsResponseWrapperReceiver(ItemsResponseWrapper items) {
  }

  @Subscribe
  public void onCountRefreshReceiver(CountRefresh countRefresh) {
  }

  @OnClick(R.id.viewCart)
  public void viewCart() {
    // Logs the tap with the id of the cart view before opening the cart.
    CrashLogger.logUserAction(
        CrashLogger.getId(viewCart));

    if (getParentActivity() != null) {
      // Starts the cart screen with request code 10002; onActivityResult has no branch for that
      // code, and only a RESULT_FIRST_USER result causes the filters to be cleared.
      getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false,
          10002);
    }
  }
}
