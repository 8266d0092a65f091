/*
 * Drives the checkout, payment, promo code, tipping, membership and referral screens under
 * Robolectric against TestServer's local HTTP server, then checks both what the screens show and
 * what the server's store recorded. Before each test, signIn gets a token over real HTTP and
 * writes the session into Preferences, which the activities read. Screens are chained by hand:
 * next() pops the intent an activity started and builds that screen, the test fills it in,
 * returnTo() resumes the opener, and results travel back through receiveResult. The static
 * waitFor() idles the main looper until server replies land, so assertions come after waits.
 * StubServer's static payment-approval flag is turned on only inside try/finally blocks.
 */
package com.sytevo.sytevo.ui.mart.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import android.content.Intent;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.mobilenumber.MobileNumberActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction.DeliveryInstructionsActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.tipping.TippingActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard.PaymentMethodAddActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.PaymentMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutReferActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Checkout, payment and referral screens against the stand-in server, signed in as the seed's
 * customer (Ana) in area 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutScreensTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    /**
     * Set in signIn before every test. call() builds each request URL from its baseUrl(), and the
     * tests read and edit its store() directly.
     */
    private StubServer server;
    /**
     * The signed-in session token. call() sends it on setup requests, and it is also written to
     * Preferences for the screens.
     */
    private String token;

    /**
     * A token refresh with an empty body yields a guest token, which authorises the sign-in. The
     * token from that reply becomes the session. The Preferences written afterwards hold the user,
     * area and profile the activities read, so they must be set before any activity is built.
     */
    @Before
    public void signIn() throws IOException {
        server = TestServer.start();
        // The token is read from data.attributes.token; a reply without that path fails here with
        // a NullPointerException.
        String guest = call("POST", "api/v1/tokens/refresh", null, "").getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        token = call("POST", "api/v1/accounts/sign-in", guest, form("email", "ana@example.com", "password", "secret123"))
                .getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
        Preferences.setString(Prefkey.session_token, token);
        Preferences.setString(Prefkey.session_user_id, "1");
        // Area and profile are stored as raw JSON strings in the shape the app parses. The
        // profile's referral code is the one referralPageShowsEarnedCredits looks for.
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\",\"attributes\":{\"name\":\"Makati\"}}");
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\",\"referral_code\":\"ANA10\"}}");
    }

    /**
     * Only the promo page is needed, built with no intent. The refusal must come back as the
     * inline error while the page stays open.
     */
    @Test
    public void wrongPromoCodeIsRefused() {
        AddPromoCodeActivity activity = Robolectric.buildActivity(AddPromoCodeActivity.class).setup().get();
        activity.editTextPromoCode.setText("NOSUCHCODE");
        activity.buttonSave.performClick();

        // The error arrives with the server's reply, hence the wait. The asserts below then pin
        // the exact wording and the view's visibility.
        waitFor(() -> activity.textErrorPromoCode.getText().toString().contains("not valid"));
        assertEquals(View.VISIBLE, activity.textErrorPromoCode.getVisibility());
        assertEquals("This promo code is not valid.", activity.textErrorPromoCode.getText().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void referralPageShowsEarnedCredits() {
        // A referral is written straight into the server's store and linked below to user 1, the
        // user id that signIn put in the session.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("activated", true);
        // 20000 cents shows as 200, with no decimals, in the earned line checked below.
        attributes.addProperty("credit-amount-of-cents", 20000); // a friend's first order, as the page promises
        attributes.addProperty("referee-signed-up-at", "2026-01-02T03:04:05Z");
        JsonObject referral = server.store().create("referrals", attributes, new JsonObject());
        com.sytevo.stubserver.Store.link(referral, "user", "users", "1");

        CustomerReferActivity activity = Robolectric.buildActivity(CustomerReferActivity.class).setup().get();
        TextView earned = activity.findViewById(R.id.customer_refer_earned_value);
        TextView field = activity.findViewById(R.id.customer_refer_field);

        waitFor(() -> earned.getText().toString().contains("200"));
        assertEquals("₱200 earned", earned.getText().toString());
        // The referral code comes from the profile JSON that signIn wrote to Preferences.
        assertTrue(field.getText().toString().contains("ANA10"));
        // The close button finishes the page rather than opening another screen.
        TestServer.tap(activity.findViewById(R.id.customer_refer_close));
        assertTrue(activity.isFinishing());
    }

    /**
     * The full cash-on-delivery path: a credit, a delivery note, a promo code and change for 2000.
     * The stored checkout is checked, and so is the next checkout's total once the credit is used
     * up.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cashOnDeliveryCheckoutFromTheCartLandsOnOrderTracking() throws IOException {
        // Credit is set on the server's profile and mirrored into the Preferences profile. 10000
        // cents is the 100.00 taken off below: 960.00 + 49.00 − 100.00 = 909.00 while the delivery
        // fee row is hidden.
        Store.attrs(server.store().get("customer-profiles", "1")).addProperty("credit-amount-of-cents", 10000); // Ana's 100.00 credit
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\",\"credit_amount_of_cents\":10000}}");
        ActivityController<CheckoutActivity> page = openCheckoutFromCart();
        CheckoutActivity checkout = page.get();
        // It opens with the cart's totals: 3 bags of rice 960.00, no delivery fee before a slot, the shop's 49.00 shopping fee, less the credit's 100.00
        assertEquals("\u20b1960.00, -, \u20b149.00, \u20b1909.00", summary(checkout));
        // The coupon row stays hidden until a code is applied later in this test.
        assertEquals("no code yet, no coupon row", View.GONE, checkout.layoutCoupon.getVisibility());
        enterMobileNumberAndSlot(page);
        assertEquals("no payment picked, no tip rows", View.GONE, checkout.layoutTip.getVisibility());
        assertEquals(View.GONE, checkout.layoutTipFee.getVisibility());

        // Each sub-screen follows the same cycle: a tap on the checkout row starts it, next()
        // builds it, the test fills and saves it, and returnTo() resumes the checkout.
        click(checkout.findViewById(R.id.layout_delivery_instruction));
        DeliveryInstructionsActivity instructions = next(page, DeliveryInstructionsActivity.class);
        instructions.editTextDeliveryInstruction.setText("Ring the bell twice");
        click(instructions.buttonSave);
        returnTo(page, instructions);

        click(checkout.findViewById(R.id.text_add_promo_code));
        AddPromoCodeActivity promo = next(page, AddPromoCodeActivity.class);
        promo.editTextPromoCode.setText("FRESH100");
        click(promo.buttonSave);
        returnTo(page, promo);

        // The change for 2000 entered here is stored as 200000 cents on the order below.
        choosePayment(page, payment -> {
            click(payment.findViewById(R.id.ll_cod));
            payment.etChangeFor.setText("2000");
        });
        // The fees dialog repeats the shop's 49.00 shopping fee and is then dismissed by hand.
        TestServer.tap(checkout.findViewById(R.id.image_shopping_fee_details)); // the shopping fee's Info, in its row
        Dialog fees = ShadowDialog.getLatestDialog();
        assertEquals("\u20b149.00", ((TextView) fees.findViewById(R.id.tvTotalServiceFee)).getText().toString());
        fees.dismiss();

        // 3 bags of rice 960.00, the slot's 99.00 and the shop's 49.00 shopping fee, less the code's 100.00 and the credit's 100.00
        assertEquals(" \u2212 \u20b1100.00", checkout.textCouponValue.getText().toString());
        // 960.00 + 99.00 slot + 49.00 shopping fee − 100.00 code − 100.00 credit = 908.00.
        assertEquals("\u20b1908.00", checkout.textTotalValue.getText().toString());
        confirmCheckout(checkout);
        // Waits for both a stored checkout and a started activity, because the screens the
        // checkout opens are read from its shadow below.
        waitFor(() -> !server.store().all("checkouts").isEmpty() && shadowOf(checkout).peekNextStartedActivity() != null);

        List<JsonObject> orders = server.store().all("checkouts");
        // The last stored checkout is taken, the one just placed.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("cash-on-delivery", Store.str(order, "payment-mode"));
        assertEquals("9171234567", Store.str(order, "contact-number"));
        assertEquals("Ring the bell twice", Store.str(order, "instructions"));
        assertEquals("1", Store.relId(order, "delivery-slot"));
        // The amounts are in cents: 10000 is the 100.00 code, 90800 the 908.00 total and 200000
        // the 2000.00 change. The profile's credit drops to 0.
        assertEquals(10000, order.getAsJsonObject("attributes").get("promotion-discount-in-cents").getAsLong());
        assertEquals(90800, order.getAsJsonObject("attributes").get("total-amount-in-cents").getAsLong());
        assertEquals(0, Store.num(server.store().get("customer-profiles", "1"), "credit-amount-of-cents"));
        assertEquals(200000, order.getAsJsonObject("attributes").get("change-for-in-cents").getAsLong());
        // Started activities come off the shadow in turn: first the referral page, then the
        // tracking page, whose intent is used to build it.
        assertEquals("Ana has referrals left: that page opens on top", CheckoutReferActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        Intent tracked = shadowOf(checkout).getNextStartedActivity();
        assertEquals(TrackOrderActivity.class.getName(), tracked.getComponent().getClassName());
        TrackOrderActivity tracking = Robolectric.buildActivity(TrackOrderActivity.class, tracked).setup().get();
        // The tracking page loads the order over HTTP, so the total shows only after its calls
        // land.
        waitFor(() -> TestServer.callsInFlight() == 0 && hasText(tracking.getWindow().getDecorView(), "\u20b1908.00"));
        assertTrue(hasText(tracking.getWindow().getDecorView(), "\u20b1908.00"));

        // the credit is used up: the next checkout takes nothing off for it
        ActivityController<CheckoutActivity> again = openCheckoutFromCart();
        // A second cart and checkout, now with no credit row and no code.
        enterMobileNumberAndSlot(again);
        assertEquals(View.GONE, again.get().layoutReferralCredits.getVisibility());
        // 960.00 + 99.00 + 49.00 = 1,108.00, with nothing taken off.
        assertEquals("\u20b11,108.00", again.get().textTotalValue.getText().toString());
    }

    /**
     * A wallet payment with a 75.00 tip goes through the 3-D Secure page, whose redirect reports a
     * decline. The checkout stays unpaid with its tip recorded, and the items go back to the cart.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void walletPaymentWithATipIsDeclinedOnTheSecurePage() throws IOException {
        ActivityController<CheckoutActivity> page = openCheckoutFromCart();
        CheckoutActivity checkout = page.get();
        enterMobileNumberAndSlot(page);

        // Tapping the wallet row's parent layout selects it; paying ahead is what shows the tip
        // row.
        choosePayment(page, payment -> click(payment.walletGCash.findViewById(R.id.cl_layout_parent)));

        // Paying ahead, the rider's tip shows; the shop's tip is set to 75 on the tipping screen.
        TestServer.tap(checkout.findViewById(R.id.btn_checkout_tip_change));
        // The tipping screen opens from the tip change button.
        TippingActivity tipping = next(page, TippingActivity.class);
        // Tip choices load from the server. layout() then creates the row views, so getChildAt(0)
        // is not null.
        waitFor(() -> tipping.recyclerView.getAdapter() != null && tipping.recyclerView.getAdapter().getItemCount() > 0);
        layout(tipping.recyclerView);
        click(tipping.recyclerView.getChildAt(0).findViewById(R.id.cb_tip_75));
        // The screen is left through Back, and returnTo then waits for it to finish.
        tipping.onBackPressed();
        returnTo(page, tipping);
        // The 75 choice shows as ₱75.00 and is stored as 7500 cents on the job order checked
        // below.
        assertEquals("₱75.00", checkout.textTipValue.getText().toString());

        confirmCheckout(checkout);
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        // Checks the newest start by its class. securePageStarted then reads the same start from
        // the for-result queue, which keeps the request that receiveResult needs.
        assertEquals(Web3dSecurePageActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        ShadowActivity.IntentForResult started = securePageStarted(checkout);
        Web3dSecurePageActivity secure = Robolectric.buildActivity(Web3dSecurePageActivity.class, started.intent).setup().get();

        // The browser's part: the stand-in gateway's page answers with its redirect back to the app.
        HttpURLConnection gateway = (HttpURLConnection) new URL(started.intent.getStringExtra("issue_url")).openConnection();
        // Redirects are not followed, so the Location header can be read and handed to the WebView
        // client as if the page had navigated there.
        gateway.setInstanceFollowRedirects(false);
        String back = gateway.getHeaderField("Location");
        shadowOf(secure.webView).getWebViewClient().shouldOverrideUrlLoading(secure.webView, back);
        // The secure page finishes once its client sees the address back to the app. Its result
        // code and intent are then delivered to the checkout under the original request.
        waitFor(secure::isFinishing);

        shadowOf(checkout).receiveResult(started.intent, shadowOf(secure).getResultCode(), shadowOf(secure).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The expected message is built from the app's own string resources, so its wording is not
        // repeated here.
        String declined = checkout.getString(R.string.toast_message_wallet_payment_failed, checkout.getString(R.string.payment_wallet_gcash));
        waitFor(() -> hasText(checkout.getWindow().getDecorView(), declined));
        assertTrue(hasText(checkout.getWindow().getDecorView(), declined));
        // The checkout id travels in the secure page's intent, which lets the test look up the
        // stored order.
        JsonObject stored = server.store().get("checkouts", started.intent.getStringExtra("checkout-id"));
        assertEquals("unpaid", Store.str(stored, "payment-status"));
        assertEquals(7500, Store.num(server.store().relOne(stored, "job-orders"), "tip-amount-in-cents"));
        for (JsonObject item : server.store().all("items")) assertEquals("in-cart", Store.str(item, "status")); // back for another try
    }

    /**
     * A bank direct debit is declined first, which cancels the checkout and gives back its items
     * and its slot place. It is then approved on a second confirm, which opens the order's
     * tracking page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void directDebitDeclinedThenApprovedByTheBankOpensTheOrdersTracking() throws IOException {
        // A linked bank account owned by user 1 through the link below. Its masked details end in
        // the 1234 shown later on the tracking page.
        JsonObject bank = new JsonObject(); // Ana's linked BPI account
        bank.addProperty("id", "pm-9");
        bank.addProperty("status", "ACTIVE");
        bank.addProperty("linkedAccountTokenId", "lat-9");
        bank.addProperty("linkedAccountChannelCode", "BA_BPI");
        bank.addProperty("linkedAccountDetails", "XXXXXX1234");
        Store.link(server.store().create("xendit-payment-methods", bank, new JsonObject()), "user", "users", "1");
        // The customer id is set on the server's profile and mirrored into the Preferences
        // profile.
        Store.attrs(server.store().get("customer-profiles", "1")).addProperty("xendit-customer-id", "cust-1"); // the profile the screens load
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\",\"xendit_customer_id\":\"cust-1\"}}");
        ActivityController<CheckoutActivity> page = openCheckoutFromCart();
        CheckoutActivity checkout = page.get();
        enterMobileNumberAndSlot(page);

        choosePayment(page, payment -> {
            // The single linked account must load before its row can be laid out and tapped.
            waitFor(() -> payment.recyclerViewDebits.getAdapter().getItemCount() == 1);
            layout(payment.recyclerViewDebits);
            click(payment.recyclerViewDebits.getChildAt(0).findViewById(R.id.layout_bank));
        });

        confirmCheckout(checkout); // declined: the checkout is cancelled and its items are back in the cart for another try
        // Without setPaymentsApproved(true), this first attempt comes back declined, as the
        // asserts below check.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult declined = securePageStarted(checkout);
        // Clears the started queue so the second attempt's starts are not mixed with the first's.
        shadowOf(checkout).clearNextStartedActivities();
        Web3dSecurePageActivity failed = Robolectric.buildActivity(Web3dSecurePageActivity.class, declined.intent).setup().get();
        // Here the issue URL itself goes to the WebView client, with no gateway request in
        // between.
        shadowOf(failed.webView).getWebViewClient().shouldOverrideUrlLoading(failed.webView, declined.intent.getStringExtra("issue_url"));
        waitFor(failed::isFinishing);
        shadowOf(checkout).receiveResult(declined.intent, shadowOf(failed).getResultCode(), shadowOf(failed).getResultIntent());
        assertEquals("cancelled", Store.str(server.store().get("checkouts", declined.intent.getStringExtra("checkout-id")), "status"));
        for (JsonObject item : server.store().all("items")) assertEquals("in-cart", Store.str(item, "status"));
        // A used count of 0 shows the cancelled checkout released its delivery slot.
        assertEquals("its slot's place is given back", 0, Store.num(server.store().get("delivery-slots", "1"), "used-count"));

        // The approval flag is static on StubServer, so finally switches it off even if the wait
        // throws.
        StubServer.setPaymentsApproved(true); // the bank approves the debit
        try {
            confirmCheckout(checkout);
            waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        } finally {
            StubServer.setPaymentsApproved(false);
        }
        ShadowActivity.IntentForResult started = securePageStarted(checkout);
        String back = started.intent.getStringExtra("issue_url");
        // With approval on, the issue URL already points at the success redirect.
        assertTrue(back, back.contains("/redirect-urls/success"));
        Web3dSecurePageActivity secure = Robolectric.buildActivity(Web3dSecurePageActivity.class, started.intent).setup().get();
        shadowOf(secure.webView).getWebViewClient().shouldOverrideUrlLoading(secure.webView, back);
        // A one-element array, because the lambda cannot assign a local. Each pass pops one start
        // from the secure page and keeps it only if it is the tracking page.
        Intent[] tracking = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(secure).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(TrackOrderActivity.class.getName())) tracking[0] = next;
            return tracking[0] != null;
        });
        assertNotNull("the paid order's tracking page opens", tracking[0]);
        assertEquals("success", Store.str(server.store().get("checkouts", started.intent.getStringExtra("checkout-id")), "payment-status"));
        TrackOrderActivity paid = Robolectric.buildActivity(TrackOrderActivity.class, tracking[0]).setup().get();
        // The masked account details end in 1234, which the tracking page shows as its payment
        // line.
        waitFor(() -> TestServer.callsInFlight() == 0 && hasText(paid.getWindow().getDecorView(), "Bank account ending in 1234"));
        assertTrue(hasText(paid.getWindow().getDecorView(), "Bank account ending in 1234"));
    }

    /**
     * A card is added through the payment page. A number that fails the Luhn check and a rejected
     * expiry show inline errors. Valid details are then tokenised, the card is selected, and
     * paying with it through the 3-D Secure page reaches the order list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addedCardPassesTheLuhnAndExpiryChecksIsSelectedAndPays() throws IOException {
        ActivityController<CheckoutActivity> checkout = openCheckoutFromCart();
        enterMobileNumberAndSlot(checkout);
        // The payment page is opened by hand rather than through choosePayment, because the
        // add-card screen's result must be delivered to it before it returns.
        click(checkout.get().findViewById(R.id.layout_payment_method));
        Intent intent = shadowOf(checkout.get()).getNextStartedActivity();
        checkout.pause();
        ActivityController<PaymentMethodActivity> page = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup();
        click(page.get().findViewById(R.id.ll_card));
        // Peeked, not popped, so this intent can key the receiveResult below after next() pops it.
        Intent addIntent = shadowOf(page.get()).peekNextStartedActivity();
        PaymentMethodAddActivity add = next(page, PaymentMethodAddActivity.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("Ana Santos");
        ((TextView) add.findViewById(R.id.et_card_number)).setText("4111111111111112");
        // The number above differs from 4111111111111111 only in its last digit, which breaks its
        // Luhn checksum. This expiry is one the form rejects, as the errors asserted next show.
        type(add.findViewById(R.id.et_expiry_date), "0120");
        ((TextView) add.findViewById(R.id.et_cvc)).setText("123");
        // Submitting with both faults shows the card-number and expiration errors and keeps the
        // screen open.
        click(add.findViewById(R.id.button_sticky));
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_error_card).getVisibility());
        assertEquals(add.getString(R.string.payment_method_add_card_number_error), ((TextView) add.findViewById(R.id.view_error_card).findViewById(R.id.text_error)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_error_expiration_date).getVisibility());
        // the form reads top-down, each error under its field, each field with its caption, City's among the address's
        int[] order = {R.id.input_layout_name, R.id.input_layout_card_number, R.id.view_error_card, R.id.input_layout_expiry_date,
                R.id.view_error_expiration_date, R.id.input_layout_cvc, R.id.input_layout_building_unit, R.id.input_layout_street_brgy,
                R.id.input_layout_municipality, R.id.input_layout_post_code, R.id.input_layout_country_code};
        // Each view's bottom must not pass the next one's top, so the listed fields and errors
        // stack in this order without overlapping.
        for (int i = 1; i < order.length; i++) assertTrue(add.findViewById(order[i - 1]).getBottom() <= add.findViewById(order[i]).getTop());
        // Only TextInputLayout entries are checked for a non-empty hint on their edit text; the
        // error views are skipped.
        for (int id : order) {
            View field = add.findViewById(id);
            if (field instanceof TextInputLayout) assertTrue(((TextInputLayout) field).getEditText().getHint().length() > 0);
        }
        // The city edit text is the one held by the municipality layout.
        assertEquals(add.findViewById(R.id.et_city), ((TextInputLayout) add.findViewById(R.id.input_layout_municipality)).getEditText());

        ((TextView) add.findViewById(R.id.et_card_number)).setText("4111111111111111");
        // A Luhn-valid number and an expiry the form accepts, typed key by key so the field's
        // formatting runs.
        type(add.findViewById(R.id.et_expiry_date), "1235");
        StubServer.setPaymentsApproved(true); // the gateway tokenises the card
        try {
            // With approval on, the tap gets the card tokenised and the add screen finishes.
            TestServer.tap(add.findViewById(R.id.button_sticky));
            waitFor(add::isFinishing);
        } finally {
            StubServer.setPaymentsApproved(false);
        }
        // The add screen's result reaches the payment page under the intent peeked earlier.
        shadowOf(page.get()).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        returnTo(page, add);
        // The expected toast names the card type derived from the number, its last four digits and
        // the saved word, all taken from the app's resources.
        String saved = page.get().getString(R.string.toast_message_card, AppUtil.setCardTypeByNumber("4111111111111111") + " 1111", page.get().getString(R.string.saved));
        waitFor(() -> hasText(page.get().getWindow().getDecorView(), saved));
        assertTrue(hasText(page.get().getWindow().getDecorView(), saved));
        // The payment page's checkout now holds the card payment mode.
        assertEquals(PaymentMode.PAYMENT_CARD.getValue(), page.get().getCheckout().payment_mode);
        // the new card's row is ticked; left without a tap, the checkout's payment row names the card
        waitFor(() -> page.get().recyclerViewCards.getAdapter().getItemCount() == 1);
        layout(page.get().recyclerViewCards);
        // After layout, the only card row's checkbox is ticked.
        assertTrue(((CompoundButton) page.get().recyclerViewCards.getChildAt(0).findViewById(R.id.cb_payment_card)).isChecked());
        // Back, at the top above the title and the methods, leaves the page
        View back = page.get().findViewById(R.id.toolbar_back_image);
        // The tap finishes the page. The layout checks below still read the laid-out positions.
        TestServer.tap(back);
        // Back sits above both the title label and the scrolling content.
        assertTrue(back.getBottom() <= page.get().findViewById(R.id.toolbar_back_label).getTop());
        assertTrue(back.getBottom() <= page.get().findViewById(R.id.scroll_content).getTop());
        // Hands the payment page's result code, with no data intent, to the checkout under the
        // intent that started the page.
        shadowOf(checkout.get()).receiveResult(intent, shadowOf(page.get()).getResultCode(), null);
        returnTo(checkout, page.get());
        // The payment row names the card by its type and last four digits.
        assertEquals("Visa 1111", checkout.get().textSelectedPaymentMethod.getText().toString());

        // paid with it through the 3-D Secure page, the order names the card by its last digits
        StubServer.setPaymentsApproved(true);
        // The whole paying path sits inside try, so approval is switched off again even if a wait
        // throws.
        try {
            confirmCheckout(checkout.get());
            waitFor(() -> shadowOf(checkout.get()).peekNextStartedActivity() != null);
            ShadowActivity.IntentForResult started = securePageStarted(checkout.get());
            // The gateway is asked without following redirects so its Location header can go to
            // the WebView client.
            HttpURLConnection gateway = (HttpURLConnection) new URL(started.intent.getStringExtra("issue_url")).openConnection();
            gateway.setInstanceFollowRedirects(false);
            Web3dSecurePageActivity secure = Robolectric.buildActivity(Web3dSecurePageActivity.class, started.intent).setup().get();
            shadowOf(secure.webView).getWebViewClient().shouldOverrideUrlLoading(secure.webView, gateway.getHeaderField("Location"));
            Intent[] tracking = new Intent[1];
            // The assignment happens inside the condition: each pass pops one start, and the loop
            // ends only on the tracking page.
            waitFor(() -> (tracking[0] = shadowOf(secure).getNextStartedActivity()) != null && tracking[0].getComponent().getClassName().equals(TrackOrderActivity.class.getName()));
            TrackOrderActivity paid = Robolectric.buildActivity(TrackOrderActivity.class, tracking[0]).setup().get();
            // The card is named on the order by its last four digits, 1111.
            waitFor(() -> TestServer.callsInFlight() == 0 && hasText(paid.getWindow().getDecorView(), "Card ending in 1111"));
        } finally {
            StubServer.setPaymentsApproved(false);
        }
        // the order list's row names what the card holds: the checkout's total (3 bags of rice 960.00, the slot's 99.00, the 49.00 shopping fee and the default 50.00 tip)
        TrackOrderListActivity list = Robolectric.buildActivity(TrackOrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrackOrderListActivity.class)
                .putExtra("parent_activity", AccountActivity.class.getName())).setup().get();
        // 960.00 + 99.00 + 49.00 + 50.00 default tip = 1,158.00, formatted into the app's
        // pending-card disclaimer.
        String held = list.getString(R.string.payment_mode_card_disclaimer_order_pending, "\u20b11,158.00");
        waitFor(() -> TestServer.callsInFlight() == 0 && hasText(list.getWindow().getDecorView(), held));
        assertTrue(hasText(list.getWindow().getDecorView(), held));
    }

    /**
     * The membership page is opened from the account screen three times over. First it is left
     * through Back, then a wrong number is refused with a dialog, and then the seeded member's
     * number is saved and shown masked on the account.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void accountsMembershipCardPageRefusesAWrongNumberAndSavesTheMembersOne() {
        // Ana's profile shows the SR/PWD row, which opens the card page
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        // The row shows only after the profile loads, so the wait also needs every call to have
        // landed.
        View row = account.get().findViewById(R.id.rl_sr_membership);
        waitFor(() -> row.isShown() && TestServer.callsInFlight() == 0);
        TestServer.tap(row);
        // This first opening only checks where Back sits and that it leaves the page.
        SRMembershipActivity left = next(account, SRMembershipActivity.class);
        // Back, at the top above the title and the form, leaves the page
        View back = left.findViewById(R.id.toolbar_back_image);
        TestServer.tap(back);
        assertTrue(back.getBottom() <= left.toolbar_back_label.getTop());
        assertTrue(back.getBottom() <= left.editTextCardNumber.getTop());
        returnTo(account, left);

        TestServer.tap(row);
        SRMembershipActivity membership = next(account, SRMembershipActivity.class);
        // The card progress bar shows while the page loads the profile; the button text and the
        // checking bar are asserted only after it hides.
        waitFor(() -> membership.progressBarCard.getVisibility() != View.VISIBLE);
        assertEquals(membership.getString(R.string.snr_membership_button_text), membership.buttonSave.getText().toString());
        assertEquals("shown only while checking", View.GONE, membership.progressBar.getVisibility());
        membership.editTextCardNumber.setText("9999 999999");
        TestServer.tap(membership.buttonSave);
        // The refusal comes as a dialog, whose text is read through the platform's message id.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No membership has this number.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> membership.progressBarCard.getVisibility() != View.VISIBLE); // the refusal reloads the profile into the field
        assertTrue(!membership.isFinishing());
        assertEquals(membership.getString(R.string.snr_membership_button_text), membership.buttonSave.getText().toString());
        assertEquals(View.GONE, membership.progressBar.getVisibility());

        membership.editTextCardNumber.setText("1234 567890"); // the seed's member
        TestServer.tap(membership.buttonSave);
        waitFor(membership::isFinishing);
        assertTrue(membership.isFinishing());
        // After saving, the field shows the first six of the ten digits and masks the last four.
        assertEquals("123456****", membership.editTextCardNumber.getText().toString());
        // The checkout keeps the number without the space typed into the field, along with an
        // active status.
        assertEquals("1234567890", membership.getCheckout().snr);
        assertEquals("active", membership.getCheckout().snr_status);
        returnTo(account, membership);
        TextView number = account.get().findViewById(R.id.tv_sr_number);
        waitFor(() -> number.isShown());
        // The account row shows only the last four digits.
        assertEquals("****** 7890", number.getText().toString());
    }

    /**
     * A shop enrolled in the membership adds a privilege fee of 5% of its items until a membership
     * card is given. With the card, the next checkout carries no fee.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void enrolledShopsPrivilegeFeeIsChargedUntilTheMembershipCardIsGiven() throws IOException {
        // two bottles of vitamins at the shop enrolled in the SR/PWD membership, whose privilege fee is 5% of its items
        ActivityController<CheckoutActivity> page = openCheckoutFromCart(2, "8");
        // Two bottles of product 8, 900.00 in all at this shop.
        CheckoutActivity checkout = page.get();
        enterMobileNumberAndSlot(page);
        choosePayment(page, CheckoutScreensTest::cashFor2000);
        assertEquals(View.VISIBLE, checkout.layoutSrPrivilegeFee.getVisibility());
        // 5% of 900.00 is 45.00.
        assertEquals("\u20b145.00", checkout.textSrPrivilegeFeeValue.getText().toString());
        // the row's caption, above its amount as on the other fee rows
        TextView caption = checkout.findViewById(R.id.text_sr_privilege_fee_label);
        // The caption must read exactly as here.
        assertEquals("Privilege fee", caption.getText().toString());
        // The caption must be shown, have height and sit above its amount.
        assertTrue(caption.isShown() && caption.getHeight() > 0 && caption.getBottom() <= checkout.textSrPrivilegeFeeValue.getTop());
        // 900.00, the slot's 59.00, the shop's 49.00 shopping fee and the 45.00 privilege fee
        assertEquals("\u20b11,053.00", checkout.textTotalValue.getText().toString());
        // 900.00 + 59.00 slot + 49.00 + 45.00 = 1,053.00. It is stored as 105300 cents, with the
        // 4500-cent fee on the job order.
        confirmCheckout(checkout);
        waitFor(() -> !server.store().all("checkouts").isEmpty() && shadowOf(checkout).peekNextStartedActivity() != null);
        // The first stored checkout, the only one so far in this test.
        JsonObject order = server.store().all("checkouts").get(0);
        assertEquals(105300, Store.num(order, "total-amount-in-cents"));
        assertEquals(4500, Store.num(server.store().relOne(order, "job-orders"), "non-membership-fee-in-cents"));
        // Started screens are popped until the tracking page, skipping any that were opened before
        // it.
        Intent tracked = shadowOf(checkout).getNextStartedActivity();
        while (!tracked.getComponent().getClassName().equals(TrackOrderActivity.class.getName())) tracked = shadowOf(checkout).getNextStartedActivity();
        // Paused as the checkout is when the order's page covers it.
        page.pause(); // left for the order's page
        TrackOrderActivity tracking = Robolectric.buildActivity(TrackOrderActivity.class, tracked).setup().get();
        View details = tracking.getWindow().getDecorView();
        waitFor(() -> TestServer.callsInFlight() == 0 && hasText(details, "\u20b11,053.00") && hasText(details, "\u20b145.00"));
        assertTrue(hasText(details, "\u20b11,053.00") && hasText(details, "\u20b145.00"));

        // the card given on the next checkout's SR/PWD row: no fee
        ActivityController<CheckoutActivity> again = openCheckoutFromCart(2, "8");
        enterMobileNumberAndSlot(again);
        choosePayment(again, CheckoutScreensTest::cashFor2000);
        // The SR/PWD row on the second checkout opens the membership page.
        TestServer.tap(again.get().layoutSrMembership);
        SRMembershipActivity card = next(again, SRMembershipActivity.class);
        waitFor(() -> card.progressBarCard.getVisibility() != View.VISIBLE);
        // The seeded member's number, here typed without the space.
        card.editTextCardNumber.setText("1234567890");
        TestServer.tap(card.buttonSave);
        returnTo(again, card);
        assertEquals(View.GONE, again.get().layoutSrPrivilegeFee.getVisibility());
        // With no privilege fee: 900.00 + 59.00 + 49.00 = 1,008.00.
        assertEquals("\u20b11,008.00", again.get().textTotalValue.getText().toString());
        confirmCheckout(again.get());
        // Two checkouts now: the first with the fee and this one without.
        waitFor(() -> server.store().all("checkouts").size() == 2);
        JsonObject member = server.store().all("checkouts").get(1);
        assertEquals(100800, Store.num(member, "total-amount-in-cents"));
        assertEquals(0, Store.num(server.store().relOne(member, "job-orders"), "non-membership-fee-in-cents"));
    }

    /**
     * The email invite dialog sends the typed address and closes; a stored referral must then
     * carry that address.
     */
    @Test
    public void friendIsInvitedByEmail() {
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        click(refer.findViewById(R.id.btnSendEmail));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextEmail)).setText("ben@example.com");
        // Send posts the invite; the dialog closes once the reply has landed.
        click(dialog.findViewById(R.id.btnSend));
        waitFor(() -> !dialog.isShowing());

        assertTrue(!dialog.isShowing());
        boolean invited = false;
        // ORs over every stored referral, so a match on any one passes.
        for (JsonObject referral : server.store().all("referrals")) invited |= "ben@example.com".equals(Store.str(referral, "referee-email"));
        assertTrue(invited);
    }

    /** The mobile number and the first shop's first open slot, each on its own screen. */
    static void enterMobileNumberAndSlot(ActivityController<CheckoutActivity> page) {
        CheckoutActivity checkout = page.get();
        // The first tap refreshes the cart, which stores the totals the page opened with, and marks the missing steps.
        String opened = summary(checkout);
        TestServer.tap(checkout.buttonCheckout);
        // Waits until the payment row shows and the refresh has landed.
        waitFor(() -> checkout.findViewById(R.id.layout_payment_method).getVisibility() == View.VISIBLE && TestServer.callsInFlight() == 0);
        // The totals after the refresh must equal the ones the page opened with.
        assertEquals(opened, summary(checkout));

        click(checkout.findViewById(R.id.layout_mobile_number));
        MobileNumberActivity mobile = next(page, MobileNumberActivity.class);
        // The contact number that the cash test later finds on the stored order.
        mobile.editTextMobileNumber.setText("9171234567");
        click(mobile.buttonSave);
        returnTo(page, mobile);

        // layout() creates the first slot row's view so getChildAt(0) exists.
        RecyclerView slots = checkout.findViewById(R.id.recycler_view_delivery_slots);
        layout(slots);
        click(slots.getChildAt(0).findViewById(R.id.layout_delivery_slot_schedule));
        ScheduleActivity schedule = next(page, ScheduleActivity.class);
        RecyclerView hours = schedule.recyclerViewHours;
        // Hours load from the server; the first hour row is tapped once the adapter has any.
        waitFor(() -> hours.getAdapter() != null && hours.getAdapter().getItemCount() > 0);
        layout(hours);
        click(hours.getChildAt(0));
        returnTo(page, schedule);
    }

    /** The summary's subtotal, delivery fee ("-" while its row is hidden), shopping fee and total, as shown. */
    static String summary(CheckoutActivity checkout) {
        // Example from the cash test: "₱960.00, -, ₱49.00, ₱909.00". The delivery fee row's
        // visibility, not its text, decides the dash.
        return checkout.textSubtotalValue.getText() + ", " + (checkout.layoutDeliveryFee.isShown() ? checkout.textDeliveryFeeValue.getText() : "-")
                + ", " + checkout.textShoppingFeeValue.getText() + ", " + checkout.textTotalValue.getText();
    }

    /** The checkout button, then Yes on its confirmation once the refresh that the button started is back. */
    static void confirmCheckout(CheckoutActivity checkout) {
        // Pressed with every step filled, the button asks for confirmation, matched below by its
        // exact message.
        click(checkout.buttonCheckout);
        String confirm = "Place your order now?";
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().equals(confirm));
        // The confirmation shows before the refresh checks a promo code again (a queued job), which puts the button's
        // text back; a check answered after the order would store the used code on the next checkout.
        waitFor(() -> TestServer.callsInFlight() == 0 && (checkout.getCheckout().coupon_id == null || checkout.buttonCheckout.getText().length() > 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Key by key, as the expiry field formats while typing ("12" becomes "12 / "). */
    static void type(EditText field, String keys) {
        // Clears the field first, then appends each character to the Editable so any TextWatcher
        // runs once per key, as typing would. A single setText would change the text in one step.
        field.setText("");
        for (char key : keys.toCharArray()) field.getText().append(key);
    }

    /**
     * Searches the view tree depth first. A match needs the whole text to be equal, not just part
     * of it, and the first match ends the search.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The cart (3 bags of rice) with a complete delivery address, then its checkout button. */
    ActivityController<CheckoutActivity> openCheckoutFromCart() throws IOException {
        // Three of product 4, the rice counted as 960.00 in these tests' totals.
        return openCheckoutFromCart(3, "4");
    }

    /** The cart (count of the product) with a complete delivery address, then its checkout button. */
    ActivityController<CheckoutActivity> openCheckoutFromCart(int count, String product) throws IOException {
        // Adds the item over HTTP with the session token, then creates an address in area 1 and
        // stores its id and AddressBook form in Preferences. Each call adds a new cart item and a
        // new address.
        call("POST", "api/v1/items", token, "data%5Battributes%5Bcount%5D%5D=" + count + "&data%5Brelationships%5Bproduct%5Bdata%5Bid%5D%5D%5D%5D=" + product);
        JsonObject address = call("POST", "api/v1/addresses", token, form("address1", "1 Ayala Ave", "address2", "Unit 5", "city", "Makati")
                + "&data%5Brelationships%5Barea%5Bdata%5Bid%5D%5D%5D%5D=1").getAsJsonObject("data");
        Entity entity = new Gson().fromJson(address, Entity.class);
        Preferences.setString(Prefkey.address_id, entity.id);
        Preferences.setString(Prefkey.address, new AddressBook(entity, null).toString());

        // Built without an intent, the cart lists its items from the server. The intent its
        // checkout button starts is the one that opens the checkout page.
        ViewCartActivity cart = Robolectric.buildActivity(ViewCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.recycler_cart_items);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        TestServer.tap(cart.findViewById(R.id.button_checkout));
        Intent intent = shadowOf(cart).getNextStartedActivity();
        ActivityController<CheckoutActivity> page = Robolectric.buildActivity(CheckoutActivity.class, intent).setup();
        waitFor(() -> TestServer.callsInFlight() == 0); // the page's own loads (onCreate) have landed
        return page;
    }

    /** Picks a payment method on the payment page the checkout opens, once its loads have landed, and comes back. */
    static void choosePayment(ActivityController<CheckoutActivity> page, Consumer<PaymentMethodActivity> choose) {
        // The payment page's intent is peeked before next() pops it, so the checkout's result can
        // be delivered under it.
        click(page.get().findViewById(R.id.layout_payment_method));
        Intent paymentIntent = shadowOf(page.get()).peekNextStartedActivity();
        PaymentMethodActivity payment = next(page, PaymentMethodActivity.class);
        waitFor(() -> TestServer.callsInFlight() == 0); // its loads (onResume) have landed
        choose.accept(payment);
        // Back finishes the payment page. The checkout is then given RESULT_OK with no data and
        // resumed.
        payment.onBackPressed();
        shadowOf(page.get()).receiveResult(paymentIntent, Activity.RESULT_OK, null);
        returnTo(page, payment);
    }

    /** Cash on delivery, with change for 2,000.00. */
    static void cashFor2000(PaymentMethodActivity payment) {
        // Selects cash on delivery, then sets the change amount to 2000.
        click(payment.findViewById(R.id.ll_cod));
        payment.etChangeFor.setText("2000");
    }

    /** The 3-D Secure page's start among the screens the checkout started (the ones before it are skipped). */
    static ShadowActivity.IntentForResult securePageStarted(CheckoutActivity checkout) {
        // Pops started-for-result entries in turn, dropping any screen started before the secure
        // page. If none is the secure page, the queue runs dry and the loop fails on a null entry.
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        while (!started.intent.getComponent().getClassName().equals(Web3dSecurePageActivity.class.getName())) {
            started = shadowOf(checkout).getNextStartedActivityForResult();
        }
        return started;
    }

    /** The screen the activity started last, opened with the intent it was started with. */
    static <T extends Activity> T next(ActivityController<?> from, Class<T> type) {
        // Pops one started intent from the opener's shadow and asserts its class, so a wrong or
        // missing start fails here. The opener is paused as when covered, and the new screen is
        // created through setup().
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        from.pause();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Back on the page once the screen it opened has finished. */
    static void returnTo(ActivityController<?> page, Activity closed) {
        // Waits for the closed screen to finish and asserts that it did. Then it resumes the
        // opener and idles the main looper so the work posted by onResume runs.
        waitFor(closed::isFinishing);
        assertTrue(closed.isFinishing());
        page.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, with the main looper run after it (ButterKnife lets the next tap through then). */
    static void click(View view) {
        // performClick alone leaves posted work queued; idling the main looper runs that work
        // before the next step.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels so its adapter binds row
     * views; without this, getChildAt(0) returns null.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Runs the main looper until the condition holds, for a few seconds at most. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 600 rounds of a looper idle plus a 50 ms sleep, about 30 seconds of sleep in all.
        // It returns without failing if the condition never holds, so the callers' asserts report
        // the failure.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the work posted by whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes key and value pairs: form("city", "x") gives data%5Battributes%5Bcity%5D%5D=x, and
     * pairs are joined with &. An odd count fails on the missing value.
     */
    static String form(String... kv) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode("data[attributes[" + kv[i] + "]]", "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return sb.toString();
    }

    JsonObject call(String method, String path, String token, String body) throws IOException {
        // Each request goes to the server's base URL plus the relative path.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no Authorization header, as on the guest refresh.
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        // A null body sends nothing. An empty body, as on the refresh, still opens the output
        // stream and sets the form content type.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Statuses of 400 and above are read from the error stream, so a refusal's JSON comes back
        // instead of an exception.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) in.transferTo(out);
        String text = out.toString("UTF-8");
        // An empty reply becomes an empty JsonObject; a reply that is not a JSON object makes
        // getAsJsonObject throw.
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * With both delivery slots removed from the store, the first shop's schedule shows the
     * full-slots error, lists no hours and stays open.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aShopWithNoDeliverySlotOnOfferShowsItsScheduleAsFull() throws IOException {
        server.store().remove("delivery-slots", "1"); // Metro Fresh has no slot on offer
        server.store().remove("delivery-slots", "2");
        ActivityController<CheckoutActivity> page = openCheckoutFromCart();
        RecyclerView slots = page.get().findViewById(R.id.recycler_view_delivery_slots);
        layout(slots);
        click(slots.getChildAt(0).findViewById(R.id.layout_delivery_slot_schedule));
        ScheduleActivity schedule = next(page, ScheduleActivity.class);
        waitFor(() -> TestServer.callsInFlight() == 0 && schedule.clFullSlotsError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, schedule.clFullSlotsError.getVisibility());
        assertEquals(0, schedule.recyclerViewHours.getAdapter().getItemCount());
        assertTrue(!schedule.isFinishing());
    }
}
