/*
 * Shows the stores of one tag in a two-column grid and keeps a cart badge up to date. The store
 * data comes from a JSON string that setShops stores in a static field before the activity starts.
 * onCreate binds views, builds a CartCaching for this listener, parses and sorts the stores, and
 * installs an adapter whose click handler opens StoreMainActivity for active stores. onResume
 * requests cart items through the controller and refreshes the cart cache again on a worker
 * thread. The cart callbacks push the total quantity back to the UI thread with runOnUiThread
 * before touching views.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.ShopWithLocation;
import com.sytevo.sytevo.model.TagWithShopWithLocation;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.adapter.StoresAdapter;
import com.sytevo.sytevo.ui.mart.customview.GridSpacingItemDecoration;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.AllStoreSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class StoresActivity extends BaseActivity implements CartListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;
    @Inject
    public ItemsDao itemsDao;
    /**
     * Typed as Object for the adapter. It is filled only from the parsed shopWithLocations and
     * then sorted in place.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Static, so the value outlives any single activity and is shared by all instances. Null or
     * blank means no stores are listed and no toolbar title is set.
     */
    public static String shopsJson = "";
    public CartCaching cartCaching;
    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;
    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;

    private void refreshCartBadgeOnAdd(int totalQuantity) {
        updateCartBadge(totalQuantity);
    }

    private void refreshCartBadgeOnRefresh(int totalQuantity) {
        updateCartBadge(totalQuantity);
    }

    private void refreshCartCaching() {
        // Passes this class's simple name, "StoresActivity", to the cart refresh.
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    /**
     * Entries that are not ShopWithLocation, and stores whose location status is anything other
     * than exactly "active", are ignored without feedback.
     */
    private void onStoreClicked(Object object, int pos) {
        if(object instanceof ShopWithLocation) {
            ShopWithLocation shopWithLocation = (ShopWithLocation) object;
            Entity shop = shopWithLocation.shop;
            if(shopWithLocation.location.attributes.status.equals("active")) {
                Bundle formattedObj = new Bundle();
                // The next page receives the shop as its toString() text under the key
                // "selected_store".
                formattedObj.putString("selected_store", shop.toString());
                launchNextPage(this, StoreMainActivity.class, false, formattedObj, AnimationType.SLIDE_DOWN);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stores);

        ButterKnife.bind(this);

        // Relies on itemsDao having been injected before onCreate reaches this point.
        cartCaching = new CartCaching(itemsDao, this);
        // The refresh runs on a new thread so the cart read stays off the UI thread. Its result
        // reaches the badge only through the listener callbacks.
        new Thread(() -> refreshCartCaching()).start();

        if(!StringUtil.isNullOrBlank(shopsJson)) {
            TagWithShopWithLocation shopsWithLocation = new Gson().fromJson(shopsJson, TagWithShopWithLocation.class);
            toolbarShowWithBack(shopsWithLocation.tag.attributes.name);
            items.addAll(shopsWithLocation.shopWithLocations);

            // Sorting happens after all stores are added, so AllStoreSort alone decides the grid
            // order.
            Collections.sort(items, new AllStoreSort());
        }

        // The span count of 2 gives two store cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        int spacing = getResources().getDimensionPixelSize(R.dimen.space);
        int topSpacing = getResources().getDimensionPixelSize(R.dimen.space_top);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, topSpacing));
        recyclerView.setLayoutManager(gridLayoutManager);

        StoresAdapter mAdapter = new StoresAdapter(this, items,  0);
        mAdapter.setCallback((object, pos) -> onStoreClicked(object, pos));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The toolbar's home arrow behaves like back, with the same left-slide transition as
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            back();
            slideLeft();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
        // Refreshes the cart each time the screen returns, for example after coming back from the
        // cart page.
        new Thread(() -> refreshCartIfReady()).start();
    }

    private void refreshCartIfReady() {
        // Skips the refresh when onCreate has not yet built the cart cache.
        if(cartCaching!= null) {
            cartCaching.refreshCart(getClass().getSimpleName());
        }
    }

    /**
     * Must be called before the activity is launched, because onCreate reads shopsJson once.
     */
    public static void setShops(String shops) {
        shopsJson = shops;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        slideLeft();
    }

    private void updateCartBadge(int totalQuantity) {
        tvCartItems.setText(String.format(Locale.getDefault(), "%1d", totalQuantity));
        // The formatted text is parsed back to choose a size. For example, 99 stays at 12sp, while
        // 100 or more drops to 10sp to fit the badge.
        if(Integer.parseInt( tvCartItems.getText().toString()) < 100) {
            tvCartItems.setTextSize(12f);
        } else {
            tvCartItems.setTextSize(10f);
        }
        // An empty cart (quantity 0) hides the cart button entirely.
        if (totalQuantity != 0) {
            viewCart.setVisibility(View.VISIBLE);
        } else {
            viewCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItems, List<ProductItem> cart, int totalQuantity) {
        // The listener may be called from a worker thread, so the view update is posted to the UI
        // thread.
        runOnUiThread(() -> refreshCartBadgeOnAdd(totalQuantity));
    }

    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cart, int totalQuantity) {
        runOnUiThread(() -> refreshCartBadgeOnRefresh(totalQuantity));
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {

    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        launchNextPage(this, ViewCartActivity.class, false, 10002);
    }
}
