/*
 * Tests the mobile top-up screen under Robolectric against the test server. Before each test a
 * guest token is awaited and a card is stored. LoadActivity is then opened, with its controller
 * kept for pausing and resuming, and the test waits until both telcos and their plans have loaded.
 * Typing a number chooses the selected telco index and the plan list, and confirm creates a top-up
 * and pays it with the stored card. Other tests cover an invalid number, picking a number from
 * contacts and confirming with no stored card.
 */
package com.sytevo.sytevo.ui.load;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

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
import com.sytevo.sytevo.ui.load.activity.ContactsActivity;
import com.sytevo.sytevo.ui.load.activity.LoadActivity;
import com.sytevo.sytevo.ui.mart.activity.AdyenFormActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

/**
 * QuickLoad: the number picks its telco and plans, the top-up is paid with the stored card.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    private StubServer server;
    /**
     * Kept so the contacts test can pause the screen while the picker is on top and resume it
     * afterwards.
     */
    private org.robolectric.android.controller.ActivityController<LoadActivity> loadScreen;
    private LoadActivity load;

    @Before
    public void openLoad() throws Exception {
        server = TestServer.start();
        ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().apiController().get_temporary_token(Request.TEMPORARY_TOKEN);
        waitFor(() -> !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token)));
        Preferences.setString(Prefkey.adyen_card, new AdyenCard("Ana Cruz", "4111111111111111", "12/40", "123").toString());
        loadScreen = Robolectric.buildActivity(LoadActivity.class).setup();
        load = loadScreen.get();
        waitFor(() -> load.telcosLoaded && load.telcoPlansLoaded);
    }

    static View row(RecyclerView list, int position) {
        // The same exact 1080 × 1080 measure and layout as in the bills tests, so the RecyclerView
        // binds the row before its holder is looked up.
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1080, 1080);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void numberPicksItsTelcoAndTheTopUpIsDeclinedThenApproved() {
        load.editText.setText("09171234567");
        // This number selects telco index 0, whose plan list has two entries.
        assertEquals(0, load.selectedIndex);
        assertEquals(2, load.telcoPlanAdapter.getItemCount());

        // a Smart number: Smart's plans, each with its amount
        load.editText.setText("");
        // After the field is cleared, this number selects index 1, again with two plans.
        load.editText.setText("09181234567");
        assertEquals(1, load.selectedIndex);
        assertEquals(2, load.telcoPlanAdapter.getItemCount());
        // The first plan shows ₱100, and the top-up created from it below stores 10000 cents.
        assertEquals("₱100", ((TextView) row(load.recyclerViewTelcoPlans, 0).findViewById(R.id.labelPlan)).getText().toString());
        row(load.recyclerViewTelcoPlans, 0).performClick();
        // Payments are declined by default, so confirm creates an unpaid top-up and shows the
        // declined dialog.
        load.btnConfirm.performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The payment was declined.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        JsonObject topUp = server.store().all("top-ups").get(server.store().all("top-ups").size() - 1);
        assertEquals("09181234567", Store.str(topUp, "mobile-number"));
        assertEquals("3", Store.relId(topUp, "telco-plan"));
        assertEquals(10000, Store.attrs(topUp).get("amount-in-cents").getAsInt());
        assertEquals("unpaid", Store.str(topUp, "payment-status"));

        // The second confirm pays again with approvals on; the finally block turns them off even
        // if waiting fails.
        StubServer.setPaymentsApproved(true); // approved, the top-up is paid and the order list opens
        try {
            load.btnConfirm.performClick();
            waitFor(load::isFinishing);
        } finally {
            StubServer.setPaymentsApproved(false);
        }
        Intent orders = shadowOf(load).getNextStartedActivity();
        assertEquals(TrackOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The newest top-up is now paid.
        assertEquals("paid", Store.str(server.store().all("top-ups").get(server.store().all("top-ups").size() - 1), "payment-status"));
        // no grocery orders: the order list says there are none yet
        TrackOrderListActivity list = Robolectric.buildActivity(TrackOrderListActivity.class, orders).setup().get();
        // Waits until refreshing stops and no call is open, so the empty view reflects the
        // finished load.
        waitFor(() -> !list.swipeRefreshLayout.isRefreshing() && TestServer.callsInFlight() == 0);
        assertEquals("No orders yet", ((TextView) list.clEmptyView.getChildAt(0)).getText().toString());
        assertTrue(list.clEmptyView.getChildAt(0).isShown());
    }

    @Test
    public void invalidNumberTurnsRedAndKeepsTheTelco() {
        load.editText.setText("09181234567");
        load.editText.setText("");
        load.editText.setText("09001234567");
        // An unknown prefix colours the text warning red but leaves the telco chosen by the
        // earlier number, index 1.
        assertEquals(load.getResources().getColor(R.color.warningRed), load.editText.getCurrentTextColor());
        assertEquals(1, load.selectedIndex);
    }

    @Test
    public void contactNumberFillsTheField() {
        // With the permission granted, the button starts the contacts picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        load.buttonShowContact.performClick();
        Intent next = shadowOf(load).getNextStartedActivityForResult().intent;
        // Pausing mirrors the load screen sitting under the picker, as it would on a device.
        loadScreen.pause(); // under the contacts

        RoboCursor phones = new RoboCursor();
        phones.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
        phones.setResults(new Object[][]{{"Ben", "+63 918 123 4567"}});
        // The content resolver returns this one-row cursor for phone queries, so the picker lists
        // that contact.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, next).setup().get();
        assertEquals("Ben", ((TextView) row(contacts.recyclerView, 0).findViewById(R.id.labelName)).getText().toString());
        // The row at position 1 is tapped, which finishes the picker with RESULT_OK and the chosen
        // number.
        row(contacts.recyclerView, 1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        // The result is handed back by hand before the screen is resumed, in the order a device
        // would use.
        shadowOf(load).receiveResult(next, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        loadScreen.resume();
        // Resuming after the result must not add the stored card view a second time.
        assertEquals("the stored card, once", 1, load.layoutPayment.getChildCount());
        // +63 918 123 4567 comes back as 0918 123 4567, which selects telco index 1.
        assertEquals("0918 123 4567", load.editText.getText().toString());
        assertEquals(1, load.selectedIndex);
    }

    @Test
    public void confirmWithoutACardOpensTheCardFormAndCreatesNoTopUp() {
        // The screen is rebuilt after the card is removed, so it starts without one.
        Preferences.remove(Prefkey.adyen_card);
        LoadActivity noCard = Robolectric.buildActivity(LoadActivity.class).setup().get();
        waitFor(() -> noCard.telcosLoaded && noCard.telcoPlansLoaded);
        noCard.editText.setText("09181234567");
        row(noCard.recyclerViewTelcoPlans, 0).performClick();
        // The top-up count before confirming, to show that confirm created none.
        int topUps = server.store().all("top-ups").size();
        noCard.btnConfirm.performClick();
        // Any call confirm started has finished before the started activities are read.
        waitFor(() -> TestServer.callsInFlight() == 0);
        // the screen's own address check, as it opens, may have started its page before the card form
        Intent next;
        // Started activities are drained until the card form turns up; a null left here means it
        // never started.
        while ((next = shadowOf(noCard).getNextStartedActivity()) != null && !AdyenFormActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertNotNull("the card form", next);
        assertEquals(topUps, server.store().all("top-ups").size());
    }
}
