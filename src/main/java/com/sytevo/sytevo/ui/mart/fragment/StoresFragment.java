/*
 * Lists the stores for the selected delivery area in one of three modes taken from the "type"
 * argument: shops with a banner carousel, only shops with products on sale, or shops grouped under
 * category tags. onViewCreated and onRefreshed clear every accumulated list and call loadBanners,
 * which in shop mode fetches banners first and then calls resetShopList to request page 1 through
 * loadStores. Each successful page appends to shared lists, and the scroll listener requests later
 * pages using the server's next-page number. Banner taps are routed by their send_to value; tag
 * redirects travel over the event bus, which is registered only between onResume and onPause.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.sytevo.sytevo.ui.mart.customview.GridSpacingItemDecoration;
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
 * Paging state lives in the fields below and is changed both by the scroll handler and by the
 * loadStores callbacks, so these must stay consistent with each other.
 */
public class StoresFragment extends BaseFragment implements OnFragmentListener {
    public static final String TAG = StoresFragment.class.getSimpleName();

    /**
     * Filled by injectComponent; apiController issues every request here and eventBus carries
     * BannerRedirect events between fragments.
     */
    @Inject
    public ApiController apiController;
    @Inject
    public EventBus eventBus;
    @BindView(R.id.layout_extra_space)
    public View layoutExtraSpace;
    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;
    @BindView(R.id.carouselView)
    public CarouselView carouselView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_fall_back_page)
    public ConstraintLayout layoutNoStores;
    @BindView(R.id.text_error_link)
    public TextView textErrorLink;
    @BindView(R.id.llContent)
    public LinearLayout llContent;
    @BindView(R.id.llLoadMore)
    public LinearLayout llLoadMore;
    /**
     * banners is replaced by each banner response; the include lists below are appended to and
     * later searched by onEntityClicked when a banner is tapped.
     */
    public List<Entity> banners = new ArrayList<>();
    public List<Entity> departments = new ArrayList<>();
    public List<Entity> aisles = new ArrayList<>();
    public List<Entity> activeBanners = new ArrayList<>();
    public List<Entity> fmcgCampaigns = new ArrayList<>();
    public List<Entity> fmcgCampaignVouchers = new ArrayList<>();
    public List<Entity> products = new ArrayList<>();
    public List<Entity> weights = new ArrayList<>();
    public List<Entity> locations = new ArrayList<>();
    /**
     * Accumulates the "shops" includes of every loaded page; loadStores and onItemClicked resolve
     * a location's shop id against it, so a shop may come from an earlier page's include.
     */
    public List<Entity> shopEntities = new ArrayList<>();

    /**
     * The list handed to StoresAdapter at construction; shop mode appends rows to it in place,
     * while sale and category modes rebuild their rows and pass them through updateAdapter.
     */
    public List<Object> adapterItems = new ArrayList<>();
    /**
     * Accumulates, across pages, the shops that have at least one product on sale; only sale mode
     * fills it.
     */
    public List<Object> saleStores = new ArrayList<>();
    /**
     * Pairs each enabled shop with its location for every page loaded so far; category mode
     * rebuilds all its rows from this list.
     */
    public List<Shop> shops = new ArrayList<>();

    /**
     * Mode values read from the "type" argument; the same value is passed to the API and to the
     * adapter.
     */
    public static final int SHOP = 0;
    public static final int SALE = 1;
    public static final int CATEGORY = 2;

    public StoresAdapter storesAdapter;
    /**
     * False while the recycler view is scrolling, so a fling does not open a store.
     */
    public boolean clickEnabled = true;

    public int type;
    public Meta meta = null;
    /**
     * A look-ahead distance in rows used by the scroll handler, not the request size, which
     * loadStores fixes at 10.
     */
    public int pageSize = 5;
    /**
     * Counts load triggers only; requests use meta.page.next instead. The scroll handler resets it
     * to initialPage when the item count drops.
     */
    public int currentPage = 0;
    /**
     * Adapter item count recorded at the last trigger; the scroll handler compares the current
     * count against it to notice new or cleared rows.
     */
    public int lastItemCount = 0;
    public boolean pageLoaded;
    /**
     * Set true after the scroll handler issues a request and cleared again only when the handler
     * sees the item count rise above lastItemCount.
     */
    public boolean pageReady = true;
    public int initialPage = 0;

    /**
     * Holds the enabled shops actually listed; banner taps resolve shops only against this list.
     */
    public List<Entity> storeEntities = new ArrayList<>();
    /**
     * Kept free of duplicate ids by addCampaigns and written to Prefkey.campaigns after loads.
     */
    public List<Entity> campaigns = new ArrayList<>();
    public List<Entity> campaignVouchers = new ArrayList<>();
    /**
     * Category mode's list of shops with their tag assigned; cleared and rebuilt on each
     * categories response.
     */
    public List<Shop> allShops = new ArrayList<>();

    /**
     * True from onCreate until the first onPause, so the first onResume does not start a second
     * load on top of the one begun in onViewCreated.
     */
    public boolean resumed = false;
    /**
     * True only during a swipe-triggered reload; manageScrollView then leaves the scroll position
     * alone.
     */
    public boolean refreshing = false;

    /**
     * Tag id from a redirect that arrived before its category row existed; cleared once the
     * redirect opens the tag.
     */
    public String pendingTagId = null;

    public StoresFragment() {
    }

    /**
     * The mode goes into the arguments bundle, which the framework keeps across fragment
     * recreation, so onCreate can read it back; a missing key falls back to SHOP.
     */
    public static StoresFragment newInstance(int type) {
        StoresFragment fragment = new StoresFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * CarouselView asks this listener for each page's view by index; the page count set in
     * loadBanners bounds the indices.
     */
    public ViewListener carouselListener = index -> createCarouselView(index);

    /**
     * Each page's height comes from AppUtil.getHeightRatio with 6 and 16, while the carousel
     * itself uses 5.7 and 16. An index outside activeBanners returns an empty image view with no
     * click handler.
     */
    private View createCarouselView(int index) {
        SimpleDraweeView imageView = new SimpleDraweeView(getParentActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getHeightRatio(getActivity(), 6f, 16f)));
        if (index < activeBanners.size()) {
            Entity banner = activeBanners.get(index);
            String imageURL = AppUtil.imageBossConverter(banner.attributes.mobile_image_path, 740);
            // Glide waits up to 10000 ms, caches on disk with DiskCacheStrategy.ALL, and decodes
            // as RGB_565, which uses 2 bytes per pixel instead of 4 and drops alpha.
            Glide.with(getContext()).load(imageURL)
                    .apply(RequestOptions.centerCropTransform()
                            .timeout(10000)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565))
                    .into(imageView);
            imageView.setOnClickListener(v -> onEntityClicked(imageView, banner, v));
        }
        return imageView;
    }

    /**
     * refreshing is set before onRefreshed so the reload's manageScrollView keeps the current
     * scroll position. The cast requires the host to be a StoreSelectionActivity; needRefresh runs
     * after the local reload has started.
     */
    private void onSwipeRefresh() {
        this.refreshing = true;
        onRefreshed();
        ((StoreSelectionActivity) getParentActivity()).needRefresh();
    }

    private void onItemClicked(Object object, int index) {
        // Taps are ignored while the recycler view is not idle.
        if (clickEnabled) {
            if (object instanceof ShopWithLocation) {
                Entity locationWithShop = ((ShopWithLocation)object).location;
                // Only locations whose status is exactly "active" (case-sensitive) open a store.
                if (locationWithShop.attributes.status.equals("active")) {
                    Bundle bundle = new Bundle();
                    // The shop is looked up by id in shopEntities; if absent the tap does nothing,
                    // otherwise the entity is sent as Gson JSON.
                    Entity shopEntity = AppUtil.getEntity(locationWithShop.relationships.shop.data.id, shopEntities);
                    if (shopEntity != null) {
                        bundle.putString("selected_store", new Gson().toJson(shopEntity));
                        getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                    }
                }
            } else if (object instanceof TagWithShopWithLocation) {
                // A tag row passes its toString() form to StoresActivity through a static setter
                // before the launch, not through a bundle.
                StoresActivity.setShops(object.toString());
                getParentActivity().launchNextPage(getParentActivity(), StoresActivity.class, false);
            }
        }
    }

    // Loads the next page once the scroll view is scrolled down to its bottom.
    private void onScrollLoadMore(GridLayoutManager layoutManager, NestedScrollView v, int x, int y, int oldX, int oldY) {
        if (v.getChildAt(v.getChildCount() - 1) != null) {
            // size is how far the scroll offset has passed the bottom: with content 3000 px tall
            // and a viewport of 1000 px, y = 2000 gives 0 (at bottom) and y = 1900 gives -100 (not
            // yet). y > oldY limits this to downward scrolls.
            float size = y - (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight());
            if (size >= 0 && y > oldY) {
                // This local shadows the field; this.lastItemCount is the stored count from the
                // previous trigger.
                int lastItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A drop in the count means the list was cleared for a reload, so paging restarts
                // from initialPage; with zero rows pageReady is set, and no request is made until
                // rows appear.
                if (lastItemCount < this.lastItemCount) {
                    currentPage = initialPage;
                    this.lastItemCount = lastItemCount;
                    if (lastItemCount == 0) {
                        pageReady = true;
                    }
                }
                // Rows added since the last trigger re-arm loading by clearing pageReady and
                // recording the new count.
                if (pageReady && lastItemCount > this.lastItemCount) {
                    pageReady = false;
                    this.lastItemCount = lastItemCount;
                }
                // Loads when the last visible position plus pageSize passes the count: with 10
                // rows, last visible 6 gives 11 > 10 and loads, last visible 4 gives 9 and does
                // not. A next value of 0 means no further page, so only pageReady changes.
                if (!pageReady && ((lastVisibleItem + pageSize) > lastItemCount)) {
                    currentPage += 1;
                    if (meta != null && meta.page.next != 0) {
                        llLoadMore.setVisibility(View.VISIBLE);
                        loadStores(meta.page.next);
                    }
                    pageReady = true;
                }
            }
        }
    }

    private void onSearchClicked(View v) {
        getParentActivity().launchNextPage(getParentActivity(), SearchActivity.class, false);
    }

    /**
     * Jumps to the bottom, then smooth-scrolls to an offset equal to the search bar's measured
     * height; manageScrollView posts this so heights are already measured.
     */
    private void scrollToSearch() {
        scrollView.fullScroll(View.FOCUS_DOWN);
        scrollView.smoothScrollTo(0, layoutSearch.getMeasuredHeight());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh fragment so the first onResume skips the address-change reload.
        resumed = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", SHOP);
        }
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stores, container, false);
        // Fills the @BindView fields; they stay null until this runs, and onViewCreated and every
        // load callback depend on them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_stores, menu);
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        // Fills apiController and eventBus, which loadBanners and onResume use.
        fragmentComponent.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The carousel's height comes from AppUtil.getHeightRatio with 5.7 and 16.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.getHeightRatio
                (getActivity(), 5.7f, 16f));
        carouselView.setLayoutParams(params);
        carouselView.requestLayout();
        // Pages advance automatically every 5000 ms.
        carouselView.setSlideInterval(5000);

        // Pull-to-refresh starts enabled only in shop mode; loadStores re-applies the same rule
        // after each page.
        swipeRefreshLayout.setEnabled(type == SHOP);
        swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh());

        // Two-column grid, spaced by R.dimen.space with R.dimen.top as the top space.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        int spacing = getResources().getDimensionPixelSize(R.dimen.space);
        int topSpace = getResources().getDimensionPixelSize(R.dimen.top);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, topSpace));
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        storesAdapter = new StoresAdapter(getActivity(), adapterItems, type);
        storesAdapter.setCallback((o, i) -> onItemClicked(o, i));
        recyclerView.setAdapter(storesAdapter);
        // With nested scrolling off the outer NestedScrollView scrolls the whole page, which is
        // why paging listens on scrollView rather than on the recycler view.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clicks are enabled only when the recycler view reports the idle state.
                clickEnabled = newState == RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> onScrollLoadMore(layoutManager, v, x, y, oldX, oldY));

        // Hidden until loadStores shows it after the first successful page.
        scrollView.setVisibility(View.GONE);
        layoutSearch.setOnClickListener(v -> onSearchClicked(v));
        getParentActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // refreshing is false so the first load runs manageScrollView's automatic scroll to the
        // search bar.
        refreshing = false;
        onRefreshed();
    }

    /**
     * Acts only on the first page outside a swipe refresh, since currentPage moves off initialPage
     * only in the scroll handler. The extra space shows only in category mode, and the scroll is
     * posted so it runs after layout.
     */
    public void manageScrollView() {
        if (!refreshing && currentPage == initialPage) {
            layoutExtraSpace.setVisibility(type == CATEGORY ? View.VISIBLE : View.GONE);
            scrollView.post(() -> scrollToSearch());
        }
    }

    /**
     * Otto subscriber, called only while registered between onResume and onPause. Only "tag"
     * redirects in category mode act; ids are matched ignoring case and the first matching tag row
     * wins.
     */
    @Subscribe
    public void onBannerRedirectReceiver(BannerRedirect event) {
        if (event.send_to.equalsIgnoreCase("tag")) {
            if (type == CATEGORY) {
                TagWithShopWithLocation params = null;
                for(Object item : adapterItems) {
                    if(item instanceof TagWithShopWithLocation) {
                        TagWithShopWithLocation tagSchemeRedirect = ((TagWithShopWithLocation)item);
                        if (tagSchemeRedirect.tag.id.equalsIgnoreCase(event.id)) {
                            params = tagSchemeRedirect;
                            break;
                        }
                    }
                }

                // A found tag clears any pending id and opens StoresActivity the same way a tapped
                // tag row does.
                if (params != null) {
                    pendingTagId = null;
                    StoresActivity.setShops(params.toString());
                    getParentActivity().launchNextPage(getParentActivity(), StoresActivity.class, false);
                } else {
                    // The tag is not loaded yet; redirect once the categories arrive.
                    pendingTagId = event.id;
                }
            }
        }
    }

    /**
     * In shop mode banners for the saved area are fetched first, and both success and failure then
     * call resetShopList; the return keeps the trailing resetShopList from running a second time.
     * Other modes hide the carousel and load stores directly.
     */
    public final void loadBanners() {
        if (type == SHOP) {
            Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
            apiController.getBannersByAreaId(area.id, new CallbackListener.MultiEntityListener() {
                @Override
                public void onFailed(Object error) {
                    // A banner failure hides the carousel and shows the error, but stores still
                    // load.
                    carouselView.setVisibility(View.GONE);
                    AppUtil.showError(getParentActivity(), error);
                    resetShopList();
                }

                @Override
                public void onSuccess(List<Object> objects, List<Object> includedResources) {
                    // banners is replaced while the include lists are appended; onRefreshed clears
                    // those lists before each call, so they do not pile up across reloads.
                    banners = AppUtil.cast(objects);
                    departments.addAll(AppUtil.getEntitiesByType("departments", AppUtil.cast(includedResources)));
                    aisles.addAll(AppUtil.getEntitiesByType("aisles", AppUtil.cast(includedResources)));
                    products.addAll(AppUtil.getEntitiesByType("products", AppUtil.cast(includedResources)));
                    weights.addAll(includedResources.size() > 0 ? AppUtil.getEntitiesByType("weights", AppUtil.cast(includedResources)) : new ArrayList<>());
                    fmcgCampaigns.addAll(includedResources.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(includedResources)) : new ArrayList<>());
                    fmcgCampaignVouchers.addAll(includedResources.size() > 0 ? AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(includedResources)) : new ArrayList<>());
                    // Only banners whose status is "active", ignoring case, are shown, ordered by
                    // PriorityEntitySort; the page count then drives carouselListener.
                    for (Entity banner : banners) {
                        if (banner.attributes.status.equalsIgnoreCase("active")) {
                            activeBanners.add(banner);
                        }
                    }
                    Collections.sort(activeBanners, new PriorityEntitySort());
                    carouselView.setViewListener(carouselListener);
                    carouselView.setPageCount(activeBanners.size());
                    resetShopList();
                }
            });
            return;
        }
        if (type == CATEGORY) {
            carouselView.setVisibility(View.GONE);
        } else if (type == SALE) {
            carouselView.setVisibility(View.GONE);
        }
        resetShopList();
    }

    /**
     * Calls the same endpoint as loadStores with 10 per page and the current mode, but keeps only
     * the fmcg-campaigns includes, merges them into campaigns and persists them. Failures are
     * ignored. onResume calls it with page 1.
     */
    public final void loadCampaigns(int page) {
        Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
        apiController.getLocationWithShopByAreaId(area.id, page, 10, type, new CallbackListener.PaginationMultiEntityListener() {
            @Override
            public void onSuccess(Meta meta, List<Object> objects, List<Object> includedResources) {
                List<Entity> campaignList = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(includedResources));
                addCampaigns(campaignList);
                Preferences.setString(Prefkey.campaigns, campaigns.toString());
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    /**
     * A campaign is added only when AppUtil.getEntity finds no campaign with its id, so the first
     * copy wins, including repeats within the same campaignList.
     */
    private void addCampaigns(List<Entity> campaignList) {
        for (Entity campaign : campaignList) {
            if (AppUtil.getEntity(campaign.id, campaigns) == null) {
                campaigns.add(campaign);
            }
        }
    }

    /**
     * Requests one page of up to 10 locations for the saved area and current mode, builds rows
     * from them, and applies the mode-specific layout.
     */
    public final void loadStores(int page) {
        Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
        apiController.getLocationWithShopByAreaId(area.id, page, 10, type, new CallbackListener.PaginationMultiEntityListener() {
            @Override
            public void onSuccess(Meta meta, List<Object> objects, List<Object> includedResources) {
                List<Entity> campaignList = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(includedResources));
                List<Entity> voucherList = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(includedResources));
                List<ShopWithLocation> shopsWithShopEntities = new ArrayList<>();
                // shopEntities grows with each page while locations holds only the current page's
                // results.
                shopEntities.addAll(AppUtil.getEntitiesByType("shops", AppUtil.cast(includedResources)));
                locations = AppUtil.cast(objects);
                List<Entity> shops = new ArrayList<>();

                // Branches on whether any shop entity has arrived in any page so far; with none,
                // the no-stores page is shown instead.
                if (shopEntities.size() > 0) {
                    // Captured before appending so the range insert covers only new rows: with 10
                    // rows and 8 added, it inserts at 10 with a count of 8.
                    int positionStart = storesAdapter.getItemCount();
                    for (Entity location : locations) {
                        Shop shop = new Shop();
                        ShopWithLocation shopWithLocation = new ShopWithLocation();
                        shopWithLocation.location = location;
                        shop.location = location;

                        Entity shopItem = AppUtil.getEntity(location.relationships.shop.data.id, shopEntities);
                        if (shopItem != null) {
                            // A location whose shop is missing or "disabled" produces no row and
                            // is not counted in shops or storeEntities.
                            if (!shopItem.attributes.status.equals("disabled")) {
                                shops.add(shopItem);
                                shopWithLocation.shop = shopItem;
                                shop.shop = shopItem;

                                shopsWithShopEntities.add(shopWithLocation);
                                adapterItems.add(shopWithLocation);
                                StoresFragment.this.shops.add(shop);
                            }
                        }
                    }

                    llLoadMore.setVisibility(View.GONE);
                    // Only the latest page's meta is kept; the scroll handler reads its next page
                    // number.
                    StoresFragment.this.meta = meta;

                    addCampaigns(campaignList);
                    campaignVouchers.addAll(voucherList);
                    storeEntities.addAll(shops);

                    if (type == SHOP) {
                        scrollView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        // Shop mode appends to the adapter's list in place; a full refresh is used
                        // when exactly one row exists, otherwise only the new range is announced.
                        if (adapterItems.size() == 1) {
                            storesAdapter.notifyDataSetChanged();
                        } else {
                            storesAdapter.notifyItemRangeInserted(positionStart, storesAdapter.getItemCount() - positionStart);
                        }
                        manageScrollView();
                    }
                    else if (type == SALE) {
                        // Sale mode clears adapterItems and shows saleStores instead. Each page's
                        // shops are sorted with AllStoreSort and filtered to
                        // products_on_sale_count > 0 before being appended, so order is sorted
                        // within each page rather than overall.
                        adapterItems.clear();
                        scrollView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        Collections.sort(shopsWithShopEntities, new AllStoreSort());
                        for (ShopWithLocation shopWithLocation : shopsWithShopEntities) {
                            if (shopWithLocation.shop.attributes.products_on_sale_count > 0) {
                                saleStores.add(shopWithLocation);
                            }
                        }
                        storesAdapter.updateAdapter(saleStores);
                        manageScrollView();
                    }
                    else if (type == CATEGORY) {
                        // Category mode swaps in a new adapterItems list, which the adapter
                        // receives through updateAdapter in the callback; shopsWithShopEntities is
                        // rebuilt from every shop loaded so far, so each page regroups all shops.
                        adapterItems.clear();
                        adapterItems = new ArrayList<>();
                        shopsWithShopEntities.clear();
                        for (Shop loadedShop : StoresFragment.this.shops) {
                            ShopWithLocation loadedShopWithLocation = new ShopWithLocation();
                            loadedShopWithLocation.location = loadedShop.location;
                            loadedShopWithLocation.shop = loadedShop.shop;
                            shopsWithShopEntities.add(loadedShopWithLocation);
                        }
                        // One tags-and-categories request covers the ids of every listed shop,
                        // joined by AppUtil.getStringIds.
                        String ids = AppUtil.getStringIds(storeEntities);
                        apiController.getTagsAndCategoriesByShopId(ids, new CallbackListener.MultiEntityListener() {

                            private void saveStores(List<Shop> stores) {
                                Preferences.setString(Prefkey.stores, stores.toString());
                            }

                            @Override
                            public void onFailed(Object error) {
                                swipeRefreshLayout.setEnabled(true);
                                swipeRefreshLayout.setRefreshing(false);
                                AppUtil.showError(getParentActivity(), error);
                            }

                            @Override
                            public void onSuccess(List<Object> objects, List<Object> includedResources) {
                                allShops.clear();
                                scrollView.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setRefreshing(false);
                                List<Entity> tagList = AppUtil.getEntitiesByType("tags", AppUtil.cast(includedResources));
                                List<Entity> categoryList = AppUtil.getEntitiesByType("categories", AppUtil.cast(includedResources));
                                List<TagWithShopWithLocation> tagWithShops = new ArrayList<>();

                                // Categories without a tag are skipped; each tagged category
                                // becomes one group holding the shops whose id equals the
                                // category's shop id.
                                for (Entity category : categoryList) {
                                    if (category.relationships.tag != null) {
                                        TagWithShopWithLocation tagWithShop = new TagWithShopWithLocation();
                                        tagWithShop.tag = AppUtil.getEntity(category.relationships.tag.data.id, tagList);
                                        for (ShopWithLocation shopWithLocation : shopsWithShopEntities) {
                                            if (category.relationships.shop.data.id.equals(shopWithLocation.shop.id)) {
                                                tagWithShop.shopWithLocations.add(shopWithLocation);
                                            }
                                        }
                                        tagWithShops.add(tagWithShop);
                                    }
                                }

                                // A shop with several tagged categories keeps the tag of the last
                                // one in categoryList order.
                                for (Shop shop : StoresFragment.this.shops) {
                                    for (Entity category : categoryList) {
                                        if (category.relationships.tag != null && category.relationships.shop.data.id.equals(shop.shop.id)) {
                                            shop.tag = AppUtil.getEntity(category.relationships.tag.data.id, tagList);
                                        }
                                    }
                                    allShops.add(shop);
                                }

                                List<TagWithShopWithLocation> mergedTagWithShops = new ArrayList<>();
                                Collections.sort(tagWithShops, new TagWithShopCompare());

                                // Merge consecutive entries that share the same tag name.
                                TagWithShopWithLocation prevTagWithShop = null;
                                int currentTag = 0;
                                // Trace with sorted names [A, A, B]: the first A becomes merged[0]
                                // and prev; the second A's shops are appended to the first A's
                                // list; B differs, so merged[0] is set back to the same A,
                                // currentTag becomes 1 and B is added. Names compare
                                // case-sensitively, and equal names that are not adjacent after
                                // sorting stay separate.
                                for (int i = 0; i < tagWithShops.size(); i++) {
                                    TagWithShopWithLocation tagWithShop = tagWithShops.get(i);
                                    if (prevTagWithShop != null) {
                                        if (!prevTagWithShop.tag.attributes.name.equals(tagWithShop.tag.attributes.name)) {
                                            mergedTagWithShops.set(currentTag, prevTagWithShop);
                                            currentTag++;
                                            mergedTagWithShops.add(tagWithShop);
                                            prevTagWithShop = tagWithShop;
                                        } else {
                                            prevTagWithShop.shopWithLocations.addAll(tagWithShop.shopWithLocations);
                                        }
                                    } else {
                                        mergedTagWithShops.add(tagWithShop);
                                        prevTagWithShop = tagWithShop;
                                        currentTag = 0;
                                    }
                                }

                                // adapterItems then holds only the merged tag groups, and
                                // pull-to-refresh stays off in this mode.
                                adapterItems.addAll(mergedTagWithShops);
                                storesAdapter.updateAdapter(adapterItems);
                                swipeRefreshLayout.setEnabled(false);

                                manageScrollView();
                                // A copy of allShops is written to preferences on a separate
                                // thread, so the UI thread does not wait on the write.
                                final List<Shop> storesSnapshot = new ArrayList<>(allShops);
                                new Thread(() -> saveStores(storesSnapshot)).start();

                                // Reposting on the bus runs onBannerRedirectReceiver again now
                                // that tag rows exist; if the tag is still absent it is stored as
                                // pending again.
                                if (pendingTagId != null) {
                                    eventBus.postOnMain(new BannerRedirect("tag", pendingTagId));
                                }
                            }
                        });
                    }

                    // Runs for every mode once shops exist, in category mode before the tags
                    // response arrives. The carousel stays hidden outside shop mode because only
                    // loadBanners in shop mode fills activeBanners.
                    layoutNoStores.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.VISIBLE);
                    carouselView.setVisibility(activeBanners.size() > 0 ? View.VISIBLE : View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    Preferences.setString(Prefkey.campaigns, campaigns.toString());
                    Preferences.setString(Prefkey.campaign_vouchers, new Gson().toJson(campaignVouchers));

                } else {
                    // With no shops the list, search and carousel are hidden; the no-stores link
                    // opens DeliveryAddressActivity with from_store set, and only while the
                    // fragment is attached to an activity.
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    layoutSearch.setVisibility(View.GONE);
                    carouselView.setVisibility(View.GONE);
                    layoutNoStores.setVisibility(View.VISIBLE);
                    textErrorLink.setOnClickListener(leftLink -> {
                        Bundle args = new Bundle();
                        args.putBoolean("from_store", true);
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).launchNextPage(getActivity(), DeliveryAddressActivity.class, false, args);
                        }
                    });
                }
                // Re-applies the shop-mode-only pull-to-refresh rule after every page and marks a
                // page as loaded.
                swipeRefreshLayout.setEnabled(type == SHOP);
                pageLoaded = true;
            }

            @Override
            public void onFailed(Object error) {
                // A page failure enables pull-to-refresh in every mode so the user can retry, and
                // hides search and carousel while leaving loaded rows in place.
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                layoutSearch.setVisibility(View.GONE);
                carouselView.setVisibility(View.GONE);
                AppUtil.showError(getParentActivity(), error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here pairs with the unregister in onPause, so only a visible fragment
        // handles redirects.
        eventBus.register(this);
        AddressBook addressBook = new Gson().fromJson(Preferences.getString(Prefkey.address), AddressBook.class);
        String pastAddressId = Preferences.getString(Prefkey.previously_selected_address_id);
        // Reloads only on a return visit when the saved address id differs from the one recorded
        // last time: left with id X, returned with Y, X ≠ Y triggers a reload. With no saved
        // address nothing reloads and nothing is recorded.
        if (!this.resumed && addressBook != null) {
            if (!addressBook.address.id.equals(pastAddressId)) {
                refreshing = false;
                onRefreshed();
            }
        }
        // Campaigns are refreshed on every resume, independently of the store list.
        loadCampaigns(1);

        if (addressBook != null) {
            // Recorded after the check, so the next comparison uses the address current now.
            Preferences.setString(Prefkey.previously_selected_address_id, addressBook.address.id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks any later onResume as a return visit.
        resumed = false;
        eventBus.unregister(this);
    }

    @Override
    public void onRefreshed() {
        // Shows the spinner and hides search and carousel, then clears every accumulated list and
        // notifies the adapter before loading again, so stale rows are not shown. currentPage,
        // lastItemCount and meta are not reset here; the scroll handler resets paging when it sees
        // the count drop.
        swipeRefreshLayout.setRefreshing(true);
        layoutSearch.setVisibility(View.GONE);
        carouselView.setVisibility(View.GONE);
        adapterItems.clear();
        shops.clear();
        saleStores.clear();
        campaigns.clear();
        campaignVouchers.clear();
        storeEntities.clear();
        shopEntities.clear();
        departments.clear();
        aisles.clear();
        products.clear();
        weights.clear();
        fmcgCampaigns.clear();
        fmcgCampaignVouchers.clear();
        storesAdapter.notifyDataSetChanged();
        activeBanners.clear();
        loadBanners();

    }

    public void resetShopList() {
        // pageReady is cleared before page 1 so the scroll handler can trigger the next page once
        // the user reaches the bottom.
        pageReady = false;
        loadStores(1);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The refer item is disabled and its action view made invisible yet given a fixed width
        // and full toolbar height, so it still takes up space. The cast requires menu_stores to
        // declare a TooltipActionView for that item.
        MenuItem referItem = menu.findItem(R.id.menu_refer);
        referItem.setEnabled(false);
        TooltipActionView actionView = (TooltipActionView) referItem.getActionView();
        actionView.setPadding(0, 0, 0, 0);
        actionView.setLayoutParams(new ActionBar.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.toolbar_main_area_menu_item_width), ActionBar.LayoutParams.MATCH_PARENT));
        actionView.setVisibility(View.INVISIBLE);
        actionView.setBackground(null);
    }

    private void onEntityClicked(SimpleDraweeView image, Entity entity, View v) {
        // Routes a banner tap by its send_to value; each branch also requires its relationship
        // data to be present, and an unmatched value does nothing.
        AppUtil.avoidDoubleClick(image);

        // A sale banner opens the first of its shops, by PriorityEntitySort, among listed shops,
        // saving it and the aisles include under "shop_aisles_" plus the shop id, and asks for the
        // savings tab.
        if (entity.attributes.send_to.equals("sale") && entity.relationships.shops.data != null && entity.relationships.shops.data.length > 0) {
            getParentActivity().showProgressDialog(getString(R.string.message_please_wait), false);
            try {
                Entity shop = findNearestEntity(entity.relationships.shops.data, storeEntities);
                if (shop != null) {
                    Entity shopItem = AppUtil.getEntity(shop.id, storeEntities);
                    Preferences.setString(Prefkey.selected_store, shopItem.toString());

                    Preferences.setString("shop_aisles_" + shopItem.id, aisles.toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("selected_store", shopItem.toString());
                    bundle.putBoolean("open_savings_tab", true);
                    getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                }
            } catch (NullPointerException e) {
                e.toString();
            }
            // The progress dialog is hidden whether navigation happened, found no shop, or hit a
            // NullPointerException.
            getParentActivity().hideProgressDialog();

        } else if (entity.attributes.send_to.equals("shop") && entity.relationships.shops.data != null && entity.relationships.shops.data.length > 0) {
            // A shop banner prefers a shop already listed; only when none of its shops are listed
            // does it fetch them by id.
            Entity shop = findNearestEntity(entity.relationships.shops.data, storeEntities);
            if (shop != null) {
                Entity shopItem = AppUtil.getEntity(shop.id, storeEntities);
                if (shopItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("selected_store", shopItem.toString());
                    getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                }
            } else {
                // The shop is not loaded locally; fetch it first.
                apiController.getShops(AppUtil.combineIds(Arrays.asList(entity.relationships.shops.data)), new CallbackListener.MultiEntityDataListener() {
                    @Override
                    public void onFailed(Object error) {
                        AppUtil.showError(getParentActivity(), error);
                    }

                    @Override
                    public void onSuccess(List<Object> response) {
                        // This local shadows the field; the response is sorted by
                        // PriorityEntitySort and its first shop is looked up again in the same
                        // response list.
                        List<Entity> shopEntities = AppUtil.cast(response);
                        Collections.sort(shopEntities, new PriorityEntitySort());
                        Entity shop = null;
                        if (shopEntities.size() > 0) {
                            shop = shopEntities.get(0);
                        }

                        if (shop != null) {
                            Entity shopItem = AppUtil.getEntity(shop.id, shopEntities);
                            if (shopItem != null) {
                                Bundle args = new Bundle();
                                args.putString("selected_store", shopItem.toString());
                                getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, args, AnimationType.SLIDE_DOWN);
                            }
                        }
                    }
                });
            }
        } else if (StringUtil.isEqual(entity.attributes.send_to, Arrays.asList("aisle", "department")) && entity.relationships.shop.data != null) {
            // Aisle and department banners use the singular shop relationship; the shop and
            // department are required, the aisle is optional, and a missing shop or department
            // ends in the caught NullPointerException with nothing launched.
            getParentActivity().showProgressDialog(getString(R.string.message_please_wait), false);
            Entity shop = AppUtil.getEntity(entity.relationships.shop.data.id, storeEntities);

            try {
                Preferences.setString(Prefkey.selected_store, shop.toString());
                Preferences.setString("shop_aisles_" + shop.id, aisles.toString());

                Entity department = AppUtil.getEntity(entity.relationships.department.data.id, departments);
                Entity aisle = null;
                if (entity.relationships.aisle != null && entity.relationships.aisle.data != null) {
                    aisle = AppUtil.getEntity(entity.relationships.aisle.data.id, aisles);
                }

                Bundle bundle = new Bundle();
                bundle.putString("selected_store", shop.toString());
                bundle.putString("selected_department", department.toString());
                if (aisle != null) {
                    bundle.putString("selected_aisle", aisle.toString());
                }
                bundle.putBoolean("open_product_listing", true);
                bundle.putBoolean("is_from_shop", true);
                getParentActivity().launchNextPage(getParentActivity(), StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
            } catch (NullPointerException e) {
                e.toString();
            }
            getParentActivity().hideProgressDialog();

        } else if (entity.attributes.send_to.equals("product") && entity.relationships.shop.data != null) {
            // The product banner's shop must be listed; otherwise the method returns after hiding
            // the dialog, which is hidden before the product is built.
            getParentActivity().showProgressDialog(getString(R.string.message_loading_product), false);
            Entity shopItem = AppUtil.getEntity(entity.relationships.shop.data.id, storeEntities);
            try {
                Preferences.setString(Prefkey.selected_store, shopItem.toString());
            } catch (NullPointerException e) {
                e.toString();
            }
            getParentActivity().hideProgressDialog();
            if (shopItem == null) {
                return;
            }

            Entity productItem = AppUtil.getEntity(entity.relationships.product.data.id, products);

            Product product = new Product();
            Bundle bundle = new Bundle();
            // product.weights receives the whole weights include list whenever the product has a
            // weights relationship, not only that product's weights.
            if (productItem.relationships.weights != null && productItem.relationships.weights.data != null) {
                if (weights.size() != 0) {
                    product.weights = weights;
                }
            }
            product.entity = productItem;

            List<Entity> takeYWeightList = new ArrayList<>();
            List<Entity> takeYProductList = new ArrayList<>();

            // Only the first take_y_products id is used; weight ids of the matching products are
            // gathered, skipping products without weights, and resolved against weights.
            if (productItem.relationships.take_y_products != null) {
                if (productItem.relationships.take_y_products.data != null) {
                    if (productItem.relationships.take_y_products.data.length > 0) {
                        takeYProductList = AppUtil.getEntitiesByIdAndType(productItem.relationships.take_y_products.data[0].id, "products", products);
                        List<String> weightIds = new ArrayList<>();
                        for (Entity product2 : takeYProductList) {
                            if (product2.relationships.weights == null || product2.relationships.weights.data == null) {
                                continue;
                            }
                            for (Entity weight : product2.relationships.weights.data) {
                                weightIds.add(weight.id);
                            }
                        }
                        takeYWeightList = AppUtil.getEntities(weightIds, weights);
                    }
                }
            }

            if (takeYWeightList.size() > 0) {
                product.take_y_weights = takeYWeightList;
            }

            if (takeYProductList.size() > 0) {
                product.take_y_products = takeYProductList;
            }

            // The full campaign and voucher include lists are attached when the product has a
            // campaign relationship.
            if (productItem.relationships.fmcg_campaign != null && productItem.relationships.fmcg_campaign.data != null) {
                if (fmcgCampaigns.size() != 0) {
                    product.fmcg_campaigns = fmcgCampaigns;
                    product.fmcg_vouchers = fmcgCampaignVouchers;
                }
            }

            bundle.putString("selected_product", product.toString());
            bundle.putBoolean("express_closed", false);
            getParentActivity().launchNextPage(getParentActivity(), ProductActivity.class, false, bundle, 10001, AnimationType.SLIDE_DOWN);

        } else if (entity.attributes.send_to.equals("tag") && entity.relationships.tag.data != null) {
            // An active tag banner is delivered through eventBus.postOnMain and acted on by a
            // category-mode fragment's onBannerRedirectReceiver.
            if (entity.attributes.status.equalsIgnoreCase("active")) {
                eventBus.postOnMain(new BannerRedirect("tag", entity.relationships.tag.data.id));
            }

        } else if (entity.attributes.send_to.equals("promo-landing-page")) {
            // Only active promo banners with a non-blank landing page id open
            // PromoLandingPageActivity.
            if (entity.attributes.status.equalsIgnoreCase("active")) {
                String landingPageId = entity.relationships.promo_landing_page.data.id;
                if (!StringUtil.isNullOrBlank(landingPageId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("promo_landing_page_id", landingPageId);
                    bundle.putBoolean("open_main_page", false);
                    getParentActivity().launchNextPage(getParentActivity(), PromoLandingPageActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
                }
            }
        }
    }

    /**
     * Collects the wrappers' ids, keeps the entities with those ids, sorts them with
     * PriorityEntitySort and returns the first; no distance is computed. An empty array or no
     * match returns null.
     */
    public final Entity findNearestEntity(Entity[] entityWrapper, List<Entity> entities) {
        List<String> entityIds = new ArrayList<>();
        for (Entity wrapper : entityWrapper) {
            entityIds.add(wrapper.id);
        }
        List<Entity> filteredEntities = AppUtil.getEntities(entityIds, entities);
        Collections.sort(filteredEntities, new PriorityEntitySort());
        Entity filteredEntity = null;
        if (filteredEntities.size() > 0) {
            filteredEntity = filteredEntities.get(0);
        }
        return filteredEntity;
    }


}
