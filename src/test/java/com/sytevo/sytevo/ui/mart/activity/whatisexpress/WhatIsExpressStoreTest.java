/*
 * Drives the express store through Robolectric screens against TestServer. The first test goes
 * from the home screen's express tile into the store, adds chips from its listing, and opens the
 * info page showing the store's name, delivery time and fee. Each next screen is built from the
 * intent the previous one started. The waits between steps hold until the asynchronous answers
 * have landed. The second test leaves the store before its first answers arrive and passes if
 * those late answers finish without throwing.
 */
package com.sytevo.sytevo.ui.mart.activity.whatisexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.customview.ProductItemView;
import com.sytevo.sytevo.ui.mart.browse.BrowseSupport;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The area's express store: Add on a product of its listing puts it in the cart, and its info icon
 * explains the store with its own delivery time and fee.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatIsExpressStoreTest extends BrowseSupport {

    /**
     * Both tests use the same 360 by 640 dp xhdpi screen, so view sizes and positions stay fixed.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void expressListingAddsToTheCartAndItsInfoShowsItsDeliveryTimeAndFee() {
        // setup() runs create, start and resume, so the home screen starts loading at once.
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        TextView expressTitle = home.findViewById(R.id.tv_express_store_title);
        // The title shows the store's name only after the home screen's data arrives, so the tile
        // is clicked after that.
        waitFor("the express store", () -> "Corner Express".equals(expressTitle.getText().toString()));
        click(home.findViewById(R.id.containerExpressStore));

        // Robolectric does not launch the started activity itself, so the store is built from the
        // intent the click fired, keeping its extras.
        ExpressStoreMainActivity store = Robolectric.buildActivity(ExpressStoreMainActivity.class, started(home, ExpressStoreMainActivity.class)).setup().get();
        waitFor("the express shop page", () -> store.findViewById(R.id.image_express_info) != null);
        // Checked before any add, so the count shown later comes from this test's tap.
        assertFalse("an empty cart shows no count", ((ExpressShopFragment) store.shopFragment).tvCartItems.isShown());
        // The tile can be present before its Add button is shown, so the wait checks both. tile()
        // searches again on each poll because the list may rebind its views.
        waitFor("the listing's chips with their Add", () -> tile(store.getWindow().getDecorView(), "Potato Chips") != null
                && tile(store.getWindow().getDecorView(), "Potato Chips").findViewById(R.id.btnAdd).isShown());
        TestServer.tap(tile(store.getWindow().getDecorView(), "Potato Chips").findViewById(R.id.btnAdd));
        waitFor("the chips in the cart", () -> cartItem("5") != null);
        click(store.findViewById(R.id.image_express_info));

        // Built from the intent the info icon started, as with the store.
        WhatIsExpressStoreActivity info = Robolectric.buildActivity(WhatIsExpressStoreActivity.class, started(store, WhatIsExpressStoreActivity.class)).setup().get();
        assertEquals("Corner Express", info.textExpressShopName.getText().toString());
        assertEquals(View.GONE, info.textExpressClosed.getVisibility());
        RecyclerView rows = info.recyclerWhatIsExpress;
        // A RecyclerView creates no child rows until it is measured and laid out, so the rows are
        // read only after this.
        layout(rows);
        assertEquals(3, rows.getChildCount());
        assertEquals("Delivered in 45 minutes", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_express_store_title)).getText().toString());
        assertEquals("₱49 Delivery fee", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_express_store_title)).getText().toString());
        // Closing finishes the info page rather than opening another screen.
        TestServer.tap(info.findViewById(R.id.button_close));
        assertTrue(info.isFinishing());
    }

    /** The product tile on screen that shows the name, or null. */
    private static ProductItemView tile(View view, String name) {
        // A matching tile is returned first. A tile that does not match still has its children
        // searched.
        if (view instanceof ProductItemView && hasText(view, name)) return (ProductItemView) view;
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ProductItemView found = tile(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        // Null when nothing in the subtree matches, for example before the listing loads.
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backOutOfTheExpressStoreBeforeItsStatusArrives() {
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        TextView expressTitle = home.findViewById(R.id.tv_express_store_title);
        waitFor("the express store", () -> "Corner Express".equals(expressTitle.getText().toString()));
        click(home.findViewById(R.id.containerExpressStore));

        // Stopping at resume instead of setup() lets the loop below decide how much queued
        // main-thread work runs before back is pressed.
        ActivityController<ExpressStoreMainActivity> page = Robolectric.buildActivity(ExpressStoreMainActivity.class, started(home, ExpressStoreMainActivity.class)).create().start().resume();
        // Back as soon as the shop page is made: the answers it asked for, its shop's status among them, run after it is gone.
        for (int i = 0; i < 100 && (page.get().shopFragment == null || page.get().shopFragment.getView() == null); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
        // Destroying the page means the pending answers arrive after the activity is gone.
        page.pause().stop().destroy();
        // Passes once every in-flight call has completed against the destroyed page without an
        // exception.
        waitFor("the page's answers", () -> TestServer.callsInFlight() == 0);
    }
}
