/*
 * Tests an order's life after it is placed: found in the order list, tracked, cancelled, reviewed,
 * rated, shown on the home screen and listed among past orders. Orders come from the inherited
 * placeOrder; setStatus and direct store edits then move them on. Each screen is built from the
 * intent the previous one started, and waitFor polls until loads and server calls settle.
 * openTracking, page and status are shared by the tests; consign and storedScore set up and read
 * the shopper and runner ratings.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.sytevo.stubserver.Store;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingRunnerActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity;
import com.sytevo.sytevo.ui.mart.customview.CustomBottomSheetDialog;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Following an order after it is placed: the order list, its tracking page, cancelling, the items
 * review and the receipt. Orders are placed through the stand-in server's own API.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest extends OrderTestSupport {

    @Before
    public void signIn() throws Exception {
        signInAna();
        // Every test runs with an area selected, so screens that read that preference find one.
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\",\"attributes\":{\"name\":\"Makati\"}}");
    }

    private static boolean showsText(View v, String text) {
        // The same depth-first search as a yes or no answer; hidden TextViews never count.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the order list and, from its first order, the tracking page, as the app does. */
    private TrackOrderActivity openTracking(JsonObject jobOrder) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackOrderListActivity.class)
                .putExtra("parent_activity", AccountActivity.class.getName());
        TrackOrderListActivity list = Robolectric.buildActivity(TrackOrderListActivity.class, intent).setup().get();

        String id = jobOrder.get("id").getAsString();
        // Waiting only for the position could stop between the two loads, before the list settles.
        waitFor(() -> position(list, id) >= 0 && TestServer.callsInFlight() == 0); // it loads on create and again on resume
        int position = position(list, id);
        assertTrue("the order is listed", position >= 0);
        list.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling and then idling binds the row so that its view holder exists.
        View row = list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(showsText(row, "Corner Express"));

        row.findViewById(R.id.job_order_view).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TrackOrderActivity.class.getName(), next.getComponent().getClassName());
        TrackOrderActivity tracking = Robolectric.buildActivity(TrackOrderActivity.class, next).setup().get();
        // the page first shows the order as listed, then as the server holds it now
        waitFor(() -> tracking.orderItem.isGroupedDeliverables && TestServer.callsInFlight() == 0);
        return tracking;
    }

    private static Fragment page(TrackOrderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String status(StubServer server, JsonObject jobOrder) {
        // Reads the delivery status from the server's store rather than the app, so it shows what
        // the app's calls changed.
        return server.store().get("job-orders", jobOrder.get("id").getAsString()).getAsJsonObject("attributes").get("delivery-status").getAsString();
    }

    @Test
    public void placedOrderIsListedAndItsTrackingPageCancelsIt() throws Exception {
        // With no slot, the checkout sends only the address and the payment mode.
        JsonObject jobOrder = placeOrder(null);
        TrackOrderActivity tracking = openTracking(jobOrder);
        // A freshly placed order opens on the received page, the page that carries the cancel
        // button.
        waitFor(() -> page(tracking) instanceof TrackOrderReceivedFragment);
        assertTrue(page(tracking) instanceof TrackOrderReceivedFragment);

        page(tracking).getView().findViewById(R.id.btn_cancel).performClick();
        // Each idle lets the sheet, and then the dialog, be shown before their buttons are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        CustomBottomSheetDialog sheet = (CustomBottomSheetDialog) tracking.getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet");
        sheet.getView().findViewById(R.id.button_custom_bottom_sheet_cancel_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog is the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        waitFor(() -> page(tracking) instanceof TrackOrderCompleteFragment);
        // The cancel reached the server, and the page moved on to the complete fragment.
        assertEquals("cancelled", status(server, jobOrder));
        assertTrue(page(tracking) instanceof TrackOrderCompleteFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deliveredOrderReviewsItsItemsAndCompletedOrderShowsItsReceipt() throws Exception {
        JsonObject jobOrder = placeOrder(null);
        // The order is set to shopping before the page opens, so it opens on the in-progress
        // fragment.
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "shopping");
        TrackOrderActivity tracking = openTracking(jobOrder);
        waitFor(() -> page(tracking) instanceof TrackOrderInProgressFragment);
        // while shopping the page reads its status, the description, then the items button, and the tracker names its delivering step
        TrackOrderInProgressFragment shopping = (TrackOrderInProgressFragment) page(tracking);
        waitFor(() -> shopping.txtJoStatus.getText().toString().equals("Shopping"));
        assertTopDown(shopping.txtJoStatus, shopping.txtStatusDescription, shopping.btnCheckItems);
        TestServer.tap(shopping.tv_order_status_delivering);
        assertEquals("Delivering", shopping.tv_order_status_delivering.getText().toString());
        // as the shopper would, while the page is left open: every item bought, then the order out for
        // delivery, told to the page as its Pusher channel tells it
        for (JsonObject deliverable : server.store().related(jobOrder, "deliverables")) {
            deliverable.getAsJsonObject("attributes").addProperty("status", "purchased");
        }
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "delivered");
        // The listener is called directly with an empty payload. The test then waits until the
        // button text changes and no call is in flight.
        tracking.jobOrderUpdatedListener.onJobOrderUpdated(jobOrder.get("id").getAsString(), "delivery-status-updated", "{}");
        TextView checkItems = page(tracking).getView().findViewById(R.id.btn_check_items);
        waitFor(() -> checkItems.getText().toString().equals("Review Shopped Items") && TestServer.callsInFlight() == 0);

        assertFalse("no cancel on an order in progress", page(tracking).getView().findViewById(R.id.btn_cancel).isShown());
        // while delivering, "Completed" stands beside its step's dot in the tracker, not alone under the QR code
        View completedCaption = page(tracking).getView().findViewById(R.id.tv_order_status_completed);
        View completedDot = page(tracking).getView().findViewById(R.id.v_circle_completed);
        TestServer.tap(completedCaption);
        // Caption and dot must be shown under one parent.
        assertTrue(completedDot.isShown() && completedCaption.getParent() == completedDot.getParent());
        // Two boxes overlap vertically when each top lies above the other's bottom, which holds
        // only when caption and dot share a row.
        assertTrue("in one row", completedCaption.getTop() < completedDot.getBottom() && completedDot.getTop() < completedCaption.getBottom());
        TestServer.tap(checkItems);
        Intent review = shadowOf(tracking).getNextStartedActivity();
        ReviewItemsActivity reviewItems = Robolectric.buildActivity(ReviewItemsActivity.class, review).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // two Potato Chips at 45.00 each, and the express shop's delivery fee of 49.00
        assertEquals("\u20b190.00", reviewItems.txtSubtotal.getText().toString());
        // 90.00 plus the 49.00 fee gives the 139.00 total.
        assertEquals("\u20b1139.00", reviewItems.txtOrderTotal.getText().toString());
        waitFor(() -> showsText(reviewItems.rvShoppedProducts, "2 x \u20b145.00"));
        assertTrue(showsText(reviewItems.rvShoppedProducts, "2 x \u20b145.00"));
        // nothing changed: no adjustments box, and only the shop's logo stands between the title and the shopped row
        View shopped = reviewItems.rvShoppedProducts.getChildAt(0);
        assertFalse(reviewItems.layoutItemAdjustments.isShown());
        assertTopDown(reviewItems.toolbar_back, reviewItems.toolbar_back_label, reviewItems.imgShopLogo, shopped);
        int[] title = new int[2], row = new int[2];
        reviewItems.toolbar_back_label.getLocationOnScreen(title);
        shopped.getLocationOnScreen(row);
        // The row's top may lie at most one title height plus one logo height below the title's
        // top, leaving room for nothing else in between.
        assertTrue("the shopped row follows the title", row[1] <= title[1] + reviewItems.toolbar_back_label.getHeight() + reviewItems.imgShopLogo.getHeight());
        TestServer.tap(reviewItems.toolbar_back);
        assertTrue(reviewItems.isFinishing());

        // The order is completed after the review and reopened from the list, so the page now
        // offers its receipt button.
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "completed");
        TrackOrderActivity completed = openTracking(jobOrder);
        waitFor(() -> page(completed) instanceof TrackOrderCompleteFragment);
        page(completed).getView().findViewById(R.id.btn_complete_view_receipt).performClick();
        Intent receiptIntent = shadowOf(completed).getNextStartedActivity();
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, receiptIntent).setup().get();
        waitFor(() -> receipt.rvReceiptItems.getAdapter().getItemCount() > 0);
        assertEquals("\u20b190.00", receipt.txtSubtotal.getText().toString());
        assertEquals("\u20b1139.00", receipt.txtOrderTotal.getText().toString());
        // An unchanged 90.00 subtotal adds no rows to the adjustments layout.
        assertEquals("nothing changed, so no adjustment", 0, receipt.layoutAdjustmentsDynamic.getChildCount());
    }

    /** The primary shopper or runner of an order, as the server assigns one: a user, its profile and a consignment. */
    private String consign(JsonObject jobOrder, String profileType, String profiles, String firstName) {
        // Creates a profile with the first name, a user naming that profile's type and id, and a
        // primary consignment tying the user to the job order.
        JsonObject profileAttrs = new JsonObject();
        profileAttrs.addProperty("first-name", firstName);
        JsonObject profile = server.store().create(profiles, profileAttrs, new JsonObject());
        JsonObject userAttrs = new JsonObject();
        userAttrs.addProperty("profile-type", profileType);
        userAttrs.addProperty("profile-id", profile.get("id").getAsString());
        JsonObject user = server.store().create("users", userAttrs, new JsonObject());
        Store.link(user, "profile", profiles, profile.get("id").getAsString());
        JsonObject consignmentAttrs = new JsonObject();
        consignmentAttrs.addProperty("primary", true);
        JsonObject consignment = server.store().create("consignments", consignmentAttrs, new JsonObject());
        Store.link(consignment, "job-order", "job-orders", jobOrder.get("id").getAsString());
        Store.link(consignment, "user", "users", user.get("id").getAsString());
        // The rating link is made with a null id, so the consignment starts without a rating.
        Store.link(consignment, "consignment-rating", "consignment-ratings", null);
        return consignment.get("id").getAsString();
    }

    private long storedScore(String consignmentId) {
        // Returns -1 when no stored rating names the consignment; otherwise the score as a long.
        for (JsonObject rating : server.store().all("consignment-ratings")) {
            if (consignmentId.equals(Store.relId(rating, "consignment"))) return rating.getAsJsonObject("attributes").get("score").getAsLong();
        }
        return -1;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void completedOrderRatesItsShopperThenItsRunner() throws Exception {
        JsonObject jobOrder = placeOrder(null);
        String shopperConsignment = consign(jobOrder, "ShopperProfile", "shopper-profiles", "Sam");
        String runnerConsignment = consign(jobOrder, "RunnerProfile", "runner-profiles", "Rita");
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "completed");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingShopperActivity.class)
                .putExtra(TrackOrderActivity.EXTRA_JOB_ORDER, jobOrder.get("id").getAsString());
        RatingShopperActivity shopper = Robolectric.buildActivity(RatingShopperActivity.class, intent).setup().get();
        // Both profiles must load before any stars are set.
        waitFor(() -> shopper.shopperProfile != null && shopper.runnerProfile != null);
        assertFalse("no stars, no next", shopper.btnRatingShopperNext.isEnabled());
        // Two stars enable Next and bring up the low-rating choices.
        shopper.ratingShopper.setRating(2);
        assertTrue(shopper.btnRatingShopperNext.isEnabled());
        waitFor(() -> showsText(shopper.rvRatingShopper, "Wrong items"));
        // the page reads its title, the question, the stars, the choices, the comment, then Next
        assertTopDown(shopper.toolbar_back_label, shopper.tvRatingShopperName, shopper.ratingShopper, shopper.rvRatingShopper,
                shopper.etFeedbackComment, shopper.btnRatingShopperNext);
        // Clearing the rating to zero disables Next again.
        shopper.ratingShopper.setRating(0);
        assertFalse(shopper.btnRatingShopperNext.isEnabled());

        shopper.ratingShopper.setRating(4);
        waitFor(() -> showsText(shopper.rvRatingShopper, "Good picks"));
        assertTrue(showsText(shopper.rvRatingShopper, "Good picks"));
        shopper.rvRatingShopper.getChildAt(0).performClick();
        TestServer.tap(shopper.btnRatingShopperNext);
        // Next sends the rating; the test waits for the runner page's intent, then reads the
        // stored score.
        waitFor(() -> shadowOf(shopper).peekNextStartedActivity() != null);
        assertEquals(4, storedScore(shopperConsignment));

        Intent next = shadowOf(shopper).getNextStartedActivity();
        assertEquals(RatingRunnerActivity.class.getName(), next.getComponent().getClassName());
        RatingRunnerActivity runner = Robolectric.buildActivity(RatingRunnerActivity.class, next).setup().get();
        waitFor(() -> runner.runnerConsignment != null);
        runner.ratingRunner.setRating(5);
        assertTopDown(runner.toolbar_back_label, runner.tvRatingRunnerName, runner.ratingRunner, runner.btnRatingRunnerNext);
        TestServer.tap(runner.btnRatingRunnerNext);
        waitFor(runner::isFinishing);
        assertEquals(5, storedScore(runnerConsignment));
        // The runner page finishes with RESULT_OK once its score is stored.
        assertEquals(Activity.RESULT_OK, shadowOf(runner).getResultCode());
        assertFalse("a rated order is no longer rateable", Store.attrs(jobOrder).get("rateable").getAsBoolean());
    }

    @Test
    public void homeListsTheStoreOrderedFromUnderYourStores() throws Exception {
        Store.link(placeOrder(null), "shop", "shops", "1"); // as from Metro Fresh Market (the express store has its own section)
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        waitFor(() -> home.recyclerView.getAdapter() != null);
        // A fixed 1080 by 1920 px layout makes the RecyclerView create its first row.
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 1080, 1920);
        TextView title = home.recyclerView.getChildAt(0).findViewById(R.id.tv_store_title);
        assertEquals("Metro Fresh Market", title.getText().toString());
        // The first row describes the shop that was ordered from, not an express shop.
        assertEquals("Shopped today", ((TextView) home.recyclerView.getChildAt(0).findViewById(R.id.tv_express_store_desc)).getText().toString());
        assertEquals("no discount, no badge", View.GONE, home.recyclerView.getChildAt(0).findViewById(R.id.tv_store_discount_3).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void completedOrderIsInPastOrdersAndOpensItsPage() throws Exception {
        JsonObject earlier = placeOrder(null);
        JsonObject jobOrder = placeOrder(null);
        server.api().setStatus("job-orders", earlier.get("id").getAsString(), "completed");
        Thread.sleep(1000); // the later order finishes a second later (the stand-in's times are to the second)
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "completed");
        TrackOrderHistoryActivity history = Robolectric.buildActivity(TrackOrderHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrackOrderHistoryActivity.class)).setup().get();
        waitFor(() -> history.adapter.items != null && !history.adapter.items.isEmpty() && TestServer.callsInFlight() == 0); // loads on create and on resume

        int position = -1;
        for (int i = 0; i < history.adapter.items.size(); i++) {
            OrderItem item = history.adapter.items.get(i);
            // The last matching row wins; job order ids are unique, so there is at most one.
            if (item.type == 0 && item.jobOrder.id.equals(jobOrder.get("id").getAsString())) position = i;
        }
        assertTrue("the completed order is listed", position >= 0);
        List<String> finished = new ArrayList<>();
        // Only type 0 rows hold job orders, so the collected ids are in list order.
        for (OrderItem item : history.adapter.items) if (item.type == 0) finished.add(item.jobOrder.id);
        assertEquals("the order finished last comes first", Arrays.asList(jobOrder.get("id").getAsString(), earlier.get("id").getAsString()), finished);
        history.rvOrderHistory.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        history.rvOrderHistory.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.job_order_view).performClick();
        TrackOrderActivity page = Robolectric.buildActivity(TrackOrderActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        waitFor(() -> page(page) instanceof TrackOrderCompleteFragment);
        // The page opened from history records where it came from.
        assertTrue(page.fromOrderHistory);
        assertTrue(page(page) instanceof TrackOrderCompleteFragment);

        // Back, at the top above the title and the list, leaves the history
        View back = history.findViewById(R.id.toolbar_back_image);
        // The back icon must sit above the title, and the title above the refresh layout.
        assertTopDown(back, history.toolbar_back_label, history.srlOrderHistory);
        TestServer.tap(back);
        assertTrue(history.isFinishing());
    }

    @Test
    public void completedOrderShowsItsItems() throws Exception {
        JsonObject jobOrder = placeOrder(null);
        // Every item is marked purchased, so the items page lists them as shopped.
        for (JsonObject deliverable : server.store().related(jobOrder, "deliverables")) {
            deliverable.getAsJsonObject("attributes").addProperty("status", "purchased");
        }
        server.api().setStatus("job-orders", jobOrder.get("id").getAsString(), "completed");
        TrackOrderActivity tracking = openTracking(jobOrder);
        waitFor(() -> page(tracking) instanceof TrackOrderCompleteFragment);

        // The complete page's items area starts ViewItemsActivity.
        page(tracking).getView().findViewById(R.id.layout_items).performClick();
        ViewItemsActivity items = Robolectric.buildActivity(ViewItemsActivity.class, shadowOf(tracking).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(items.recyclerViewItems, "Potato Chips"));
        assertTrue(showsText(items.recyclerViewItems, "2 x Potato Chips"));
        // With every item purchased, the shopped section is visible.
        assertTrue(items.layoutShopped.isShown());
    }
}
