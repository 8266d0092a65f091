/*
 * Walks the bill-payment screens under Robolectric against the test server. Before each test a
 * guest token is fetched and awaited, and a card is stored in Preferences, so the screens have a
 * session and a card to pay with. The helpers lay out lists so rows exist, tap them, and fill and
 * submit the bill form. Payments are declined unless a test switches approvals on through
 * StubServer; it switches them back off in a finally block so later tests see declines again.
 */
package com.sytevo.sytevo.ui.bills;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.AdyenCard;
import com.sytevo.sytevo.ui.bills.activity.BillActivity;
import com.sytevo.sytevo.ui.bills.activity.BillCategoryListActivity;
import com.sytevo.sytevo.ui.bills.activity.BillSubCategoryListActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bill payment: biller category, biller, the bill form paid with the stored card.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    /**
     * The biller the form is opened for, in the JSON form the screens pass as the PRODUCT extra.
     */
    private static final String CITY_POWER = "{\"id\":\"1\",\"type\":\"billers\",\"attributes\":{\"name\":\"City Power\"}}";

    private StubServer server;

    @Before
    public void guest() throws Exception {
        server = TestServer.start();
        ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().apiController().get_temporary_token(Request.TEMPORARY_TOKEN);
        // Without waiting for the token, the screens' first calls could go out with no session.
        waitFor(() -> !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token)));
        Preferences.setString(Prefkey.adyen_card, new AdyenCard("Ana Cruz", "4111111111111111", "12/40", "123").toString());
    }

    /** Lays the list out and taps the row at position; returns the row's text. */
    static String tapRow(RecyclerView list, int position) {
        // An exact 1080 × 1080 measure and layout makes the RecyclerView bind its visible rows;
        // without it findViewHolderForAdapterPosition finds no holder.
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1080, 1080);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The text is read before the click, which may open the next screen.
        String text = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
        row.performClick();
        return text;
    }

    static String title(AppCompatActivity activity) {
        // Reads the title from the custom action-bar view, so it only works for screens that set
        // one with a tvTitle.
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Builds and shows the form, fills the account and amount, and taps confirm. The activity is
     * returned so tests can check field errors or wait on it.
     */
    private BillActivity fillBill(Intent intent, String amount) {
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, intent).setup().get();
        bill.fieldAccountNumber.textField.setText("5500123");
        bill.fieldAmount.textField.setText(amount);
        bill.btnConfirm.performClick();
        return bill;
    }

    private BillActivity fillBill(String amount) {
        return fillBill(new Intent(RuntimeEnvironment.getApplication(), BillActivity.class).putExtra("PRODUCT", CITY_POWER), amount);
    }

    private void payApproved(BillActivity bill) {
        // An approved payment finishes the form and opens the order list.
        waitFor(bill::isFinishing);
        assertEquals(TrackOrderListActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
    }

    private BillSubCategoryListActivity previouslyUsed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillSubCategoryListActivity.class)
                .putExtra("CATEGORY", "{\"id\":\"0\",\"attributes\":{\"name\":\"Previously Used\"}}");
        BillSubCategoryListActivity used = Robolectric.buildActivity(BillSubCategoryListActivity.class, intent).setup().get();
        waitFor(() -> used.adapter.getItemCount() > 0);
        return used;
    }

    @Test
    public void categoryThenBillerOpensTheBillForm() {
        BillCategoryListActivity categories = Robolectric.buildActivity(BillCategoryListActivity.class).setup().get();
        waitFor(() -> categories.adapter.getItemCount() == 3);
        // Three categories are loaded; the row at position 1 is the one tapped.
        assertEquals("Electricity", tapRow(categories.recyclerView, 1));

        Intent next = shadowOf(categories).getNextStartedActivity();
        BillSubCategoryListActivity billers = Robolectric.buildActivity(BillSubCategoryListActivity.class, next).setup().get();
        assertEquals("Electricity", title(billers));
        assertEquals(1, billers.adapter.getItemCount());
        assertEquals("City Power", tapRow(billers.recyclerView, 0));

        Intent form = shadowOf(billers).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), form.getComponent().getClassName());
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, form).setup().get();
        assertEquals("City Power", title(bill));
    }

    @Test
    public void billIsCreatedAndTheCardPaymentDeclined() {
        // The amount 150.50 is stored as 15050 cents.
        fillBill("150.50");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The payment was declined.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The newest bill is the last one in the store.
        JsonObject stored = server.store().all("bills").get(server.store().all("bills").size() - 1);
        assertEquals(15050, Store.attrs(stored).get("amount-in-cents").getAsInt());
        assertEquals("unpaid", Store.str(stored, "settlement-status"));
    }

    @Test
    public void amountOutOfRangeIsRefusedInPesos() {
        fillBill("50");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The amount must be between \u20b1100.00 and \u20b150,000.00.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void emptyFieldsAreMarkedRequired() {
        BillActivity bill = fillBill("");
        // Only the empty amount is flagged, because fillBill filled the account number.
        assertEquals("This field is required.", bill.fieldAmount.textField.getError().toString());
        assertEquals(null, bill.fieldAccountNumber.textField.getError());
    }

    @Test
    public void paidBillIsPaidAgainFromPreviouslyUsedAndListedOnce() {
        StubServer.setPaymentsApproved(true);
        try {
            // The first payment comes from a fresh form; the second starts from the previously
            // used list, with the intent its row started.
            payApproved(fillBill("200"));
            BillSubCategoryListActivity used = previouslyUsed();
            assertEquals("City Power", tapRow(used.recyclerView, 0));
            payApproved(fillBill(shadowOf(used).getNextStartedActivity(), "300"));
        } finally {
            StubServer.setPaymentsApproved(false);
        }
        List<JsonObject> bills = server.store().all("bills");
        assertEquals("settled", Store.str(bills.get(bills.size() - 1), "settlement-status"));
        // The last bill is the second payment: 300 becomes 30000 cents, and it is settled.
        assertEquals(30000, Store.attrs(bills.get(bills.size() - 1)).get("amount-in-cents").getAsInt());
        // Paid twice, the biller still appears only once in the previously used list.
        assertEquals(1, previouslyUsed().adapter.getItemCount());
    }
}
