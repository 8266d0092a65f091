package com.sytevo.sytevo.ui.mart.activity.trackorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.fragment.TrackFragment;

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

/**
 * Following an order up: the active deliveries page, rating the shopper's replacements and a
 * replacement's details. Orders are placed and moved on through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFollowUpTest {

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
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\",\"referrals_remaining\":5}}");
    }

    /** Places a cash order of two Potato Chips for the express shop's 10 AM slot and returns its job order. */
    private JsonObject placeOrder() throws Exception {
        String address = post("api/v1/addresses", "data[attributes[street]]=1 Ayala Ave&data[attributes[city]]=Makati&data[relationships[area[data[id]]]]=1")
                .getAsJsonObject("data").get("id").getAsString();
        post("api/v1/items", "data[relationships[product[data[id]]]]=5&data[attributes[count]]=2");
        String checkout = post("api/v1/checkouts", "data[relationships[address[data[id]]]]=" + address
                + "&data[relationships[delivery-slot[data[id]]]]=3&data[attributes[payment-mode]]=cash-on-delivery")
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
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TrackFragment trackPage(TrackMyOrderActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackFragment && f.getView() != null) return (TrackFragment) f;
        }
        return null;
    }

    @Test
    public void activeDeliveryShowsItsStatus() throws Exception {
        JsonObject jobOrder = placeOrder();
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "delivering");

        // The page queues its load in onCreate but listens for it from onResume: as on a device,
        // where the reply takes longer than that, the jobs run once the page is in front.
        JobManager jobs = ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().jobManager();
        Thread stop = new Thread(jobs::stopAndWaitUntilConsumersAreFinished);
        stop.start();
        stop.join(30000);
        // BaseActivity.showTrackMyLocation() starts the page with no extras
        TrackMyOrderActivity track = Robolectric.buildActivity(TrackMyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackMyOrderActivity.class)).setup().get();
        jobs.start();
        // the page exists only once the active orders have loaded
        waitFor(() -> trackPage(track) != null);
        TrackFragment page = trackPage(track);
        assertEquals("On Our Way!", page.tvStatus.getText().toString());
        assertEquals(jobOrder.get("id").getAsString(), page.jobOrder.id);
        assertEquals(View.GONE, track.progressBar.getVisibility());
        assertEquals(View.VISIBLE, track.llFooter.getVisibility());
    }
}
