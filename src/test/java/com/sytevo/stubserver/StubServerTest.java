/*
 * Each test gets a fresh stub server on a free port and talks to it over plain HTTP. Requests
 * carry form-encoded bodies and a "Token" authorization header, and replies are parsed as JSON
 * whether they succeed or fail. Signing in always takes two calls: a guest token from the refresh
 * endpoint, then sign-in with that token. The payment-approval switch is static, so it is put back
 * after every test.
 */
package com.sytevo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in server's own rules: refused passwords, cart amounts from product prices, declined payments. */
public class StubServerTest {
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; baseUrl() then carries whatever port was
        // chosen.
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // The approval switch is static and outlives this server, so it is set back to declined
        // before stopping, or the next test would start with it on.
        StubServer.setPaymentsApproved(false);
        server.stop();
    }

    @Test
    public void wrongPasswordIsRefusedWithTheErrorShape() throws IOException {
        // The empty body still sends a POST; the guest token it returns is what sign-in must be
        // called with.
        String guest = call("POST", "api/v1/tokens/refresh", null, "").getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        JsonObject refused = call("POST", "api/v1/accounts/sign-in", guest, form("email", "ana@example.com", "password", "nope"));
        // The refusal arrives with a 4xx status, so call reads it from the error stream and parses
        // it like any other reply.
        assertEquals(401, refused.getAsJsonObject("errors").get("code").getAsInt());
    }

    @Test
    public void cartAndCheckoutTotalsComeFromProductPrices() throws IOException {
        String token = signIn();
        // Rice 320.00 x 3, and half a kilo of bananas at 80.00/kg
        call("POST", "api/v1/items", token, "data%5Battributes%5Bcount%5D%5D=3&data%5Brelationships%5Bproduct%5Bdata%5Bid%5D%5D%5D%5D=4");
        call("POST", "api/v1/items", token, "data%5Battributes%5Bcount%5D%5D=1&data%5Brelationships%5Bproduct%5Bdata%5Bid%5D%5D%5D%5D=1"
                + "&data%5Brelationships%5Bweight%5Bdata%5Bid%5D%5D%5D%5D=11");
        JsonObject cart = call("GET", "api/v1/items?filter%5Bstatus%5D=in-cart", token, null);
        // The cart total is in cents: 3 × 32000 = 96000 for the rice, plus 8000 × 0.5 = 4000 for
        // the bananas.
        assertEquals(96000 + 4000, cart.getAsJsonObject("meta").get("total_amount_in_cents").getAsLong());

        String address = call("POST", "api/v1/addresses", token, form("address1", "1 Ayala Ave", "city", "Makati")
                + "&data%5Brelationships%5Barea%5Bdata%5Bid%5D%5D%5D%5D=1").getAsJsonObject("data").get("id").getAsString();
        JsonObject checkout = call("POST", "api/v1/checkouts", token, form("payment-mode", "card")
                + "&data%5Brelationships%5Baddress%5Bdata%5Bid%5D%5D%5D%5D=" + address).getAsJsonObject("data");
        // no delivery slot chosen, so no slot fee; the shop's fixed 49.00 shopping fee is added
        assertEquals(100000 + 4900, checkout.getAsJsonObject("attributes").get("total_amount_in_cents").getAsLong());

        // the card payment waits on the gateway's 3-D Secure page, which declines it
        String page = call("POST", "api/v2/tokenized-transactions/make-payment", token,
                "data%5Brelationships%5Bcheckout%5Bdata%5Bid%5D%5D%5D%5D=" + checkout.get("id").getAsString())
                .getAsJsonObject("data").getAsJsonObject("attributes").get("verification_url").getAsString();
        // Redirects are not followed, so the 302 and its Location header stay readable here
        // instead of the failure page being fetched.
        HttpURLConnection secure = (HttpURLConnection) new URL(page).openConnection();
        secure.setInstanceFollowRedirects(false);
        assertEquals(302, secure.getResponseCode());
        assertTrue(secure.getHeaderField("Location").contains("/redirect-urls/failure"));
        // The checkout's state is read straight from the server's store, since the declined card
        // leaves nothing to fetch through the API.
        assertEquals("unpaid", Store.str(server.store().get("checkouts", checkout.get("id").getAsString()), "payment-status"));
    }

    /**
     * Same two steps as the refusal test, with the seed's right password, so it returns a
     * signed-in customer's token.
     */
    private String signIn() throws IOException {
        String guest = call("POST", "api/v1/tokens/refresh", null, "").getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        return call("POST", "api/v1/accounts/sign-in", guest, form("email", "ana@example.com", "password", "secret123"))
                .getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
    }

    /**
     * Takes key, value pairs and wraps each key as data[attributes[key]], URL-encoded;
     * form("city", "Makati") gives data%5Battributes%5Bcity%5D%5D=Makati.
     */
    private static String form(String... kv) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode("data[attributes[" + kv[i] + "]]", "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * A null token sends no Authorization header, and a null body sends no body at all, which is
     * how the GET is made.
     */
    private JsonObject call(String method, String path, String token, String body) throws IOException {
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
        // At 400 and above getInputStream would throw, so the error body is read instead;
        // getErrorStream may still give null, hence the check below.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) in.transferTo(out);
        String text = out.toString("UTF-8");
        // An empty reply becomes an empty JsonObject rather than a parse failure.
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
}
