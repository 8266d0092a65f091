package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.GoogleMapAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A signed-in customer adds a delivery address: picked on the map, created on the server, then its
 * unit number filled in on the details form and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest extends StartFlowSupport {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addressPickedOnTheMapIsCreatedAndItsDetailsSaved() {
        signUp("Eve", "Go", "eve@example.com", "secret123");
        String userId = Preferences.getString(Prefkey.session_user_id);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DeliveryAddressActivity.class).putExtra("from_store", true);
        DeliveryAddressActivity list = Robolectric.buildActivity(DeliveryAddressActivity.class, start).setup().get();
        list.onAddNewAddressClickListener();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GoogleMapAddressActivity.class.getName(), next.getComponent().getClassName());
        GoogleMapAddressActivity map = Robolectric.buildActivity(GoogleMapAddressActivity.class, next).setup().get();
        map.autoCompleteAddress.setText("Timog"); // a suggestion in the second area, Quezon City
        waitFor("suggestions", () -> !map.suggestions.isEmpty());
        map.autoCompleteAddress.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // BaseActivity first opens the address check (no address is stored yet); the form follows.
        Intent[] form = new Intent[1];
        waitFor("the details form", () -> {
            Intent started = shadowOf(map).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(DeliveryDetailsActivity.class.getName())) form[0] = started;
            return form[0] != null;
        });
        JsonObject saved = null;
        for (JsonObject address : server.store().all("addresses")) {
            if (userId.equals(Store.relId(address, "user"))) saved = address;
        }
        assertEquals("Timog Avenue, Quezon City", Store.str(saved, "address1"));
        assertEquals("2", Store.relId(saved, "area"));

        DeliveryDetailsActivity details = Robolectric.buildActivity(DeliveryDetailsActivity.class, form[0]).setup().get();
        assertEquals("Quezon City", details.editTextCity.getText().toString());
        // Save shows as a button as the form opens, as it does when on; with the unit cleared it
        // is off, and shows so: its fill and its words change, both readable.
        TextView save = details.findViewById(R.id.button_sticky);
        int[] open = look(details, save);
        details.editTextBuildingUnit.setText("Unit");
        details.editTextBuildingUnit.setText("");
        assertFalse(save.isEnabled());
        shadowOf(Looper.getMainLooper()).idle(); // laid out again: the unit's "Required" stands under it, above City
        assertEquals(View.VISIBLE, details.viewErrorUnit.getVisibility());
        assertTrue(details.viewErrorUnit.getTop() >= details.inputLayoutBuildingUnit.getBottom());
        assertTrue(details.viewErrorUnit.getBottom() <= details.inputLayoutCity.getTop());
        int[] off = look(details, save);
        details.editTextBuildingUnit.setText("Unit 5");
        assertArrayEquals(open, look(details, save));
        assertNotEquals(open[0], off[0]);
        assertNotEquals(open[1], off[1]);
        TestServer.tap(save);
        waitFor("the saved details", details::isFinishing);
        assertEquals("Unit 5", Store.str(saved, "address2"));
        assertEquals("Quezon City", Store.str(saved, "city"));

        // opened again, the form's Close at its top closes it
        DeliveryDetailsActivity again = Robolectric.buildActivity(DeliveryDetailsActivity.class, form[0]).setup().get();
        TestServer.tap(again.findViewById(R.id.btn_close));
        assertTrue(again.isFinishing());
    }

    /** Save's fill, set apart from the white page, and the colour of its words, readable on it. */
    private static int[] look(DeliveryDetailsActivity details, TextView save) {
        int fill = ((GradientDrawable) details.buttonAction.getBackground()).getColor().getDefaultColor();
        assertNotEquals(Color.WHITE, fill);
        assertTrue(ColorUtils.calculateContrast(save.getCurrentTextColor(), fill) >= 4.5);
        return new int[] {fill, save.getCurrentTextColor()};
    }
}
