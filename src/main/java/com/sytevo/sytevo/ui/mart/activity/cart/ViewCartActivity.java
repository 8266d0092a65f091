/*
 * Shows the cart and starts checkout. onCreate builds a CartAdapter, a CartCaching and a
 * ViewCartPresenter, then loads the profile once; each onResume shows the spinner and reloads the
 * cart. The presenter answers through the ViewCartActivityView methods, which set areaItems, the
 * rows, the total and the state of the checkout button. Adapter callbacks send row taps to the
 * product or instruction screens and send quantity and remove actions to the presenter. Checkout
 * copies totals and shop headers from the cart rows onto the shared checkout object and into
 * preferences before it opens CheckoutActivity.
 */
package com.sytevo.sytevo.ui.mart.activity.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.interfaces.CartListener;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.HeaderCampaign;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.adapter.CartAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ViewCartPresenter;

/**
 * The cart: the area's items grouped by shop (CartAdapter rows from ViewCartPresenter), their
 * total, and the way on to checkout. Callers start it with request code 10002.
 */
public class ViewCartActivity extends BaseActivity implements ViewCartActivityView, CartAdapter.Callback, CartListener {
    /**
     * Request code passed when tapInstruction opens ItemInstructionActivity.
     */
    public static final int REQUEST_ITEM_INSTRUCTION = 10006;

    @BindView(R.id.recycler_cart_items) public RecyclerView recyclerCartItems;
    @BindView(R.id.layout_empty_cart) public LinearLayout layoutEmptyCart;
    @BindView(R.id.layout_cart_total) public LinearLayout layoutCartTotal;
    @BindView(R.id.text_cart_total) public TextView textCartTotal;
    @BindView(R.id.text_alcohol_disclaimer) public TextView textAlcoholDisclaimer;
    @BindView(R.id.button_checkout) public Button buttonCheckout;
    @BindView(R.id.progress_cart) public ProgressBar progressCart;

    @Inject public ApiController apiController;
    @Inject public ItemsDao itemsDao;

