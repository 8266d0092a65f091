/*
 * Tests the screens that follow an order once it is placed: active deliveries, rating approved
 * replacements, and a replacement's details reached from the receipt. Each test places orders with
 * the inherited placeOrder and moves them on through the server's store or setStatus. It then
 * builds each activity with Robolectric from the intent the previous screen started, and polls
 * with waitFor until loads settle. replaceChips, openTracking and the text, cents and time helpers
 * are shared by the tests. Two tests pause the app's JobManager so the deliveries page's load
 * arrives after onResume.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.fragment.TrackFragment;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Following an order up: the active deliveries page, rating the shopper's replacements and a
 * replacement's details. Orders are placed and moved on through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFollowUpTest extends OrderTestSupport {

    @Before
    public void signIn() throws Exception {
        signInAna();
        // The current profile is written straight into preferences as a JSON:API resource, so
        // pages that read it find one.
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\",\"referrals_remaining\":5}}");
    }

    private static TrackFragment trackPage(TrackMyOrderActivity activity) {
        // Returns the first TrackFragment that has a view; fragments without a view are skipped,
        // and null means the page has shown no order yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackFragment && f.getView() != null) return (TrackFragment) f;
        }
        return null;
    }

    @Test
    public void activeDeliveryShowsItsStatus() throws Exception {
        JsonObject jobOrder = placeOrder("3"); // with the express shop's 10 AM slot, which its title doesn't take
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "delivering");
        JsonObject other = placeOrder("3"); // a second active delivery, on a page of its own
        server.api().setStatus("job-orders", other.get("id").getAsString(), "delivering");

        // The page queues its load in onCreate but listens for it from onResume: as on a device,
        // where the reply takes longer than that, the jobs run once the page is in front.
        JobManager jobs = ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().jobManager();
        // stopAndWaitUntilConsumersAreFinished blocks until running jobs end, so it runs on a
        // thread of its own, and the join caps that wait at 30 seconds.
        Thread stop = new Thread(jobs::stopAndWaitUntilConsumersAreFinished);
        stop.start();
        stop.join(30000);
        // BaseActivity.showTrackMyLocation() starts the page with no extras
        TrackMyOrderActivity track = Robolectric.buildActivity(TrackMyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackMyOrderActivity.class)).setup().get();
        // setup() has already run onResume, so restarting the jobs only now lets the queued load
        // reach a listening page.
        jobs.start();
        // the page exists only once the active orders have loaded
        waitFor(() -> trackPage(track) != null);
        TrackFragment page = trackPage(track);
        assertEquals("On Our Way!", page.tvStatus.getText().toString());
        Set<String> shown = new HashSet<>();
        for (Fragment f : track.getSupportFragmentManager().getFragments()) {
            // Every TrackFragment counts here, with or without a view, so each of the two orders
            // must have its own page.
            if (f instanceof TrackFragment) shown.add(((TrackFragment) f).jobOrder.id);
        }
        assertEquals(new HashSet<>(Arrays.asList(jobOrder.get("id").getAsString(), other.get("id").getAsString())), shown);
        assertEquals(View.GONE, track.progressBar.getVisibility());
        assertEquals(View.VISIBLE, track.llFooter.getVisibility());
        // the first order's page is titled with its own hour, due 45 minutes after its placing (not its slot's 10 AM)
        Instant due = Instant.parse(Store.str(jobOrder, "created-at")).plusSeconds(45 * 60);
        String day = new SimpleDateFormat("MMM dd, yyyy").format(Date.from(due));
        String hours = inManila("h:mm a", due) + " - " + inManila("h:mm a", due.plusSeconds(3600));
        // A due time on today's date gives "Today , " and the two hours. On another day, only the
        // first six characters of the formatted day (month and day) are kept, and the whole title
        // is upper-cased.
        assertEquals(day.equals(new SimpleDateFormat("MMM dd, yyyy").format(new Date())) ? "Today , " + hours : (day.substring(0, 6) + ", " + hours).toUpperCase(),
                track.tabLayout.getTabAt(0).getText().toString());
    }

    /**
     * As the shopper would: the order's Potato Chips replaced with two Cheese Puffs, which the
     * customer approved. Returns the replacement.
     */
    private JsonObject replaceChips(JsonObject jobOrder) {
        // Writes through the server's store rather than its HTTP API. The first related
        // deliverable is the two Potato Chips that placeOrder added.
        Store store = server.store();
        JsonObject chips = store.related(jobOrder, "deliverables").get(0);
        chips.getAsJsonObject("attributes").addProperty("status", "replaced");
        JsonObject attrs = new JsonObject();
        attrs.addProperty("name", "Cheese Puffs");
        attrs.addProperty("count", 2);
        // 2 at 3500 cents makes 7000 cents, or ₱70.00. Against the chips' ₱90.00, this gives the
        // receipt test its adjustment of 7000 − 9000 = −2000 cents.
        attrs.addProperty("per-unit-amount-in-cents", 3500);
        attrs.addProperty("amount-in-cents", 7000);
        attrs.addProperty("total-amount-in-cents", 7000);
        attrs.addProperty("status", "purchased");
        JsonObject puffs = store.create("deliverables", attrs, new JsonObject());
        Store.link(puffs, "job-order", "job-orders", jobOrder.get("id").getAsString());
        Store.link(puffs, "product", "products", "7");
        // replaced-froms points back at the chips, and the empty replacements list marks the puffs
        // as not replaced themselves.
        Store.linkMany(puffs, "replaced-froms", List.of(chips));
        Store.linkMany(puffs, "replacements", List.of());
        JsonObject approved = new JsonObject();
        approved.addProperty("status", "approved");
        approved.addProperty("approved", true);
        JsonObject replacement = store.create("replacements", approved, new JsonObject());
        Store.link(replacement, "from-deliverable", "deliverables", chips.get("id").getAsString());
        Store.link(replacement, "with-deliverable", "deliverables", puffs.get("id").getAsString());
        // Both ends now lead to the replacement: the chips through replacements, and the
        // replacement through from-deliverable and with-deliverable.
        Store.linkMany(chips, "replacements", List.of(replacement));
        List<JsonObject> deliverables = new ArrayList<>(store.related(jobOrder, "deliverables"));
        deliverables.add(puffs);
        // The job order's deliverables are relinked as the old list plus the puffs, so related()
        // afterwards returns both, chips first.
        Store.linkMany(jobOrder, "deliverables", deliverables);
        jobOrder.getAsJsonObject("attributes").addProperty("replacements-approved-count", 1);
        return replacement;
    }

    private static TextView viewWithText(View v, String text) {
        // Searches depth-first, the view itself and then its children in order. The first shown
        // TextView whose text contains the string wins; invisible or gone views never match.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = viewWithText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the order's page from the order list, as the app does, once it shows the order as the server holds it now. */
    private TrackOrderActivity openTracking(String jobOrderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackOrderListActivity.class)
                .putExtra("parent_activity", AccountActivity.class.getName());
        TrackOrderListActivity list = Robolectric.buildActivity(TrackOrderListActivity.class, intent).setup().get();
        // The row appears only once the list's load has landed.
        waitFor(() -> position(list, jobOrderId) >= 0);
        int position = position(list, jobOrderId);
        list.recyclerView.scrollToPosition(position);
        // Idling after the scroll lets the RecyclerView lay out and bind the row; without a
        // holder, findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.job_order_view).performClick();
        // Building from the intent the click started hands the list's extras to the tracking page.
        TrackOrderActivity tracking = Robolectric.buildActivity(TrackOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> tracking.orderItem.isGroupedDeliverables);
        return tracking;
    }

    private String storedVote(JsonObject replacement) {
        // Scans every stored rating for the one whose replacement relationship matches. Null means
        // no vote has reached the server yet, so callers poll it.
        for (JsonObject rating : server.store().all("deliverable-replacement-ratings")) {
            if (replacement.get("id").getAsString().equals(Store.relId(rating, "replacement"))) return Store.str(rating, "score");
        }
        return null;
    }

    /** "₱1,090.00" as cents. */
    private static long cents(CharSequence bill) {
        // Every non-digit is dropped, including the minus sign, the comma and the decimal point:
        // "- ₱20.00" gives 2000. This relies on two decimal places.
        return Long.parseLong(bill.toString().replaceAll("[^0-9]", ""));
    }

    /** The time as the app shows it, in its time zone. */
    private static String inManila(String pattern, Instant at) {
        // Locale.ENGLISH fixes the month names and the AM and PM marks whatever the device locale
        // is.
        return DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).withZone(ZoneId.of("Asia/Manila")).format(at);
    }

    @Test
    public void approvedReplacementIsVotedUpBeforeTheShopperIsRated() throws Exception {
        JsonObject jobOrder = placeOrder("3");
        JsonObject replacement = replaceChips(jobOrder);
        // The status is set after the replacement is built, so the completed order already carries
        // it.
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "completed");

        // the completed order's page rates its approved replacements first
        TrackOrderActivity tracking = openTracking(jobOrder.get("id").getAsString());
        waitFor(() -> tracking.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TrackOrderCompleteFragment);
        // the express order's 45 minutes from its placing, and when it was placed
        String placed = inManila("MMM dd, yyyy h:mm a", Instant.parse(Store.str(server.store().get("checkouts", Store.relId(jobOrder, "checkout")), "created-at")));
        Instant at = Instant.parse(Store.str(server.store().get("job-orders", jobOrder.get("id").getAsString()), "created-at"));
        String window = inManila("MMM dd, h:mm a", at) + " - " + inManila("h:mm a", at.plusSeconds(45 * 60));
        // The expected text doubles as the failure message. Matching is by contains, so a longer
        // label holding it still passes.
        assertTrue(window, viewWithText(tracking.getWindow().getDecorView(), window) != null);
        assertTrue(placed, viewWithText(tracking.getWindow().getDecorView(), placed) != null);
        Button rate = tracking.findViewById(R.id.btn_rate_your_experience);
        assertTrue(rate.isEnabled());
        rate.performClick();
        Intent intent = shadowOf(tracking).getNextStartedActivity();
        assertEquals(RatingReplacementActivity.class.getName(), intent.getComponent().getClassName());
        RatingReplacementActivity rating = Robolectric.buildActivity(RatingReplacementActivity.class, intent).setup().get();
        waitFor(() -> rating.adapter != null && rating.rvReplacement.getChildCount() > 0);
        View row = rating.rvReplacement.getChildAt(0);
        // One approved replacement gives exactly one row, which names both the replaced item and
        // the replacing one.
        assertEquals(1, rating.adapter.getItemCount());
        assertTrue(viewWithText(row, "Potato Chips") != null && viewWithText(row, "Cheese Puffs") != null);

        row.findViewById(R.id.btn_replacement_vote_up).performClick();
        // The vote goes to the server, so the test polls the store until the rating exists; "1" is
        // the up vote's score.
        waitFor(() -> storedVote(replacement) != null);
        assertEquals("1", storedVote(replacement));
        assertTrue(row.findViewById(R.id.btn_replacement_vote_up).isSelected());

        rating.btnRatingReplacementNext.performClick();
        Intent next = shadowOf(rating).getNextStartedActivity();
        assertEquals(RatingShopperActivity.class.getName(), next.getComponent().getClassName());
        // The shopper rating page receives the same job order id that the replacement page was
        // opened with.
        assertEquals(jobOrder.get("id").getAsString(), next.getStringExtra(TrackOrderActivity.EXTRA_JOB_ORDER));
    }

    /**
     * The qualifiers fix a 360 by 640 dp screen at xhdpi, so the on-screen position checks below
     * have a known window size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void receiptOpensAReplacementsDetails() throws Exception {
        JsonObject jobOrder = placeOrder("3");
        replaceChips(jobOrder);
        // once delivered, the order's review page shows the changed row on screen
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "delivered");
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\",\"attributes\":{\"name\":\"Makati\"}}"); // the page's banners are the area's
        TrackOrderActivity tracking = openTracking(jobOrder.get("id").getAsString());
        // Waiting for no calls in flight as well lets the page finish reloading before the button
        // text is read.
        waitFor(() -> tracking.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TrackOrderInProgressFragment && TestServer.callsInFlight() == 0);
        TextView checkItems = tracking.findViewById(R.id.btn_check_items);
        assertEquals("Review Shopped Items", checkItems.getText().toString());
        TestServer.tap(checkItems);
        ReviewItemsActivity review = Robolectric.buildActivity(ReviewItemsActivity.class, shadowOf(tracking).getNextStartedActivity()).setup().get();
        waitFor(() -> viewWithText(review.rvAdjustedProducts, "Cheese Puffs") != null);
        View changed = viewWithText(review.rvAdjustedProducts, "Cheese Puffs");
        int[] at = new int[2];
        changed.getLocationOnScreen(at);
        // The row's bottom must fall within the decor view's height, so the replaced item is
        // visible without scrolling.
        assertTrue("the changed row is on screen", at[1] + changed.getHeight() <= review.getWindow().getDecorView().getHeight());
        // The status is completed only now, so the review step above ran on a delivered order
        // while the receipt below reads a completed one.
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "completed");

        // as TrackOrderCompleteFragment opens the receipt of a completed order
        String id = jobOrder.get("id").getAsString();
        // The receipt intent is built by hand: the checkout id, the job order as a one-element
        // JSON array of its document's data, and its id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class)
                .putExtra(ReceiptActivity.BUNDLE_CHECKOUT_ID, Store.relId(jobOrder, "checkout"))
                .putExtra(ReceiptActivity.BUNDLE_JOB_ORDERS, "[" + server.store().document(jobOrder, null).get("data") + "]")
                .putExtra(ReceiptActivity.BUNDLE_JOB_ORDER_IDS, id);
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
        waitFor(() -> viewWithText(receipt.rvReceiptItems, "Cheese Puffs") != null);
        // the adjustment's caption, then its amount, as on the other rows
        View adjustment = receipt.layoutAdjustmentsDynamic.getChildAt(0);
        TextView caption = adjustment.findViewById(R.id.txt_shop_adjustment_center);
        TextView amount = adjustment.findViewById(R.id.txt_adjustment_amount);
        assertEquals("Adjustments at Corner Express", caption.getText().toString());
        assertEquals("- \u20b120.00", amount.getText().toString());
        // its rows, the replacement without what it replaced, add up to its item subtotal
        ViewGroup rows = receipt.rvReceiptItems.getChildAt(0).findViewById(R.id.layout_receipt_products);
        long sum = 0;
        // Each product row's amount goes through cents, so ₱70.00 counts as 7000 before being
        // compared with the parsed subtotal.
        for (int i = 0; i < rows.getChildCount(); i++) sum += cents(((TextView) rows.getChildAt(i).findViewById(R.id.txt_product_amount)).getText());
        assertEquals(cents(receipt.txtSubtotal.getText()), sum);
        TestServer.tap(caption);
        // After the tap, the caption's bottom must not pass the amount's top, which keeps the
        // caption above its amount.
        assertTrue(amount.isShown() && caption.getBottom() <= amount.getTop());

        ((View) viewWithText(receipt.rvReceiptItems, "Cheese Puffs").getParent()).performClick();
        // The click above went to the TextView's parent, the whole row, which starts the
        // replacement details page.
        Intent next = shadowOf(receipt).getNextStartedActivity();
        assertEquals(DeliverableReplacementActivity.class.getName(), next.getComponent().getClassName());
        DeliverableReplacementActivity details = Robolectric.buildActivity(DeliverableReplacementActivity.class, next).setup().get();
        assertEquals("2 x Potato Chips (\u20b190.00)", ((TextView) details.findViewById(R.id.txt_replacement_original)).getText().toString());
        assertEquals("2 x Cheese Puffs (\u20b170.00)", ((TextView) details.findViewById(R.id.txt_replacement_with)).getText().toString());
        // Checked after the details page has opened: the receipt's back button, its label and its
        // item list still read from the top down.
        assertTopDown(receipt.toolbar_back, receipt.toolbar_back_label, receipt.rvReceiptItems);
        TestServer.tap(receipt.toolbar_back);
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void oneCheckoutFromTwoStoresIsOneDeliveryPage() throws Exception {
        // The address is posted here but, unlike in placeOrder, not stored as the selected
        // address.
        String address = post("api/v1/addresses", "data[attributes[street]]=1 Ayala Ave&data[attributes[city]]=Makati&data[relationships[area[data[id]]]]=1")
                .getAsJsonObject("data").get("id").getAsString();
        post("api/v1/items", "data[relationships[product[data[id]]]]=5&data[attributes[count]]=2"); // Corner Express
        post("api/v1/items", "data[relationships[product[data[id]]]]=8&data[attributes[count]]=1"); // Silver Care Pharmacy
        // Two slot ids joined by a comma go into one checkout that holds items from two stores.
        String checkout = post("api/v1/checkouts", "data[relationships[address[data[id]]]]=" + address
                + "&data[relationships[delivery-slot[data[id]]]]=3,4&data[attributes[payment-mode]]=cash-on-delivery")
                .getAsJsonObject("data").get("id").getAsString();
        List<JsonObject> jobOrders = server.store().related(server.store().get("checkouts", checkout), "job-orders");
        // The single checkout yields two job orders, one per store.
        assertEquals(2, jobOrders.size());
        for (JsonObject jobOrder : jobOrders) server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "delivering");

        // as in activeDeliveryShowsItsStatus, the load lands once the page is in front
        JobManager jobs = ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().jobManager();
        Thread stop = new Thread(jobs::stopAndWaitUntilConsumersAreFinished);
        stop.start();
        stop.join(30000);
        TrackMyOrderActivity track = Robolectric.buildActivity(TrackMyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackMyOrderActivity.class)).setup().get();
        jobs.start();
        waitFor(() -> trackPage(track) != null);
        // Both deliveries share one pager page because they come from one checkout.
        assertEquals(1, track.pagerAdapter.getCount());

        // one store's order moves on, told to the page as its Pusher channel tells it
        track.jobOrderListener.onJobOrderUpdated(jobOrders.get(1).get("id").getAsString(), "delivery-status-updated", "{\"to\":\"delivered\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // After the delivered update for the second store's order, there is still one page, and it
        // still has its view.
        assertEquals(1, track.pagerAdapter.getCount());
        assertTrue(trackPage(track) != null);
    }
}
