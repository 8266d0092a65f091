/*
 * Drives the app's link entry point under Robolectric. Each test builds a VIEW intent for a
 * custom-scheme link and checks that the package manager resolves it to SplashActivity. It then
 * starts the splash and waits until the splash launches another screen. The test builds that next
 * screen from the intent the splash started, then waits until the screen's content is showing and
 * the test server has no calls in flight.
 */
package com.sytevo.sytevo.ui.mart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.browse.BrowseSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Links a guest in Makati taps in a browser or an ad open the app at the shop or product they name.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest extends BrowseSupport {

    /** As Android opens a tapped link: the activity whose filter takes it, started with the VIEW intent. */
    private static SplashActivity open(String link) {
        // BROWSABLE is added so that resolution matches only filters a link tapped in a browser
        // can reach.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving first proves the manifest routes this link to the splash. Building
        // SplashActivity directly would pass even if no filter took the link.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // The splash picks its target only after its own work, so the wait polls for a queued
        // start. Peeking leaves that intent in place for started() to take.
        waitFor("the next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    @Test
    public void aShopLinkOpensTheShop() {
        SplashActivity splash = open("sytevo://shops?city-id=1&area-id=1&shop-id=1");
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, started(splash, StoreMainActivity.class)).setup().get();
        View root = store.getWindow().getDecorView();
        // The wait also needs no calls in flight, so the shop's loads have landed before the test
        // ends.
        waitFor("the shop's departments", () -> viewWithText(root, "Fruits and Vegetables") != null && TestServer.callsInFlight() == 0);
    }

    @Test
    public void anAppsFlyerProductLinkOpensTheProduct() {
        // The product path rides inside deep_link_value rather than the URI path, and the area
        // travels as its own parameter.
        SplashActivity splash = open("sytevo://open?deep_link_value=products/2&deep_link_area_id=1");
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, started(splash, ProductActivity.class)).setup().get();
        TextView name = page.findViewById(R.id.text_product_name);
        waitFor("the product", () -> name.getText().toString().trim().equals("Red Apple") && TestServer.callsInFlight() == 0);
    }

    @Test
    public void anAdLinkOpenedBeforeAnAreaIsChosenGoesOnToTheWalkthrough() {
        // With no stored area, the splash cannot place the link in one, so the test expects the
        // walkthrough rather than the shop.
        Preferences.remove(Prefkey.selected_area);
        SplashActivity splash = open("sytevo://facebookads?shop-id=1&sis-id=7");
        started(splash, ViewPagerWalkThroughActivity.class);
    }

    /**
     * A fixed phone-sized screen gives the shop list a real layout, so its rows exist to be found
     * and tapped.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backFromALinkedShopListsTheAreasShopsAndOneOpens() {
        SplashActivity splash = open("sytevo://shops?city-id=1&area-id=1&shop-id=1");
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, started(splash, StoreMainActivity.class)).setup().get();
        // The shop's loads finish before Back, so the back handling runs on a fully loaded screen.
        waitFor("the shop", () -> TestServer.callsInFlight() == 0);
        store.onBackPressed();
        StoreSelectionActivity stores = Robolectric.buildActivity(StoreSelectionActivity.class, started(store, StoreSelectionActivity.class)).setup().get();
        View root = stores.getWindow().getDecorView();
        // The row must be present and the list's loads must be done before it is tapped.
        waitFor("the area's shops", () -> inList(root, View.class, "Metro Fresh Market") != null && TestServer.callsInFlight() == 0);
        TestServer.tap(inList(root, View.class, "Metro Fresh Market"));
        started(stores, StoreMainActivity.class);
    }
}
