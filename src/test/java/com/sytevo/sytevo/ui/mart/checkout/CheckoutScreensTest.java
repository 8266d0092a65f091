package com.sytevo.sytevo.ui.mart.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * Checkout, payment and referral screens against the stand-in server, signed in as the seed's
 * customer (Ana) in area 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutScreensTest {

    private StubServer server;
    private String token;

    @Before
    public void signIn() throws IOException {
        server = TestServer.start();
        String guest = call("POST", "api/v1/tokens/refresh", null, "").getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        token = call("POST", "api/v1/accounts/sign-in", guest, form("email", "ana@example.com", "password", "secret123"))
                .getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        Preferences.setString(Prefkey.session_token, token);
        Preferences.setString(Prefkey.session_user_id, "1");
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\",\"attributes\":{\"name\":\"Makati\"}}");
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\",\"referral_code\":\"ANA10\"}}");
    }

    @Test
    public void wrongPromoCodeIsRefused() {
        AddPromoCodeActivity activity = Robolectric.buildActivity(AddPromoCodeActivity.class).setup().get();
        activity.editTextPromoCode.setText("NOSUCHCODE");
        activity.buttonSave.performClick();

        waitFor(() -> activity.textErrorPromoCode.getText().toString().contains("not valid"));
        assertEquals(View.VISIBLE, activity.textErrorPromoCode.getVisibility());
        assertEquals("This promo code is not valid.", activity.textErrorPromoCode.getText().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void referralPageShowsEarnedCredits() {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("activated", true);
        attributes.addProperty("credit-amount-of-cents", 10000);
        attributes.addProperty("referee-signed-up-at", "2026-01-02T03:04:05Z");
        JsonObject referral = server.store().create("referrals", attributes, new JsonObject());
        com.sytevo.stubserver.Store.link(referral, "user", "users", "1");

        CustomerReferActivity activity = Robolectric.buildActivity(CustomerReferActivity.class).setup().get();
        TextView earned = activity.findViewById(R.id.customer_refer_earned_value);
        TextView field = activity.findViewById(R.id.customer_refer_field);

        waitFor(() -> earned.getText().toString().contains("100"));
        assertEquals(activity.getString(R.string.check_out_refer_earned, "₱100"), earned.getText().toString());
        assertTrue(field.getText().toString().contains("ANA10"));
    }

    /** Runs the main looper until the condition holds, for a few seconds at most. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String form(String... kv) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode("data[attributes[" + kv[i] + "]]", "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return sb.toString();
    }

    JsonObject call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) in.transferTo(out);
        String text = out.toString("UTF-8");
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
}
