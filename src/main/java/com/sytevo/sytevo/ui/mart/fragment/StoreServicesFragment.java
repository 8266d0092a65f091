/*
 * A store-listing fragment for the selected area, in one of three modes (SHOP, SALE or CATEGORY)
 * chosen by the "type" argument, with a banner carousel and a search bar above a list of stores.
 * onViewCreated sets up the views and calls onRefreshed, which clears the accumulated lists and
 * calls loadBanners; that calls resetShopList, which requests page 1 of locations through
 * loadShopsPage. Later pages load from loadMoreOnScroll when the outer scroll view reaches its
 * bottom, using the next page in the last Meta. Shops, campaigns and vouchers accumulate across
 * pages in shared lists that banner and item clicks read and that are written to Preferences. Tag
 * redirects travel over the event bus to onBannerRedirectReceiver, which keeps a pending tag id
 * until the category list has been built.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.FragmentComponent;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.BannerRedirect;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.Shop;
import com.sytevo.sytevo.model.ShopWithLocation;
import com.sytevo.sytevo.model.TagWithShopWithLocation;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoresActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.StoresAdapter;
import com.sytevo.sytevo.ui.mart.customview.CarouselView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.OnFragmentListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.AllStoreSort;
import com.sytevo.sytevo.utils.sort.PriorityEntitySort;
import com.sytevo.sytevo.utils.sort.TagWithShopCompare;
import com.squareup.otto.Subscribe;
import com.synnapps.carouselview.ViewListener;
import com.tooltip.TooltipActionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements OnFragmentListener so a host can trigger onRefreshed; every network reply is handled
 * on callbacks that touch these views and lists directly.
 */
public class StoreServicesFragment extends BaseFragment implements OnFragmentListener {
    public static final String TAG = StoreServicesFragment.class.getSimpleName();

    @Inject
    ApiController apiController;

