/*
 * Shared setup for the order tests. signInAna starts the server and keeps the token that post and
 * placeOrder send, so it must run before either of them. placeOrder builds an order from an
 * address, a cart item and a checkout. The static helpers find a job order's row in an order list,
 * poll the main looper until a condition holds, and check vertical order on screen.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.rules.TestRule;

/**
 * The order tests: Ana signed in to a fresh stand-in server, and orders placed through its own API.
 */
abstract class OrderTestSupport {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    StubServer server;
    String token;

    /**
     * Tests call this first; server and token stay null until it runs.
     */
    void signInAna() throws Exception {
        server = TestServer.start();
        token = TestServer.signInAna();
    }

    /** Places a cash order of two Potato Chips (in the delivery slot given, if any) and returns its job order. */
    JsonObject placeOrder(String deliverySlot) throws Exception {
        String address = post("api/v1/addresses", "data[attributes[street]]=1 Ayala Ave&data[attributes[city]]=Makati&data[relationships[area[data[id]]]]=1")
                .getAsJsonObject("data").get("id").getAsString();
        // The new address id is stored as the app's selected address, so screens that read that
        // preference see this order's address.
        Preferences.setString(Prefkey.address_id, address);
        post("api/v1/items", "data[relationships[product[data[id]]]]=5&data[attributes[count]]=2");
        String checkout = post("api/v1/checkouts", "data[relationships[address[data[id]]]]=" + address
                + (deliverySlot == null ? "" : "&data[relationships[delivery-slot[data[id]]]]=" + deliverySlot)
                + "&data[attributes[payment-mode]]=cash-on-delivery")
                .getAsJsonObject("data").get("id").getAsString();
        // A checkout can hold several job orders; only the first one listed is returned.
        String jobOrder = server.store().get("checkouts", checkout).getAsJsonObject("relationships")
                .getAsJsonObject("job-orders").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        return server.store().get("job-orders", jobOrder);
    }

    JsonObject post(String path, String form) throws Exception {
        return TestServer.post(path, token, form);
    }

    /** The list position of the job order's row, or -1. */
    static int position(TrackOrderListActivity list, String jobOrderId) {
        // A null item list, as before the first load, gives -1. Only type 0 rows are matched, and
        // the type is checked before jobOrder is read.
        for (int i = 0; list.adapter.items != null && i < list.adapter.items.size(); i++) {
            OrderItem item = list.adapter.items.get(i);
            if (item.type == 0 && item.jobOrder.id.equals(jobOrderId)) return i;
        }
        return -1;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 600 tries 50 ms apart, about 30 seconds in all. A condition still false
        // after that does not fail here, so the caller's assertions must catch it. The final idle
        // runs posted work even when the condition held at once.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views are shown in this order, from the top of the screen down. */
    static void assertTopDown(View... views) {
        // Each view's top must be strictly greater than the previous one, so two views at the same
        // y fail. Starting at Integer.MIN_VALUE lets the first view pass as long as it is shown.
        int above = Integer.MIN_VALUE;
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(view + " is not shown below the view before it", view.isShown() && at[1] > above);
            above = at[1];
        }
    }
}
