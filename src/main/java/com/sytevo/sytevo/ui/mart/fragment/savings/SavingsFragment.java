/*
 * Shows a store's savings page as a row of tabs over one RecyclerView: items on sale,
 * buy-X-take-Y, free delivery, free shopping fee and peso-discount campaigns. It also keeps a
 * local cart in step with the server. onViewCreated reads the store from the navigation bundle,
 * and applyStoreSavingsOptions chooses which tabs to show and which to open. Sale and buy-X tabs
 * fetch department lists through ApiController and cache them in fields; campaign tabs read
 * campaigns saved in Preferences. Tapping an entry writes keys into the shared navigationArgs
 * bundle and adds a child fragment. Cart edits change CartCaching first, then the server, and undo
 * or reload on failure.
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
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.StoreDepartmentAdapter;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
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
 * Also acts as the CartCaching listener and the parent activity's scroll-to-top target. Several
 * casts assume the parent activity is a StoreMainActivity.
 */
public class SavingsFragment extends BaseFragment implements ProductGridListener, ProductUpdateListener, StoreMainActivity.PageSavingsScrollToTop, CartListener {

  @Inject public EventBus eventBus;
  @Inject public ApiController apiController;
  @Inject public ItemsDao itemsDao;

  /**
   * The tab currently chosen. onRefreshTriggered switches on it to decide which tab to reload when
   * the user pulls to refresh.
   */
  public enum SavingsType {
    SALE,
    FREE_SHOPPING,
    BUY_X_TAKE_Y,
    GET_FREE,
    GET_UP_TO
  }

  @BindView(R.id.recyclerView) public RecyclerView recyclerView;
  @BindView(R.id.content) public SwipeRefreshLayout swipeLayout;
  @BindView(R.id.text_toolbar_label) public TextView toolbarLabel;
  @BindView(R.id.viewCart) public ConstraintLayout viewCart;
  @BindView(R.id.tvCartItems) public TextView tvCartItems;
  @BindView(R.id.image_back) public ImageView imageBack;
  @BindView(R.id.button_sale) public Button button_sale;
  @BindView(R.id.button_buy_x) public Button button_buy_x;
  @BindView(R.id.button_get_free) public Button button_get_free;
  @BindView(R.id.button_get_up_to) public Button button_get_up_to;
  @BindView(R.id.button_get_free_shopping) public Button button_get_free_shopping;
  @BindView(R.id.segmented_control_scroll) public HorizontalScrollView segmented_control_scroll;

  /**
   * One adapter serves every tab. Campaign tabs replace it with a new instance, while
   * setupProductListAdapter reuses whatever instance already exists.
   */
  private StoreDepartmentAdapter departmentAdapter;
  private List<ProductItem> productItems;
  private CartCaching cartCaching;
  /**
   * False until the first cart refresh after a resume or a needsRefreshed call. applyProductItems
   * uses it to choose between a full notify and a targeted reload.
   */
  private boolean itemsLoaded = false;
  /**
   * Section tag last reported by onMarkAdapterToUpdate, passed along when similar products are
   * reloaded.
   */
  private String selectedTag = "";
  /**
   * Kept as a plain field rather than through setArguments. Every click callback mutates this same
   * Bundle and hands it to the child fragment, so keys from earlier navigations stay in it unless
   * they are explicitly removed.
   */
  private Bundle navigationArgs = null;

  private boolean resumed = false;
  private Entity store = null;
  List<Entity> freeDeliveryCampaigns,freeShoppingCampaigns,pesoDiscountCampaigns;
  List<Entity> freeShoppingItems = new ArrayList<>();
  List<Entity> buyXTakeYItems = new ArrayList<>();
  List<Entity> freeDeliveryItems = new ArrayList<>();
  List<Entity> getUpToItems = new ArrayList<>();
  /**
   * Passed to every adapter. The fetch callbacks build their own local aisles lists, which shadow
   * this field, so the fetches leave this list unchanged.
   */
  List<Entity> aisles = new ArrayList<>();

  /**
   * Sale and buy-X results are cached in these lists. A non-empty special-department list is what
   * lets a later tab switch skip the network.
   */
  private List<Entity> saleSpecialDepartments;
  private List<Entity> saleDepartments;
  private List<Entity> saleIncludedEntities;
  private List<Entity> buyXSpecialDepartments;
  private List<Entity> buyXDepartments;
  private List<Entity> buyXIncludedEntities;
  private List<Entity> pendingDepartments;
  private List<Entity> departmentItems;
  public static final String SALE = "SALE";
  public static final String BUY_X_TAKE_Y = "BUYXTAKEY";
  /**
   * selectedType records the chosen tab. savingsTypeKey is the value sent to children as
   * "savings_type": SALE, BUY_X_TAKE_Y, or an empty string for campaign tabs.
   */
  private SavingsType selectedType = SavingsType.SALE;
  private String savingsTypeKey = "SALE";

  /**
   * The bundle is expected to carry "selected_store"; without it onViewCreated loads nothing.
   */
  public static SavingsFragment newInstance(Bundle navigationArgs) {
    SavingsFragment fragment = new SavingsFragment();
    fragment.navigationArgs = navigationArgs;
    return fragment;
  }

  @Override
  public void injectComponent(FragmentComponent fragmentComponent) {
    fragmentComponent.inject(this);
  }