    public ViewCartPresenter presenter;
    public CartAdapter adapter;
    public CartCaching cartCaching;
    /**
     * Starts empty, so isCheckout keeps the checkout button disabled until setItems supplies a
     * non-empty list.
     */
    public List<Entity> areaItems = new ArrayList<>();
    /**
     * Stays null until setProfile runs; setCartItems passes it to the adapter as it is, so rows
     * drawn earlier get a null profile.
     */
    public Entity profile;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_cart);
        ButterKnife.bind(this);

        toolbarShowWithBack(getString(R.string.cart_page_toolbar_title));

        // CartCaching is given the injected itemsDao and this activity, so it can only be built
        // once injection has filled itemsDao.
        cartCaching = new CartCaching(itemsDao, this);
        adapter = new CartAdapter(this);
        adapter.setCallback(this);
        recyclerCartItems.setLayoutManager(new LinearLayoutManager(this));
        recyclerCartItems.setAdapter(adapter);

        presenter = new ViewCartPresenter(this, apiController, this);
        // The profile is fetched once per creation, while the cart itself is reloaded on every
        // resume.
        presenter.loadProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from the product and instruction screens, so their changes show.
        isCheckout(true);
        presenter.loadCart(false);
    }

    @OnClick(R.id.button_checkout)
    public void onCheckoutClicked() {
        // The checkout shows the totals stored on it, so they are set from the cart first, as
        // DHZActivity and DeliveryTimeslotsActivity set them on their way to it.
        List<Object> cartItems = AppUtil.getCartItems(AppUtil.getAreaItems(), AppUtil.getAreaItemsIncluded(),
                presenter.getFmcgProducts(), presenter.getFmcgCampaigns(), presenter.getFmcgVouchers());
        List<Header> headers = new ArrayList<>();
        List<HeaderCampaign> headerCampaigns = new ArrayList<>();
        List<Entity> freeDeliveryShops = new ArrayList<>();
        // The two type checks are separate, so a row that matches both lands in both lists.
        for (Object row : cartItems) {
            if (row instanceof HeaderCampaign) {
                headerCampaigns.add((HeaderCampaign) row);
            }
            if (row instanceof Header) {
                Header header = (Header) row;
                headers.add(header);
                // A shop counts as free delivery as soon as at least one of its selected campaigns
                // has the free-delivery type.
                if (AppUtil.getSelectedCampaigns(header, "free-delivery").size() > 0) {
                    freeDeliveryShops.add(header.shop);
                }
                // Each enrolled shop overwrites the SNR percent and total, so with two enrolled
                // shops the values from the later header remain.
                if (header.shop.attributes.membership_enrolled) {
                    getCheckout().setSNRPercent(header.shop.attributes.non_membership_fee_percentage);
                    getCheckout().setSNRTotal(StringUtil.getSNRTotalBill(header.shop, cartItems));
                }
            }
        }
        // Stored as ArrayList.toString, so two shops give "[" + shop1 + ", " + shop2 + "]".
        Preferences.setString(CheckoutActivity.FREE_DELIVERY_SHOPS, freeDeliveryShops.toString());
        Preferences.setInt("MULTIPLIER", StringUtil.getMultiplierInTimeSlot(headers));
        Preferences.setBoolean("FIRST RUN", true);
        // Subtotal and total both start from the same cart bill; the premium delivery fee and the
        // peso discount are stored beside them as separate values.
        getCheckout().setSubtotal(StringUtil.getTotalBill(cartItems));
        getCheckout().setDeliveryFeePremium(StringUtil.getTotalPremiumDeliveryFee(headers));
        getCheckout().setTotal(StringUtil.getTotalBill(cartItems));
        getCheckout().setTotalPesoDiscount(StringUtil.getTotalPesoDiscount(headers));
        getCheckout().setHeaders(headers);
        getCheckout().setHeaderCampaigns(headerCampaigns);

        Bundle extras = new Bundle();
        // The slots are built from the presenter's own headers rather than the local list, and
        // they travel as JSON under DELIVERY_SLOT.
        extras.putString(CheckoutActivity.DELIVERY_SLOT, new Gson().toJson(presenter.buildDeliverySlots(presenter.headers)));
        launchNextPage(this, CheckoutActivity.class, false, extras, AnimationType.SLIDE_RIGHT);
    }

    //region ViewCartActivityView
    @Override
    public void setError(Object error) {
        // On failure only the spinner is dropped; isCheckout(false) enables the button again if
        // areaItems is not empty.
        isCheckout(false);
    }

    @Override
    public void updateCartCache(List<Object> items) {
        cartCaching.updateAllProductsPopulate(items);
    }

    @Override
    public void setItems(List<Entity> items) {
        areaItems = items;
    }

    @Override
    public void isCheckout(boolean isCheckout) {
        progressCart.setVisibility(isCheckout ? View.VISIBLE : View.GONE);
        // Enabled only when nothing is loading and the area has items; for example,
        // isCheckout(false) with an empty areaItems still leaves it disabled.
        buttonCheckout.setEnabled(!isCheckout && !areaItems.isEmpty());
    }

    @Override
    public void emptyView() {
        layoutEmptyCart.setVisibility(View.VISIBLE);
        recyclerCartItems.setVisibility(View.GONE);
        layoutCartTotal.setVisibility(View.GONE);
        // Leaves progressCart untouched; only the content views and the button change here.
        buttonCheckout.setEnabled(false);
    }

    @Override
    public void setProfile(Entity profile) {
        this.profile = profile;
    }

    @Override
    public void removeItem(int position, Entity entity, Entity product) {
        cartCaching.removeFromCartPage(position, entity, product);
    }

    @Override
    public void resetToNotUpdated() {
        // -1 stands for no selected row in the adapter.
        adapter.updateSelectedPosition(-1);
    }

    @Override
    public void setCartItems(List<Object> cartItems) {
        // An empty list shows the empty layout in place of the rows; updateTotal then hides the
        // total bar for the same list.
        layoutEmptyCart.setVisibility(cartItems.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerCartItems.setVisibility(cartItems.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.updateCartAdapter(cartItems, profile);
        updateTotal(cartItems);
    }

    @Override
    public void updateHeader(List<Object> cartItems) {
        adapter.updateHeader(cartItems);
        // Only the header rows are refreshed here, but the total is still recomputed because it
        // comes from those headers.
        updateTotal(cartItems);
    }

    @Override
    public void setAlcoholDisclaimer(boolean hasAlcohol) {
        textAlcoholDisclaimer.setVisibility(hasAlcohol ? View.VISIBLE : View.GONE);
    }
    //endregion

    /**
     * The total is the sum of the shop totals in the header rows.
     */
    public final void updateTotal(List<Object> cartItems) {
        // Sums in a long and skips non-header rows; for example, headers with totals 15000 and
        // 8050 give 23050 to getDisplayedBill.
        long total = 0;
        for (Object object : cartItems) {
            if (object instanceof Header) {
                total += ((Header) object).total;
            }
        }
        layoutCartTotal.setVisibility(cartItems.isEmpty() ? View.GONE : View.VISIBLE);
        textCartTotal.setText(StringUtil.getDisplayedBill(total));
    }

    //region CartAdapter.Callback
    @Override
    public void tapRow(String id, boolean isExpressClosed) {
        Bundle extras = new Bundle();
        extras.putString(ProductActivity.SELECTED_PRODUCT, id);
        // Passes the row's express-closed flag through to ProductActivity unchanged.
        extras.putBoolean(ProductActivity.IS_EXPRESS_CLOSED, isExpressClosed);
        launchNextPage(this, ProductActivity.class, false, extras, AnimationType.SLIDE_DOWN);
    }

    @Override
    public void tapInstruction(Item wrap) {
        Bundle extras = new Bundle();
        extras.putString(ItemInstructionActivity.SELECTED_ITEM, wrap.toString());
        launchNextPage(this, ItemInstructionActivity.class, false, extras, REQUEST_ITEM_INSTRUCTION, AnimationType.SLIDE_RIGHT);
    }

    @Override
    public void tapRemove(Entity item, Entity product, int index) {
        // The presenter takes the index first, which is the reverse of the adapter's argument
        // order.
        presenter.removeItem2(index, item, product);
    }

    @Override
    public void updateQuantity(Item wrap, int quantity, boolean isEaches, String weightId, CartAdapter.ViewHolderItem viewHolder) {
        presenter.updateItemQuantity(quantity, wrap, isEaches, weightId, viewHolder);
    }
    //endregion

    //region CartListener
    @Override
    public void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
    }

    /**
     * The removed item leaves the cached area items, and the rows are rebuilt from what is left.
     */
    @Override
    public void onCartPageRemoved(int position, Entity entity, Entity selectedProduct) {
        // The body changes views and the adapter, so it is posted to the UI thread in case the
        // removal is reported from another thread.
        runOnUiThread(() -> {
            List<Entity> items = AppUtil.getAreaItems();
            // Looked up by id in a freshly read list; if nothing matches, the list is saved
            // unchanged and the rows are still rebuilt.
            Entity removed = AppUtil.getEntity(entity.id, items);
            if (removed != null) {
                items.remove(removed);
            }
            AppUtil.setAreaItems(items);
            setItems(items);
            adapter.removeItem(position, AppUtil.getViewCartItems(items, AppUtil.getAreaItemsIncluded(),
                    presenter.getFmcgProducts(), presenter.getFmcgCampaigns(), presenter.getFmcgVouchers(), true));
            presenter.refreshCart(true);
            // When the last item goes, emptyView hides the rows and total and disables checkout.
            if (items.isEmpty()) {
                emptyView();
            }
        });
    }

    @Override
    public void onAddToCart(ProductItem selectedItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize) {
    }
    //endregion
}
