/*
 * Tests linking a bank account for direct debit against the test server, signed in with a stored
 * customer id and profile. The main test goes from the payment methods screen to the link screen
 * and picks the first bank. It opens the process screen while the server approves payments, then
 * hands each finished screen's result back to its starter by hand. Finally it resumes the payment
 * methods to see the linked bank. Other tests open the process screen directly for declined and
 * back-pressed links, and the link screen with a seeded method to unlink. The approval flag is
 * static, so every test that sets it resets it in a finally block.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank.PaymentMethodLinkActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess.PaymentMethodProcessActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Linking a bank account for direct debit (the link and process screens), and unlinking one,
 * signed in as the seed's customer (Ana).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodLinkTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        TestServer.signInAna();
        // Customer id 1 matches user 1, to which the stored payment methods are linked, as the
        // relId checks show.
        Preferences.setString(Prefkey.session_customer_id, "1");
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\"}}");
    }

    @Test
    public void linkedBankShowsAmongThePaymentMethods() {
        // as the checkout's payment row opens the payment methods
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class).putExtra("SHOP_IDS", "1")
                .putExtra("ENABLED_COD", true).putExtra("ENABLED_CARD", true).putExtra("ENABLED_DIRECT_DEBIT", true).putExtra("ENABLED_EWALLET", true);
        // The controller is kept so the payment screen can be paused and resumed around the
        // screens it opens.
        ActivityController<PaymentMethodActivity> page = Robolectric.buildActivity(PaymentMethodActivity.class, intent).setup();
        PaymentMethodActivity payment = page.get();
        // Each screen's own loads land before the next step: a profile its privacy check asked for
        // before the Xendit customer was made would land over the stored customer and leave the
        // payment methods without it.
        waitFor(() -> TestServer.callsInFlight() == 0);
        // click runs the main looper after the tap, so the started activity is recorded before it
        // is read.
        click(payment.layoutDebit);
        Intent linkIntent = shadowOf(payment).getNextStartedActivity();
        assertEquals(PaymentMethodLinkActivity.class.getName(), linkIntent.getComponent().getClassName());
        page.pause();

        // no Xendit customer yet: the screen makes one, then offers the banks
        PaymentMethodLinkActivity link = Robolectric.buildActivity(PaymentMethodLinkActivity.class, linkIntent).setup().get();
        RecyclerView banks = link.findViewById(R.id.recycler_link_new_bank_accounts);
        // Two banks and no pending calls mean the customer creation has finished before the label
        // is checked.
        waitFor(() -> banks.getAdapter().getItemCount() == 2 && TestServer.callsInFlight() == 0);
        assertEquals(link.getString(R.string.link_a_bank_account), ((TextView) link.findViewById(R.id.text_link_new_bank_account)).getText().toString());
        // row lays the list out before it reads a row, because view holders exist only after
        // layout.
        View bpi = row(banks, 0);
        assertEquals("BPI", ((TextView) bpi.findViewById(R.id.text_bank_name)).getText().toString());
        click(bpi.findViewById(R.id.layout_bank));
        // The tap expands the row's instructions. The row is looked up again so that the view
        // checked is the one now bound.
        assertEquals(View.VISIBLE, row(banks, 0).findViewById(R.id.section_instruction).getVisibility());
        click(row(banks, 0).findViewById(R.id.button_link));
        Intent processIntent = shadowOf(link).getNextStartedActivity();

        // The approval flag is shared on StubServer, so it is reset in finally even if the wait
        // throws.
        StubServer.setPaymentsApproved(true); // the bank authorizes the link
        PaymentMethodProcessActivity process;
        try {
            process = Robolectric.buildActivity(PaymentMethodProcessActivity.class, processIntent).setup().get();
            // Advancing the looper clock by 500 ms runs the delayed status request. A plain idle()
            // would not run a task scheduled for later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it asks after half a second
            waitFor(() -> process.sectionResult.getVisibility() == View.VISIBLE && TestServer.callsInFlight() == 0);
        } finally {
            StubServer.setPaymentsApproved(false);
        }
        assertEquals(process.getString(R.string.link_successful), process.textResult.getText().toString());
        click(process.buttonSticky);
        assertTrue(process.isFinishing());

        // Results are not passed between built activities, so each finished screen's code and
        // intent go by hand to its starter. Process hands to link, which then finishes, and link
        // hands to payment.
        shadowOf(link).receiveResult(processIntent, shadowOf(process).getResultCode(), shadowOf(process).getResultIntent());
        assertTrue(link.isFinishing());
        shadowOf(payment).receiveResult(linkIntent, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        page.resume();
        RecyclerView debits = payment.recyclerViewDebits;
        waitFor(() -> debits.getAdapter().getItemCount() == 1);
        // This is the method the server stored from the link. Its masked account details end in
        // the four digits the row shows after the bank name.
        JsonObject method = server.store().all("xendit-payment-methods").get(0);
        String details = Store.str(method, "linkedAccountDetails"); // the linked account, masked but for its last four digits
        // For example, details ending in 4321 would give the bank name, a space and 4321.
        assertEquals("BPI " + details.substring(details.length() - 4), ((TextView) row(debits, 0).findViewById(R.id.text_bank_name)).getText().toString());
        assertEquals("1", Store.relId(method, "user"));
        // The customer id saved on profile 1 shows the link screen created the customer before it
        // listed the banks.
        assertEquals("cust-1", Store.str(server.store().get("customer-profiles", "1"), "xendit-customer-id"));
    }

    @Test
    public void declinedLinkShowsUnsuccessfulAndStoresNothing() {
        // Approval is left off, so the process ends unsuccessful. The extras give the channel
        // codes and customer id that the link screen would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodProcessActivity.class)
                .putExtra("LINK_ACCOUNT_CHANNEL_CODE", "BA_UBP").putExtra("PAYMENT_METHOD_CHANNEL_CODE", "UBP").putExtra("XENDIT_CUSTOMER_ID", "cust-1");
        PaymentMethodProcessActivity process = Robolectric.buildActivity(PaymentMethodProcessActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> process.sectionResult.getVisibility() == View.VISIBLE);

        assertEquals(process.getString(R.string.link_unsuccessful), process.textResult.getText().toString());
        // A declined link must leave the server's payment-method records empty.
        assertTrue(server.store().all("xendit-payment-methods").isEmpty());
    }

    @Test
    public void unlinkedBankLeavesTheList() {
        // Seeds one active linked account, tied to user 1, so the link screen lists it under
        // linked accounts.
        JsonObject attributes = new JsonObject();
        attributes.addProperty("id", "pm-7");
        attributes.addProperty("status", "ACTIVE");
        attributes.addProperty("linkedAccountTokenId", "lat-7");
        attributes.addProperty("linkedAccountChannelCode", "BA_UBP");
        attributes.addProperty("linkedAccountDetails", "XXXXXX4321");
        Store.link(server.store().create("xendit-payment-methods", attributes, new JsonObject()), "user", "users", "1");

        // as the payment methods open it once the customer is known to Xendit
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodLinkActivity.class).putExtra("xendit_customer_id", "cust-1");
        PaymentMethodLinkActivity link = Robolectric.buildActivity(PaymentMethodLinkActivity.class, intent).setup().get();
        RecyclerView linked = link.findViewById(R.id.recycler_linked_bank_accounts);
        waitFor(() -> linked.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, link.findViewById(R.id.section_linked_bank_accounts).getVisibility());
        // The row joins the bank name for the channel code with the last four digits of the
        // details: XXXXXX4321 gives 4321.
        assertEquals("UnionBank 4321", ((TextView) row(linked, 0).findViewById(R.id.text_bank_name)).getText().toString());

        // Tapping the row expands it, which shows the unlink button tapped next.
        click(row(linked, 0).findViewById(R.id.layout_bank));
        click(row(linked, 0).findViewById(R.id.button_unlink));
        // The wait spans the unlink call's round trip before the empty list and hidden section are
        // checked.
        waitFor(() -> linked.getAdapter().getItemCount() == 0);

        assertEquals(View.GONE, link.findViewById(R.id.section_linked_bank_accounts).getVisibility());
        assertEquals(link.getString(R.string.link_a_bank_account), ((TextView) link.findViewById(R.id.text_link_new_bank_account)).getText().toString());
        assertTrue(server.store().all("xendit-payment-methods").isEmpty());
    }

    static View row(RecyclerView list, int position) {
        // Measuring at exactly 1080 by 4000 px and laying out makes the list bind its rows. For a
        // position with no bound view, findViewHolderForAdapterPosition returns null and .itemView
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, with the main looper run after it (ButterKnife lets the next tap through then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Phone-sized qualifiers give the process screen a real layout for the back press and the tap.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backAfterALinkedBankLeavesItsResultAndDoneButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodProcessActivity.class)
                .putExtra("LINK_ACCOUNT_CHANNEL_CODE", "BA_UBP").putExtra("PAYMENT_METHOD_CHANNEL_CODE", "UBP").putExtra("XENDIT_CUSTOMER_ID", "cust-1");
        // The link succeeds only while approval is on, and the finally block switches it off for
        // later tests.
        StubServer.setPaymentsApproved(true);
        PaymentMethodProcessActivity process;
        try {
            process = Robolectric.buildActivity(PaymentMethodProcessActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waitFor(() -> process.sectionResult.getVisibility() == View.VISIBLE && TestServer.callsInFlight() == 0);
        } finally {
            StubServer.setPaymentsApproved(false);
        }
        assertEquals(process.getString(R.string.link_successful), process.textResult.getText().toString());

        process.onBackPressed();
        // Back after a result keeps the result showing instead of leaving the screen.
        assertEquals(View.VISIBLE, process.sectionResult.getVisibility());
        TestServer.tap(process.buttonSticky);
        assertTrue(process.isFinishing());
        // Finishing through the done button puts a true LINK_BANK_ACCOUNT_STATUS into the result
        // the starter receives.
        assertTrue(shadowOf(process).getResultIntent().getBooleanExtra("LINK_BANK_ACCOUNT_STATUS", false));
    }
}