    /**
     * Registered in onResume and unregistered in onPause, so onBannerRedirectReceiver only gets
     * events while this fragment is resumed.
     */
    @Inject
    EventBus eventBus;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown instead of the list when a page reply holds no shops at all.
     */
    @BindView(R.id.layout_fall_back_page)
    ConstraintLayout layoutNoStores;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Visible only in CATEGORY mode, set each time manageScrollView scrolls.
     */
    @BindView(R.id.layout_extra_space)
    View layoutExtraSpace;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown when a further page is requested and hidden again when a page reply with shops
     * arrives.
     */
    @BindView(R.id.llLoadMore)
    LinearLayout llLoadMore;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.carouselView)
    CarouselView carouselView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.text_error_link)
    TextView textErrorLink;

    /**
     * Created in onViewCreated over listItems; it must exist before onRefreshed runs, because
     * onRefreshed notifies it.
     */
    private StoresAdapter adapter;
    /**
     * Every banner from the last banner reply, active or not; activeBanners holds only the active
     * ones, sorted by PriorityEntitySort, and its size is the carousel page count.
     */
    private List<Entity> banners = new ArrayList<>();
    private List<Entity> activeBanners = new ArrayList<>();
    /**
     * The departments, aisles, products, weights, FMCG campaigns and vouchers included with the
     * banner reply; each is replaced on every banner fetch and is only read when a banner is
     * tapped.
     */
    private List<Entity> departments = new ArrayList<>();
    private List<Entity> aisles = new ArrayList<>();
    private List<Entity> fmcgCampaigns = new ArrayList<>();
    private List<Entity> fmcgVouchers = new ArrayList<>();
    private List<Entity> products = new ArrayList<>();
    private List<Entity> weights = new ArrayList<>();
    /**
     * Replaced, not appended, on each page reply, so it holds only the latest page's locations.
     */
    private List<Entity> locations = new ArrayList<>();
    /**
     * Shops included in every page received since the last refresh; locations of later pages are
     * matched against all of them.
     */
    private List<Entity> allShops = new ArrayList<>();
    // this will be use as items for recyclerView.
    private List<Object> listItems = new ArrayList<>();
    // sorted shops with location that have products on sale
    private List<Object> saleShops = new ArrayList<>();
    /**
     * One Shop model per accepted location across all pages; CATEGORY mode rebuilds its tag groups
     * from this list.
     */
    private List<Shop> shopList = new ArrayList<>();
    /**
     * One of SHOP, SALE or CATEGORY, read from the arguments in onCreate.
     */
    private int storeType;

    /**
     * False while the RecyclerView is scrolling, so a tap that ends a fling does not open a store.
     */
    private boolean clicksEnabled = true;
    private boolean dataLoaded;
    /**
     * Pagination data of the last page reply with shops; a non-zero page.next means another page
     * can be requested.
     */
    private Meta meta = null;
    /**
     * A further page is requested when the last visible position plus this exceeds the item count,
     * e.g. 16 + 5 = 21 > 20 items.
     */
    private int loadMoreThreshold = 5;
    /**
     * Incremented on each load-more; manageScrollView only auto-scrolls while it equals
     * pageTarget.
     */
    private int pageIndex = 0;
    /**
     * Item count recorded when a load finished; a later drop below it (the list was cleared)
     * resets the paging state.
     */
    private int lastItemCount = 0;
    /**
     * True while a page is taken to be in flight, which blocks further load-more requests;
     * resetShopList sets it false.
     */
    private boolean isLoading = true;
    /**
     * Not assigned in this class, so it stays 0 and pageIndex is reset to 0 when the list shrinks.
     */
    private int pageTarget = 0;


    /**
     * Shops from all loaded pages whose status is not "disabled"; banner clicks resolve their
     * shops against this list, and CATEGORY mode sends its ids for tag lookup.
     */
    private List<Entity> validShops = new ArrayList<>();
    /**
     * FMCG campaigns merged by id through addCampaigns, so each id appears once; written to
     * Prefkey.campaigns.
     */
    private List<Entity> campaigns = new ArrayList<>();
    /**
     * Vouchers appended per page without a duplicate check, then written to
     * Prefkey.campaign_vouchers as JSON.
     */
    private List<Entity> campaignVouchers = new ArrayList<>();
    /**
     * Rebuilt on each CATEGORY tag reply with the Shop models, each carrying its tag, and cached
     * to Prefkey.stores.
     */
    private List<Shop> shopSummaries = new ArrayList<>();
    /**
     * True from onCreate until the first onPause; onResume skips its address-change refresh on the
     * first resume because onViewCreated already loads the list.
     */
    private boolean isNewlyCreated = false;

    /**
     * Set true only by a swipe refresh; while true, manageScrollView does not scroll to the search
     * bar.
     */
    private boolean isRefreshing = false;


    /**
     * Values for the "type" argument; newInstance stores one and onCreate reads it with SHOP as
     * the default.
     */
    public static final int SHOP = 0;
    public static final int SALE = 1;
    public static final int CATEGORY = 2;
    /**
     * Tag id whose redirect arrived before the category list was built; it is posted again once
     * the list exists.
     */
    public String pendingTagId = null;

    /**
     * Jumps to the bottom first, then animates to a y offset equal to the search bar's measured
     * height.
     */
    private void scrollToSearch() {
        scrollView.fullScroll(View.FOCUS_DOWN);
        scrollView.smoothScrollTo(0, layoutSearch.getMeasuredHeight());
    }


    /**
     * The carousel asks for one view per page position; each is built fresh by createBannerView.
     */
    ViewListener viewListener = position -> {
        return createBannerView(position);
    };

    /**
     * Dispatches on the banner's send_to value. "sale" and "shop" pick the highest-priority banner
     * shop found in validShops; "shop" fetches the banner's shops when none is loaded yet;
     * "aisle"/"department" and "product" need the banner's single shop relationship; "tag" and
     * "promo-landing-page" act only for active banners.
     */
    private void onBannerClicked(SimpleDraweeView imgBanner, Entity banner, View view) {
        AppUtil.avoidDoubleClick(imgBanner);
        if (banner.attributes.send_to.equals("sale")) {
            final Entity[] shops = banner.relationships.shops.data;
            if (shops != null && shops.length > 0) {
                getParentActivity().showProgressDialog(getString(R.string.message_please_wait), false);
                // A NullPointerException from a missing relationship is caught so
                // hideProgressDialog still runs and no screen opens.
                try {
                    final Entity shop = findPriorityEntity(banner.relationships.shops.data, validShops);
                    if (shop != null) {
                        Entity selectedShop = AppUtil.getEntity(shop.id, validShops);
                        Preferences.setString(Prefkey.selected_store, selectedShop.toString());
                        // The aisles included with the banner reply are saved under "shop_aisles_"
                        // plus the shop id before the store screen opens.
                        Preferences.setString("shop_aisles_" + selectedShop.id, aisles.toString());
                        Bundle bundle = new Bundle();
                        bundle.putString("selected_store", selectedShop.toString());
                        // Tells StoreMainActivity to open on its savings tab.
                        bundle.putBoolean("open_savings_tab", true);
                        getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                    }
                } catch (NullPointerException e) {
                    e.toString();
                }
                getParentActivity().hideProgressDialog();
            }
        } else if (banner.attributes.send_to.equals("shop")) {
            final Entity[] shops = banner.relationships.shops.data;
            if (shops != null && shops.length > 0) {
                final Entity shop = findPriorityEntity(banner.relationships.shops.data, validShops);
                if (shop != null) {
                    Entity selectedShop = AppUtil.getEntity(shop.id, validShops);
                    if (selectedShop != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("selected_store", selectedShop.toString());
                        getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                    }
                } else {
                    // the shops are not loaded yet, fetch them first
                    apiController.getShops(AppUtil.combineIds(Arrays.asList(banner.relationships.shops.data)), new CallbackListener.MultiEntityDataListener() {
                        @Override
                        public void onSuccess(List<Object> shops) {
                            List<Entity> entities = AppUtil.cast(shops);
                            Collections.sort(entities, new PriorityEntitySort());
                            Entity entity = null;
                            if (entities.size() > 0) {
                                entity = entities.get(0);
                            }
                            if (entity != null) {
                                Entity selectedShop = AppUtil.getEntity(entity.id, entities);
                                if (selectedShop != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("selected_store", selectedShop.toString());
                                    getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object errors) {
                            // Only the "shop" fetch failure shows an error; the other branches
                            // fail silently.
                            AppUtil.showError(getParentActivity(), errors);
                        }
                    });
                }
            }
        } else if (StringUtil.isEqual(banner.attributes.send_to, Arrays.asList("aisle", "department")) && banner.relationships.shop.data != null) {
            // The department must resolve in the banner's included departments or the NPE is
            // caught and nothing launches; the aisle is optional and only added when its
            // relationship and entity exist.
            getParentActivity().showProgressDialog(getString(R.string.message_please_wait), false);
            Entity shop = AppUtil.getEntity(banner.relationships.shop.data.id, validShops);
            Entity department;
            Entity aisle = null;
            try {
                Preferences.setString(Prefkey.selected_store, shop.toString());
                Preferences.setString("shop_aisles_" + shop.id, aisles.toString());
                department = AppUtil.getEntity(banner.relationships.department.data.id, departments);
                if (banner.relationships.aisle != null && banner.relationships.aisle.data != null) {
                    aisle = AppUtil.getEntity(banner.relationships.aisle.data.id, aisles);
                }
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", shop.toString());
                bundle.putString("selected_department", department.toString());
                if (aisle != null) {
                    bundle.putString("selected_aisle", aisle.toString());
                }
                // Asks StoreMainActivity to go straight to the product listing of the chosen
                // department or aisle.
                bundle.putBoolean("open_product_listing", true);
                bundle.putBoolean("is_from_shop", true);
                getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
            } catch (NullPointerException e) {
                e.toString();
            }
            getParentActivity().hideProgressDialog();
        } else if (banner.attributes.send_to.equals("product") && banner.relationships.shop.data != null) {
            // The shop must be in validShops; when it is not, the dialog is hidden and the method
            // returns before building the product.
            getParentActivity().showProgressDialog(getString(R.string.message_loading_product), false);
            Entity shop = AppUtil.getEntity(banner.relationships.shop.data.id, validShops);
            try {
                Preferences.setString(Prefkey.selected_store, shop.toString());
            } catch (NullPointerException e) {
                e.toString();
            }
            getParentActivity().hideProgressDialog();
            if (shop == null) {
                return;
            }
            Entity entity = AppUtil.getEntity(banner.relationships.product.data.id, products);
            Product product = new Product();
            Bundle bundle = new Bundle();
            // When the product has a weights relationship, every weight included with the banner
            // reply is attached, not only this product's.
            if (entity.relationships.weights != null && entity.relationships.weights.data != null) {
                if (weights.size() != 0) {
                    product.weights = weights;
                }
            }
            product.entity = entity;
            List<Entity> takeYWeights = new ArrayList<>();
            List<Entity> takeYProducts = new ArrayList<>();
            if (entity.relationships.take_y_products != null) {
                if (entity.relationships.take_y_products.data != null && entity.relationships.take_y_products.data.length > 0) {
                    // Only the first take_y_products id is resolved; the weight ids of the
                    // matching products are collected and resolved against the included weights.
                    takeYProducts = AppUtil.getEntitiesByIdAndType(entity.relationships.take_y_products.data[0].id, "products", products);

                    List<String> ids = new ArrayList<>();
                    for (Entity e : takeYProducts) {
                        if (e.relationships.weights == null || e.relationships.weights.data == null) {
                            continue;
                        }
                        for (Entity w : e.relationships.weights.data) {
                            ids.add(w.id);
                        }
                    }
                    takeYWeights = AppUtil.getEntities(ids, weights);
                }
            }

            if (takeYWeights.size() > 0) {
                product.take_y_weights = takeYWeights;
            }

            if (takeYProducts.size() > 0) {
                product.take_y_products = takeYProducts;
            }

            // When the product has an FMCG campaign relationship, all included campaigns and
            // vouchers are attached together.
            if (entity.relationships.fmcg_campaign != null && entity.relationships.fmcg_campaign.data != null) {
                if (fmcgCampaigns.size() != 0) {
                    product.fmcg_campaigns = fmcgCampaigns;
                    product.fmcg_vouchers = fmcgVouchers;
                }
            }

            bundle.putString("selected_product", product.toString());
            bundle.putBoolean("express_closed", false);
            // Unlike the other launches, this one passes a request code to launchNextPage.
            getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class,  false, bundle, 10001, AnimationType.SLIDE_DOWN);
        } else if (banner.attributes.send_to.equals("tag")) {

            if (banner.relationships.tag.data != null) {
                if (banner.attributes.status.equalsIgnoreCase("active")) {
                    // Posted on the main thread; a CATEGORY instance handles it in
                    // onBannerRedirectReceiver.
                    eventBus.postOnMain(new BannerRedirect("tag", banner.relationships.tag.data.id));
                }
            }


        } else if (banner.attributes.send_to.equals("promo-landing-page")) {


            if (banner.attributes.status.equalsIgnoreCase("active")) {
                String pageId = banner.relationships.promo_landing_page.data.id;
                // A blank or null page id opens nothing.
                if (!StringUtil.isNullOrBlank(pageId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("promo_landing_page_id", pageId);
                    bundle.putBoolean("open_main_page", false);
                    getParentActivity().launchNextPage(getParentActivity(), PromoLandingPageActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                }
            }
        }
    }

    /**
     * Height comes from AppUtil.getHeightRatio with 6 and 16; a position beyond activeBanners
     * yields an empty view with no click listener.
     */
    private View createBannerView(int position) {
        SimpleDraweeView imgBanner = new SimpleDraweeView(getParentActivity());
        imgBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getHeightRatio(getActivity(), 6, 16)));
        if (position < activeBanners.size()) {
            Entity banner = activeBanners.get(position);
            String bannerImage = AppUtil.imageBossConverter(banner.attributes.mobile_image_path, 740);
            // Center-cropped with a 10 s timeout and full disk caching; RGB_565 uses 2 bytes per
            // pixel instead of 4.
            Glide.with(getContext()).load(bannerImage).apply(RequestOptions.centerCropTransform().timeout(10000).diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565)).into(imgBanner);
            imgBanner.setOnClickListener(view -> onBannerClicked(imgBanner, banner, view));
        }
        return imgBanner;
    }

    /**
     * Marks the refresh as user-started so the list is not auto-scrolled to the search bar
     * afterwards.
     */
    private void refreshFromSwipe() {
        isRefreshing = true;
        onRefreshed();
    }

    /**
     * Ignored while the list scrolls. A ShopWithLocation opens its shop only when the location is
     * "active" and its shop is in allShops; a TagWithShopWithLocation opens StoresActivity with
     * the whole group.
     */
    private void onItemClicked(Object object, int position) {
        if (clicksEnabled) {
            if (object instanceof ShopWithLocation) {
                ShopWithLocation shopSummary = (ShopWithLocation) object;
                Entity location = shopSummary.location;
                if (location.attributes.status.equals("active")) {
                    Bundle bundle = new Bundle();
                    Entity shop = AppUtil.getEntity(location.relationships.shop.data.id, allShops);
                    if (shop != null) {
                        Gson gson = new Gson();
                        bundle.putString("selected_store", gson.toJson(shop));
                        getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class,  false, bundle, AnimationType.SLIDE_DOWN);
                    }
                }
            } else if (object instanceof TagWithShopWithLocation) {
                Bundle bundle = new Bundle();
                bundle.putString("SHOPS", object.toString());
                getParentActivity().launchNextPage(getParentActivity(), StoresActivity.class, false, bundle, AnimationType.SLIDE_RIGHT);
            }
        }
    }

    /**
     * The RecyclerView does not scroll on its own here, so the bottom is detected on the outer
     * NestedScrollView. Example: content 10 items, lastItemCount 10, not loading, last visible 9;
     * 9 + 5 = 14 > 10, so pageIndex rises, meta.page.next is requested and isLoading turns true
     * until a later scroll sees more than 10 items.
     */
    private void loadMoreOnScroll(final LinearLayoutManager layoutManager, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            // scrolled down to the bottom of the content
            if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A shrinking count means the list was cleared by a refresh; paging restarts, and
                // an empty list is held as loading until items return.
                if (totalItemCount < lastItemCount) {
                    pageIndex = pageTarget;
                    lastItemCount = totalItemCount;
                    if (totalItemCount == 0) {
                        isLoading = true;
                    }
                }
                // The previous load counts as finished once the item count has grown past the
                // recorded one.
                if (isLoading && totalItemCount > lastItemCount) {
                    isLoading = false;
                    lastItemCount = totalItemCount;
                }
                if (!isLoading && (pastVisibleItem + loadMoreThreshold) > totalItemCount) {
                    pageIndex++;
                    if (meta != null && meta.page.next != 0) {
                        llLoadMore.setVisibility(View.VISIBLE);
                        loadShopsPage(meta.page.next);
                    }
                    // Set even when there is no next page, so no further request fires until the
                    // item count changes.
                    isLoading = true;
                }
            }

        }
    }

    /**
     * Stores the mode in the arguments; onCreate falls back to SHOP if the key is missing.
     */
    public static StoreServicesFragment newInstance(int type) {
        StoreServicesFragment fragment = new StoreServicesFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent(FragmentComponent activityComponent) {
        activityComponent.inject(this);
    }


    /**
     * setHasOptionsMenu is needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNewlyCreated = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeType = bundle.getInt("type", SHOP);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_stores, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_services, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Clearing isNewlyCreated makes every later onResume check for an address change.
     */
    @Override
    public void onPause() {
        super.onPause();

        isNewlyCreated = false;

        eventBus.unregister(this);
    }

    /**
     * The refer item is disabled and its action view made invisible, but it keeps a fixed width
     * and full height, so it still takes up its toolbar space.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.menu_refer);
        menuItem.setEnabled(false);
        FrameLayout actionView = (TooltipActionView) menuItem.getActionView();
        actionView.setPadding(0, 0, 0, 0);
        actionView.setLayoutParams(new ActionBar.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.toolbar_main_area_menu_item_width), ActionBar.LayoutParams.MATCH_PARENT));
        actionView.setVisibility(View.INVISIBLE);
        actionView.setBackground(null);
    }

    /**
     * Clears the visible list first, then every page-accumulated list, and restarts the load chain
     * loadBanners, resetShopList, loadShopsPage(1); meta and pageIndex are not reset here.
     */
    @Override
    public void onRefreshed() {
        swipeRefreshLayout.setRefreshing(true);
        layoutSearch.setVisibility(View.GONE);
        carouselView.setVisibility(View.GONE);
        listItems.clear();
        shopList.clear();
        // Notified right away so the adapter never refers to positions that listItems no longer
        // holds.
        adapter.notifyDataSetChanged();
        // Loaded shops and campaigns are also gathered again from page 1.
        allShops.clear();
        validShops.clear();
        saleShops.clear();
        campaigns.clear();
        campaignVouchers.clear();
        // activeBanners is appended to by loadBanners, so it must be emptied before each banner
        // fetch.
        activeBanners.clear();
        loadBanners();
    }

    /**
     * After the first resume, the list reloads when the saved address id differs from the one
     * recorded on the previous resume; e.g. returning after choosing another address reloads it.
     */
    @Override
    public void onResume() {
        super.onResume();

        eventBus.register(this);


        AddressBook addressBook = new Gson().fromJson(Preferences.getString(Prefkey.address), AddressBook.class);
        String previousAddressId = Preferences.getString(Prefkey.previously_selected_address_id);
        if (!isNewlyCreated) {
            if (addressBook != null && !addressBook.address.id.equals(previousAddressId)) {
                isRefreshing = false;
                onRefreshed();
            }
        }
        // Campaign page 1 is fetched on every resume, independent of the list reload.
        loadCampaigns(1);

        if (addressBook != null) {
            // Recorded after the comparison above, so the next resume compares against the address
            // in use now.
            Preferences.setString(Prefkey.previously_selected_address_id, addressBook.address.id);
        }
    }

    /**
     * Order matters: the adapter is created before onRefreshed is called at the end, since
     * onRefreshed notifies it.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The carousel height uses the ratio 5.7 to 16, while each banner view uses 6 to 16.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getHeightRatio(getActivity(), 5.7f, 16));
        carouselView.setLayoutParams(params);
        carouselView.requestLayout();
        carouselView.setSlideInterval(5000);
        // Pull-to-refresh is offered only in SHOP mode.
        swipeRefreshLayout.setEnabled(storeType == SHOP);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshFromSwipe();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        getResources().getDimensionPixelSize(R.dimen.space);
        getResources().getDimensionPixelSize(R.dimen.top);


        Gson gson = new Gson();

        Entity area = gson.fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        // Fills the express header from the first store returned for the area; an empty reply or a
        // failure leaves it as laid out.
        apiController.getExpressStores(area.id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                List<Entity> entities = AppUtil.cast(data);
                if (entities.isEmpty()) {
                    return;
                }
                Glide.with(view.getContext()).load(entities.get(0).attributes.image_path).into((ImageView) view.findViewById(R.id.image_express_indicator));
                ((TextView) view.findViewById(R.id.tv_express_store_title)).setText(entities.get(0).attributes.name);
                ((TextView) view.findViewById(R.id.tv_express_store_desc)).setText(entities.get(0).attributes.short_description);
            }

            @Override
            public void onFailed(Object errors) {

            }
        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new StoresAdapter(getActivity(), listItems, storeType);
        // The adapter's callback passes the clicked item object, which onItemClicked tests by
        // type.
        adapter.setCallback((view1, position) -> {
            onItemClicked(view1, position);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    clicksEnabled = true;
                } else {
                    clicksEnabled = false;
                }
            }
        });

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> loadMoreOnScroll(layoutManager, v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Hidden until the first page of shops arrives.
        scrollView.setVisibility(View.GONE);

        layoutSearch.setOnClickListener(view1 -> openSearch(view1));
        getParentActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The first load is not a swipe refresh, so manageScrollView may scroll to the search bar.
        isRefreshing = false;
        onRefreshed();
    }


    private void openSearch(View v) {
        getParentActivity().launchNextPage(getParentActivity(), SearchActivity.class, false);
    }

    /**
     * Only SHOP mode fetches banners; success and failure both go on to resetShopList, so the shop
     * list loads even when banners fail. SALE and CATEGORY hide the carousel and load shops
     * directly.
     */
    public final void loadBanners() {
        if (storeType == SHOP) {
            Gson gson = new Gson();
            Entity area = gson.fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
            apiController.getBannersByAreaId(area.id, new CallbackListener.MultiEntityListener() {
                @Override
                public void onSuccess(List<Object> data, List<Object> included) {
                    banners = AppUtil.cast(data);
                    departments.clear();
                    aisles.clear();
                    products.clear();
                    weights.clear();
                    fmcgCampaigns.clear();
                    fmcgVouchers.clear();
                    departments.addAll(AppUtil.getEntitiesByType("departments", AppUtil.cast(included)));
                    aisles.addAll(AppUtil.getEntitiesByType("aisles", AppUtil.cast(included)));
                    products.addAll(AppUtil.getEntitiesByType("products", AppUtil.cast(included)));
                    // With an empty included list these three lists end up empty.
                    weights.addAll(included.size() > 0 ? AppUtil.getEntitiesByType("weights", AppUtil.cast(included)) : new ArrayList<>());
                    fmcgCampaigns.addAll(included.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included)) : new ArrayList<>());
                    fmcgVouchers.addAll(included.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(included)) : new ArrayList<>());

                    for (Entity b : banners) {
                        if (b.attributes.status.equalsIgnoreCase("active")) {
                            activeBanners.add(b);
                        }
                    }
                    // Sorted so the carousel shows banners in priority order; setPageCount makes
                    // it request views through viewListener.
                    Collections.sort(activeBanners, new PriorityEntitySort());

                    carouselView.setViewListener(viewListener);
                    carouselView.setPageCount(activeBanners.size());
                    resetShopList();
                }

                @Override
                public void onFailed(Object errors) {
                    carouselView.setVisibility(View.GONE);
                    AppUtil.showError(getParentActivity(), errors);
                    resetShopList();
                }
            });
        } else {
            if (storeType == CATEGORY) {
                carouselView.setVisibility(View.GONE);
            } else if (storeType == SALE) {
                carouselView.setVisibility(View.GONE);
            }
            resetShopList();
        }
    }

    /**
     * Requests a page of locations only to gather the FMCG campaigns included with it, merging
     * them by id; page size is 10, as in loadShopsPage.
     */
    public final void loadCampaigns(int page) {
        // Campaigns from page results are merged into the list, then stored in Preferences.
        // loadShopsPage also writes this key.
        Gson gson = new Gson();
        Entity area = gson.fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
        apiController.getLocationWithShopByAreaId(area.id, page, 10, storeType, new CallbackListener.PaginationMultiEntityListener() {
            @Override
            public void onSuccess(Meta meta, List<Object> data, List<Object> included) {
                List<Entity> fmcgCampaignList = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                addCampaigns(fmcgCampaignList);
                Preferences.setString(Prefkey.campaigns, campaigns.toString());
            }

            @Override
            public void onFailed(Object errors) {

            }
        });
    }

    /**
     * Keeps the first campaign seen for each id and skips later duplicates; a null list here would
     * throw.
     */
    private void addCampaigns(List<Entity> list) {
        for (Entity c : list) {
            if (AppUtil.getEntity(c.id, campaigns) == null) {
                campaigns.add(c);
            }
        }
    }

    /**
     * Clears isLoading so load-more is allowed once page 1 has been added.
     */
    public void resetShopList() {
        isLoading = false;
        loadShopsPage(1);
    }


    /**
     * Requests one page of 10 locations. On success the included shops join allShops, each
     * location whose shop is found and not "disabled" is added to listItems and shopList, and the
     * mode decides how the list is refreshed. A reply leaving allShops empty shows the no-stores
     * layout instead.
     */
    public final void loadShopsPage(int page) {
        // The store selection host is flagged as not yet refreshed until this page reply succeeds.
        if (getParentActivity() != null && getParentActivity() instanceof StoreSelectionActivity) {
            ((StoreSelectionActivity) getParentActivity()).isAlreadyRefreshed = false;
        }

        Gson gson = new Gson();
        Entity area = gson.fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
        apiController.getLocationWithShopByAreaId(area.id, page, 10, storeType, new CallbackListener.PaginationMultiEntityListener() {

            @Override
            public void onSuccess(Meta meta, List<Object> data, List<Object> included) {
                List<Entity> fmcgCampaignList = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                List<Entity> fmcgVoucherList = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(included));

                List<ShopWithLocation> summaryList = new ArrayList<>();
                allShops.addAll(AppUtil.getEntitiesByType("shops", AppUtil.cast(included)));

                locations = AppUtil.cast(data);
                List<Entity> entityShops = new ArrayList<>();
                if (allShops.size() > 0) {
                    // Read before this page's items are added to listItems.
                    int itemPosition = adapter.getItemCount();

                    for (Entity location : locations) {
                        Shop shopModel = new Shop();
                        ShopWithLocation shopSummary = new ShopWithLocation();
                        shopSummary.location = location;
                        shopModel.location = location;
                        Entity shop = AppUtil.getEntity(location.relationships.shop.data.id, allShops);


                        // A location whose shop is missing from allShops, or whose status is
                        // "disabled", is skipped and adds nothing.
                        if (shop != null && !shop.attributes.status.equals("disabled")) {
                            entityShops.add(shop);
                            shopSummary.shop = shop;
                            shopModel.shop = shop;
                            summaryList.add(shopSummary);
                            listItems.add(shopSummary);
                            shopList.add(shopModel);
                        }
                    }

                    llLoadMore.setVisibility(View.GONE);

                    StoreServicesFragment.this.meta = meta;

                    addCampaigns(fmcgCampaignList);
                    campaignVouchers.addAll(fmcgVoucherList);
                    validShops.addAll(entityShops);

                    if (storeType == SHOP) {
                        scrollView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);

                        // A single item is announced with a full refresh; otherwise only the range
                        // just appended.
                        if (listItems.size() == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(itemPosition, summaryList.size());
                        }
                        manageScrollView();

                    } else if (storeType == SALE) {
                        // SALE shows only shops with products on sale, sorted by AllStoreSort.
                        // listItems holds only these sale shops for this type.
                        listItems.clear();
                        scrollView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        // Each page's sale shops are sorted among themselves and appended after
                        // earlier pages, so ordering holds within a page only.
                        Collections.sort(summaryList, new AllStoreSort());
                        for (ShopWithLocation shopSummary : summaryList) {
                            if (shopSummary.shop.attributes.products_on_sale_count > 0) {
                                saleShops.add(shopSummary);
                            }
                        }
                        listItems.addAll(saleShops);
                        adapter.notifyDataSetChanged();
                        manageScrollView();
                    } else if (storeType == CATEGORY) {
                        // The category view is rebuilt from every loaded page: summaryList takes
                        // all of shopList, and tags and categories are requested for all valid
                        // shop ids.
                        listItems.clear();
                        listItems = new ArrayList<>();
                        summaryList.clear();
                        for (Shop loadedShop : shopList) {
                            ShopWithLocation loadedShopWithLocation = new ShopWithLocation();
                            loadedShopWithLocation.location = loadedShop.location;
                            loadedShopWithLocation.shop = loadedShop.shop;
                            summaryList.add(loadedShopWithLocation);
                        }
                        final String ids = AppUtil.getStringIds(validShops);

                        apiController.getTagsAndCategoriesByShopId(ids, new CallbackListener.MultiEntityListener() {

                            private void cacheStores(List<Shop> stores){
                                Preferences.setString(Prefkey.stores, stores.toString());
                            }
                            @Override
                            public void onSuccess(List<Object> datas, List<Object> includeds) {
                                shopSummaries.clear();
                                scrollView.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setRefreshing(false);
                                List<Entity> tags = AppUtil.getEntitiesByType("tags", AppUtil.cast(includeds));
                                List<Entity> categories = AppUtil.getEntitiesByType("categories", AppUtil.cast(includeds));
                                List<TagWithShopWithLocation> tagWithShopSummaries = new ArrayList<>();
                                // One group per category that has a tag, holding the loaded shops
                                // whose id equals the category's shop id.
                                for (Entity category : categories) {
                                    if (category.relationships.tag != null) {
                                        TagWithShopWithLocation model = new TagWithShopWithLocation();

                                        model.tag = AppUtil.getEntity(category.relationships.tag.data.id, tags);
                                        for (ShopWithLocation shopSummary : summaryList){
                                            if (category.relationships.shop.data.id.equals(shopSummary.shop.id)){
                                                model.shopWithLocations.add(shopSummary);
                                            }
                                        }

                                        tagWithShopSummaries.add(model);

                                    }
                                }
                                // A shop with several tagged categories keeps the tag of the last
                                // one in the reply.
                                for (Shop shop : shopList) {
                                    for (Entity category : categories) {
                                        if (category.relationships.tag != null && category.relationships.shop.data.id.equals(shop.shop.id)) {
                                            shop.tag = AppUtil.getEntity(category.relationships.tag.data.id, tags);
                                        }
                                    }
                                    shopSummaries.add(shop);
                                }
                                List<TagWithShopWithLocation> sortedList = new ArrayList<>();
                                // Only neighbouring entries with equal tag names are merged, so
                                // this relies on TagWithShopCompare placing equal names next to
                                // each other. Example: names A, A, B; A1 is added, A2's shops go
                                // into A1, then B is added, giving A1 and B.
                                Collections.sort(tagWithShopSummaries, new TagWithShopCompare());
                                // merge consecutive entries that share the same tag name
                                int position = 0;
                                TagWithShopWithLocation previous = null;
                                for (int i = 0; i < tagWithShopSummaries.size(); i++) {
                                    TagWithShopWithLocation current = tagWithShopSummaries.get(i);
                                    if (previous != null) {
                                        if (!previous.tag.attributes.name.equals(current.tag.attributes.name)) {
                                            // Sets the same object the slot already holds before
                                            // the next group is appended.
                                            sortedList.set(position, previous);
                                            position++;
                                            sortedList.add(current);
                                            previous = current;
                                        } else {
                                            previous.shopWithLocations.addAll(current.shopWithLocations);
                                        }
                                    } else {
                                        position = 0;
                                        sortedList.add(current);
                                        previous = current;
                                    }
                                }
                                listItems.addAll(sortedList);
                                swipeRefreshLayout.setEnabled(false);
                                manageScrollView();
                                // A copy is cached on a background thread so later clearing of
                                // shopSummaries cannot change what is written.
                                final List<Shop> storesSnapshot = new ArrayList<>(shopSummaries);
                                Thread thread = new Thread(() -> {
                                    cacheStores(storesSnapshot);
                                });
                                thread.start();
                                // A tag redirect that arrived before this list existed is posted
                                // again, now that onBannerRedirectReceiver can find it.
                                if (pendingTagId != null){
                                    eventBus.postOnMain(new BannerRedirect("tag", pendingTagId));
                                }
                            }

                            @Override
                            public void onFailed(Object errors) {

                                // On failure pull-to-refresh is enabled even outside SHOP mode,
                                // and the error is shown.
                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                                AppUtil.showError(getParentActivity(), errors);
                            }
                        });
                    }


                    layoutNoStores.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.VISIBLE);
                    // The carousel reappears only when there are active banners.
                    carouselView.setVisibility(activeBanners.size() > 0 ? View.VISIBLE : View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // Tells the store selection host this load finished and it needs a refresh.
                    if (getParentActivity() != null && getParentActivity() instanceof StoreSelectionActivity) {
                        ((StoreSelectionActivity) getParentActivity()).needRefresh();
                        ((StoreSelectionActivity) getParentActivity()).isAlreadyRefreshed = true;
                    }
                    // Campaigns are written with toString, vouchers as Gson JSON.
                    Preferences.setString(Prefkey.campaigns, campaigns.toString());
                    Preferences.setString(Prefkey.campaign_vouchers, gson.toJson(campaignVouchers));
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.GONE);
                    carouselView.setVisibility(View.GONE);
                    layoutNoStores.setVisibility(View.VISIBLE);
                    // The error link opens the delivery address screen marked as coming from the
                    // store list.
                    textErrorLink.setOnClickListener(view -> openDeliveryAddress(view));
                }
                // Runs after the mode branches, so pull-to-refresh stays on in SHOP mode only.
                swipeRefreshLayout.setEnabled(storeType == SHOP);
                dataLoaded = true;
            }

            @Override
            public void onFailed(Object errors) {
                // Pull-to-refresh is re-enabled in every mode so the load can be tried again.
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                layoutSearch.setVisibility(View.GONE);
                carouselView.setVisibility(View.GONE);
                AppUtil.showError(getParentActivity(), errors);
            }


            private void openDeliveryAddress(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_store", true);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).launchNextPage(getActivity(), DeliveryAddressActivity.class, false, bundle);
                }
            }
        });

    }

    /**
     * Auto-scroll happens only for loads not started by a swipe and before any load-more has
     * raised pageIndex; posting lets it run after the pending layout of the new items.
     */
    public void manageScrollView() {
        if (!isRefreshing && pageIndex == pageTarget) {
            layoutExtraSpace.setVisibility(storeType == CATEGORY ? View.VISIBLE : View.GONE);
            scrollView.post(() -> {
                scrollToSearch();
            });
        }
    }

    /**
     * Ids not present in allData are dropped; the rest are sorted by PriorityEntitySort and the
     * first returned, or null when none match.
     */
    public final Entity findPriorityEntity(Entity[] data, List<Entity> allData) {
        List<String> ids = new ArrayList<>();
        for (Entity e : data) {
            ids.add(e.id);
        }
        List<Entity> entities = AppUtil.getEntities(ids, allData);

        Collections.sort(entities, new PriorityEntitySort());
        return entities.size() > 0 ? entities.get(0) : null;
    }


    /**
     * Only a CATEGORY instance handles "tag" events. It looks up the tag id, ignoring case, among
     * listItems; a match clears pendingTagId and opens StoresActivity with that group, and a miss
     * stores the id for the repost after the category list is built.
     */
    @Subscribe
    public void onBannerRedirectReceiver(BannerRedirect event) {
        if (event.send_to.equalsIgnoreCase("tag")) {
            if (storeType != CATEGORY){
                return;
            }
            TagWithShopWithLocation
                    tagWithShopWithLocation = null;

                for (Object item : listItems) {
                    if (item instanceof TagWithShopWithLocation
                            && ((TagWithShopWithLocation) item).tag.id.equalsIgnoreCase(event.id)) {
                        tagWithShopWithLocation = (TagWithShopWithLocation) item;
                        break;
                    }
                }


            if (tagWithShopWithLocation != null){
                pendingTagId = null;
                Bundle bundle = new Bundle();
                bundle.putString("SHOPS", tagWithShopWithLocation.toString());
                getParentActivity().launchNextPage(getParentActivity(), StoresActivity.class, false, bundle, AnimationType.SLIDE_RIGHT);

            }else{
                // the tag list is not loaded yet, redirect once it is
                pendingTagId = event.id;
            }


        }
    }
}
