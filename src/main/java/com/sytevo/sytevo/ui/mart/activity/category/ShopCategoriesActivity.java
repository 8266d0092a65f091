/*
 * Lists the shops for one category and area, fetched page by page through the API controller, and
 * shows each shop's campaign badges and the cart count. onCreate reads the extras, wires the views
 * and adapter, then requests page 1. Later pages come from the scroll listener, which reads the
 * next page number held in meta, and swipe-to-refresh clears the collections and starts again at
 * page 1. Each successful response goes through bindShopsAndCampaigns, which appends shops and
 * vouchers, matches campaigns to shops and sets the free delivery, free shopping fee and discount
 * labels before the adapter is refreshed. The cart badge changes when the cart cache reports a
 * refresh, which onResume starts on a background thread.
 */
package com.sytevo.sytevo.ui.mart.activity.category;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.StoreCategoriesAdapter;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * cartCaching is built with this activity as its listener, so cart refreshes come back through the
 * CartListener methods below.
 */
public class ShopCategoriesActivity extends BaseActivity implements CartListener {

    @Inject
    public ApiController apiController;

    @Inject
    public ItemsDao itemsDao;

    public StoreCategoriesAdapter categoriesAdapter;

    /**
     * Collects shops across pages: bindShopsAndCampaigns appends to it, and onRefresh replaces it
     * with an empty list.
     */
    public List<Entity> shops = new ArrayList<>();

    /**
     * Maps a shop id to the campaign entities that shop shows; filled in bindShopsAndCampaigns and
     * handed to the adapter.
     */
    public HashMap<String, List<Entity>> shopCampaigns = new HashMap<>();
    /**
     * Maps a campaign id to the voucher references in that campaign's relationships; it is used to
     * find the largest peso discount.
     */
    public HashMap<String, List<Entity>> campaignVouchers = new HashMap<>();
    /**
     * Holds every voucher entity from the included data of all pages loaded so far.
     */
    public List<Entity> vouchers = new ArrayList<>();

    public ProgressBar progressBar;
    public CartCaching cartCaching;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both ids come from the extras and are sent with every page request.
     */
    public String categoryId = "";
    public String areaId = "";