  /**
   * Registers this fragment with StoreMainActivity so its performScroll is called when the savings
   * page should scroll to the top.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((StoreMainActivity) getParentActivity()).setPageSavingsScrollToTopListener(this);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_savings, container, false);
    // Binds the @BindView fields to this view, so every view field is null before onCreateView
    // returns.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The cart button stays hidden until updateCartButton decides otherwise from the cart size.
    viewCart.setVisibility(View.GONE);
    // The six sale and buy-X lists must exist before applyStoreSavingsOptions, because the load
    // methods call size() on them.
    initSavingsLists();
    if (navigationArgs != null && navigationArgs.containsKey("selected_store")) {
      // The store is parsed from a JSON string with Gson and also saved in Preferences. Everything
      // after this dereferences store, so this whole block needs the "selected_store" key.
      store = new Gson().fromJson(navigationArgs.getString("selected_store"), Entity.class);
      Preferences.setString(Prefkey.selected_store, store.toString());
      // onResume may already have created the cache, since onViewCreated and onResume can run in
      // either order relative to this check. The null test keeps a single instance.
      if (cartCaching == null) {
        cartCaching = new CartCaching(itemsDao, this);
      }
      applyStoreSavingsOptions();
      // Pull-to-refresh is wired only when a store was supplied.
      swipeLayout.setOnRefreshListener(this::onRefreshTriggered);
    }
  }

  /**
   * Gives each list an empty starting value. An empty special-department list means the tab has
   * not been fetched yet.
   */
  private void initSavingsLists() {
    saleSpecialDepartments = new ArrayList<>();
    saleDepartments = new ArrayList<>();
    saleIncludedEntities = new ArrayList<>();
    buyXSpecialDepartments = new ArrayList<>();
    buyXDepartments = new ArrayList<>();
    buyXIncludedEntities = new ArrayList<>();
  }

  @OnClick(R.id.image_back)
  public void onBackClicked() {
    getParentActivity().onBackPressed();
  }

  /**
   * 0 while the sale tab is loaded and 1 while buy-X is loaded. setEntityClickCallback reads it to
   * add "isSale" or "isBxty" to the bundle.
   */
  private int savingsTab = 0;

