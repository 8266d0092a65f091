/*
 * Runs a cart through checkout into the checkout-zone page and checks that adding a campaign
 * product earns free delivery. After one product is added, the cart opens and its checkout button
 * starts CheckoutActivity. The test drains that activity's for-result starts until it finds the
 * DHZActivity one, then builds the page from it. It finds the product's tile by walking up from
 * its label and taps the add button. The subtitle, gift image and continue button then change, and
 * continuing finishes the page.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.browse.BrowseSupport;
import com.sytevo.sytevo.ui.mart.customview.ProductItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * At checkout, a shop in the cart with a checkout-zone campaign offers its products first: adding
 * one earns the free delivery the campaign promises.
 */
@RunWith(RobolectricTestRunner.class)
public class DHZTest extends BrowseSupport {

    @Test
    public void checkoutOffersTheCampaignsProductsAndAddingOneEarnsFreeDelivery() {
        addToCart(5, 1); // Potato Chips from Corner Express, whose campaign offers Cheese Puffs
        ViewCartActivity cart = Robolectric.buildActivity(ViewCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewCartActivity.class).putExtra(BaseActivity.REQUEST_CODE, 10002)).setup().get();
        RecyclerView rows = cart.findViewById(R.id.recycler_cart_items);
        // The cart must have rows before checkout is tapped, or the checkout button could act on
        // an empty cart.
        waitFor("the cart rows", () -> rows.getAdapter().getItemCount() > 0);
        click(cart.findViewById(R.id.button_checkout));
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, started(cart, CheckoutActivity.class)).setup().get();

        // A one-element array lets the lambda record the match, since a lambda can capture only
        // effectively final locals.
        ShadowActivity.IntentForResult[] dhz = {null};
        waitFor("the checkout zone page", () -> {
            // Checkout may start other activities for result first. Each start is popped and
            // skipped until the checkout-zone one appears, and the loop stops there so any later
            // starts stay queued.
            for (ShadowActivity.IntentForResult next; dhz[0] == null && (next = shadowOf(checkout).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent().getClassName().equals(DHZActivity.class.getName())) dhz[0] = next;
            }
            return dhz[0] != null;
        });
        assertEquals(2, dhz[0].requestCode);

        DHZActivity page = Robolectric.buildActivity(DHZActivity.class, dhz[0].intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor("the campaign's offer", () -> page.tvDhzSubTitle.getText().toString().equals("Add eligible products to get Free Delivery")
                && viewWithText(root, "Cheese Puffs") != null);
        DHZFragment grid = (DHZFragment) page.fragments.get(0);
        // A refresh count above zero shows the grid has read the cart, so the add below acts on a
        // cart the grid already holds.
        waitFor("the grid's cart", () -> grid.cartCaching.refreshCount > 0);
        assertEquals("Get Free Delivery", page.tvDhzTitle.getText().toString());

        View puffs = viewWithText(root, "Cheese Puffs");
        // The label sits inside the product tile. Climbing parents reaches the ProductItemView
        // that holds the add button.
        while (!(puffs instanceof ProductItemView)) {
            puffs = (View) puffs.getParent();
        }
        click(puffs.findViewById(R.id.btnAdd));
        // The wait needs both the cart entry for id 7 and the changed subtitle, so the checks
        // after it don't race the page's refresh.
        waitFor("free delivery earned", () -> cartItem("7") != null && page.tvDhzSubTitle.getText().toString().equals("Congrats, you got Free Delivery!"));
        assertEquals(View.VISIBLE, page.ivDhzGift.getVisibility());
        assertEquals("CONTINUE TO CHECKOUT", page.btnDhzContinue.getText().toString());

        click(page.btnDhzContinue);
        assertTrue(page.isFinishing());
    }
}