    /**
     * Pagination data from the last successful response; while it is null the scroll listener asks
     * for no more pages.
     */
    public Meta meta = null;
    /**
     * Page number of the request being made, starting at 1.
     */
    public int page = 1;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_categories);

        // Without extras nothing is set up: the views get no listeners and no request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            toolbarHide();

            if (cartCaching == null){
                cartCaching = new CartCaching(itemsDao, this);
            }

            shops = new ArrayList<>();
            areaId = bundle.getString("area_id");

            categoryId = bundle.getString("category_id");
            ((TextView) findViewById(R.id.text_toolbar_label)).setText(bundle.getString("category_current"));
            final RecyclerView shopList = findViewById(R.id.rv_shops);
            progressBar = findViewById(R.id.progress_bar);
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

            findViewById(R.id.image_back).setOnClickListener(view -> onBackClick(view));

            findViewById(R.id.viewCart).setOnClickListener(view -> {
                onViewCartClick(view);
            });

            // The scroll listener and the adapter are attached before the first load, so later
            // pages and taps are handled.
            addLoadMoreListener(shopList);

            swipeRefreshLayout.setOnRefreshListener(() -> {
                onRefresh();
            });

            setupAdapter(shopList);
            loadShops(true);
        }
    }

    /**
     * Also called after a failed page: the listener in place would wait for the list to grow
     * before asking again, so a new one takes its place.
     */
    private void addLoadMoreListener(RecyclerView shopList) {
        shopList.clearOnScrollListeners();
        shopList.addOnScrollListener(new EndlessRecyclerViewScrollListener(
                (LinearLayoutManager) shopList.getLayoutManager(), 2) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Loads only when a next page exists and differs from the page already requested.
                // With meta.page.next = 3 and page = 2, page becomes 3 and one request goes out. A
                // second scroll event before the response then sees page == 3 and is ignored.
                if (meta != null && meta.page.next != 0 && ShopCategoriesActivity.this.page != meta.page.next) {
                    setProgressVisible(true);
                    ShopCategoriesActivity.this.page = meta.page.next;
                    loadShops(false);
                }
            }
        });
    }

    private void onViewCartClick(View view) {
        launchNextPage(this, ViewCartActivity.class,
                false, 10002);
    }

    private void onRefresh() {
        // Starts again at page 1 with fresh collections. Passing false makes loadShops turn the
        // swipe spinner off as the request starts.
        page = 1;
        shops = new ArrayList<>();
        vouchers = new ArrayList<>();
        shopCampaigns = new HashMap<>();
        campaignVouchers = new HashMap<>();
        categoriesAdapter.updateAdapter(shops);
        loadShops(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cartCaching == null) {
            cartCaching = new CartCaching(itemsDao, this);
        }
        // The cart refresh runs off the main thread; its result returns through onCartRefreshed,
        // which moves the badge update onto the UI thread.
        new Thread(this::refreshCartState).start();
    }

    private void refreshCartState() {
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    public final void loadShops(boolean isFirstLoad) {

        // Only the first load shows the swipe spinner; pages loaded by scrolling show the progress
        // bar instead.
        swipeRefreshLayout.setRefreshing(isFirstLoad);

        apiController.getShopsFromTag(categoryId, areaId, page, new CallbackListener.PaginationMultiEntityListener() {
            @Override
            public void onSuccess(Meta mMeta, List<Object> response, List<Object> included) {
                // The stored meta supplies the next page number that the scroll listener checks.
                setMeta(mMeta);
                setProgressVisible(false);
                swipeRefreshLayout.setRefreshing(false);

                bindShopsAndCampaigns(AppUtil.cast(response), AppUtil.cast(included));
            }

            @Override
            public void onFailed(Object error) {

                // Step back so the failed page can be requested again while scrolling.
                page--;
                addLoadMoreListener(findViewById(R.id.rv_shops));
                setProgressVisible(false);
                swipeRefreshLayout.setRefreshing(false);

                runOnUiThread(() -> {
                });

            }
        });
    }

    public final void setMeta(Meta mMeta) {
        meta = mMeta;
    }

    public final void setupAdapter(RecyclerView shopList) {

        categoriesAdapter = new StoreCategoriesAdapter(this, shops, shopCampaigns, campaignVouchers,
                vouchers, true);

        categoriesAdapter.setCallback((entity, position) -> {
            onShopClicked(entity, position);
        });

        shopList.setAdapter(categoriesAdapter);

    }

    private void onShopClicked(Entity entity, int position) {
        Bundle bundle = new Bundle();
        // The shop is taken from the activity's own list by position and sent as JSON under
        // "selected_store"; its express flag decides which store screen opens.
        Entity modifiedEntity = shops.get(position);

        bundle.putString("selected_store", new Gson().toJson(modifiedEntity));

        if (modifiedEntity.attributes.express) {
            launchNextPage(this, ExpressStoreMainActivity.class, false,
                    bundle, AnimationType.SLIDE_DOWN);
        } else {
            launchNextPage(this, StoreMainActivity.class, false,
                    bundle, AnimationType.SLIDE_DOWN);
        }
    }

    public final void setProgressVisible(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Appends to the accumulated collections, then recomputes campaign matches for every shop in
     * the list, not only for the shops of the new page.
     */
    public final void bindShopsAndCampaigns(List<Entity> shopList,
                                       List<Entity> includedList) {

        HashMap<String, List<String>> rawShopCampaigns = new HashMap<>();
        List<Entity> tempCampaigns = AppUtil.getEntitiesFromType("fmcg-campaigns", includedList);
        vouchers.addAll(AppUtil.getEntitiesFromType("fmcg-campaign-vouchers", includedList));

        shops.addAll(shopList);

        // set Campaign Vouchers
        for (Entity entity : tempCampaigns) {
            // The values hold only voucher references; the full voucher data, including the
            // discount, is looked up in vouchers.
            campaignVouchers.put(entity.id, Arrays.asList(entity.relationships.fmcg_campaign_vouchers.data));
        }

        // Put all campaign ids to shops
        for (Entity entity : shops) {
            // Each shop's id list is rebuilt from its active_fmcg_campaigns on every call, so
            // shops from earlier pages are processed again.
            rawShopCampaigns.put(entity.id, new ArrayList<>());

            Entity[] entities = entity.relationships.active_fmcg_campaigns.data;
            for (Entity campaign : entities) {
                rawShopCampaigns.get(entity.id).add(campaign.id);
            }
        }

        // Match Up Shops and Campaigns
        for (Entity campaign : tempCampaigns) {
            // Once any campaign is present, every known shop gets an entry, even an empty one.
            // hasCampaign keeps a campaign from being added twice when a shop is processed again
            // on a later page.
            for (String shopId : rawShopCampaigns.keySet()) {

                if (!shopCampaigns.containsKey(shopId)) {
                    shopCampaigns.put(shopId, new ArrayList<>());
                }

                if (rawShopCampaigns.get(shopId).contains(campaign.id)
                        && !hasCampaign(shopCampaigns.get(shopId), campaign.id)) {
                    shopCampaigns.get(shopId).add(campaign);
                }
            }
        }

        for (Entity shop : shops) {

            List<Entity> campaigns = shopCampaigns.get(shop.id);

            // Express shops, and shops with no entry, get no badges.
            if (campaigns != null && !shop.attributes.express) {

                boolean hasFreeDelivery = false;
                boolean hasFreeShopping = false;
                int maxDiscount = 0;

                for (Entity entity : campaigns) {
                    switch (entity.attributes.kind) {
                        case "free-shopping-fee":
                            hasFreeShopping = true;
                            break;
                        case "free-delivery":
                            hasFreeDelivery = true;
                            break;

                        // maxDiscount keeps the largest discount_in_cents across the vouchers of
                        // all of this shop's peso-discount campaigns. Only vouchers that have
                        // attributes and whose id is among the campaign's references count. For
                        // example, vouchers of 5000 and 10000 leave 10000.
                        case "peso-discount":
                            if (campaignVouchers.containsKey(entity.id)) {
                                List<String> voucherIds = new ArrayList<>();
                                for (Entity voucher : campaignVouchers.get(entity.id)) {
                                    voucherIds.add(voucher.id);
                                }
                                for (Entity voucher : vouchers) {
                                    if (voucherIds.contains(voucher.id) &&
                                            voucher.attributes != null &&
                                            maxDiscount < voucher.attributes.discount_in_cents) {
                                        maxDiscount = voucher.attributes.discount_in_cents;
                                    }
                                }
                            }

                            break;
                    }
                }

                if (hasFreeDelivery){
                    shop.hasFreeDelivery = true;
                    shop.freeDelivery = "Free delivery";
                }

                if (hasFreeShopping){
                    shop.hasFreeShopping = true;
                    shop.freeShopping = "Free shopping fee";
                }
                // Zero means no matching voucher was found, so no discount label is set.
                if (maxDiscount != 0){
                    shop.hasFmcg = true;
                    shop.fmcgDisplay = String.format("%s off", StringUtil.getDisplayedBillWhole(maxDiscount));
                }
            }
        }

        // runOnUiThread runs the update at once when already on the UI thread; otherwise it posts
        // the update there.
        runOnUiThread(this::refreshAdapter);
    }

    /**
     * Compares by id, so a campaign that appears again in a later page's included data counts as
     * already present.
     */
    private static boolean hasCampaign(List<Entity> campaigns, String campaignId) {
        for (Entity entity : campaigns) {
            if (campaignId.equals(entity.id)) {
                return true;
            }
        }
        return false;
    }

    private void refreshAdapter() {
        if (categoriesAdapter != null) {
            categoriesAdapter.updateAdapter(shops);
        }
    }


    /**
     * Only cart refreshes matter on this screen; adds and removals are ignored.
     */
    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        // Not Listening
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {
        // Not Listening
    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
        runOnUiThread(this::updateCartBadge);
    }

    /**
     * Writes the cart count, then reads it back to use 10sp text at 100 or more items. The cart
     * button is hidden while the cart is empty.
     */
    public final void updateCartBadge() {
        ((TextView) findViewById(R.id.tvCartItems)).setText(String.format(Locale.getDefault(), "%1d", cartCaching.getCartSize()));
        if (Integer.parseInt(((TextView) findViewById(R.id.tvCartItems)).getText().toString()) < 100)
            ((TextView) findViewById(R.id.tvCartItems)).setTextSize(12f);
        else
            ((TextView) findViewById(R.id.tvCartItems)).setTextSize(10f);

        if (cartCaching.getCartSize() != 0)
            findViewById(R.id.viewCart).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.viewCart).setVisibility(View.GONE);
    }

}
