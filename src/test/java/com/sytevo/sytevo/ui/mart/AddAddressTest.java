package com.sytevo.sytevo.ui.mart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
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

/**
 * A signed-in customer adds a delivery address: picked on the map, created on the server, and its
 * details form opens for the unit number.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest extends StartFlowSupport {
    @Test
    public void addressPickedOnTheMapIsCreatedAndOpensItsForm() {
        signUp("Eve", "Go", "eve@example.com", "secret123");
        String userId = Preferences.getString(Prefkey.session_user_id);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DeliveryAddressActivity.class).putExtra("from_store", true);
        DeliveryAddressActivity list = Robolectric.buildActivity(DeliveryAddressActivity.class, start).setup().get();
        list.onAddNewAddressClickListener();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GoogleMapAddressActivity.class.getName(), next.getComponent().getClassName());
        GoogleMapAddressActivity map = Robolectric.buildActivity(GoogleMapAddressActivity.class, next).setup().get();
        map.autoCompleteAddress.setText("Ayala");
        waitFor("suggestions", () -> !map.suggestions.isEmpty());
        map.autoCompleteAddress.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // BaseActivity first opens the address check (no address is stored yet); the form follows.
        boolean[] formOpened = new boolean[1];
        waitFor("the details form", () -> {
            Intent started = shadowOf(map).getNextStartedActivity();
            formOpened[0] |= started != null && started.getComponent().getClassName().equals(DeliveryDetailsActivity.class.getName());
            return formOpened[0];
        });
        JsonObject saved = null;
        for (JsonObject address : server.store().all("addresses")) {
            if (userId.equals(Store.relId(address, "user"))) saved = address;
        }
        assertEquals("Ayala Avenue, Makati", Store.str(saved, "address1"));
        assertEquals("1", Store.relId(saved, "area"));
    }
}
