/*
 * Walks a fresh install from the launcher intent through each screen, building every next activity
 * from the intent the previous one started. The splash shows an update dialog, which is dismissed
 * with its negative button, and then starts the walkthrough. Paging to the third page shows Get
 * Started, whose click clears the first-run flag and opens the address map. Typing a query yields
 * suggestions, picking the first opens the confirm sheet, and confirming stores the selected area,
 * city and address line in preferences. The store selection home then opens showing that address.
 */
package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.fragment.ConfirmAddressBottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A fresh install, launched from the launcher, goes splash, walkthrough, address pick, home.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest extends StartFlowSupport {

    @Test
    public void freshInstallWalksThroughToTheStoresOfThePickedArea() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The stand-in's current build (242) is newer than this one: a soft update the user may skip.
        waitFor("the update prompt", () -> splash.updateDialog != null && splash.updateDialog.isShowing());
        splash.updateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // peekNextStartedActivity leaves the intent on the queue, so the next line can still take
        // it.
        waitFor("the walkthrough", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewPagerWalkThroughActivity.class.getName(), next.getComponent().getClassName());

        ViewPagerWalkThroughActivity walkthrough = Robolectric.buildActivity(ViewPagerWalkThroughActivity.class, next).setup().get();
        // Index 2 is the third page, where Get Started is expected to be visible.
        walkthrough.viewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, walkthrough.buttonGetStarted.getVisibility());
        walkthrough.buttonGetStarted.performClick();
        // The default of true means an unset flag would fail this check; only an explicit false
        // passes.
        assertFalse(Preferences.getBoolean(Prefkey.is_first_run, true));
        next = shadowOf(walkthrough).getNextStartedActivity();
        assertEquals(DeliveryAddressMapActivity.class.getName(), next.getComponent().getClassName());

        DeliveryAddressMapActivity map = Robolectric.buildActivity(DeliveryAddressMapActivity.class, next).setup().get();
        map.autoCompleteAddress.setText("Ayala");
        waitFor("suggestions", () -> !map.suggestions.isEmpty());
        assertEquals("Ayala Avenue, Makati", map.suggestions.get(0).attributes.name);
        // Position 0 selects the first suggestion, the one asserted above; no parent or view is
        // passed.
        map.autoCompleteAddress.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The sheet is looked up with its class's simple name as the fragment tag.
        waitFor("the confirm sheet", () -> map.getSupportFragmentManager()
                .findFragmentByTag(ConfirmAddressBottomSheetFragment.class.getSimpleName()) != null);
        Fragment sheet = map.getSupportFragmentManager().findFragmentByTag(ConfirmAddressBottomSheetFragment.class.getSimpleName());
        ConfirmAddressBottomSheetFragment confirm = (ConfirmAddressBottomSheetFragment) sheet;
        assertEquals("Ayala Avenue, Makati", confirm.textAddress.getText().toString());

        confirm.btnConfirmAddress.performClick();
        // The area and city are stored in preferences as JSON and parsed with Gson into Entity so
        // their ids can be compared.
        Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        assertEquals("1", area.id);
        assertEquals("1", new Gson().fromJson(Preferences.getString(Prefkey.selected_city), Entity.class).id);
        assertEquals("Ayala Avenue, Makati", Preferences.getString(Prefkey.delivery_address1));
        // The intent is read right after the click with no wait, so home is expected to be started
        // during the click itself.
        next = shadowOf(map).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StoreServicesSelectionActivity.class.getName(), next.getComponent().getClassName());
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class, next).setup().get();
        assertEquals("Ayala Avenue, Makati", home.textSelectedArea.getText().toString());
    }
}