  // Shows only the tabs the store has savings for and opens the first available one
  private void applyStoreSavingsOptions() {
    // Counts the visible tabs. Only one tab is opened, chosen in this order: sale, buy-X, free
    // delivery, free shopping, peso discount. For example, with products_on_sale_count 0 and
    // products_with_buy_x_take_y_count 3, only buy-X loads. If the store has both free-delivery
    // and free-shopping campaigns but neither count is set, both blocks run; the free-shopping one
    // runs second, so its adapter and highlight are what remain.
    int savingsCount = 0;
    if (store.attributes.products_on_sale_count > 0) {
      button_sale.setVisibility(View.VISIBLE);
      savingsCount++;
      loadSaleDepartments();
      highlightSaleTab();
    } else {
      button_sale.setVisibility(View.GONE);
    }
    if (store.attributes.products_with_buy_x_take_y_count > 0) {
      button_buy_x.setVisibility(View.VISIBLE);
      savingsCount++;
      if (store.attributes.products_on_sale_count == 0) {
        loadBuyXTakeYDepartments();
        highlightBuyXTab();
      }
    } else {
      button_buy_x.setVisibility(View.GONE);
    }
    // Campaign tabs are considered only when campaigns were saved in Preferences. Missing
    // campaign_vouchers parse as an empty array.
    if (Preferences.getString(Prefkey.campaigns) != null) {
      List<Entity> campaigns = new ArrayList<Entity>(Arrays.asList(new Gson().fromJson(Preferences.getString(Prefkey.campaigns, "[]"), Entity[].class)));
      List<Entity> campaignVouchers = new ArrayList<Entity>(Arrays.asList(new Gson().fromJson(Preferences.getString(Prefkey.campaign_vouchers, "[]"), Entity[].class)));
      // Keeps only the saved campaigns whose ids the store lists under "active-fmcg-campaigns".
      // The lists are then split by campaign kind.
      List<Entity> fmcgCampaign = AppUtil.getEntities(AppUtil.getListIds(store, "active-fmcg-campaigns"), campaigns);

      freeDeliveryCampaigns = AppUtil.getActiveShopInShopCampaigns(fmcgCampaign, "free-delivery");
      freeShoppingCampaigns = AppUtil.getActiveShopInShopCampaigns(fmcgCampaign, "free-shopping-fee");
      pesoDiscountCampaigns = AppUtil.getActiveShopInShopCampaigns(fmcgCampaign, "peso-discount");

      if (freeDeliveryCampaigns.size() > 0) {
        button_get_free.setVisibility(View.VISIBLE);
        savingsCount++;
        if (store.attributes.products_on_sale_count == 0 && store.attributes.products_with_buy_x_take_y_count == 0) {
          showFreeDeliveryCampaigns();
          highlightFreeDeliveryTab();
        }
      } else {
        button_get_free.setVisibility(View.GONE);
      }

      if (freeShoppingCampaigns.size() > 0) {
        button_get_free_shopping.setVisibility(View.VISIBLE);
        savingsCount++;
        if (store.attributes.products_on_sale_count == 0 && store.attributes.products_with_buy_x_take_y_count == 0) {
          showFreeShoppingCampaigns();
          highlightFreeShoppingTab();
        }
      } else {
        button_get_free_shopping.setVisibility(View.GONE);
      }

      // Collects the vouchers referenced by the store's peso-discount campaigns. The tab appears
      // only when there is at least one such campaign and at least one matching voucher.
      List<Entity> campaignVouchersEntities = AppUtil.getEntities(AppUtil.getListIds(pesoDiscountCampaigns, "fmcg-campaign-vouchers"), campaignVouchers);

      if (pesoDiscountCampaigns.size() > 0 && campaignVouchersEntities.size() > 0) {
        // The label shows the discount_in_cents of the voucher that FmcgVoucherCompare sorts
        // first, formatted by StringUtil.getDisplayedBillPlan.
        Collections.sort(campaignVouchersEntities, new FmcgVoucherCompare());
        button_get_up_to.setText(getParentActivity().getString(R.string.savings_tab_peso_discount, StringUtil.getDisplayedBillPlan(campaignVouchersEntities.get(0).attributes.discount_in_cents)));
        button_get_up_to.setVisibility(View.VISIBLE);
        savingsCount++;
        if (store.attributes.products_on_sale_count == 0 && store.attributes.products_with_buy_x_take_y_count == 0 && freeDeliveryCampaigns.size() == 0 && freeShoppingCampaigns.size() == 0) {
          showPesoDiscountCampaigns();
          highlightPesoDiscountTab();
        }
      } else {
        button_get_up_to.setVisibility(View.GONE);
      }
    }
    // With zero or one tab there is nothing to switch between, so the whole segmented row is
    // hidden.
    if (savingsCount <= 1) {
      segmented_control_scroll.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the spinner, then either fetches on a worker thread when nothing is cached or redraws
   * from the cached lists. The cached path hides the spinner after a fixed 1000 ms delay. An empty
   * fetch result leaves buyXSpecialDepartments empty, so the next visit fetches again.
   */
  private void loadBuyXTakeYDepartments() {
    savingsTab = 1;
    requireActivity().runOnUiThread(this::postShowBuyXLoading);
    if (buyXSpecialDepartments.size() == 0) {
      // Makes sure the adapter exists and has the department click callback before the fetch fills
      // it.
      setupProductListAdapter();
      Thread t = new Thread(this::fetchBuyXTakeYDepartments);
      t.start();
    } else {
      savingsTypeKey = BUY_X_TAKE_Y;
      setEntityClickCallback();
      departmentAdapter.updateDepartmentOnBuyXTakeY(buyXDepartments, buyXSpecialDepartments, buyXIncludedEntities);
      recyclerView.setVisibility(View.VISIBLE);
      new Handler(Looper.getMainLooper()).postDelayed(this::postHideBuyXLoading, 1000);
    }
  }

  /**
   * Sets the key before the request so clicks made while the request is in flight already send
   * BUYXTAKEY.
   */
  private void fetchBuyXTakeYDepartments() {
    savingsTypeKey = BUY_X_TAKE_Y;
    apiController.getBuyXTakeYDepartment(store.id, new CallbackListener.MultiEntityListener() {
      @Override public void onSuccess(List<Object> responseEntities, List<Object> included) {
          recyclerView.setVisibility(View.VISIBLE);
          buyXSpecialDepartments = AppUtil.getSpecialAndRegularDepartments(AppUtil.cast(responseEntities));
          buyXIncludedEntities = AppUtil.cast(included);
          // The aisles from the included entities are saved in Preferences under a key that
          // includes the store id. The write runs on its own thread.
          List<Entity> aisles = AppUtil.getEntitiesByType("aisles", buyXIncludedEntities);

          Thread t = new Thread(() -> Preferences.setString("shop_bxty_aisles_" + store.id, aisles.toString()));
          t.start();

          // Keeps only departments that have available products or at least one aisle. For
          // example, a department with available_products_count 0 and no aisles is dropped. The
          // kept ones are sorted with EntitySort.
          List<Entity> filterListBySkip = new ArrayList<>();
          for (Entity dept : AppUtil.getEntitiesByType("departments", AppUtil.cast(responseEntities))) {
            if (dept.attributes.available_products_count > 0 || dept.relationships.aisles.data.length > 0) {
              filterListBySkip.add(dept);
            }
          }
          Collections.sort(filterListBySkip, new EntitySort());
          // Replaces the contents of the existing list.
          buyXDepartments.clear();
          buyXDepartments.addAll(filterListBySkip);
          departmentAdapter.updateDepartmentOnBuyXTakeY(buyXDepartments, buyXSpecialDepartments, buyXIncludedEntities);
          // Here this::postHideBuyXLoading refers to the anonymous listener's own method below,
          // not the fragment's. That method posts the spinner stop onto the SwipeRefreshLayout.
          new Handler(Looper.getMainLooper()).postDelayed(this::postHideBuyXLoading, 1000);
      }

      @Override public void onFailed(Object errorResponse) {
        new Handler(Looper.getMainLooper()).postDelayed(this::postHideBuyXLoading, 1000);
        AppUtil.showError(getParentActivity(), errorResponse);
      }

      private void postHideBuyXLoading() {
        swipeLayout.post(this::hideBuyXLoading);
      }

      private void hideBuyXLoading() {
        swipeLayout.setRefreshing(false);
      }
    });
  }

  /**
   * Campaign tabs send an empty savings_type. Each visit builds a fresh adapter from the campaigns
   * already computed in applyStoreSavingsOptions, with no network call.
   */
  private void showFreeDeliveryCampaigns() {
    requireActivity().runOnUiThread(this::postShowFreeDeliveryLoading);
    savingsTypeKey = "";
    setupCampaignGrid();
    if (freeDeliveryCampaigns.size() > 0) {
      departmentAdapter.updateFmcgCamapigns(freeDeliveryCampaigns);
      recyclerView.setVisibility(View.VISIBLE);
    }
    new Handler(Looper.getMainLooper()).postDelayed(this::postHideFreeDeliveryLoading, 1000);
  }

  /**
   * Same flow as free delivery, but it uses the grid variant that turns nested scrolling off.
   */
  private void showFreeShoppingCampaigns() {
    requireActivity().runOnUiThread(this::postShowFreeShoppingLoading);
    savingsTypeKey = "";
    setupCampaignGridNoScroll();
    if (freeShoppingCampaigns.size() > 0) {
      departmentAdapter.updateFmcgCamapigns(freeShoppingCampaigns);
      recyclerView.setVisibility(View.VISIBLE);
    }
    new Handler(Looper.getMainLooper()).postDelayed(this::postHideFreeShoppingLoading, 1000);
  }

  private void showPesoDiscountCampaigns() {
    requireActivity().runOnUiThread(this::postShowPesoLoading);
    savingsTypeKey = "";
    setupCampaignGrid();
    if (pesoDiscountCampaigns.size() > 0) {
      departmentAdapter.updateFmcgCamapigns(pesoDiscountCampaigns);
      recyclerView.setVisibility(View.VISIBLE);
    }
    new Handler(Looper.getMainLooper()).postDelayed(this::postHidePesoLoading, 1000);
  }

  /**
   * Builds a new adapter with an empty department list and the current cart items. Change
   * animations are turned off so item updates do not flash.
   */
  private void setupCampaignGrid() {
    departmentAdapter = new StoreDepartmentAdapter(getParentActivity(), store.id, new ArrayList<>(), aisles, eventBus, apiController, cartCaching.getProductItems(), this);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getParentActivity());
    mLayoutManager.setAutoMeasureEnabled(true);
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator instanceof DefaultItemAnimator) {
      ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setAdapter(departmentAdapter);
    recyclerView.setNestedScrollingEnabled(true);
    // Campaign clicks open a ProductListingFragment of type CAMPAIGN. "selected_department" and
    // "is_from_shop" are removed because the shared bundle may still hold them from an earlier
    // department click.
    departmentAdapter.setCallback(o -> {
      Entity campaignItem = (Entity) o;
      if (navigationArgs != null) {
        navigationArgs.putInt("type", ProductListingFragment.Type.CAMPAIGN.ordinal());
        navigationArgs.putString("selected_campaign", campaignItem.toString());
        navigationArgs.remove("selected_department");
        navigationArgs.remove("is_from_shop");
        navigationArgs.putBoolean("is_from_savings",true);
        navigationArgs.putString("savings_type",savingsTypeKey);
      }
      navigateToChild(ProductListingFragment.newInstance(navigationArgs));
    });
  }

  /**
   * Identical to setupCampaignGrid except that nested scrolling is disabled.
   */
  private void setupCampaignGridNoScroll() {
    departmentAdapter = new StoreDepartmentAdapter(getParentActivity(), store.id, new ArrayList<>(), aisles, eventBus, apiController, cartCaching.getProductItems(), this);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getParentActivity());
    mLayoutManager.setAutoMeasureEnabled(true);
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator instanceof DefaultItemAnimator) {
      ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setAdapter(departmentAdapter);
    recyclerView.setNestedScrollingEnabled(false);
    departmentAdapter.setCallback(o -> {
      Entity campaignItem = (Entity) o;
      if (navigationArgs != null) {
        navigationArgs.putInt("type", ProductListingFragment.Type.CAMPAIGN.ordinal());
        navigationArgs.putString("selected_campaign", campaignItem.toString());
        navigationArgs.remove("selected_department");
        navigationArgs.remove("is_from_shop");
        navigationArgs.putBoolean("is_from_savings",true);
        navigationArgs.putString("savings_type",savingsTypeKey);
      }
      navigateToChild(ProductListingFragment.newInstance(navigationArgs));
    });
  }

