package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The cart: two products in it, one quantity raised, a note and a replacement of my choice on the
 * other, one removed; the rows and the total follow the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewCartTest extends BrowseSupport {

    @Test
    public void changesQuantityAndNoteRemovesOneAndShowsTheTotal() {
        addToCart(2, 1); // Red Apple, 25.00
        addToCart(4, 1); // Jasmine Rice 5kg, 320.00

        // The shop page's cart button: launchNextPage(..., ViewCartActivity.class, false, 10002)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewCartActivity.class).putExtra(BaseActivity.REQUEST_CODE, 10002);
        ViewCartActivity cart = Robolectric.buildActivity(ViewCartActivity.class, intent).setup().get();
        RecyclerView list = cart.findViewById(R.id.recycler_cart_items);
        TextView total = cart.findViewById(R.id.text_cart_total);
        waitFor("the cart rows", () -> list.getAdapter().getItemCount() == 3 && total.getText().toString().equals("₱345.00"));
        assertNotNull(viewWithText(list, "Metro Fresh Market Salcedo")); // the shop's row: its name and location

        // Quantity: a tap on the apples' quantity shows its + (edit mode); + is sent two seconds after the last tap.
        click(rowWithText(list, "Red Apple").findViewById(R.id.text_product_quantity));
        View increment = rowWithText(list, "Red Apple").findViewById(R.id.button_increment);
        assertTrue(increment.isShown());
        click(increment);
        waitFor("the new quantity", () -> "2".equals(Store.str(cartItem("2"), "count")));
        waitFor("the new total", () -> total.getText().toString().equals("₱370.00"));

        // Note: the rice's instructions open the item instruction screen.
        click(rowWithText(list, "Jasmine Rice 5kg").findViewById(R.id.layout_action_instructions));
        ShadowActivity.IntentForResult next = shadowOf(cart).getNextStartedActivityForResult();
        ItemInstructionActivity instruction = Robolectric.buildActivity(ItemInstructionActivity.class, next.intent).setup().get();
        instruction.editTextSpecialInstruction.setText("No dented bags");
        // Replace with my choice: the replacement screen's pick, the weighed Banana Lakatan, as its product list returns it
        click(instruction.findViewById(R.id.layout_replacement_details));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        JsonObject banana = server.store().get("products", "1");
        shadowOf(instruction).receiveResult(shadowOf(instruction).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("selected_replacement_product", server.store().document(banana, null).get("data").toString())
                .putExtra("selected_replacement_weights", server.store().document(new Gson().toJsonTree(server.store().related(banana, "weights")), null).get("data").toString()));
        click(instruction.findViewById(R.id.button_save));
        waitFor("the saved note", instruction::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(instruction).getResultCode());
        assertEquals("No dented bags", Store.str(cartItem("4"), "note-from-customer"));
        JsonObject replacement = server.store().related(cartItem("4"), "replacements").get(0);
        assertEquals("1", Store.relId(replacement, "product"));
        assertEquals("11", Store.relId(replacement, "weight")); // its first weight, 500 g

        // Remove: the first tap ends the apples' edit mode, the second takes them out; the total drops to the rice alone.
        String appleItem = cartItem("2").get("id").getAsString();
        click(rowWithText(list, "Red Apple").findViewById(R.id.layout_action_remove));
        click(rowWithText(list, "Red Apple").findViewById(R.id.layout_action_remove));
        waitFor("the removal", () -> server.store().get("items", appleItem) == null);
        waitFor("the rows without the apples", () -> list.getAdapter().getItemCount() == 2 && total.getText().toString().equals("₱320.00"));
        assertNull(rowWithText(list, "Red Apple"));

        // Checkout gets the cart's shops as its delivery slots.
        click(cart.findViewById(R.id.button_checkout));
        Intent checkout = started(cart, CheckoutActivity.class);
        assertTrue(checkout.getStringExtra(CheckoutActivity.DELIVERY_SLOT).contains("Metro Fresh Market"));
    }

    @Test
    public void anEmptyCartSaysSoAndCannotCheckOut() {
        ViewCartActivity cart = Robolectric.buildActivity(ViewCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewCartActivity.class).putExtra(BaseActivity.REQUEST_CODE, 10002)).setup().get();
        waitFor("the empty cart", () -> cart.layoutEmptyCart.getVisibility() == View.VISIBLE);
        assertFalse(cart.buttonCheckout.isEnabled());
        assertEquals(View.GONE, cart.layoutCartTotal.getVisibility());
    }
}
