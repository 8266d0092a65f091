/*
 * Shows a store's favorite products in a two-column grid and keeps each product's cart quantity in
 * step with a local cart cache and the server. The store arrives as JSON in the launching intent.
 * onResume registers on the event bus and fires three API requests; their results come back as bus
 * events handled on the UI thread, where only the favorite-products response rebuilds the list.
 * Cart edits from the adapter update CartCaching first and then call the API, and the cart size
 * drives the floating cart button. A campaign pop-up is shown or hidden from the result returned
 * by the product page, and a swipe dismissal is remembered in preferences by voucher id.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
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
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.CountRefresh;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.RefreshAdapter;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.adapter.ProductListAdapter;
import com.sytevo.sytevo.ui.mart.customview.GridItemDivider;
import com.sytevo.sytevo.ui.mart.customview.ProductListSortFilterView;
import com.sytevo.sytevo.ui.mart.customview.SwipeDismissBehavior2;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.sort.ProductEntitySort;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FavoritesActivity extends BaseActivity implements Html.ImageGetter, ProductGridListener, CartListener {
    /**
     * Intent extra key whose value is the store Entity as JSON. onCreate parses it with Gson, and
     * later methods read selectedStore.id and selectedStore.attributes directly, so callers supply
     * this extra.
     */
    public static final String SELECTED_STORE = "selected_store";


    @Inject
    public EventBus eventBus;
    @Inject
    public ApiController apiController;
    @Inject
    public ItemsDao itemsDao;

    @BindView(R.id.coord_sortview)
    public CoordinatorLayout coord_sortview;
    @BindView(R.id.productListSortFilterView)
    public ProductListSortFilterView sortFilterView;
    @BindView(R.id.viewCart)
    public ConstraintLayout viewCart;
    @BindView(R.id.tvCartItems)
    public TextView tvCartItems;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.tvEmptyMessage)
    public TextView tvEmptyMessage;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Built in onCreate over productItems; updateProductList refills that same list and hands it
     * back to the adapter.
     */
    public ProductListAdapter productAdapter;
    @BindView(R.id.fmcg_pop_up)
    public CardView fmcg_pop_up;
    public Entity selectedStore = null;
    /**
     * List shared with productAdapter. updateProductList clears and refills it in place instead of
     * replacing the reference.
     */
    public List<Object> productItems = new ArrayList<>();
    /**
     * Product entities taken from the favorites response. updateProductList sorts them with
     * ProductEntitySort before converting them.
     */
    public List<Entity> productEntities = new ArrayList<>();
    /**
     * Every included entity from the favorites response, passed to AppUtil.getProducts together
     * with productEntities to build display items.
     */
    public List<Entity> includedEntities = new ArrayList<>();
    public CartCaching cartCaching;

    /**
     * Lets the anonymous callback in onAddItem reach the cache through the outer instance.
     */
    public static CartCaching getCartCaching(FavoritesActivity activity) {
        return activity.cartCaching;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        ButterKnife.bind(FavoritesActivity.this);
        toolbarShowWithBack("Favorites");
        // Favorites are shown without the sort and filter control.
        sortFilterView.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(SELECTED_STORE)) {
                Gson gson = new Gson();
                String store = bundle.getString(SELECTED_STORE);
                selectedStore = gson.fromJson(store, Entity.class);
            }
        }
        // Created before the background refresh and before the adapter, since both read it. The
        // activity registers itself as the CartListener.
        cartCaching = new CartCaching(itemsDao, this);

        // Refreshes the cart cache off the main thread. The CartListener callbacks below wrap
        // their UI work in runOnUiThread because they can arrive on such a thread.
        new Thread(() -> refreshCart()).start();

        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridItemDivider gridItemDivider = new GridItemDivider(this);
        recyclerView.addItemDecoration(gridItemDivider);
        // Falls back to an empty list so the adapter never receives null cart items.
        List<ProductItem> cartItems = cartCaching.getProductItems() != null ? cartCaching.getProductItems() : new ArrayList<>();
        productAdapter = new ProductListAdapter(this, productItems, false, this, apiController, cartItems);
        // Passes two separate flags: whether the store status equals "closed", and the store's
        // express flag.
        productAdapter.updateExpressClosed(selectedStore.attributes.status.equals("closed"), selectedStore.attributes.express);
        productAdapter.setCallback((productItem, isExpressClosed) -> launchProductPage(productItem, isExpressClosed));

        recyclerView.setAdapter(productAdapter);

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh reissues the same three requests that onResume sends.
        swipeLayout.setOnRefreshListener(() -> loadFavorites());
    }

    private void refreshCart() {
        // The simple class name is passed to the cache as a tag.
        cartCaching.refreshCart(getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Attaches the store to the product before serializing it, so the product page receives both
     * in one string. express_closed is true only when the store is express and closed:
     * express=true with status "closed" gives true, while express=false with "closed" gives false.
     * Request code 10001 routes the page's result to onActivityResult.
     */
    private void launchProductPage(Object o, boolean isExpressClosed) {
        Bundle bundle = new Bundle();
        ((Product) o).shop = selectedStore;
        bundle.putString("selected_product", ((Product) o).toString());
        AttributesBase selectedStoreAttributes = selectedStore.attributes;
        bundle.putBoolean("express_closed", selectedStoreAttributes.express && selectedStoreAttributes.status.equals("closed"));
        launchNextPage(this, ProductActivity.class, false, bundle, 10001, AnimationType.SLIDE_DOWN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_refer:
                launchNextPage(this, CustomerReferActivity.class, false);
                return true;
            case R.id.menu_search:
                Bundle bundle = new Bundle();
                // The search page gets the store string under the same key as SELECTED_STORE.
                bundle.putString("selected_store", selectedStore.toString());
                launchNextPage(this, ProductSearchActivity.class, false, bundle);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the refer item each time the menu is prepared. invalidateOptionsMenu in onResume
        // makes this run again.
        menu.findItem(R.id.menu_refer).setVisible(false);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public void onPause() {
        // Lets the cache process items not yet added, tagged with this class name, before the bus
        // is unregistered.
        if (cartCaching != null)
            cartCaching.updateAllNotAdded(getClass().getSimpleName());
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * Pushes the cart list into the adapter, then redraws the badge. The count comes from
     * cartCaching, not from the list passed in.
     */
    private void applyCartProductItems(List<ProductItem> cartItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(cartItems);
        }
        updateCartCount();
    }

    /**
     * Same steps as applyCartProductItems; it is used for the onAddToCart callback.
     */
    private void applyProductItems(List<ProductItem> cartItems) {
        if (productAdapter != null) {
            productAdapter.notifyProductItems(cartItems);
        }
        updateCartCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before loadFavorites sends its requests, so their response events can reach
        // the handlers.
        eventBus.register(this);

        Prefkey selected_product = Prefkey.selected_product;
        // Clears any product selection left in preferences.
        if (Preferences.contains(selected_product))
            Preferences.remove(selected_product);

        // Reloads on every resume, including the return from the product or cart page.
        loadFavorites();
        invalidateOptionsMenu();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }


    /**
     * posts the spinner start to the SwipeRefreshLayout's queue so it works even before the first
     * layout. Of the three requests, only FAVORITE_PRODUCTS is acted on here. The other responses
     * reach the same bus handlers and are filtered out by their request tag.
     */
    public final void loadFavorites() {
        swipeLayout.post(() -> showRefreshing());
        apiController.get_favorite_products(selectedStore.id, Request.FAVORITE_PRODUCTS);
        apiController.get_favorites(Request.FAVORITES);
        apiController.get_cart_items(Request.CART_ITEMS_WITH_INCLUDED);
    }

    private void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }


    /**
     * Ignores wrappers for other requests. The spinner stops on both success and failure. The
     * length of data only decides whether the list is empty; the products themselves are read from
     * the included array.
     */
    private void handleFavoritesResponse(MultipleEntityResponseWrapper wrapper) {
        if (wrapper.request != null && wrapper.request.equals(Request.FAVORITE_PRODUCTS)) {
            swipeLayout.setRefreshing(false);
            if (wrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                if (wrapper.result.data.length > 0) {
                    // Keeps only included entities of type "products". The list is copied into a
                    // new ArrayList first.
                    productEntities = AppUtil.getEntities(null, false, "products", new ArrayList<>(Arrays.asList(wrapper.result.included)));
                    includedEntities = Arrays.asList(wrapper.result.included);
                    updateProductList();
                } else {
                    // An empty result resets both lists, so updateProductList shows the empty
                    // view.
                    productEntities = new ArrayList<>();
                    includedEntities = new ArrayList<>();
                    updateProductList();
                }
            } else
                AppUtil.showError(this, wrapper.errorResponse);
        }
    }

    private void handleSingleEntityResult(SingleEntityResponseWrapper wrapper) {
        // Shows an error when the call failed or carries no request tag; successful single-entity
        // results need no handling here.
        if (!wrapper.responseStatus.equals(ResponseStatus.SUCCESS) || wrapper.request == null) {
            AppUtil.showError(this, wrapper.errorResponse);
        }
    }

    public final void updateProductList() {
        // Sorts in place before conversion, so the grid order follows ProductEntitySort.
        Collections.sort(productEntities, new ProductEntitySort());
        productItems.clear();
        productItems.addAll(AppUtil.getProducts(productEntities, includedEntities));
        // Syncs the cache with the new product list before the adapter redraws.
        cartCaching.updateAllProductsFrom(productItems);
        productAdapter.updateProducts(productItems);
        if (productItems.size() != 0)
            emptyView.setVisibility(View.GONE);
        else {
            // For a non-express store the message names the store plus its location, e.g. name
            // "Corner" and location "Main St" give "Corner Main St". An express store uses its
            // name alone.
            String s = selectedStore.attributes.name + " " + selectedStore.attributes.location_name;
            // Passing this as the ImageGetter lets img tags in the message load through
            // getDrawable.
            Spanned emptyMessage = Html.fromHtml(StringUtil.getFavoriteEmptyMessage(selectedStore.attributes.express ? selectedStore.attributes.name : s), this, null);
            tvEmptyMessage.setText(emptyMessage);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.viewCart)
    public void viewCart() {
        // Request code 10002; an OK result from the cart page hides the pop-up in
        // onActivityResult.
        launchNextPage(this, ViewCartActivity.class, false, 10002, AnimationType.SLIDE_RIGHT);
    }

    public final void updateCartCount() {
        // "%1d" has a minimum width of 1, so the count is printed unpadded. The text is then
        // parsed back to pick the size: 99 gives 12sp and 100 gives 10sp.
        tvCartItems.setText(String.format(Locale.getDefault(), "%1d", cartCaching.getCartSize()));
        if (Integer.parseInt(tvCartItems.getText().toString()) < 100)
            tvCartItems.setTextSize(12f);
        else
            tvCartItems.setTextSize(10f);

        if (cartCaching.getCartSize() != 0) {
            viewCart.setVisibility(View.VISIBLE);
        } else {
            // An empty cart also hides the campaign pop-up along with the cart button.
            hideFmcgPopUp();
            viewCart.setVisibility(View.GONE);
        }
        if (productAdapter != null) {
            productAdapter.notifyAdapter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Result from the product page. It carries the cart response and the request, both as
            // JSON strings.
            if (requestCode == 10001) {
                if (data != null && data.getExtras() != null) {
                    // Posted before the response is parsed, so bus subscribers refresh even if no
                    // pop-up follows.
                    eventBus.post(new RefreshAdapter());
                    Bundle bundle = data.getExtras();
                    String singleEntityResponseString = bundle.getString("SingleEntityResponse");
                    Gson gson = new Gson();
                    SingleEntityResponse singleEntityResponse = gson.fromJson(singleEntityResponseString, SingleEntityResponse.class);
                    String requestString = bundle.getString("Request");
                    Request request = gson.fromJson(requestString, Request.class);
                    // Narrows the included entities to products, which processSingleEntityResponse
                    // searches for the cart item's product.
                    List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
                    processSingleEntityResponse(singleEntityResponse, request, products);
                }
            } else if (requestCode == 10002) {
                hideFmcgPopUp();
            }
        }
    }

    @Override
    public Drawable getDrawable(String s) {
        // Only "ic_navfave_check.png" maps to a resource; any other name leaves id at 0.
        int id = 0;
        switch (s) {
            case "ic_navfave_check.png":
                id = R.drawable.ic_navfave_check;
                break;
        }

        // Wraps the image at level 0 and sets bounds to its intrinsic size, because Html lays out
        // the image by the returned drawable's bounds.
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getResources().getDrawable(id, this.getTheme()) : getResources().getDrawable(id);
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        return d;
    }

    @Override
    public void onAddItem(int quantity, String currentProductId, String weightId, String inventoryId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, String cartItemId, int size) {
        // Updates the cache before the server replies. On success, the server's cart item id is
        // memoized under the product id from the response. On failure, the product is removed from
        // the cache again.
        cartCaching.addToCartWithItemId(inventoryId, currentProductId, weightId, quantity, replacementPreference, note);
        apiController.add_item_to_cart_listener(quantity, currentProductId, weightId, inventoryId, note, replacementPreference, option, new CallbackListener.SingleEntityResponseListener() {
            @Override
            public void onSuccess(SingleEntityResponse singleEntityResponse) {
                getCartCaching(FavoritesActivity.this).memoizeItemId(singleEntityResponse.data.relationships.product.data.id, singleEntityResponse.data.id, weightId, quantity, replacementPreference, note);
            }

            @Override
            public void onFailed(Object o) {
                getCartCaching(FavoritesActivity.this).removeFromCart(currentProductId);
            }
        });
    }

    @Override
    public void onReduceItem(int quantity, String currentProductId, String weightId, String pid, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int type, String cartItemId, int size) {
        // Here pid serves as the cart item id. It is memoized only when present. The standalone
        // API call takes no callback, so the cache is left as set here whatever the server
        // answers.
        cartCaching.addToCart(pid, currentProductId, weightId, quantity, replacementPreference, note);
        if (pid != null)
            cartCaching.memoizeItemId(currentProductId, pid, weightId, quantity, replacementPreference, note);
        apiController.add_item_to_cart_standalone(quantity, currentProductId, weightId, pid, note, replacementPreference, option);
    }

    @Override
    public void onUpdateItem(int quantity, String currentProductId, String weightId, String pid, String note, String replacementPreference, AddItemToCartJob.Option option, Request request, int type, String cartItemId, int size) {
        // Same steps as onReduceItem: update the cache, memoize a known item id, then send the
        // change.
        cartCaching.addToCart(pid, currentProductId, weightId, quantity, replacementPreference, note);
        if (pid != null)
            cartCaching.memoizeItemId(currentProductId, pid, weightId, quantity, replacementPreference, note);
        apiController.add_item_to_cart_standalone(quantity, currentProductId, weightId, pid, note, replacementPreference, option);
    }

    @Override
    public void onRemoveItem(int quantity, String currentProductId, String weightId, String pid, String note, String replacementPreference, AddItemToCartJob.Option option, Request request) {

        // Reads the memoized server id before removeFromCart, since the removal drops the entry.
        // If none is memoized, pid is used.
        String itemId = cartCaching.getMemoizedItem(currentProductId) != null ? cartCaching.getMemoizedItem(currentProductId).getItemId() : pid;
        cartCaching.removeFromCart(currentProductId);
        apiController.add_item_to_cart_standalone(quantity, currentProductId, weightId, itemId, note, replacementPreference, option);
    }


    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper event) {
        // Bus events may arrive off the main thread, so each handler moves to the UI thread before
        // touching views.
        runOnUiThread(() -> handleSingleEntityResult(event));
    }

    @Subscribe
    @Override
    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper event) {
        // Posts an empty runnable, so items responses have no effect on this screen.
        runOnUiThread(() -> {
        });
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper event) {
        runOnUiThread(() -> handleFavoritesResponse(event));
    }

    @Override
    public void onAddToCart(ProductItem productItem, List<ProductItem> productItemList, List<ProductItem> cart, int cartSize) {
        // Applies the full cart list, not the single product, to the adapter.
        runOnUiThread(() -> applyProductItems(cart));
    }

    @Override
    public void onCartRefreshed(List<ProductItem> unused, List<ProductItem> cartCache, int cartSize) {
        runOnUiThread(() -> applyCartProductItems(cartCache));
    }

    @Override
    public void onRefreshCache(List<Object> unused) {
    }

    @Subscribe
    public void onCountRefreshReceiver(CountRefresh event) {
        // Stores the cart size in preferences for every event. The adapter is redrawn only when
        // the counter is negative and lastRemove is set.
        int counter = cartCaching.getCartSize();
        Preferences.setInt(Prefkey.cart_count, counter);
        if (event.counter < 0) {
            if (event.lastRemove) {
                productAdapter.notifyAdapter();
            }
        }
    }

    @Override
    public void onMarkAdapterToUpdate(int position, int sectionPosition, String sectionTag) {
    }

    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity relatedEntity) {
    }

    public final void processSingleEntityResponse(SingleEntityResponse singleEntityResponse, Request request, List<Entity> products) {
        // Stops early when the response has no included entities or none are products. It also
        // stops when the cart item's product has no fmcg campaign.
        if (singleEntityResponse.included.length == 0 || products.isEmpty())
            return;
        Entity cart = singleEntityResponse.data;
        Entity product = AppUtil.getEntity(cart.relationships.product.data.id, products);
        if (product.relationships.fmcg_campaign.data == null)
            return;

        String fmcgQualifiedMessage = getQualifiedFmcgMessage(cart, product, AppUtil.cast(Arrays.asList(singleEntityResponse.included)));
        switch (request) {
            case ADD_TO_CART:
            case UPDATE_ITEM:
            case REMOVE_ITEM:
                // Any of the three cart requests flags update_products in preferences. Other
                // request types leave both the flag and the pop-up unchanged.
                Preferences.setBoolean(Prefkey.update_products, true);

                // A non-blank message is only returned when the cart's qualified voucher data is
                // non-null, so reading its id is guarded by this check.
                if (!StringUtil.isNullOrBlank(fmcgQualifiedMessage))
                    showFmcgPopUp(fmcgQualifiedMessage, cart.relationships.qualified_fmcg_campaign_voucher.data.id);
                else
                    hideFmcgPopUp();
                break;
        }
    }

    public final String getQualifiedFmcgMessage(Entity cart, Entity product, List<Entity> included) {
        // Returns "" unless both the product's campaign and the cart's qualified voucher resolve.
        // Unrecognized campaign kinds also give "".
        String message = "";
        Entity fmcgCampaignData = product.relationships.fmcg_campaign.data;
        if (fmcgCampaignData == null)
            return message;

        Entity fmcgCampaign = AppUtil.getEntity(fmcgCampaignData.id, included);
        Entity qualifiedFmcgVoucher = cart.relationships.qualified_fmcg_campaign_voucher.data;
        if (qualifiedFmcgVoucher == null || fmcgCampaign == null)
            return message;

        // Each kind needs the voucher id to resolve among the included entities. Free-delivery
        // yields the literal "Free Delivery", which showFmcgPopUp compares against to choose its
        // icon state.
        if (fmcgCampaign.attributes.kind.equals("free-delivery")) {
            Entity voucher = AppUtil.getEntity(qualifiedFmcgVoucher.id, included);
            if (voucher != null)
                message = "Free Delivery";
        } else if (fmcgCampaign.attributes.kind.equals("free-shopping-fee")) {
            Entity shoppingFee = AppUtil.getEntity(qualifiedFmcgVoucher.id, included);
            if (shoppingFee != null)
                message = getString(R.string.fmcg_free_shopping);
        } else if (fmcgCampaign.attributes.kind.equals("peso-discount")) {
            Entity voucher = AppUtil.getEntity(qualifiedFmcgVoucher.id, included);
            if (voucher != null)
                message = String.format("%s off", StringUtil.getDisplayedBill(voucher.attributes.discount_in_cents));
        }
        return message;
    }


    public final void showFmcgPopUp(String message, String idFmcgQualifiedDismissed) {

        Prefkey pref_dismissed_fmcg_tier = Prefkey.dismissed_fmcg_tier;
        String preferencesString = Preferences.getString(pref_dismissed_fmcg_tier, "");
        // Skips the pop-up when this same voucher id, compared case-insensitively, was swiped away
        // before.
        if (preferencesString.equalsIgnoreCase(idFmcgQualifiedDismissed))
            return;

        // Clears an older dismissal so the next swipe records the current voucher.
        Preferences.remove(pref_dismissed_fmcg_tier);
        ImageView iv_fmcg_type_icon = fmcg_pop_up.findViewById(R.id.iv_fmcg_type_icon);
        TextView tv_fmcg_title = fmcg_pop_up.findViewById(R.id.tv_fmcg_title);
        // The selected state marks free-delivery pop-ups so the icon's drawable can differ by
        // state.
        boolean isSelected = message.equalsIgnoreCase("Free Delivery");
        iv_fmcg_type_icon.setSelected(isSelected);

        // Bolds the message and inserts it into the title resource's format slot.
        String value = String.format("<b>%s</b>", message);
        String title = String.format(getString(R.string.fmcg_pop_up_title), value);
        tv_fmcg_title.setText(Html.fromHtml(title));

        // The title updates either way, but the slide-in only plays when the pop-up is not already
        // showing.
        if (!fmcg_pop_up.isShown()) {
            fmcg_pop_up.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(300)
                    .onEnd(animator -> onFmcgPopUpShown(idFmcgQualifiedDismissed, animator))
                    .playOn(fmcg_pop_up);
        }
    }

    private void onFmcgPopUpShown(String idFmcgQualifiedDismissed, Animator animator) {
        // Attaches swipe-to-dismiss only after the slide-in has finished.
        implementSwipeDismiss(idFmcgQualifiedDismissed);
    }

    public final void hideFmcgPopUp() {
        // Clearing the stored dismissal lets the same voucher show again later.
        Preferences.remove(Prefkey.dismissed_fmcg_tier);
        // Animates out only when visible; otherwise the view is just set to GONE.
        if (fmcg_pop_up.isShown())
            YoYo.with(Techniques.SlideOutLeft).duration(300).onEnd(animator -> onFmcgPopUpHidden(animator)).playOn(fmcg_pop_up);
        else
            fmcg_pop_up.setVisibility(View.GONE);
    }

    private void onFmcgPopUpHidden(Animator animator) {
        // GONE after the slide-out, so the card no longer takes layout space.
        fmcg_pop_up.setVisibility(View.GONE);
    }

    public final void implementSwipeDismiss(String idFmcgQualifiedDismissed) {
        SwipeDismissBehavior2 swipe = new SwipeDismissBehavior2();
        // Replaces any earlier behavior on the card each time the pop-up is shown.
        swipe.setSwipeDirection(1);
        swipe.setListener(new SwipeDismissBehavior2.OnDismissListener() {
            @Override
            public void onDismiss(View view) {
                fmcg_pop_up.setVisibility(View.GONE);
                // Records the dismissed voucher id, which showFmcgPopUp checks before showing
                // again.
                Preferences.setString(Prefkey.dismissed_fmcg_tier, idFmcgQualifiedDismissed);
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });
        // The cast requires the pop-up to be a direct child of a CoordinatorLayout; the behavior
        // only takes effect there.
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) fmcg_pop_up.getLayoutParams();
        coordinatorParams.setBehavior(swipe);
    }
}