  /**
   * Adds the child on top of the savings content inside savings_child_container and puts it on the
   * back stack, so back returns here. The four animations are enter, exit, pop-enter and pop-exit.
   */
  private void navigateToChild(Fragment childFragment) {
    CrashLogger.navigationCrashLog(getClass().getSimpleName(),childFragment.getClass().getSimpleName());
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.addToBackStack(null);
    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    transaction.add(R.id.savings_child_container, childFragment);
    transaction.commit();
  }

  @Override public void onResume() {
    super.onResume();
    // Subscriptions to CountRefresh, ItemsResponseWrapper and SingleEntityResponseWrapper events
    // are live only between here and onPause.
    eventBus.register(this);

    if (Preferences.contains(Prefkey.selected_product)) {
      Preferences.remove(Prefkey.selected_product);
    }

    setToolBar();

    if (cartCaching == null) {
      cartCaching = new CartCaching(itemsDao, this);
    }
    resumed = true;
    // Forces the next onCartRefreshed to do a full notify of the adapter instead of a targeted
    // reload.
    itemsLoaded = false;
    // The cart refresh runs on a worker thread. Its results come back through onCartRefreshed,
    // which hops to the UI thread.
    Thread t = new Thread(this::refreshCart);
    t.start();
  }

  @Override public void onPause() {
    if(cartCaching != null) {
      // Pending cart changes are pushed before the fragment stops receiving events.
      cartCaching.updateAllNotAdded(getClass().getSimpleName());
    }
    super.onPause();
    try {
      eventBus.unregister(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    try {
      // This unregisters a second time after onPause has already done so. Otto throws in that
      // case, and the catch absorbs it.
      eventBus.unregister(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Ignored until the first onResume. After that it resets itemsLoaded so the refresh redraws
   * every product.
   */
  @Override public void needsRefreshed() {
    if (resumed) {
      itemsLoaded = false;
      Thread t = new Thread(this::refreshCartIfPresent);
      t.start();
    }
  }

  private void refreshCartIfPresent() {
    if(cartCaching != null) {
      cartCaching.refreshCart(getClass().getSimpleName());
    }
  }

  /**
   * Unlike refreshCartIfPresent, this assumes onResume has already created cartCaching.
   */
  private void refreshCart() {
    cartCaching.refreshCart(getClass().getSimpleName());
  }

  @Override public void needsUpdateMemo() {
    if(cartCaching != null) {
      cartCaching.updateAllNotAdded(getClass().getSimpleName());
    }
  }

  public void setToolBar() {
    toolbarLabel.setText(getString(R.string.title_navigation_savings));
    imageBack.setVisibility(View.GONE);
    // Status bar colouring uses APIs that exist from API 23 on, so older devices keep their
    // default bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getParentActivity().getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(AppUtil.parseColor("#424140"));
    }
    // These guards stop a cart callback from touching views or the activity after the fragment is
    // detached.
    if (getParentActivity() != null && isAdded() && cartCaching != null) {
      ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
    }
  }

  @Subscribe
  public void onCountRefreshReceiver(CountRefresh countRefresh) {
    if (getParentActivity() != null && isAdded() && cartCaching != null) {
      ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
    }
  }

  /**
   * Logs the tap and opens the cart screen with request code 10002.
   */
  @OnClick(R.id.viewCart) public void viewCart() {
    CrashLogger.logUserAction(CrashLogger.getId(viewCart));
    getParentActivity().launchNextPage(getParentActivity(), ViewCartActivity.class, false, 10002);
  }

  /**
   * The item is added to the local cart first, so the UI updates at once. On success, the server's
   * item id is memoized under the product id from the response. On failure, the product is removed
   * from the local cart again.
   */
  @Override
  public void onAddItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, String previousWeightId, int previousQuantity) {
    cartCaching.addToCartWithItemId(itemId,productId,weightId,quantity,replacementPreference,note);
    apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
      @Override public void onSuccess(SingleEntityResponse singleEntityResponse) {
        cartCaching.memoizeItemId(singleEntityResponse.data.relationships.product.data.id,singleEntityResponse.data.id,weightId,quantity,replacementPreference,note);

        List<Object> included = Arrays.asList(singleEntityResponse.included);
        List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(included));
        StoreMainActivity activity = (StoreMainActivity) getParentActivity();
        activity.processSingleEntityResponse(singleEntityResponse, Request.ADD_TO_CART, items);
      }

      @Override public void onFailed(Object errorResponse) {
        cartCaching.removeFromCart(productId);
      }
    });
  }

