/*
 * Runs the home screen where a customer picks a store for the delivery area saved in preferences.
 * onCreate binds the views, restores that area, sizes the banner carousel and calls loadBanners.
 * Whether the banner request succeeds or fails, it then calls loadUserData, which starts the
 * express-store, recently-shopped, paged-category and referral requests. Banner data (departments,
 * aisles, products, weights, campaigns and vouchers) is kept in list fields that onBannerClick
 * later reads to build the bundle for the next screen. Category rows are computed on a worker
 * thread and added on the UI thread, and reaching the bottom of the scroll view loads the next
 * page. onResume registers with the event bus and reloads the cart on a background thread, and
 * onPause unregisters.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.BannerRedirect;
import com.sytevo.sytevo.model.CategoryBanner;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.category.ShopCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.adapter.StoreCategoriesAdapter;
import com.sytevo.sytevo.ui.mart.adapter.StoreServicesAdapter;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;
import com.sytevo.sytevo.ui.mart.customview.CustomSingleActionBottomSheetDialog;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.EntitySort;
import com.sytevo.sytevo.utils.sort.PriorityEntitySort;
import com.squareup.otto.Subscribe;
import com.synnapps.carouselview.ViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Response;

public class StoreServicesSelectionActivity extends BaseActivity implements CartListener {

    public static final String PREFERENCE_KEY_IS_FIRST_VIEW = "isFirstView";
    public static final String PREFERENCE_KEY_24_TIMER = "24TIMER";
    /**
     * The product is computed in int arithmetic: 24*60*60*1000 = 86,400,000. That is below
     * Integer.MAX_VALUE, so it does not overflow before being widened to long.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000; // milliseconds in a day
    /**
     * Inserted twice into the referral_title format string by showReferralPopup, alternating with
     * the customer's first name.
     */
    public static final String REFERRAL_SHARE_AMOUNT = "200";

    /**
     * The injected fields are filled by injectComponent through activityComponent.inject(this).
     * apiController is first used by loadBanners inside onCreate, so injection has to be done
     * before then.
     */
    @Inject
    public ApiController apiController;

    @Inject
    public ApiService apiService;

    @Inject
    public EventBus eventBus;
    /**
     * Handed to each CartCaching this activity creates, together with this activity as its
     * CartListener.
     */
    @Inject
    public ItemsDao itemsDao;

    /**
     * The ButterKnife-bound views stay null until ButterKnife.bind runs in onCreate, which must
     * follow setContentView.
     */
    @BindView(R.id.text_selected_area)
    public TextView textSelectedArea;

    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;

    @BindView(R.id.container_your_stores)
    public ConstraintLayout yourStores;

    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;

    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;

    @BindView(R.id.scrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.image_track)
    public ImageView imageTrack;

    @BindView(R.id.image_account)
    public ImageView imageAccount;

    @BindView(R.id.store_selection_container)
    public ConstraintLayout storeSelectionContainer;

    @BindView(R.id.cViewExpress)
    public RelativeLayout cView;

    @BindView(R.id.image_recent_bg_express)
    public ImageView ivRecentBg;

    @BindView(R.id.image_recent_cover_express)
    public ImageView ivRecentCover;

    @BindView(R.id.viewRecentStoreExpress)
    public RelativeLayout cardView;

    /**
     * Its visibility also serves as a guard: onScrollBottom starts a page load only while this
     * footer is hidden, and both loadCategories callbacks hide it again.
     */
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;

    /**
     * Holds one inflated row per category. It is emptied only when page 1 succeeds, so later pages
     * append below the rows already shown.
     */
    @BindView(R.id.containerCategories)
    public LinearLayout containerCategories;
	
	@BindView(R.id.tvWhereWould)
    public TextView tvWhereWould;
	
	/**
	 * setupReferralSwipeDismiss casts this card's layout params to CoordinatorLayout.LayoutParams,
	 * so the card must sit directly inside a CoordinatorLayout.
	 */
	@BindView(R.id.referral_pop_up)
	public CardView referral_pop_up;

    @BindView(R.id.carouselView)
    public CarouselView carouselView;

    @BindView(R.id.storeServicePB)
    public ProgressBar storeServicePB;

    /**
     * Created in onCreate, or in onResume if still null. updateCartBadge and refreshCart
     * dereference it.
     */
    public CartCaching cartCaching;
    public CustomSingleActionBottomSheetDialog bottomSheetDialog;

    /**
     * Three response handlers (categories, express stores, recently shopped) append to these two
     * lists. After every append the whole list is written back to preferences, so the saved copy
     * holds everything gathered so far.
     */
    public final List<Entity> campaigns = new ArrayList<>();
    public final List<Entity> campaignVouchers = new ArrayList<>();
    /**
     * Filled with category id/name pairs on the UI thread from buildCategoryRows.
     * onBannerRedirectReceiver searches it to turn a tag banner into a category screen.
     */
    public final List<CategoryBanner> categoryBanners = new ArrayList<>();
    public List<Entity> banners = new ArrayList<>();
    /**
     * Holds only the active banners, sorted by priority. createBannerView indexes into it by
     * carousel position.
     */
    public List<Entity> carouselEntities = new ArrayList<>();
    /**
     * These lists are appended from the banner response's included entities. onBannerClick reads
     * them to resolve the department, aisle, product, weights and campaigns a banner points to.
     */
    public List<Entity> departments = new ArrayList<>();
    public List<Entity> aisles = new ArrayList<>();
	public List<Entity> fmcgCampaigns = new ArrayList<>();
	public List<Entity> fmcgVouchers = new ArrayList<>();
	public List<Entity> products = new ArrayList<>();
    public List<Entity> weights = new ArrayList<>();
    public boolean isAlreadyRefreshed = false;

    /**
     * Campaign id mapped to its voucher entities. The recently-shopped callback fills it and
     * passes it to StoreServicesAdapter. buildCategoryRows uses its own local map of the same
     * name, which shadows this field.
     */
    public HashMap<String, List<Entity>> campaignVoucherMap = new HashMap<>();
    public StoreServicesAdapter servicesAdapter;
    public Entity selectedArea = null;
    /**
     * Pagination data from the last category response. onScrollBottom treats page.next == 0 as
     * having no further page.
     */
    public Meta pageMeta = null;
    public int currentPage = 1;
    /**
     * Set while onBannerClick waits for getShops, so further taps on shop-type banners are ignored
     * until a callback clears it.
     */
    public boolean isRequestPending = false;

    public boolean hasPendingState = false;

	/**
	 * CarouselView calls this listener for each page index to build that page's view.
	 */
	public ViewListener carouselViewListener = this::createBannerView;
	
    public static final String VOUCHER_SHOPS = "voucher_shops";
    public static final String CATEGORY_SHOPS = "category_shops";
    public static final String FMCG_SHOPS = "fmcg_shops";
    public static final String FMCG_VOUCHERS = "fmcg_vouchers_shops";
    public static final String BANNER_REDIRECT_TAG = "tag";
    public static final String IS_FROM_STORE = "from_store";
    public static final String  PREFERENCE_KEY_REFERRAL_IS_RATING        = "isRATING";
    public static final String  PREFERENCE_KEY_REFERRAL_IS_NO_THANKS     = "isNoThanks";
    public static final String CATEGORY_ID = "category_id";
    public static final String CURRENT_CATEGORY = "category_current";
    public static final String AREA_ID = "area_id";
    public static final String PREFERENCE_KEY_SERVICES = "services";
    public static final String ENTITY_TYPE_CUSTOMER_PROFILES = "customer-profiles";
    public static final String JOB_TYPE_JOB_ORDERS = "job-orders";

    /**
     * Uses 12-hour "hh" with the "aa" AM/PM marker. Both strings given to is24hourIntervalTime
     * must follow this pattern, or parse throws ParseException.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa",  Locale.getDefault());

    public List<Entity> referrals = new ArrayList<>();    
    /**
     * Set true when a local cart reload is sent in refreshCart and reset by reloadCart, so at most
     * one reload is issued between resets.
     */
    public boolean isRefreshing = false;

    /**
     * A guest is sent to sign-in using Activity.RESULT_FIRST_USER as the request code.
     * onActivityResult matches that code to fetch the profile after a successful login.
     */
    private void openAccount(View view) {
        if (!AppUtil.isUserLogin()) {
            startActivityForResult(
                    createIntent(this,
                            AuthenticationActivity.class), Activity.RESULT_FIRST_USER);
        } else {
            showAccountPage();
        }
    }

    /**
     * The extras record this class as the parent and mark the launch as coming from the store
     * screen.
     */
    private void openDeliveryAddress(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("parent_activity", StoreServicesSelectionActivity.class.getName());
        bundle.putBoolean(IS_FROM_STORE, true);
        launchNextPage(this, DeliveryAddressActivity.class, false, bundle, false);
    }

    private void openTrackOrders(View view) {
        launchNextPage(this, TrackOrderListActivity.class, false);
    }

    /**
     * Dispatches on attributes.send_to, which must be non-null because equals is called on it.
     * Tag, promo-landing-page and external-page banners are handled here and only when their
     * status is "active". Every other kind goes through getShopIdsForEntity and a shop request,
     * with no status check.
     */
    private void onBannerClick(SimpleDraweeView view, Entity banner, View parentView) {
        // Blocks a rapid second tap on the same image from opening two screens.
        AppUtil.avoidDoubleClick(view);
        String send_to = banner.attributes.send_to;
        String redirect_to = banner.attributes.kind;

		// Tag banners are not opened here. The event is posted on the main thread and handled by
		// onBannerRedirectReceiver, which maps the tag id to a loaded category.
		if (banner.attributes.send_to.equals(BANNER_REDIRECT_TAG) && banner.relationships.tag.data != null) {
			if (banner.attributes.status.equalsIgnoreCase("active")) {
				eventBus.postOnMain(new BannerRedirect(BANNER_REDIRECT_TAG, banner.relationships.tag.data.id));
			}
        } else if (banner.attributes.send_to.equals("promo-landing-page")) {
            if (banner.attributes.status.equalsIgnoreCase("active")) {
                // The promo_landing_page relationship must be present. A null or blank id does
                // nothing.
                String promoLandingPageID = banner.relationships.promo_landing_page.data.id;
                if (!StringUtil.isNullOrBlank(promoLandingPageID)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("promo_landing_page_id", promoLandingPageID);
                    bundle.putBoolean("open_main_page", false);
                    launchNextPage(this, PromoLandingPageActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                }
            }
        } else if (banner.attributes.send_to.equals("external-page")) {
            if (banner.attributes.status.equalsIgnoreCase("active")) {
                // Opens external_url with whatever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.attributes.external_url));
                startActivity(intent);
            }
        } else {
            // Returns null for kinds with no shop relationship. Null, or an outstanding request,
            // makes the tap do nothing.
            String shopIds = getShopIdsForEntity(banner);
            if (shopIds != null && !isRequestPending) {
                // The flag is cleared in both callbacks, so a failed request does not block later
                // taps.
                isRequestPending = true;
                apiController.getShops(shopIds, new CallbackListener.MultiEntityDataListener() {
                    @Override
                    public void onSuccess(List<Object> data) {
                        isRequestPending = false;
                        List<Entity> shops = AppUtil.cast(data);
                        // Only the highest-ranked shop is used. For example, a "shop" banner
                        // linking shops a and b sends both ids in one getShops call, the result is
                        // sorted, and the shop that sorts first decides which screen opens.
                        Collections.sort(shops, new PriorityEntitySort());
                        Entity firstShop = shops.size() > 0 ? shops.get(0) : null;

                        if (firstShop != null) {
                            // onResume removes this preference again, so it only lasts while the
                            // next screen is being opened.
                            Preferences.setString(Prefkey.selected_store, firstShop.toString());
                            // Sale banners store the aisles from the banner response under
                            // "shop_aisles_<shopId>" and open the shop on its savings tab. The
                            // express flag chooses between the express and normal store activity.
                            if (banner.attributes.send_to.equals("sale")) {
                                Preferences.setString("shop_aisles_" + firstShop.id, aisles.toString());
                                Bundle bundle = new Bundle();
                                bundle.putString("selected_store", firstShop.toString());
                                bundle.putBoolean("open_savings_tab", true);
                                if (firstShop.attributes.express) {
                                    launchNextPage(StoreServicesSelectionActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                                } else {
                                    launchNextPage(StoreServicesSelectionActivity.this, StoreMainActivity.class,  false, bundle,  AnimationType.SLIDE_DOWN);
                                }

                            } else if (banner.attributes.send_to.equals("shop")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("selected_store", firstShop.toString());
                                if (firstShop.attributes.express) {
                                    launchNextPage(StoreServicesSelectionActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                                } else {
                                    launchNextPage(StoreServicesSelectionActivity.this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                                }
                            } else if (StringUtil.isEqual(banner.attributes.send_to, Arrays.asList("aisle", "department"))) {

                                // The aisle and department branch stores the same aisles key. It
                                // then passes the department, and an aisle when one is linked, so
                                // the store screen opens straight to a product listing.
                                Preferences.setString("shop_aisles_" + firstShop.id, aisles.toString());
                                // getEntity's result is dereferenced by toString below, so the
                                // department must be among those collected from banners.
                                Entity selectedDepartment = AppUtil.getEntity(banner.relationships.department.data.id, departments);
                                Entity selectedAisle = banner.relationships.aisle != null && banner.relationships.aisle.data != null ? AppUtil.getEntity(banner.relationships.aisle.data.id, aisles) : null;
                                Bundle bundle = new Bundle();
                                bundle.putString("selected_store", firstShop.toString());
                                bundle.putString("selected_department", selectedDepartment.toString());
                                if (selectedAisle != null) {
                                    bundle.putString("selected_aisle", selectedAisle.toString());
                                }
                                bundle.putBoolean("open_product_listing", true);
                                bundle.putBoolean("is_from_shop", true);
                                if (firstShop.attributes.express) {
                                    launchNextPage(StoreServicesSelectionActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                                } else {
                                    launchNextPage(StoreServicesSelectionActivity.this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                                }
                            } else if (banner.attributes.send_to.equals("product")) {
                                // The product must be in the products list gathered from banners,
                                // because its relationships are read without a null check.
                                Entity selectedProduct = AppUtil.getEntity(banner.relationships.product.data.id, products);
                                Product finalProduct = new Product();
                                Bundle bundle = new Bundle();

                                // Attaches the whole weights list gathered from banners, not just
                                // this product's weights, and only when the product has a weights
                                // relationship.
                                if (selectedProduct.relationships.weights != null && selectedProduct.relationships.weights.data != null && weights.size() != 0) {
                                    finalProduct.weights = weights;
                                }

                                finalProduct.entity = selectedProduct;

                                List<Entity> takeYWeights = new ArrayList<>();
                                List<Entity> takeYProducts = new ArrayList<>();

                                // Only the first take_y_products id is looked up. The weight ids
                                // of those products are then collected, skipping products without
                                // weights, and resolved against the weights list.
                                if (selectedProduct.relationships.take_y_products != null && selectedProduct.relationships.take_y_products.data != null && selectedProduct.relationships.take_y_products.data.length > 0) {
                                    takeYProducts = AppUtil.getEntitiesByIdAndType(selectedProduct.relationships.take_y_products.data[0].id, "products", products);

                                    List<String> ids = new ArrayList<>();
                                    for (Entity product: takeYProducts) {
                                        if (product.relationships.weights == null || product.relationships.weights.data == null) {
                                            continue;
                                        }
                                        for (Entity weight: product.relationships.weights.data) {
                                            ids.add(weight.id);
                                        }
                                    }

                                    takeYWeights = AppUtil.getEntities(ids, weights);
                                }

                                // Empty lists are not assigned, so these Product fields keep
                                // whatever Product initialises them to.
                                if (takeYWeights.size() > 0) {
                                    finalProduct.take_y_weights = takeYWeights;
                                }

                                if (takeYProducts.size() > 0) {
                                    finalProduct.take_y_products = takeYProducts;
                                }

                                // Campaigns and vouchers from the banner response are attached
                                // only if the product links an fmcg campaign and at least one
                                // campaign was collected.
                                if (selectedProduct.relationships.fmcg_campaign != null && selectedProduct.relationships.fmcg_campaign.data != null && fmcgCampaigns.size() != 0) {
                                    finalProduct.fmcg_campaigns = fmcgCampaigns;
                                    finalProduct.fmcg_vouchers = fmcgVouchers;
                                }

                                bundle.putString("selected_product", finalProduct.toString());

                                if (firstShop.attributes != null) {
                                    AttributesBase attributes = firstShop.attributes;
                                    // express_closed is true only for an express shop whose status
                                    // is exactly "closed". It is left out when the shop has no
                                    // attributes.
                                    bundle.putBoolean("express_closed", attributes.express && attributes.status.equals("closed"));
                                }
                                // Uses request code 10001, which is distinct from the 10002 used
                                // for the cart screen.
                                launchNextPage(StoreServicesSelectionActivity.this, ProductActivity.class, false, bundle, 10001, AnimationType.SLIDE_DOWN);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Object error) {
                        // Clears the guard before showing the error so the next tap can retry.
                        isRequestPending = false;
                        AppUtil.showError(StoreServicesSelectionActivity.this, error);
                    }
                });
            }
        }
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
    
    /**
     * Builds one carousel page with a 6:16 height ratio. A position past the end of
     * carouselEntities returns an empty view with no click listener.
     */
    private View createBannerView(int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(StoreServicesSelectionActivity.this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getHeightRatio(this, 6f, 16f)));
        if (position < carouselEntities.size()) {
            Entity lBanner = carouselEntities.get(position);
            // The image path is converted with a width argument of 740 before loading.
            String imageUrl = AppUtil.imageBossConverter(lBanner.attributes.mobile_image_path, 740);

            // Glide center-crops the image, allows 10 seconds for the load, caches on disk, and
            // prefers RGB_565 decoding, which uses 2 bytes per pixel instead of 4.
            Glide.with(this)
                    .load(imageUrl)
                    .apply(RequestOptions.centerCropTransform()
                            .timeout(10000)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .format(DecodeFormat.PREFER_RGB_565))
                    .into(imageView);

            imageView.setOnClickListener(view -> {
                onBannerClick(imageView, lBanner, view);
            });
        }
        return imageView;
    }

    /**
     * Sends a local cart reload only when the cache has an area and no reload is outstanding;
     * otherwise it just redraws the badge. Because isRefreshing stays true until reloadCart runs
     * in the next onResume, later onCartRefreshed calls only update the badge.
     */
    private void refreshCart() {
        if (cartCaching != null && cartCaching.getAreaId() != null && !isRefreshing) {
            isRefreshing = true;

            apiController.reloadLocalCart(cartCaching);

        } else {
            updateCartBadge();
        }
    }

    /**
     * A guest is sent to sign-in with the URL in the extras, under the same request code that
     * onActivityResult checks.
     */
    private void openUrlAfterLogin(String url) {
        if (AppUtil.isUserLogin()) {
            showChromeTab(Uri.parse(url));
        } else {
            Intent intent = new Intent(this, AuthenticationActivity.class);
            intent.putExtra("ONE_SIGNAL_URL", url);
            startActivityForResult(intent, Activity.RESULT_FIRST_USER);
        }
    }

    /**
     * Fires only when y equals the content height minus the viewport height. For example, 3000 px
     * of content in an 1800 px viewport triggers at y == 1200.
     */
    private void onScrollBottom(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (y == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
            // A next page of 0, or a load already running (footer visible), stops a duplicate
            // request.
            if (pageMeta != null && pageMeta.page.next != 0 && llLoadMore.getVisibility() != View.VISIBLE) {
                llLoadMore.setVisibility(View.VISIBLE);
                currentPage = pageMeta.page.next;
                loadCategories(currentPage);
            }
        }
    }

    private void onPendingCheckoutsResponse(MultipleEntityResponseWrapper response) {
        // Reacts only to results tagged PENDING_CHECKOUTS, the request onResume sends.
        if (response.request != null && response.request.equals(Request.PENDING_CHECKOUTS)) {
            if (response.responseStatus.equals(ResponseStatus.SUCCESS)) {
                new ArrayList<>(Arrays.asList(response.result.data)).size();
            }
        }
    }

    /**
     * Runs on a background thread from onResume. It resets the refresh guard first so refreshCart
     * can send a reload again after the cache refreshes.
     */
    private void reloadCart() {
        isRefreshing = false;
        if (cartCaching != null) {
            cartCaching.refreshCart(getClass().getSimpleName());
        }
    }

    private void openSearch(View view) {
        launchNextPage(this, SearchActivity.class, false);
    }

    /**
     * Attaches swipe-to-dismiss only after the slide-in animation ends.
     */
    private void onReferralPopupShown(Animator animator) {
        setupReferralSwipeDismiss();
    }


    /**
     * selectedArea must already be restored, because its id is read here. Both callbacks end in
     * loadUserData, so store sections, categories and referrals only start after the banner
     * request finishes.
     */
    public final void loadBanners() {
        carouselView.setVisibility(View.VISIBLE);
        apiController.getBannersByAreaId(selectedArea.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> canonical) {
                // carouselEntities is replaced, but the included-entity lists below are appended
                // to, so calling this again adds to what is already held.
                carouselEntities = new ArrayList<>();
                banners = AppUtil.cast(data);
                carouselView.setVisibility(View.VISIBLE);
                departments.addAll(AppUtil.getEntitiesByType("departments", AppUtil.cast(canonical)));
                aisles.addAll(AppUtil.getEntitiesByType("aisles", AppUtil.cast(canonical)));
                products.addAll(AppUtil.getEntitiesByType("products", AppUtil.cast(canonical)));
                // The size checks only skip the lookup; an empty included list adds nothing either
                // way.
                weights.addAll(canonical.size() > 0 ? AppUtil.getEntitiesByType("weights", AppUtil.cast(canonical)) : new ArrayList<Entity>());
                fmcgCampaigns.addAll(canonical.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(canonical)) : new ArrayList<Entity>());
                fmcgVouchers.addAll(canonical.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(canonical)) : new ArrayList<Entity>());


                if (banners != null && !banners.isEmpty()) {
                    for (Entity banner: banners) {
                        // Inactive banners are left out of the carousel. All banners stay in
                        // banners.
                        if (banner.attributes.status.equalsIgnoreCase("active")) {
                            carouselEntities.add(banner);
                        }
                    }

                    // Posted to the UI thread because showCarouselBanners changes views.
                    runOnUiThread(() -> showCarouselBanners());
                }

                loadUserData();
            }

            @Override
            public void onFailed(Object error) {
                carouselView.setVisibility(View.GONE);
                AppUtil.showError(StoreServicesSelectionActivity.this, error);
                loadUserData();
            }

            private void showCarouselBanners() {
                if (!carouselEntities.isEmpty()) {
                    // The list is sorted before the page count is set, so createBannerView reads
                    // positions in priority order.
                    Collections.sort(carouselEntities, new PriorityEntitySort());
                    carouselView.setViewListener(carouselViewListener);
                    carouselView.setPageCount(carouselEntities.size());
                    carouselView.setVisibility(View.VISIBLE);
                } else {
                    carouselView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests one page of categories, each with its shops. Page 1 replaces all rows and later
     * pages append. Either callback hides the spinner and the load-more footer.
     */
    public final void loadCategories(int page) {
        apiController.getCategoriesWithShops(selectedArea.id, page, new CallbackListener.PaginationMultiEntityListener() {
            @Override
            public void onSuccess(Meta pageMeta, List<Object> data, List<Object> canonical) {
                llLoadMore.setVisibility(View.GONE);
                setMeta(pageMeta);
                if (page == 1) {
                    containerCategories.removeAllViews();
                }

                storeServicePB.setVisibility(View.GONE);
                List<Entity> categoryEntities = AppUtil.cast(data);
                List<Entity> canonicalList = AppUtil.cast(canonical);

                HashMap<String, List<String>> shopCampaigns = new HashMap<>();

                List<Entity> tmpcampaigns = AppUtil.getEntitiesFromType("fmcg-campaigns", canonicalList);
                List<Entity> tmpFmcg = AppUtil.getEntitiesFromType("fmcg-campaign-vouchers", canonicalList);

                campaigns.addAll(tmpcampaigns);
                Preferences.setString(Prefkey.campaigns, campaigns.toString());
                campaignVouchers.addAll(tmpFmcg);
                // The vouchers are saved before fmcgVouchers is appended on the next line, so the
                // stored copy holds only category and section vouchers, not the banner ones.
                Preferences.setString(Prefkey.campaign_vouchers, new Gson().toJson(campaignVouchers));
                campaignVouchers.addAll(fmcgVouchers);

                // Per-category matching runs on a new thread. Every view or list change inside it
                // is posted back with runOnUiThread.
                new Thread(()-> buildCategoryRows(categoryEntities, canonicalList, tmpcampaigns, shopCampaigns, tmpFmcg)).start();
            }

            @Override
            public void onFailed(Object error) {
                // A first-page failure shows the "we do not have" message; a later-page failure
                // hides that header text.
                if (page == 1) {
                    tvWhereWould.setVisibility(View.VISIBLE);
                    tvWhereWould.setText(getString(R.string.we_do_not_have));
                } else {
                    tvWhereWould.setVisibility(View.GONE);
                }
                llLoadMore.setVisibility(View.GONE);
                storeServicePB.setVisibility(View.GONE);
            }

            // For each category it resolves the shop ids against the included entities and sorts
            // them. It then maps each shop to its active campaigns and computes badge text before
            // posting a row. shopCampaigns is shared across iterations, so shop ids from earlier
            // categories stay as keys and also get entries in each later category's map.
            private void buildCategoryRows(List<Entity> categoryEntities, List<Entity> canonicalList,
                                           List<Entity> tmpcampaigns, HashMap<String, List<String>> shopCampaigns,
                                           List<Entity> tmpFmcg) {

                for (Entity category: categoryEntities) {
                    CategoryBanner categoryBanner = new CategoryBanner();
                    categoryBanner.categoryId = category.id;
                    categoryBanner.categoryName = category.attributes.name;
                    // The list is changed on the UI thread so onBannerRedirectReceiver, which
                    // reads it on the main thread, never sees a change from this worker thread.
                    runOnUiThread(() -> categoryBanners.add(categoryBanner));


                    List<String> shopIds = new ArrayList<>();
                    for (Entity _entity: category.relationships.shops.data) {
                        shopIds.add(_entity.id);
                    }

                    List<Entity> shops = AppUtil.getEntitiesFromIds(shopIds, "shops", canonicalList);
                    Collections.sort(shops, new EntitySort());

                    HashMap<String, List<Entity>> shopCampaignsEntities = new HashMap<>();
                    HashMap<String, List<Entity>> campaignVoucherMap   = new HashMap<>();

                    for (Entity campaign: tmpcampaigns) {
                        List<Entity> lCampaignVouchers = Arrays.asList(campaign.relationships.fmcg_campaign_vouchers.data);
                        campaignVoucherMap.put(campaign.id, lCampaignVouchers);
                    }

                    // A shop's campaign id list is rebuilt from active_fmcg_campaigns whenever
                    // that shop appears, so its last occurrence wins.
                    for (Entity shop: shops) {
                        shopCampaigns.put(shop.id, new ArrayList<String>());
                        for (Entity campaign: shop.relationships.active_fmcg_campaigns.data) {
                            shopCampaigns.get(shop.id).add(campaign.id);
                        }
                    }

                    // Keeps, for each shop, the campaigns that are both in the response and active
                    // for that shop. For example, shop S active on [c1] with response campaigns
                    // [c1, c2] gives S → [c1].
                    for (Entity campaign: tmpcampaigns) {
                        for (String shopId: shopCampaigns.keySet()) {
                            if (!shopCampaignsEntities.containsKey(shopId)) {
                                shopCampaignsEntities.put(shopId, new ArrayList<Entity>());
                            }

                            if (shopCampaigns.get(shopId).contains(campaign.id)) {
                                shopCampaignsEntities.get(shopId).add(campaign);
                            }
                        }
                    }

                    for (Entity shop: shops) {
                        boolean hasFreeDelivery = false;
                        boolean hasFreeShopping = false;
                        int highestDiscount = 0;

                        List<Entity> sCampaigns = shopCampaignsEntities.get(shop.id);
                        if (sCampaigns != null) {
                            // Express shops get no promotion badges even when they have campaigns.
                            if (!shop.attributes.express) {
                                for (Entity campaign : sCampaigns) {
                                    switch (campaign.attributes.kind) {
                                        case "free-delivery":
                                            hasFreeDelivery = true;
                                            break;
                                        case "free-shopping-fee":
                                            hasFreeShopping = true;
                                            break;
                                        // The peso-discount badge uses the largest
                                        // discount_in_cents among this campaign's vouchers that
                                        // appear in the response. For example, vouchers of 5000
                                        // and 10000 cents give 10000.
                                        case "peso-discount":
                                            if (campaignVoucherMap.containsKey(campaign.id)) {
                                                ArrayList<String> campaignVoucherIds = new ArrayList<>();

                                                for (Entity voucher : campaignVoucherMap.get(campaign.id)) {
                                                    campaignVoucherIds.add(voucher.id);
                                                }

                                                for (Entity tmpVoucher : tmpFmcg) {
                                                    if (campaignVoucherIds.contains(tmpVoucher.id)) {
                                                        if (tmpVoucher.attributes != null && highestDiscount < tmpVoucher.attributes.discount_in_cents) {
                                                            highestDiscount = tmpVoucher.attributes.discount_in_cents;
                                                        }
                                                    }
                                                }

                                            }
                                            break;
                                    }
                                }
                            }

                            if (hasFreeDelivery) {
                                shop.hasFreeDelivery = true;
                                shop.freeDelivery = "Free delivery";
                            }

                            if (hasFreeShopping) {
                                shop.hasFreeShopping = true;
                                shop.freeShopping = "Free shopping fee";
                            }

                            // A discount of 0 cents, or no matching voucher, leaves the shop
                            // without an FMCG badge.
                            if (highestDiscount != 0) {
                                shop.hasFmcg = true;
                                shop.fmcgDisplay = String.format("%s off", StringUtil.getDisplayedBillWhole(highestDiscount));
                            }
                        }
                    }

                    // Categories whose shops all fail to resolve get no row.
                    if (!shops.isEmpty()) {
                        runOnUiThread(()-> addCategoryRow(shops, shopCampaignsEntities, campaignVoucherMap, tmpFmcg, category));
                    }
                }
            }

            // Relies on the row layout's child order: index 1 is the shop list, 4 the title, 0 the
            // "view all" text. The instanceof checks skip any part whose child type differs.
            private void addCategoryRow(List<Entity> shops, HashMap<String, List<Entity>> shopCampaignsEntities, HashMap<String, List<Entity>> campaignVoucherMap, List<Entity> tmpFmcg, Entity category) {
                ConstraintLayout categoryItem = (ConstraintLayout) getLayoutInflater().inflate(R.layout.layout_categories_shop, null);

                if (categoryItem.getChildAt(1) instanceof RecyclerView && !shops.isEmpty()) {
                    RecyclerView recyclerView = (RecyclerView) categoryItem.getChildAt(1);
                    StoreCategoriesAdapter categoriesAdapter = new StoreCategoriesAdapter(StoreServicesSelectionActivity.this, shops, shopCampaignsEntities, campaignVoucherMap, tmpFmcg, false);

                    // More than one shop uses a two-row horizontal grid (span 2 with horizontal
                    // orientation). A single shop uses a default vertical list.
                    if (shops.size() > 1) {
                        GridLayoutManager linearLayoutManager = new GridLayoutManager(StoreServicesSelectionActivity.this, 2);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    } else {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StoreServicesSelectionActivity.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }

                    logResponse();
                    recyclerView.setAdapter(categoriesAdapter);
                    // The adapter position indexes the same shops list the adapter was built with.
                    categoriesAdapter.setCallback((data, position) -> openCategoryStore(shops, data, position));

                }

                if (categoryItem.getChildAt(4) instanceof TextView) {
                    TextView tvStoreName = (TextView) categoryItem.getChildAt(4);
                    tvStoreName.setTypeface(Typeface.DEFAULT_BOLD);
                    // Names longer than category_name_max are cut to category_name_sublist_max
                    // characters plus "...". substring requires that second value not to exceed
                    // the name's length.
                    if (category.attributes.name.length() > getResources().getInteger(R.integer.category_name_max)) {
                        tvStoreName.setText(String.format("%s...", category.attributes.name.substring(0, getResources().getInteger(R.integer.category_name_sublist_max))));
                    } else {
                        tvStoreName.setText(category.attributes.name);
                    }
                }

                if (categoryItem.getChildAt(0) instanceof TextView) {
                    TextView tvViewAll  =  ((TextView) categoryItem.getChildAt(0));
                    tvViewAll.setOnClickListener(view -> {
                        openCategoryShops(category, view);
                    });
                }

                // Rows are posted in loop order, so categories appear in the order the response
                // lists them.
                containerCategories.addView(categoryItem);
            }

            private void openCategoryShops(Entity data, View view) {
                openShopCategories(data.id, selectedArea.id, data.attributes.name);
            }

            // The store is passed as Gson JSON, and its express flag chooses which store activity
            // opens.
            private void openCategoryStore(List<Entity> storeEntities, Entity data, int position) {
                Bundle bundle = new Bundle();
                Entity store = storeEntities.get(position);

                bundle.putString("selected_store", new Gson().toJson(store));
                if (store.attributes.express) {
                    launchNextPage(StoreServicesSelectionActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                } else {
                    launchNextPage(StoreServicesSelectionActivity.this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                }
            }
        });
    }

    /**
     * Saves the area for the user, then starts the store sections and referral requests, which run
     * independently of each other.
     */
    public final void loadUserData() {
        apiController.update_user_area();
        loadStoreSections();
        loadReferral();
    }

    /**
     * Shows the spinner and starts three requests: express store, recently shopped, and the
     * current category page. The search bar only gets its click handler here, after the banner
     * request has finished.
     */
    public final void loadStoreSections() {
        storeServicePB.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_express_store_header)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) findViewById(R.id.tv_your_store_header)).setTypeface(Typeface.DEFAULT_BOLD);
        tvWhereWould.setTypeface(Typeface.DEFAULT_BOLD);

        apiController.getExpressStores(selectedArea.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> canonical) {
                List<Entity> includedCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(canonical));
                campaigns.addAll(includedCampaigns);
                Preferences.setString(Prefkey.campaigns, campaigns.toString());

                List<Entity> includedCampaignVouchers = AppUtil.getEntitiesFromType("fmcg-campaign-vouchers", AppUtil.cast(canonical));
                campaignVouchers.addAll(includedCampaignVouchers);
                Preferences.setString(Prefkey.campaign_vouchers, new Gson().toJson(campaignVouchers));

                List<Entity> expressStores = AppUtil.cast(data);
                // Only the first express store is shown, and only when its status is not
                // "disabled". Otherwise both express containers are hidden.
                if (expressStores != null && !expressStores.isEmpty() && !expressStores.get(0).attributes.status.equals("disabled")) {
                    findViewById(R.id.containerViewExpress).setVisibility(View.VISIBLE);
                    findViewById(R.id.containerExpressStore).setVisibility(View.VISIBLE);

                    String imageUrl = AppUtil.imageBossConverter(expressStores.get(0).attributes.logo_path, 400);
                    String lBackgroundColor = expressStores.get(0).attributes.background_color;
                    // The store's background colour, or black when none is given, tints both
                    // backgrounds with SRC_ATOP.
                    if (lBackgroundColor != null) {
                        int color = AppUtil.parseColor(expressStores.get(0).attributes.background_color);
                        cView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        ivRecentCover.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        cView.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                        ivRecentCover.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    }

                    Glide.with(getApplicationContext())
                            .load(imageUrl)
                            .into(ivRecentBg);

                    ((TextView) findViewById(R.id.tv_express_store_title)).setTypeface(Typeface.DEFAULT_BOLD);
                    ((TextView) findViewById(R.id.tv_express_store_title)).setText(expressStores.get(0).attributes.name);
                    // The delivery fee in cents and the delivery time in minutes are formatted
                    // into string resources.
                    String description = getString(R.string.express_stores_item_description, StringUtil.getDisplayedDeliveryFee(expressStores.get(0).attributes.delivery_fee_in_cents));
                    ((TextView) findViewById(R.id.tv_express_store_desc)).setText(description);

                    String deliveryDescription = getString(R.string.express_store_checkout_description, expressStores.get(0).attributes.express_delivery_time_in_minutes);
                    ((TextView) findViewById(R.id.tv_expres_store_delivery_desc)).setText(deliveryDescription);

                    findViewById(R.id.containerExpressStore).setOnClickListener(view -> openExpressStore(expressStores, view));

                } else {
                    findViewById(R.id.containerViewExpress).setVisibility(View.GONE);
                    findViewById(R.id.containerExpressStore).setVisibility(View.GONE);
                }
            }

            private void openExpressStore(List<Entity> expressStores, View view) {
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", new Gson().toJson(expressStores.get(0)));
                launchNextPage(StoreServicesSelectionActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
            }

            @Override
            public void onFailed(Object error) {
                findViewById(R.id.containerViewExpress).setVisibility(View.GONE);
                findViewById(R.id.containerExpressStore).setVisibility(View.GONE);
            }
        });


        // Builds the "your stores" list from included shops, without express ones, and copies each
        // matching recently-shopped entry's recently_shopped value onto its shop.
        apiController.getRecentlyShopped(selectedArea.id,  new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> canonical) {
                List<Entity> recentlyShopped = AppUtil.cast(data);
                List<Entity> allShops = AppUtil.cast(canonical);

                List<Entity> shops = AppUtil.getEntitiesByType("shops", allShops);
                List<Entity> tmpCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns", allShops);

                List<Integer> expressIndex = new ArrayList<>();

                // indexOf returns the first equal element's index. With express shops at indexes 1
                // and 3 of five, removal goes 3 then 1.
                for (Entity entity: shops) {
                    if (entity.attributes.express) {
                        expressIndex.add(shops.indexOf(entity));
                    }
                }

                // Remove from the end so the remaining indexes stay valid
                for (int i = expressIndex.size() - 1; i >= 0; i--) {
                    shops.remove(expressIndex.get(i).intValue());
                }

                List<Entity> vouchers = AppUtil.getEntitiesFromType("fmcg-campaign-vouchers", allShops);

                campaignVouchers.addAll(vouchers);
                Preferences.setString(Prefkey.campaign_vouchers, new Gson().toJson(campaignVouchers));

                campaigns.addAll(tmpCampaigns);
                Preferences.setString(Prefkey.campaigns, campaigns.toString());

                HashMap<String, List<String>> campaignShops        = new HashMap<>();
                HashMap<String, List<Entity>> campaignShopsEntites = new HashMap<>();

                for (Entity campaign: tmpCampaigns) {
                    List<Entity> lCampaignVouchers = Arrays.asList(campaign.relationships.fmcg_campaign_vouchers.data);
                    // Writes into the activity's campaignVoucherMap field, which showYourStores
                    // passes to StoreServicesAdapter.
                    campaignVoucherMap.put(campaign.id, lCampaignVouchers);
                }

                for (Entity recentShop: recentlyShopped) {
                    // Recent entries with a null shop id are skipped when building the campaign
                    // map. They are still read by the index pairing below.
                    String shopId = recentShop.relationships.shop.data.id;
                    if (shopId != null) {
                        campaignShops.put(shopId, new ArrayList<String>());
                        for (Entity campaign: recentShop.relationships.active_fmcg_campaigns.data) {
                            campaignShops.get(recentShop.relationships.shop.data.id).add(campaign.id);
                        }
                    }
                }

                for (Entity campaign: tmpCampaigns) {
                    for (String shopId: campaignShops.keySet()) {
                        if (!campaignShopsEntites.containsKey(shopId)) {
                            campaignShopsEntites.put(shopId, new ArrayList<Entity>());
                        }

                        if (campaignShops.get(shopId).contains(campaign.id)) {
                            campaignShopsEntites.get(shopId).add(campaign);
                        }
                    }
                }

                List<Integer> recentlyIndexes = new ArrayList<>();
                List<Integer> shopIndexes     = new ArrayList<>();

                // Records matching index pairs. For example, recentlyShopped[0] pointing at the
                // shop in shops[2] adds 2 to shopIndexes and 0 to recentlyIndexes, and the loop
                // below copies recently_shopped from the first to the second.
                for (Entity loopRecentlyShopped: recentlyShopped) {
                    for (Entity shop: shops) {
                        if (shop.id.equals(loopRecentlyShopped.relationships.shop.data.id)) {
                            shopIndexes.add(shops.indexOf(shop));
                            recentlyIndexes.add(recentlyShopped.indexOf(loopRecentlyShopped));
                        }
                    }
                }

                for (int i = 0; i < recentlyIndexes.size(); i++) {
                    shops.get(shopIndexes.get(i))
                            .attributes
                            .recently_shopped = recentlyShopped
                            .get(recentlyIndexes.get(i))
                            .attributes
                            .recently_shopped;
                }

                runOnUiThread(()-> showYourStores(shops, campaignShopsEntites, vouchers, allShops));
            }

            // A tap looks the shop up again by id in the full included list, so the next screen
            // gets that entity serialized with Gson. An empty list hides the section.
            private void showYourStores(List<Entity> shops, HashMap<String, List<Entity>> campaignShopsEntites, List<Entity> vouchers, List<Entity> allShops) {
                if (!shops.isEmpty()) {
                    yourStores.setVisibility(View.VISIBLE);
                    servicesAdapter = new StoreServicesAdapter(StoreServicesSelectionActivity.this, shops, campaignShopsEntites, campaignVoucherMap, vouchers, 0);
                    servicesAdapter.setCallback((data, position) -> {
                        Bundle bundle = new Bundle();
                        Entity entity = AppUtil.getEntity(shops.get(position).id, allShops);
                        bundle.putString("selected_store", new Gson().toJson(entity));
                        if (entity.attributes.express) {
                            launchNextPage(StoreServicesSelectionActivity.this, ExpressStoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                        } else {
                            launchNextPage(StoreServicesSelectionActivity.this, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                        }
                    });

                    recyclerView.setAdapter(servicesAdapter);
                } else {
                    yourStores.setVisibility(View.GONE);
                }
            }

            // A failure leaves the "your stores" section as it is.
            @Override
            public void onFailed(Object error) {

            }
        });

        startResponse();
        // On the first run currentPage is 1, so this load clears the category container.
        loadCategories(currentPage);
        layoutSearch.setOnClickListener(this::openSearch);
    }

    /**
     * The popup is shown only when the first referral has zero checkouts, has not been shown
     * before, and a customer profile is included. The first profile's first name goes into the
     * title.
     */
    public final void loadReferral() {
        apiController.getCustomerReferral(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                referrals = AppUtil.cast(data);
                List<Entity> customers = AppUtil.getEntitiesByType("customer-profiles", AppUtil.cast(included));
                if (data != null && data.size() > 0) {
                    if (!referrals.isEmpty()){
                        int checkoutsCount = referrals.get(0).attributes.checkouts_count;
                        boolean isPopupViewed = Preferences.getBoolean(Prefkey.first_referral_pop_up_shown, false);
                        if (checkoutsCount == 0 && !isPopupViewed && !customers.isEmpty()) {
                            String firstName = customers.get(0).attributes.first_name;
                            showReferralPopup(firstName);
                        }
                    }
                }
            }
            @Override
            public void onFailed(Object error) {

            }
        });
    }

    /**
     * Both times are parsed with dateFormat and compared by absolute difference, so order does not
     * matter. 25 hours gives 90,000,000 ms > 86,400,000, so true; exactly 24 hours gives false.
     * Unparseable input throws.
     */
    public boolean is24hourIntervalTime(String lastDatetime) throws Exception {
        Date lastTime = dateFormat.parse(lastDatetime);
        Date nowTime = dateFormat.parse(AppUtil.getCurrentDate());
        long diffInMillis = Math.abs(lastTime.getTime() - nowTime.getTime());

        return diffInMillis > MILLIS_PER_DAY;
    }

    public final void showReferralPopup(String firstName) {
		// Set name on the referral pop up title
        TextView tvReferralTitle = referral_pop_up.findViewById(R.id.tv_referral_title);
        // The format gets the first name and share amount twice, alternating.
        tvReferralTitle.setText(String.format(getApplicationContext().getString(R.string.referral_title), firstName, REFERRAL_SHARE_AMOUNT, firstName,
                REFERRAL_SHARE_AMOUNT));

        // The preference is written when the popup appears, which stops loadReferral from showing
        // it again. The 300 ms slide-in then attaches swipe-to-dismiss.
        if (!this.referral_pop_up.isShown()) {
            this.referral_pop_up.setVisibility(View.VISIBLE);
            Preferences.setBoolean(Prefkey.first_referral_pop_up_shown, true);          
            YoYo.with(Techniques.SlideInUp).duration(300).onEnd(this::onReferralPopupShown).playOn(this.referral_pop_up);
        }
    }
	
		
    /**
     * Writes the cart size, reads it back as an int to choose the text size (99 → 12f, 100 → 10f),
     * and hides the cart bar when the cart is empty. cartCaching must be non-null.
     */
    public final void updateCartBadge() {
        tvCartItems.setText(String.format(Locale.getDefault(),
                "%1d",
                cartCaching.getCartSize()));
        if (Integer.parseInt(tvCartItems.getText().toString()) < 100) {
            tvCartItems.setTextSize(12f);
        } else {
            tvCartItems.setTextSize(10f);
        }
        if (cartCaching.getCartSize() != 0) {
            viewCart.setVisibility(View.VISIBLE);
        } else {
            viewCart.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a saved area, including attaching the click handlers. The local
     * selectedArea shadows the field. The notification icon follows hasNotifications.
     */
    public final void updateHeader(Context context, boolean hasNotifications) {
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        String deliveryName = Preferences.getString(Prefkey.delivery_name);
        AddressBook address = new Gson().fromJson(Preferences.getString(Prefkey.address), AddressBook.class);
        if (selectedArea != null) {
            imageAccount.setVisibility(View.VISIBLE);
            imageTrack.setImageDrawable(ContextCompat.getDrawable(context, hasNotifications ? R.drawable.ic_nav_notificationson : R.drawable.ic_nav_notifications));
            if (address != null) {
                // Without a label, the part of address1 before the first comma is shown: "A, B, C"
                // displays "A", and text with no comma is shown whole.
                if (address.address.attributes.label == null) {
                    String address1 = address.address.attributes.address1;
                    int commaIndex = address1.indexOf(",");
                    String addressName = commaIndex >= 0 ? address1.substring(0, commaIndex) : address1;
                    textSelectedArea.setText(addressName);
                } else {
                    textSelectedArea.setText(address.address.attributes.label);
                }
            } else {
                textSelectedArea.setText(deliveryName);
            }
            textSelectedArea.setOnClickListener(this::openDeliveryAddress);
            imageTrack.setOnClickListener(this::openTrackOrders);
            imageAccount.setOnClickListener(this::openAccount);
        }
    }

    /**
     * The carousel is 5.7:16 tall, while createBannerView makes each page 6:16, and pages advance
     * every 5000 ms.
     */
    public final void setupCarousel() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getHeightRatio(this, 5.7f, 16f));
        carouselView.setLayoutParams(params);
        carouselView.requestLayout();
        carouselView.setSlideInterval(5000);
    }

	@OnClick(R.id.viewCart)
    public void viewCart() {
        // Request code 10002 keeps this launch apart from the 10001 product launch.
        launchNextPage(this, ViewCartActivity.class, false, 10002);
    }

    @Override
    public void onAddToCart(ProductItem item, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {
        
    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        // The cache callback may arrive off the main thread, so refreshCart, which touches views,
        // is posted to the UI thread.
        runOnUiThread(()-> refreshCart());
    }

    /**
     * Opens the category's shop list with the category name, category id and area id under this
     * class's key constants.
     */
    public final void openShopCategories(String categoryId, String areaId, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString(CURRENT_CATEGORY, categoryName);
        bundle.putString(CATEGORY_ID, categoryId);
        bundle.putString(AREA_ID, areaId);
        launchNextPage(StoreServicesSelectionActivity.this, ShopCategoriesActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
    }

    /**
     * A non-empty checkout list switches the header to the notifications-on icon. onResume then
     * calls updateHeader with false right away, so the icon is off until this response arrives.
     */
    public final void loadTrackOrderCheckouts() {
        apiController.getTrackOrderCheckouts(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> canonical) {
                List<Entity> checkouts = AppUtil.cast(data);
                updateHeader(StoreServicesSelectionActivity.this, checkouts.size() != 0);
            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(StoreServicesSelectionActivity.this, error);
            }
        });
    }

    /**
     * Aisle, product and department banners return their single shop id. Shop and sale banners
     * return all shop ids joined by combineIds. Other kinds, or a missing relationship, return
     * null.
     */
    public final String getShopIdsForEntity(final Entity banner) {
        switch (banner.attributes.send_to) {
            case "aisle":
            case "product":
            case "department":
                return banner.relationships.shop.data != null
                        ? banner.relationships.shop.data.id
                        : null;
            case "shop":
            case "sale":
                return banner.relationships.shops.data != null && banner.relationships.shops.data.length > 0
                        ? AppUtil.combineIds(Arrays.asList(banner.relationships.shops.data))
                        : null;
            default:
                return null;
        }
    }

    /**
     * Each call creates a new behaviour for the popup card, configured with swipe direction value
     * 1. On dismiss it only hides the card.
     */
    public final void setupReferralSwipeDismiss() {
        SwipeDismissBehavior2 swipe = new SwipeDismissBehavior2<>();
        swipe.setSwipeDirection(1);
        CoordinatorLayout.LayoutParams coordinatorParam = (CoordinatorLayout.LayoutParams) referral_pop_up.getLayoutParams();
        coordinatorParam.setBehavior(swipe);
        swipe.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                referral_pop_up.setVisibility(View.GONE);
            }

            @Override
            public void onDragStateChanged(int state) {

            }
        });
    }

    public final void setMeta(Meta meta) {
        this.pageMeta = meta;
    }

    @Override
    public void onBackPressed() {
        // Closes this screen without calling the superclass handler.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home button opens sign-in for guests, using the request code onActivityResult
        // checks, or the account page otherwise.
        if (itemId == android.R.id.home) {
            if (!AppUtil.isUserLogin()) {
                startActivityForResult(createIntent(this, AuthenticationActivity.class), Activity.RESULT_FIRST_USER);
            } else {
                showAccountPage();
            }
            return true;
        } else if (itemId == R.id.menu_refer) {
            launchNextPage(this, CustomerReferActivity.class, false);
            return true;
        } else if (itemId == R.id.menu_track) {
            showTrackMyOrderPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a RESULT_FIRST_USER launch, which every sign-in launch
        // here uses, requests the profile. Failures are reported by
        // onSingleEntityResponseWrapperReceiver.
        if (requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_OK) {
            apiController.get_user_profile(Request.PROFILE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before binding, and the header needs bound views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_services_selection);
        ButterKnife.bind(this);

        updateHeader(this, false);
        hideSoftKeyboard();

        final Prefkey type = Prefkey.is_product_deep_linking;
        boolean result = Preferences.getBoolean(type, false);
        // The deep-link flag is reset before the dialog is shown, so the "product not available"
        // message appears once per flag set.
        if (result) {
            Preferences.setBoolean(type, false);
            AppUtil.createAlertDialog(this, getString(R.string.product_not_available_title),
                    getString(R.string.product_not_available), true);
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ONE_SIGNAL_URL")) {
                String url = getIntent().getExtras().getString("ONE_SIGNAL_URL");
                if (!url.isEmpty()) {
                    // A pushed URL is opened 1700 ms after creation, through the login check in
                    // openUrlAfterLogin.
                    new Handler().postDelayed(()-> openUrlAfterLogin(url), 1700);
                }
            }
        }

        viewCart.setVisibility(View.GONE);
        if (this.cartCaching == null) {
            // The cache reports back through this activity as its CartListener.
            this.cartCaching         = new CartCaching(itemsDao, this);
        }

        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) -> {
            onScrollBottom(view, x, y, oldX, oldY);
        });

        // The area is read from preferences before loadBanners, which needs its id.
        selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        setupCarousel();
        loadBanners();
    }

    @Subscribe
    public void onBannerRedirectReceiver(BannerRedirect bannerRedirect) {
        // Only categories already loaded into categoryBanners can match. An id not found, or a
        // non-tag event, does nothing.
        if (bannerRedirect.send_to.equalsIgnoreCase(BANNER_REDIRECT_TAG)) {
            Entity entity = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
            CategoryBanner categoryBanner = null;
            for (CategoryBanner lCategoryBanner: categoryBanners) {
                if (lCategoryBanner.categoryId.equals(bannerRedirect.id)) {
                    categoryBanner = lCategoryBanner;
                    break;
                }
            }

            if (categoryBanner != null) {
                openShopCategories(categoryBanner.categoryId, entity.id, categoryBanner.categoryName);
            }
        }
    }

    @Override
    @Subscribe
    public void onResponseReceiver(Response response) {
        AppUtil.showError(this, response);
    }

    @Override
    @Subscribe
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper response) {

    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper response) {
        if (response.request != null) {
            // Only failed PROFILE responses, requested from onActivityResult, produce an error
            // here.
            if (response.request.equals(Request.PROFILE) && !response.responseStatus.equals(ResponseStatus.SUCCESS)) {
                AppUtil.showError(this, response.errorResponse);
            }
        }
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper response) {
        // Posted to the UI thread before checking the response's request tag.
        runOnUiThread(()-> onPendingCheckoutsResponse(response));
    }

    @Override
    public void onPause() {
        super.onPause();
        // A logged-in customer with referrals remaining turns off the refer tooltip preference.
        if (AppUtil.isUserLogin()) {
            Entity customer = getProfile();
            if (customer != null && customer.attributes.referrals_remaining > 0) {
                Preferences.setBoolean(Prefkey.refer_tooltip, false);
            }
        }

        // The open bottom sheet is closed and the event bus unregistered, matching the register
        // call in onResume.
        if (this.bottomSheetDialog != null) {
            this.bottomSheetDialog.dismiss();
        }
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
		
		// The status bar colour is set only on API 23 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AppUtil.parseColor("#424140"));
        }
		
        // Registering before the requests below are sent means responses delivered through the bus
        // can reach this activity's subscribers.
        eventBus.register(this);

        loadTrackOrderCheckouts();

        AppUtil.isUserLogin();

        apiController.get_pending_checkouts(Request.PENDING_CHECKOUTS);


        // Clears the selected store and product left by earlier navigation, including the store
        // onBannerClick saves.
        Prefkey selectedStore = Prefkey.selected_store;
        if (Preferences.contains(selectedStore)) {
            Preferences.remove(selectedStore);
        }
        Prefkey selectedProduct = Prefkey.selected_product;
        if (Preferences.contains(selectedProduct)) {
            Preferences.remove(selectedProduct);
        }
        CrashLogger.logUserAction(" Resumed ");

        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }

        // The cart reload runs on a separate thread. Its result reaches onCartRefreshed, which
        // hops back to the UI thread.
        new Thread(()-> reloadCart()).start();

        updateHeader(this, false);

    }
}
