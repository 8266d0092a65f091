package com.sytevo.sytevo.ui.mart.activity.trackorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity;
import com.sytevo.sytevo.ui.mart.customview.CustomBottomSheetDialog;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Following an order after it is placed: the order list, its tracking page, cancelling, the items
 * review and the receipt. Orders are placed through the stand-in server's own API.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest {

    private StubServer server;
    private String token;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        token = post("api/v1/tokens/refresh", "data[type]=tokens").getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        token = post("api/v1/accounts/sign-in", "data[attributes[email]]=ana@example.com&data[attributes[password]]=secret123")
                .getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        Preferences.setString(Prefkey.session_token, token);
        Preferences.setString(Prefkey.session_user_id, "1");
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\",\"attributes\":{\"name\":\"Makati\"}}");
    }

    /** Places a cash order of two Potato Chips and returns its job order. */
    private JsonObject placeOrder() throws Exception {
        String address = post("api/v1/addresses", "data[attributes[street]]=1 Ayala Ave&data[attributes[city]]=Makati&data[relationships[area[data[id]]]]=1")
                .getAsJsonObject("data").get("id").getAsString();
        Preferences.setString(Prefkey.address_id, address);
        post("api/v1/items", "data[relationships[product[data[id]]]]=5&data[attributes[count]]=2");
        String checkout = post("api/v1/checkouts", "data[relationships[address[data[id]]]]=" + address + "&data[attributes[payment-mode]]=cash-on-delivery")
                .getAsJsonObject("data").get("id").getAsString();
        String jobOrder = server.store().get("checkouts", checkout).getAsJsonObject("relationships")
                .getAsJsonObject("job-orders").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        return server.store().get("job-orders", jobOrder);
    }

    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        StringBuilder body = new StringBuilder();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(kv[0], "UTF-8")).append('=').append(URLEncoder.encode(kv[1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(path + " answered " + c.getResponseCode(), c.getResponseCode() < 300);
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the order list and, from its first order, the tracking page, as the app does. */
    private TrackOrderActivity openTracking() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackOrderListActivity.class)
                .putExtra("parent_activity", AccountActivity.class.getName());
        TrackOrderListActivity list = Robolectric.buildActivity(TrackOrderListActivity.class, intent).setup().get();

        waitFor(() -> list.recyclerView.getAdapter().getItemCount() > 0);
        View root = list.getWindow().getDecorView();
        assertTrue(showsText(root, "Corner Express"));

        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.job_order_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TrackOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TrackOrderActivity.class, next).setup().get();
    }

    private static Fragment page(TrackOrderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String status(StubServer server, JsonObject jobOrder) {
        return server.store().get("job-orders", jobOrder.get("id").getAsString()).getAsJsonObject("attributes").get("delivery-status").getAsString();
    }

    @Test
    public void placedOrderIsListedAndItsTrackingPageCancelsIt() throws Exception {
        JsonObject jobOrder = placeOrder();
        TrackOrderActivity tracking = openTracking();
        waitFor(() -> page(tracking) instanceof TrackOrderReceivedFragment);
        assertTrue(page(tracking) instanceof TrackOrderReceivedFragment);

        page(tracking).getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomBottomSheetDialog sheet = (CustomBottomSheetDialog) tracking.getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet");
        sheet.getView().findViewById(R.id.button_custom_bottom_sheet_cancel_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        waitFor(() -> page(tracking) instanceof TrackOrderCompleteFragment);
        assertEquals("cancelled", status(server, jobOrder));
        assertTrue(page(tracking) instanceof TrackOrderCompleteFragment);
    }

    @Test
    public void deliveredOrderReviewsItsItemsAndCompletedOrderShowsItsReceipt() throws Exception {
        JsonObject jobOrder = placeOrder();
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "delivered");
        TrackOrderActivity tracking = openTracking();
        waitFor(() -> page(tracking) instanceof TrackOrderInProgressFragment);

        page(tracking).getView().findViewById(R.id.btn_check_items).performClick();
        Intent review = shadowOf(tracking).getNextStartedActivity();
        Activity reviewItems = Robolectric.buildActivity(ReviewItemsActivity.class, review).setup().get();
        waitFor(() -> showsText(reviewItems.getWindow().getDecorView(), "Potato Chips"));
        assertTrue(showsText(reviewItems.getWindow().getDecorView(), "Potato Chips"));

        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "completed");
        TrackOrderActivity completed = openTracking();
        waitFor(() -> page(completed) instanceof TrackOrderCompleteFragment);
        page(completed).getView().findViewById(R.id.btn_complete_view_receipt).performClick();
        Intent receiptIntent = shadowOf(completed).getNextStartedActivity();
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, receiptIntent).setup().get();
        waitFor(() -> receipt.rvReceiptItems.getAdapter().getItemCount() > 0);
        // two Potato Chips at 45.00 each, and the express shop's delivery fee of 49.00
        assertEquals("90.00", receipt.txtSubtotal.getText().toString());
        assertEquals("139.00", receipt.txtOrderTotal.getText().toString());
    }
}