  /**
   * A successful response is handed to StoreMainActivity as REMOVE_ITEM together with the products
   * from the included entities.
   */
  @Override
  public void onRemoveItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request) {
    // A server item id memoized by a successful add takes precedence over the id passed in. The
    // local removal happens before the request; a failure rebuilds the local cart from the
    // server's.
    String newItemId = cartCaching.getMemoizedItem(productId) != null ? cartCaching.getMemoizedItem(productId).getItemId() : itemId;
    cartCaching.removeFromCart(productId);
    apiController.add_item_to_cart_listener(quantity, productId, weightId, newItemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
      @Override public void onSuccess(SingleEntityResponse singleEntityResponse) {
        List<Object> included = Arrays.asList(singleEntityResponse.included);
        List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(included));
        StoreMainActivity activity = (StoreMainActivity) getParentActivity();
        activity.processSingleEntityResponse(singleEntityResponse, Request.REMOVE_ITEM, items);
      }

      @Override public void onFailed(Object errorResponse) {
        apiController.reloadLocalCart(cartCaching);
      }
    });
  }

  /**
   * On success, the response is passed to StoreMainActivity as UPDATE_ITEM.
   */
  @Override
  public void onUpdateItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int position, String previousWeightId, int previousQuantity) {
    // The item id is memoized only when one is known. Failure restores the previous weight
    // (previousWeightId) and quantity in the local cart, or removes the product when it had none.
    cartCaching.addToCart(itemId,productId,weightId,quantity,replacementPreference,note);
    if(itemId != null) {
      cartCaching.memoizeItemId(productId,itemId,weightId,quantity,replacementPreference,note);
    }
    apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
      @Override public void onSuccess(SingleEntityResponse singleEntityResponse) {
        List<Object> included = Arrays.asList(singleEntityResponse.included);
        List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(included));
        StoreMainActivity activity = (StoreMainActivity) getParentActivity();
        activity.processSingleEntityResponse(singleEntityResponse, Request.UPDATE_ITEM, items);
      }

      @Override public void onFailed(Object errorResponse) {
        if (previousQuantity > 0) {
          cartCaching.addToCart(itemId,productId,previousWeightId,previousQuantity,replacementPreference,note);
        } else {
          cartCaching.removeFromCart(productId);
        }
      }
    });
  }

  /**
   * Applies the lower quantity locally and memoizes it when an item id is known. A failed request
   * removes the product from the local cart.
   */
  @Override
  public void onReduceItem(int quantity, String productId, String weightId, String itemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int position, String previousWeightId, int reducedQuantity) {
    cartCaching.addToCart(itemId,productId,weightId,quantity,replacementPreference,note);
    if(itemId != null) {
      cartCaching.memoizeItemId(productId,itemId,weightId,quantity,replacementPreference,note);
    }
    apiController.add_item_to_cart_listener(quantity, productId, weightId, itemId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
      @Override public void onSuccess(SingleEntityResponse singleEntityResponse) {
        List<Object> included = Arrays.asList(singleEntityResponse.included);
        List<Entity> items = AppUtil.getEntitiesByType("products", AppUtil.cast(included));
        StoreMainActivity activity = (StoreMainActivity) getParentActivity();
        activity.processSingleEntityResponse(singleEntityResponse, Request.UPDATE_ITEM, items);
      }

      @Override public void onFailed(Object errorResponse) {
        cartCaching.removeFromCart(productId);
      }
    });
  }

  /**
   * Only an OK result for request code 10001 that carries extras triggers a reload. The reloaded
   * data arrives later as event-bus events.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 10001) {
        if (data != null && data.getExtras() != null) {
          fetchCartItems();
        }
      }
    }
  }

  /**
   * Asks for cart items with their included entities and for tracked delivery orders. Both
   * requests are fire-and-forget here.
   */
  private void fetchCartItems() {
    apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
    apiController.get_track_job_orders(Request.TRACK_DELIVERY);
  }

  @Override public void onMarkAdapterToUpdate(int adapterPosition, int sectionPosition, String sectionTag) {
    // Records the section tag that reloadSimilarProducts receives as the selected tag.
    selectedTag = sectionTag;
  }

  /**
   * Event-bus callbacks may arrive off the UI thread, so the cart button update is posted to it.
   */
  @Override @Subscribe public void onItemsResponseWrapperReceiver(ItemsResponseWrapper itemsResponseWrapper) {
    getParentActivity().runOnUiThread(this::refreshCartButton);
  }

  /**
   * Only stops the spinner. The items passed in are not used.
   */
  @Override public void onRefreshCache(List<Object> items) {
    swipeLayout.setRefreshing(false);
  }

  /**
   * Called by CartCaching, possibly from a worker thread. The activity check skips the update once
   * the fragment is detached.
   */
  @Override public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
    if (getParentActivity() != null) {
      getParentActivity().runOnUiThread(() -> applyProductItems(cartItems));
    }
  }

  /**
   * Only the selected product's similar items are refreshed here, not the whole list.
   */
  @Override public void onAddToCart(ProductItem selectedItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
    getParentActivity().runOnUiThread(() -> reloadSimilarProducts(cartItems));
  }

  @Override public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

  }

  private void updateCartButtonIfReady() {
    if (getParentActivity() != null && isAdded() && cartCaching != null) {
      ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
    }
  }

  private void setupProductListAdapter() {
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getParentActivity());
    mLayoutManager.setAutoMeasureEnabled(true);

    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

    if (itemAnimator instanceof DefaultItemAnimator) {
      ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    recyclerView.setLayoutManager(mLayoutManager);

    if(departmentAdapter == null) {
      departmentAdapter = new StoreDepartmentAdapter(getParentActivity(), store.id, departmentItems, pendingDepartments, aisles, eventBus, apiController, cartCaching.getProductItems(), this);
    }
    setEntityClickCallback();
    recyclerView.setAdapter(departmentAdapter);
    recyclerView.setNestedScrollingEnabled(false);
  }

  private void refreshCartButton() {
    if (getParentActivity() != null && isAdded() && cartCaching != null) {
      ((StoreMainActivity) getParentActivity()).updateCartButton(tvCartItems, viewCart, cartCaching.getCartSize());
    }
  }

  /**
   * The first call after a reset redraws all product rows. Later calls reload only the products
   * similar to the cart's selected item, under selectedTag. With no adapter yet, only the field
   * and the cart button change.
   */
  private void applyProductItems(List<ProductItem> items) {
    productItems = items;
    if(!itemsLoaded) {
      itemsLoaded = true;
      if(departmentAdapter != null) {
        departmentAdapter.notifyProductItemsAll(items, 1);
      }
    } else {
      if(departmentAdapter != null) {
        if (cartCaching.getSelectedItem() != null) {
          departmentAdapter.reloadSimilarProducts(cartCaching.getSelectedItem().getProductId(), items, selectedTag);
        }
      }
    }
    updateCartButtonIfReady();
  }

  /**
   * Unlike applyProductItems, this assumes departmentAdapter already exists.
   */
  private void reloadSimilarProducts(List<ProductItem> items) {
    if(cartCaching.getSelectedItem() != null) {
      departmentAdapter.reloadSimilarProducts(cartCaching.getSelectedItem().getProductId(), items, selectedTag);
    }
    updateCartButtonIfReady();
  }

  /**
   * Entities with an id are departments and open a ProductListingFragment of type DEPARTMENT.
   * Entities without an id are named groups matched by localized name: order-again and savings
   * switch the bottom tab, and new arrivals opens a CustomDepartmentFragment. Any other name does
   * nothing.
   */
  private void setEntityClickCallback() {
    departmentAdapter.setCallback((Object o) -> {
      Entity departmentItem = (Entity) o;
      if ( departmentItem.id != null) {

        // savingsTab 0 adds isSale and 1 adds isBxty. Both add isSavings. Because the bundle is
        // shared, a flag set on an earlier visit stays in it.
        switch (savingsTab){
          case(0):
            navigationArgs.putBoolean("isSale",true);
            navigationArgs.putBoolean("isSavings",true);
            break;
          case(1):
            navigationArgs.putBoolean("isBxty",true);
            navigationArgs.putBoolean("isSavings",true);
            break;
        }
        if (navigationArgs != null) {
          navigationArgs.putInt("type", ProductListingFragment.Type.DEPARTMENT.ordinal());
          navigationArgs.putString("selected_department", departmentItem.toString());
          navigationArgs.remove("is_from_shop");
          navigationArgs.remove("selected_campaign");
          navigationArgs.putBoolean("is_from_savings",true);
          navigationArgs.putString("savings_type",savingsTypeKey);
        }
        navigateToChild(ProductListingFragment.newInstance(navigationArgs));
      } else if (departmentItem.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_order_again))) {
        ((StoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_order_again);
      } else if ( departmentItem.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_savings))) {
        ((StoreMainActivity) getParentActivity()).changeSelectedTab(R.id.navigation_savings);
      } else if (departmentItem.attributes.name.equalsIgnoreCase(getString(R.string.store_page_group_new_arrivals))) {
        if (navigationArgs != null) {
          navigationArgs.putInt("type", CustomDepartmentFragment.Type.NEW_ARRIVAL.ordinal());
          navigationArgs.putBoolean("is_from_savings",true);
          navigationArgs.putString("savings_type",savingsTypeKey);
        }
        navigateToChild(CustomDepartmentFragment.newInstance(navigationArgs));
      }
    });
  }

  /**
   * Hides the list until the sale data is shown again, so rows from the previous tab do not stay
   * visible.
   */
  @OnClick(R.id.button_sale) public void saleAction() {
    selectedType = SavingsType.SALE;
    recyclerView.setVisibility(View.GONE);
    highlightSaleTab();
    loadSaleDepartments();
  }
  private void highlightSaleTab() {
    setButtonSelected(button_sale, true);
    setButtonSelected(button_buy_x, false);
    setButtonSelected(button_get_free, false);
    setButtonSelected(button_get_free_shopping, false);
    setButtonSelected(button_get_up_to, false);
  }

  /**
   * Selected tabs get the green rounded background with white text; the others get the gray
   * background with the unselected text colour.
   */
  private void setButtonSelected(Button button, boolean selected) {
    button.setBackground(ContextCompat.getDrawable(getParentActivity(), selected ? R.drawable.button_menu_green_rounded : R.drawable.button_menu_gray_rounded));
    button.setTextColor(ContextCompat.getColor(getParentActivity(), selected ? R.color.white : R.color.order_again_page_tab_unselected_text_color));
  }

  @OnClick(R.id.button_buy_x) public void buyXAction() {
    selectedType = SavingsType.BUY_X_TAKE_Y;
    recyclerView.setVisibility(View.GONE);
    highlightBuyXTab();
    loadBuyXTakeYDepartments();
  }
  private void highlightBuyXTab() {
    setButtonSelected(button_sale, false);
    setButtonSelected(button_buy_x, true);
    setButtonSelected(button_get_free, false);
    setButtonSelected(button_get_up_to, false);
    setButtonSelected(button_get_free_shopping, false);
  }

  @OnClick(R.id.button_get_free) public void getFreeAction() {
    selectedType = SavingsType.GET_FREE;
    recyclerView.setVisibility(View.GONE);
    highlightFreeDeliveryTab();
    showFreeDeliveryCampaigns();
  }
  private void highlightFreeDeliveryTab() {
    setButtonSelected(button_sale, false);
    setButtonSelected(button_buy_x, false);
    setButtonSelected(button_get_free, true);
    setButtonSelected(button_get_up_to, false);
    setButtonSelected(button_get_free_shopping, false);
  }

  @OnClick(R.id.button_get_free_shopping) public void freeShoppingAction() {
    selectedType = SavingsType.FREE_SHOPPING;
    recyclerView.setVisibility(View.GONE);
    highlightFreeShoppingTab();
    showFreeShoppingCampaigns();
  }
  private void highlightFreeShoppingTab() {
    setButtonSelected(button_sale, false);
    setButtonSelected(button_buy_x, false);
    setButtonSelected(button_get_free, false);
    setButtonSelected(button_get_free_shopping, true);
    setButtonSelected(button_get_up_to, false);
  }

  @OnClick(R.id.button_get_up_to) public void getUpToAction() {
    selectedType = SavingsType.GET_UP_TO;
    recyclerView.setVisibility(View.GONE);
    highlightPesoDiscountTab();
    showPesoDiscountCampaigns();
  }
  private void highlightPesoDiscountTab() {
    setButtonSelected(button_sale, false);
    setButtonSelected(button_buy_x, false);
    setButtonSelected(button_get_free, false);
    setButtonSelected(button_get_up_to, true);
    setButtonSelected(button_get_free_shopping, false);
  }

  /**
   * Pull-to-refresh re-runs the current tab's click handler. For sale and buy-X with a non-empty
   * cache, that redraws from the cache without fetching.
   */
  private void onRefreshTriggered() {
    switch(selectedType) {
      case SALE:
        saleAction();
        break;
      case BUY_X_TAKE_Y:
        buyXAction();
        break;
      case GET_FREE:
        getFreeAction();
        break;
      case FREE_SHOPPING:
        freeShoppingAction();
        break;
      case GET_UP_TO:
        getUpToAction();
        break;
    }
  }

  /**
   * Called by StoreMainActivity through PageSavingsScrollToTop.
   */
  @Override public void performScroll() {
    recyclerView.smoothScrollToPosition(0);
  }

  @Subscribe public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
    getParentActivity().runOnUiThread(() -> showResponseError(singleEntityResponseWrapper));
  }

  /**
   * Shows an error when the response did not succeed or carries no request.
   */
  private void showResponseError(SingleEntityResponseWrapper singleEntityResponseWrapper) {
    if (!singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS) || singleEntityResponseWrapper.request == null) {
      AppUtil.showError(getParentActivity(), singleEntityResponseWrapper.errorResponse);
    }
  }

  private void startSaleLoading() {
    swipeLayout.setRefreshing(true);
  }
  private void postShowSaleLoading() {
    swipeLayout.post(this::startSaleLoading);
  }
  private void hideSaleLoading() {
    swipeLayout.setRefreshing(false);
  }
  private void postHideSaleLoading() {
    swipeLayout.post(this::hideSaleLoading);
  }
  /**
   * Sale counterpart of loadBuyXTakeYDepartments, with the same cache rule: an empty
   * saleSpecialDepartments list means fetch. A sale result that comes back empty is fetched again
   * on the next visit.
   */
  private void loadSaleDepartments() {
    savingsTab = 0;
    requireActivity().runOnUiThread(this::postShowSaleLoading);
    if (saleSpecialDepartments.size() == 0) {
      setupProductListAdapter();
      Thread t = new Thread(this::fetchSaleDepartmentsInBackground);
      t.start();
    } else {
      savingsTypeKey = SALE;
      setEntityClickCallback();
      departmentAdapter.updateDepartmentOnSale(saleDepartments, saleSpecialDepartments, saleIncludedEntities);
      recyclerView.setVisibility(View.VISIBLE);
      new Handler(Looper.getMainLooper()).postDelayed(this::postHideSaleLoading, 1000);
    }
  }
  private void fetchSaleDepartmentsInBackground() {
    fetchSaleDepartments();
  }
  private void fetchSaleDepartments() {
    // The key is set before the request, so department clicks made while it is pending send SALE.
    savingsTypeKey = SALE;
    apiController.getOnSaleDepartment(store.id, new CallbackListener.MultiEntityListener() {
      @Override public void onSuccess(List<Object> responseEntities, List<Object> included) {
          // If the user switched tabs while the request was running, the result is only cached.
          // The list stays hidden and the adapter is left alone.
          if (selectedType == SavingsType.SALE) {
            recyclerView.setVisibility(View.VISIBLE);
          }
          saleSpecialDepartments = AppUtil.getSpecialAndRegularDepartments(AppUtil.cast(responseEntities));

          saleIncludedEntities = AppUtil.cast(included);

          List<Entity> aisles = AppUtil.getEntitiesByType("aisles", saleIncludedEntities);
          Thread t = new Thread(() -> Preferences.setString("shop_sale_aisles_" + store.id, aisles.toString()));
          t.start();

          List<Entity> filterListBySkip = new ArrayList<>();
          for (Entity dept : AppUtil.getEntitiesByType("departments", AppUtil.cast(responseEntities))) {
            if (dept.attributes.available_products_count > 0 || dept.relationships.aisles.data.length > 0) {
              filterListBySkip.add(dept);
            }
          }
          Collections.sort(filterListBySkip, new EntitySort());
          // Clearing and refilling keeps the same list object, so anything holding this reference
          // sees the new departments.
          saleDepartments.clear();
          saleDepartments.addAll(filterListBySkip);
          if (selectedType == SavingsType.SALE) {
            departmentAdapter.updateDepartmentOnSale(saleDepartments, saleSpecialDepartments, saleIncludedEntities);
          }
          new Handler(Looper.getMainLooper()).postDelayed(() -> postHideSaleLoading(), 1000);
      }

      @Override public void onFailed(Object errorResponse) {
        // The spinner is stopped after the same 1000 ms delay as on success, and the error is
        // shown straight away.
        new Handler(Looper.getMainLooper()).postDelayed(() -> postHideSaleLoading(), 1000);
        AppUtil.showError(getParentActivity(), errorResponse);
      }
    });
  }

  private void hideRefreshSale() {
    swipeLayout.setRefreshing(false);
  }
  private void postHideRefreshSale() {
    swipeLayout.post(this::hideRefreshSale);
  }
  private void showSaleLoading() {
    swipeLayout.setRefreshing(true);
  }
  /**
   * The buy-X show helper reuses the sale spinner method. Every tab drives the same
   * SwipeRefreshLayout indicator.
   */
  private void postShowBuyXLoading() {
    swipeLayout.post(this::showSaleLoading);
  }
  private void hideBuyXLoading() {
    swipeLayout.setRefreshing(false);
  }
  private void postHideBuyXLoading() {
    swipeLayout.post(this::hideBuyXLoading);
  }
  private void showFreeDeliveryLoading() {
    swipeLayout.setRefreshing(true);
  }
  private void postShowFreeDeliveryLoading() {
    swipeLayout.post(this::showFreeDeliveryLoading);
  }
  private void hideFreeDeliveryLoading() {
    swipeLayout.setRefreshing(false);
  }
  private void postHideFreeDeliveryLoading() {
    swipeLayout.post(this::hideFreeDeliveryLoading);
  }
  private void showFreeShoppingLoading() {
    swipeLayout.setRefreshing(true);
  }
  private void postShowFreeShoppingLoading() {
    swipeLayout.post(this::showFreeShoppingLoading);
  }
  private void hideFreeShoppingLoading() {
    swipeLayout.setRefreshing(false);
  }
  private void postHideFreeShoppingLoading() {
    swipeLayout.post(this::hideFreeShoppingLoading);
  }
  private void showPesoLoading() {
    swipeLayout.setRefreshing(true);
  }
  private void postShowPesoLoading() {
    swipeLayout.post(this::showPesoLoading);
  }
  private void hidePesoLoading() {
    swipeLayout.setRefreshing(false);
  }
  /**
   * Each post helper queues the change on the SwipeRefreshLayout's message queue, so it runs on
   * the UI thread whichever thread called it.
   */
  private void postHidePesoLoading() {
    swipeLayout.post(this::hidePesoLoading);
  }
}
