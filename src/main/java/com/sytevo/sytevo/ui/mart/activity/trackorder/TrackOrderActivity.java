/*
 * Shows the live tracking screen for one job order. onCreate builds an OrderPagePresenter and
 * passes it the order JSON left in IntentDataHolder. The presenter reports back through the
 * OrderView callbacks, and setPage and updatePage swap the received, in-progress or complete
 * fragment into R.id.container by delivery status. Deliverables are reloaded on each onResume and
 * on a Pusher "delivery-status-updated" event, and onPause drops the channel. Banners for the
 * saved area are fetched with their related entities, shown in an auto-scrolling pager, and a tap
 * routes by send_to to a tag, promo page, external URL, shop, listing or product page.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationReminderActivity;
import com.sytevo.sytevo.ui.mart.activity.category.ShopCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingRunnerActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity;
import com.sytevo.sytevo.ui.mart.adapter.BannerPagerAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.PriorityEntitySort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import unnamed.OrderView;
import unnamed.OrderPagePresenter;

/**
 * Implements OrderView so the presenter can drive the screen, and the listener interfaces of the
 * three tracking fragments so their rating, referral and item taps come back here.
 */
public class TrackOrderActivity extends BaseActivity implements OrderView,
    TrackOrderReceivedFragment.OnFragmentInteractionListener,
    TrackOrderInProgressFragment.OnFragmentInteractionListener,
    TrackOrderCompleteFragment.OnFragmentInteractionListener
{
  public static final String EXTRA_JOB_ORDER = "job_order";
  public static final String EXTRA_FROM_RATING_SHOPPER = "rating_shopper";
  /**
   * Used as the request code for every rating screen started from onClickedRating.
   */
  public static final int RESULT_CODE_RATING = 5001;
  public OrderItem orderItem;
  public Entity jobOrder;
  public boolean fromOrderHistory;
  /**
   * Created in onCreate, so it is null until then, and every OrderView callback and
   * loadDeliverables call depends on it.
   */
  public OrderPagePresenter presenter;
  /**
   * Holds every banner from the last load; activeBanners holds only those whose status is
   * "active", sorted by priority in showBanners.
   */
  public List<Entity> banners = new ArrayList<>();
  public List<Entity> activeBanners = new ArrayList<>();
  /**
   * Related entities from the banner response's includes, used to resolve banner ids on tap.
   * loadBanners only appends to these lists and never clears them, so they grow with each load.
   */
  public List<Entity> departments = new ArrayList<>();
  public List<Entity> aisles = new ArrayList<>();
  public List<Entity> fmcgCampaigns = new ArrayList<>();
  public List<Entity> fmcgVouchers = new ArrayList<>();
  public List<Entity> products = new ArrayList<>();
  public List<Entity> weights = new ArrayList<>();
  public BannerPagerAdapter bannerAdapter;
  /**
   * Parsed from the saved selected_area preference in onCreate; loadBanners reads area.id and the
   * tag route reads getArea(...).id, so both need it to be non-null.
   */
  public Entity area = null;
  /**
   * Created by startAutoScroll and cancelled in onDestroy; pageIndex is the next pager item that
   * it will show.
   */
  public Timer bannerTimer;
  public int pageIndex = 0;

  /**
   * Set just before a shop lookup starts and cleared in both of its callbacks, so further banner
   * taps are ignored while a lookup is in flight.
   */
  public boolean shopRequestPending = false;

  public static final String AREA_ID = "area_id";
  public static final String CATEGORY_ID = "category_id";
  public static final String CURRENT_CATEGORY = "category_current";
  public static final String CATEGORY_SHOPS = "category_shops";
  /**
   * Set by forceRefreshJobOrder; onBackPressed then finishes with RefreshCode as the result
   * instead of the default back behaviour.
   */
  public boolean refreshRequired = false;
  public static int RefreshCode = 50506;

  @Inject public EventBus eventBus;
  @Inject public ApiController apiController;

  @BindView(R.id.loader) public ProgressBar loader;

  /**
   * Kept as one final instance so the same listener object is passed on every subscription made
   * through subscribePusherChannel.
   */
  public final PusherManager.JobOrderUpdatedListener jobOrderUpdatedListener = (channelName, event, data) ->
  {
    onJobOrderUpdated(channelName, event, data);
  };

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_track_order);
    ButterKnife.bind(this);

    // The presenter must exist before the holder data is handed to it just below; Dagger injection
    // of apiController happens through injectComponent before this line runs.
    presenter = new OrderPagePresenter(this, apiController);
    IntentDataHolder holder = IntentDataHolder.getInstance();

    Gson gson = new Gson();
    // A missing preference leaves area null, and loadBanners would then fail on area.id.
    area = gson.fromJson(
        Preferences.getString(Prefkey.selected_area),
        Entity.class);

    // Reads the same "ORDER_ITEM" and "FROM" keys that onItemsClicked writes; "FROM" tells the
    // presenter whether the order came from order history or the track page.
    if (holder.hasIntentData("ORDER_ITEM"))
    {
      String orderItemJson = (String) holder.getIntentData("ORDER_ITEM");
      String from = (String) holder.getIntentData("FROM");
      presenter.setOrderFromJson(from, orderItemJson);
    }

    Intent intent = getIntent();

    if (intent.hasExtra("from_checkout"))
    {
      // Shows the reminder when the stored count is 0 or a multiple of 4. Because the count is
      // incremented after this check, it appears on the 1st, 5th, 9th and later arrivals from
      // checkout. For example, counts 1, 2 and 3 are skipped, and count 4 shows it again.
      if (Preferences.getInt(Prefkey.notification_reminder, 0) == 0 || (Preferences.getInt(Prefkey.notification_reminder, 1) % 4) == 0)
      {
        // Delayed by 3000 ms so the tracking page is on screen first; showNotificationReminder
        // still checks whether push notifications are enabled before launching anything.
        new Handler().postDelayed(this::showNotificationReminder, 3000);
      }

      // Incremented on every arrival from checkout, whether or not the reminder was scheduled.
      Preferences.setInt(Prefkey.notification_reminder, Preferences.getInt(Prefkey.notification_reminder, 0) + 1);
    }
  }

  /**
   * Configures and fills the pager from activeBanners. The pager is hidden when that list is
   * empty, so a load with no active banners removes the carousel.
   */
  private void showBanners(ViewPager bannerPager)
  {
    if (!activeBanners.isEmpty())
    {
      bannerPager.setClipToPadding(false);
      // Side padding with clipToPadding off lets the neighbouring banners peek in at the edges,
      // and the page margin separates them.
      bannerPager.setPadding(65, 0, 65, 0);
      bannerPager.setPageMargin(30);

      Collections.sort(activeBanners, new PriorityEntitySort());

      bannerPager.setVisibility(View.VISIBLE);

      bannerAdapter = new BannerPagerAdapter(activeBanners, this, new BannerPagerAdapter.OnBannerClickedListener()
      {
        @Override public void onPageClicked(Entity entity)
        {
          // The tag route needs a tag relationship as well; a "tag" banner without one falls
          // through to the shop branch, where getTargetShopId returns null and nothing happens.
          if (entity.attributes.send_to.equals("tag") && entity.relationships.tag.data != null)
          {
            if (entity.attributes.status.equalsIgnoreCase("active"))
            {
              apiController.getTagsByID(entity.relationships.tag.data.id, new CallbackListener.MultiEntityListener()
              {
                @Override public void onSuccess(
                    List<Object> entities,
                    List<Object> includes)
                {
                  // Only the first returned tag is used; an empty result opens nothing.
                  Entity tagEntity = AppUtil.cast(entities).size() > 0 ? (Entity) AppUtil.cast(entities).get(0) : null;

                  if (tagEntity != null)
                  {
                    launchShopCategoriesFor(
                        TrackOrderActivity.this,
                        tagEntity.id,
                        getArea(TrackOrderActivity.this).id,
                        tagEntity.attributes.name);
                  }
                }

                @Override public void onFailed(Object errors)
                {
                  AppUtil.showError(this, errors);
                }
              });
            }
          }
          else if (entity.attributes.send_to.equals("promo-landing-page"))
          {
            if (entity.attributes.status.equalsIgnoreCase("active"))
            {
              // The promo page id is passed on only when it is not blank; open_main_page false is
              // sent along to PromoLandingPageActivity.
              String promoLandingPageId = entity.relationships.promo_landing_page.data.id;

              if (!StringUtil.isNullOrBlank(promoLandingPageId))
              {
                Bundle bundle = new Bundle();
                bundle.putString("promo_landing_page_id", promoLandingPageId);
                bundle.putBoolean("open_main_page", false);
                launchNextPage(TrackOrderActivity.this,
                    PromoLandingPageActivity.class,
                    false,
                    bundle,
                    AnimationType.SLIDE_DOWN);
              }
            }
          }
          else if (entity.attributes.send_to.equals("external-page"))
          {
            if (entity.attributes.status.equalsIgnoreCase("active"))
            {
              // Hands the banner's external_url to any app that handles ACTION_VIEW for it.
              Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.attributes.external_url));
              startActivity(browserIntent);
            }
          }
          else
          {
            // Covers "sale", "shop", "aisle", "department" and "product"; for any other send_to
            // value getTargetShopId returns null and the tap does nothing.
            String mShopId = getTargetShopIdFor(TrackOrderActivity.this, entity);
            if (mShopId != null)
            {
              // Drops the tap while a previous shop lookup is still pending, which prevents double
              // launches from quick repeated taps.
              if (isShopRequestPending(TrackOrderActivity.this)) return;
              shopRequestPending = true;

              apiController.getShops(mShopId, new CallbackListener.MultiEntityDataListener()
              {
                @Override public void onSuccess(List<Object> entities)
                {
                  // Cleared first so later taps work whichever branch below runs.
                  shopRequestPending = false;
                  List<Entity> shopList = AppUtil.cast(entities);
                  // When several shop ids were combined, the shops are sorted by priority and only
                  // the top one is opened.
                  Collections.sort(shopList, new PriorityEntitySort());
                  Entity shop = shopList.size() > 0 ? shopList.get(0) : null;

                  if (shop != null)
                  {
                    // Stores the chosen shop as the selected store before any store or product
                    // page opens.
                    Preferences.setString(Prefkey.selected_store, shop.toString());

                    if (entity.attributes.send_to.equals("sale"))
                    {
                      // saves the list of aisles for later
                      Preferences.setString("shop_aisles_" + shop.id, aisles.toString());

                      Bundle bundle = new Bundle();
                      bundle.putString("selected_store", shop.toString());
                      bundle.putBoolean("open_savings_tab", true);

                      // Express shops open ExpressStoreMainActivity and all others open
                      // StoreMainActivity, with the same bundle in both cases.
                      if (shop.attributes.express)
                      {
                        launchNextPage(TrackOrderActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                      }
                      else
                      {
                        launchNextPage(TrackOrderActivity.this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                      }
                    }
                    else if (entity.attributes.send_to.equals("shop"))
                    {
                      Bundle bundle = new Bundle();
                      bundle.putString("selected_store", shop.toString());

                      if (shop.attributes.express)
                      {
                        launchNextPage(TrackOrderActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                      }
                      else
                      {
                        launchNextPage(TrackOrderActivity.this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                      }
                    }
                    else if (StringUtil.isEqual(entity.attributes.send_to, Arrays.asList("aisle", "department")))
                    {
                      // saves the list of aisles for later
                      Preferences.setString("shop_aisles_" + shop.id, aisles.toString());

                      // The department is resolved from the banner includes gathered in
                      // loadBanners, by the banner's department relationship id.
                      Entity department = AppUtil.getEntity(entity.relationships.department.data.id, departments);
                      Entity aisle = null;

                      if (entity.relationships.aisle != null && entity.relationships.aisle.data != null)
                      {
                        // The aisle is optional; without it only the department is sent and the
                        // listing opens at department level.
                        aisle = AppUtil.getEntity(entity.relationships.aisle.data.id, aisles);
                      }

                      // Start product listing page
                      Bundle data = new Bundle();
                      data.putString("selected_store", shop.toString());
                      data.putString("selected_department", department.toString());

                      if (aisle != null) data.putString("selected_aisle", aisle.toString());
                      data.putBoolean("open_product_listing", true);
                      data.putBoolean("is_from_shop", true);

                      if (shop.attributes.express)
                      {
                        launchNextPage(TrackOrderActivity.this, ExpressStoreMainActivity.class, false, data, AnimationType.SLIDE_DOWN);
                      }
                      else
                      {
                        launchNextPage(TrackOrderActivity.this, StoreMainActivity.class, false, data, AnimationType.SLIDE_DOWN);
                      }
                    }
                    else if (entity.attributes.send_to.equals("product"))
                    {
                      // The product is resolved from the included products by id, and its related
                      // data is attached below.
                      Entity entityProduct = AppUtil.getEntity(entity.relationships.product.data.id, products);

                      Product product = new Product();
                      Bundle bundle = new Bundle();

                      // Attaches the full weights list from the includes, not a per-product
                      // subset, and only when the product has a weights relationship and weights
                      // were loaded.
                      if (entityProduct.relationships.weights != null && entityProduct.relationships.weights.data != null && weights.size() != 0)
                      {
                        product.weights = weights;
                      }

                      product.entity = entityProduct;

                      List<Entity> takeYWeights = new ArrayList<>();
                      List<Entity> takeYProducts = new ArrayList<>();

                      if (entityProduct.relationships.take_y_products != null)
                      {
                        if (entityProduct.relationships.take_y_products.data != null && entityProduct.relationships.take_y_products.data.length > 0)
                        {
                          // Only the first take_y_products id is looked up, and
                          // getEntitiesByIdAndType matches it against the included products of
                          // type "products".
                          takeYProducts = AppUtil.getEntitiesByIdAndType(entityProduct.relationships.take_y_products.data[0].id, "products", products);

                          // Gathers the weight ids of every matched take-y product, skipping those
                          // without weights, then resolves them against the included weights.
                          List<String> weightIds = new ArrayList<>();
                          for (Entity p : takeYProducts)
                          {
                            if (p.relationships.weights == null || p.relationships.weights.data == null) continue;
                            for (Entity weightEntity : p.relationships.weights.data)
                            {
                              weightIds.add(weightEntity.id);
                            }
                          }

                          takeYWeights = AppUtil.getEntities(weightIds, weights);
                        }
                      }

                      if (takeYWeights.size() > 0)
                      {
                        product.take_y_weights = takeYWeights;
                      }

                      if (takeYProducts.size() > 0)
                      {
                        product.take_y_products = takeYProducts;
                      }

                      // Campaigns and vouchers are attached as whole lists when the product has a
                      // campaign relationship and campaigns were loaded.
                      if (entityProduct.relationships.fmcg_campaign != null &&
                          entityProduct.relationships.fmcg_campaign.data != null &&
                          fmcgCampaigns.size() != 0)
                      {
                        product.fmcg_campaigns = fmcgCampaigns;
                        product.fmcg_vouchers = fmcgVouchers;
                      }

                      bundle.putString("selected_product", product.toString());
                      // express_closed is true only for an express shop whose status is "closed".
                      if (shop.attributes != null)
                        bundle.putBoolean("express_closed", (shop.attributes.express && shop.attributes.status.equals("closed")));
                      // Started with request code 10001 so a result from the product page can be
                      // told apart from the rating request code.
                      launchNextPage(TrackOrderActivity.this,
                          ProductActivity.class,
                          false,
                          bundle,
                          10001,
                          AnimationType.SLIDE_DOWN);
                    }
                  }
                }

                @Override public void onFailed(Object errors)
                {
                  shopRequestPending = false;
                  AppUtil.showError(this, errors);
                }
              });
            }
          }
        }
      });

      bannerPager.setAdapter(bannerAdapter);

      // Started only after the adapter is set, so the first scheduled page change has pages to
      // move through.
      startBannerAutoScroll(TrackOrderActivity.this, bannerPager);
    }
    else
    {
      // don't display
      bannerPager.setVisibility(View.GONE);
    }
  }

  /**
   * Fetches the job-order-tracking banners for the saved area into the pager the caller supplies,
   * then stores the included entities for tap handling.
   */
  public void loadBanners(ViewPager bannerPager)
  {
    apiController.getBannersByJobOrderTracking(area.id, new CallbackListener.MultiEntityListener()
    {
      @Override public void onSuccess(List<Object> list, List<Object> includes)
      {
        // activeBanners is rebuilt on each load, while the include lists below are appended to.
        activeBanners = new ArrayList<>();
        banners = AppUtil.cast(list);
        departments.addAll(AppUtil.getEntitiesByType("departments", AppUtil.cast(includes)));
        aisles.addAll(AppUtil.getEntitiesByType("aisles", AppUtil.cast(includes)));
        products.addAll(AppUtil.getEntitiesByType("products", AppUtil.cast(includes)));
        // Weights and both campaign lists are looked up only when the response carried any
        // includes; otherwise an empty list is added.
        weights.addAll(includes.size() > 0 ? AppUtil.getEntitiesByType("weights", AppUtil.cast(includes)) : new ArrayList<>());
        fmcgCampaigns.addAll(includes.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(includes)) : new ArrayList<>());
        fmcgVouchers.addAll(includes.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(includes)) : new ArrayList<>());

        if (banners != null && !banners.isEmpty())
        {
          bannerPager.setVisibility(View.VISIBLE);

          // Only banners with status "active" (case-insensitive) are kept for display.
          for (Entity banner : banners)
          {
            if (banner.attributes.status.equalsIgnoreCase("active"))
            {
              activeBanners.add(banner);
            }

          }

          // runOnUiThread runs showBanners on the main thread, because it builds the adapter and
          // starts the timer handler there.
          runOnUiThread(() -> showBanners(bannerPager));
        }
        else
        {
          bannerPager.setVisibility(View.GONE);
        }
      }

      @Override public void onFailed(Object errors)
      {
        bannerPager.setVisibility(View.GONE);
        AppUtil.showError(this, errors);
      }
    });
  }

  public void unSubscribePusherChannel(String channelName)
  {
    PusherManager.unsubscribeFromJobOrderChannel(channelName);
  }

  /**
   * channelName is the job order id used when subscribing, so it is passed straight to
   * loadDeliverables; every event other than "delivery-status-updated" is ignored.
   */
  private void onJobOrderUpdated(String channelName, String event, String data)
  {
    switch (event)
    {
      case "delivery-status-updated":
        presenter.loadDeliverables(channelName, true);
        break;
    }
  }

  @Override public void injectComponent(ActivityComponent activityComponent)
  {
    activityComponent.inject(this);
  }

  /**
   * Reloads deliverables each time the screen returns to the foreground, once the presenter has
   * set jobOrder. Before that, nothing is loaded here.
   */
  @Override public void onResume()
  {
    super.onResume();
    if (jobOrder != null)
    {
      presenter.loadDeliverables(jobOrder.id, false);
    }
  }

  /**
   * After a forced refresh, the caller receives RefreshCode so it knows the order changed.
   */
  @Override public void onBackPressed()
  {
    if (this.refreshRequired)
    {
      setResult(RefreshCode);
      finish();
    }
    else
      super.onBackPressed();
  }

  private void showNotificationReminder()
  {
    if (!isPushNotificationEnabled())
    {
      launchNextPage(this, NotificationReminderActivity.class, false, null, AnimationType.SLIDE_DOWN);
    }
  }

  /**
   * Unsubscribes from the job order channel so live updates arrive only while the screen is in the
   * foreground; a new subscription comes through subscribePusherChannel.
   */
  @Override public void onPause()
  {
    super.onPause();
    if (jobOrder != null)
    {
      unSubscribePusherChannel(jobOrder.id);
    }
  }

  /**
   * Cancelling the timer stops it from posting page changes to a pager that no longer exists.
   */
  @Override public void onDestroy()
  {
    if (bannerTimer != null)
    {
      bannerTimer.cancel();
    }
    super.onDestroy();
  }

  @Override public void isFromOrderHistory(boolean fromOrderHistory)
  {
    this.fromOrderHistory = fromOrderHistory;
  }

  /**
   * setOrderItem must be called before setPage or updatePage, since both serialize orderItem into
   * the fragment they create.
   */
  @Override public void setOrderItem(OrderItem orderItem)
  {
    this.orderItem = orderItem;
  }

  @Override public void setJobOrder(Entity jobOrder)
  {
    this.jobOrder = jobOrder;
  }

  public OrderItem getOrderItem()
  {
    return orderItem;
  }

  @Override public void subscribePusherChannel(String channelName)
  {
    PusherManager.getJobOrderChannel(channelName, jobOrderUpdatedListener);
  }

  /**
   * Maps a delivery status to its fragment and reuses the current one when it is already of the
   * right type. "shopping", "ready-for-delivery", "delivering" and "delivered" go to the
   * in-progress fragment. "failed", "completed" and "cancelled" go to the complete fragment. Any
   * other status goes to the received fragment, and only that path copies products into orderItem.
   */
  @Override public void setPage(String deliveryStatus, List<Entity> products)
  {
    Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
    try
    {
      switch (deliveryStatus)
      {
        case "shopping":
        case "ready-for-delivery":
        case "delivering":
        case "delivered":
          if (!(f instanceof TrackOrderInProgressFragment))
          {
            f = TrackOrderInProgressFragment.newInstance(orderItem.toString());
            replaceFragment(f, false);
          }
          else
          {
            ((TrackOrderInProgressFragment) f).updateUI(orderItem);
          }
          break;
        case "failed":
        case "completed":
        case "cancelled":
          if (!(f instanceof TrackOrderCompleteFragment))
          {
            f = TrackOrderCompleteFragment.newInstance(orderItem.toString());
            replaceFragment(f, false);
          }
          else
          {
            ((TrackOrderCompleteFragment) f).updateUI(orderItem);
            ((TrackOrderCompleteFragment) f).updateViewForRating(orderItem);
          }
          break;
        default:
          orderItem.products = products;
          if (!(f instanceof TrackOrderReceivedFragment))
          {
            f = TrackOrderReceivedFragment.newInstance(orderItem.toString());
            replaceFragment(f, false);
          }
          else
          {
            ((TrackOrderReceivedFragment) f).updateUI(orderItem);
          }
          break;
      }
    }
    catch (IllegalStateException e)
    {}
  }

  /**
   * Uses orderItem.jobOrder's own delivery status. Unlike setPage, "completed" maps to the
   * in-progress fragment, and any status not listed, including "failed", leaves the page
   * unchanged.
   */
  @Override public void updatePage(OrderItem orderItem)
  {
    // Update status to frontend
    Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);

    try
    {
      switch (orderItem.jobOrder.attributes.delivery_status)
      {
        case "shopping":
        case "ready-for-delivery":
        case "delivering":
        case "delivered":
        case "completed":
          if (!(f instanceof TrackOrderInProgressFragment))
          {
            f = TrackOrderInProgressFragment.newInstance(orderItem.toString());
            replaceFragment(f, false);
          }
          else
          {
            ((TrackOrderInProgressFragment) f).updateUI(orderItem);
          }
          break;
        case "cancelled":
          if (!(f instanceof TrackOrderCompleteFragment))
          {
            f = TrackOrderCompleteFragment.newInstance(orderItem.toString());
            replaceFragment(f, false);
          }
          else
          {
            ((TrackOrderCompleteFragment) f).updateUI(orderItem);
            ((TrackOrderCompleteFragment) f).updateViewForRating(orderItem);
          }
          break;
      }
    }
    catch (IllegalStateException e)
    {}

  }

  /**
   * Chooses one rating screen in priority order. Replacement rating comes first when any
   * replacements were approved, then the shopper if their consignment has no rating, then the
   * runner likewise. When none applies, nothing opens.
   */
  @Override public void onClickedRating()
  {
    //redirect user to rate the shopper or the trip
    if (orderItem.jobOrder.attributes.replacements_approved_count != 0)
    {
      Intent findDriverIntent = new Intent(this, RatingReplacementActivity.class);
      findDriverIntent.putExtra(EXTRA_JOB_ORDER, orderItem.jobOrder.id);
      startActivityForResult(findDriverIntent, RESULT_CODE_RATING);
    }
    else if (orderItem.primaryShopper != null
        && orderItem.primaryShopperConsignment.relationships.consignment_rating.data == null)
    {
      Intent findDriverIntent = new Intent(this, RatingShopperActivity.class);
      findDriverIntent.putExtra(EXTRA_JOB_ORDER, orderItem.jobOrder.id);
      startActivityForResult(findDriverIntent, RESULT_CODE_RATING);
    }
    else if (orderItem.primaryRunner != null
        && orderItem.primaryRunnerConsignment.relationships.consignment_rating.data == null)
    {
      Intent findDriverIntent = new Intent(this, RatingRunnerActivity.class);
      findDriverIntent.putExtra(EXTRA_JOB_ORDER, orderItem.jobOrder.id);
      startActivityForResult(findDriverIntent, RESULT_CODE_RATING);
    }
  }

  @Override public void onReferralClicked()
  {
    CrashLogger.logUserAction("Referral");

    launchNextPage(this, CustomerReferActivity.class, false);
  }

  /**
   * The argument is not used; the activity's own orderItem is serialized into the holder together
   * with a "FROM" marker, the same keys onCreate reads.
   */
  @Override public void onItemsClicked(OrderItem orderItem)
  {
    IntentDataHolder holder = IntentDataHolder.getInstance();
    holder.putIntentData("ORDER_ITEM", this.orderItem.toString());
    if (fromOrderHistory)
    {
      holder.putIntentData("FROM", "ORDER_HISTORY");
    }
    else
    {
      holder.putIntentData("FROM", "TRACK_PAGE");
    }

    if (this.orderItem != null && this.orderItem.jobOrder != null)
    {
      CrashLogger.logUserAction(this.orderItem.jobOrder.id);
    }

    launchNextPage(this, ViewItemsActivity.class, false);
  }

  @Override public void showLoading(boolean show)
  {
    loader.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public void onError(Object error)
  {
    AppUtil.showError(this, error);
  }

  /**
   * Static accessors that take the activity explicitly. The anonymous banner listeners use them to
   * read and change its fields and call its helpers.
   */
  public static List getBanners(TrackOrderActivity instance)
  {
    return instance.banners;
  }

  public static List setBanners(TrackOrderActivity instance, List banners)
  {
    instance.banners = banners;
    return banners;
  }

  public static BannerPagerAdapter getBannerAdapter(TrackOrderActivity instance)
  {
    return instance.bannerAdapter;
  }

  public static BannerPagerAdapter setBannerAdapter(TrackOrderActivity instance, BannerPagerAdapter adapter)
  {
    instance.bannerAdapter = adapter;
    return adapter;
  }

  public static Entity getArea(TrackOrderActivity instance)
  {
    return instance.area;
  }

  public static boolean isShopRequestPending(TrackOrderActivity instance)
  {
    return instance.shopRequestPending;
  }

  public static boolean setShopRequestPending(TrackOrderActivity instance, boolean pending)
  {
    instance.shopRequestPending = pending;
    return pending;
  }

  public static void launchShopCategoriesFor(TrackOrderActivity instance, String categoryId, String areaId, String currentCategory)
  {
    instance.launchShopCategories(categoryId, areaId, currentCategory);
  }

  public static String getTargetShopIdFor(TrackOrderActivity instance, Entity entity)
  {
    return instance.getTargetShopId(entity);
  }

  public static void startBannerAutoScroll(TrackOrderActivity instance, ViewPager viewPager)
  {
    instance.startAutoScroll(viewPager);
  }

  /**
   * Wraps to the first item once pageIndex reaches the banner count. For example, with 3 active
   * banners the shown items are 0, 1, 2, 0, 1 and so on, with smooth scrolling.
   */
  private void showNextBannerPage(ViewPager viewPager)
  {
    if (pageIndex == activeBanners.size())
      pageIndex = 0;

    viewPager.setCurrentItem(pageIndex++, true);
  }

  public final void startAutoScroll(ViewPager viewPager)
  {
    // The Handler is bound to the calling thread's looper, so the page change runs there instead
    // of on the Timer's background thread.
    final Handler handler = new Handler();
    final Runnable runnable = () -> showNextBannerPage(viewPager);

    bannerTimer = new Timer();
    bannerTimer.schedule(new TimerTask()
    {
      @Override public void run()
      {
        handler.post(runnable);
      }
    }, 500, 5000);
  }

  /**
   * Opens ShopCategoriesActivity with the category, area and current category name under the keys
   * declared at the top of this class.
   */
  public final void launchShopCategories(String categoryId, String areaId, String currentCategory)
  {
    Bundle bundle = new Bundle();
    bundle.putString(CURRENT_CATEGORY, currentCategory);
    bundle.putString(CATEGORY_ID, categoryId);
    bundle.putString(AREA_ID, areaId);

    launchNextPage(this,
        ShopCategoriesActivity.class,
        false,
        bundle,
        AnimationType.SLIDE_DOWN);
  }

  /**
   * For "sale" and "shop", the ids of all linked shops are combined into one value for getShops
   * and null is returned when none are linked. "aisle", "product" and "department" return the
   * single linked shop id or null. Any other send_to returns null.
   */
  public final String getTargetShopId(Entity entity)
  {
    switch (entity.attributes.send_to)
    {
      case "sale":
      case "shop":
        if (entity.relationships.shops.data != null && entity.relationships.shops.data.length > 0)
        {
          List<Entity> shopList = Arrays.asList(entity.relationships.shops.data);
          return AppUtil.combineIds(shopList);
        }
        break;
      case "aisle":
      case "product":
      case "department":
        return entity.relationships.shop.data != null ? entity.relationships.shop.data.id : null;
      default:
        break;
    }
    return null;
  }

  /**
   * Marks the screen as needing a refresh result on back, then reloads deliverables for the given
   * job order.
   */
  public void forceRefreshJobOrder(String jobOrderId)
  {
    this.refreshRequired = true;
    presenter.loadDeliverables(jobOrderId, true);
  }

}
