/*
 * Seeds one address straight into the stub server's store, linked to user "1" and area "1", then
 * signs in and walks from the account screen to the address book. The first test checks that the
 * list shows that address with its label capitalised. It then checks that clicking the row's
 * delete area removes the address from both the adapter and the store, and that the toolbar back
 * image sits above the title and list and finishes the page. The second test clicks delete twice
 * in a row, waits for every call to end, and expects an empty list.
 */
package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.AddressBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The address book lists the customer's saved addresses and deletes the one swiped away.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends StartFlowSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void listsSavedAddressesAndDeletesOne() {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("label", "home");
        attributes.addProperty("address1", "Ayala Avenue");
        attributes.addProperty("address2", "Unit 5");
        attributes.addProperty("city", "Makati City");
        // create takes the attributes and an empty relationships object; the store assigns the id,
        // which is read back later through saved.get("id").
        JsonObject saved = server.store().create("addresses", attributes, new JsonObject());
        // The links are made before sign-in, so the address is already in the store when the book
        // makes its first fetch.
        Store.link(saved, "user", "users", "1");
        Store.link(saved, "area", "areas", "1");

        signIn("ana@example.com", "secret123");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.rl_address_book).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();

        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, next).setup().get();
        RecyclerView list = book.findViewById(R.id.recyclerView);
        waitFor("the addresses", () -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1080x1920 pixels so that getChildAt(0)
        // returns a bound row whose views can be read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.text_address_label)).getText().toString());

        // The delete layout that a swipe would reveal is clicked directly.
        list.getChildAt(0).findViewById(R.id.layout_delete).performClick();
        String id = saved.get("id").getAsString();
        // The wait is on the store side; once the record is gone, the adapter is expected to have
        // dropped to zero items too.
        waitFor("the deletion", () -> server.store().get("addresses", id) == null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(server.store().get("addresses", id));

        // Back, at the top above the title and the list, leaves the book
        View back = book.findViewById(R.id.toolbar_back_image);
        TestServer.tap(back);
        assertTrue(back.getBottom() <= book.findViewById(R.id.toolbar_back_label).getTop());
        assertTrue(back.getBottom() <= book.findViewById(R.id.swipeLayout).getTop());
        assertTrue(book.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deleteTappedTwiceDeletesTheAddressOnce() {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("label", "home");
        attributes.addProperty("address1", "Ayala Avenue");
        attributes.addProperty("city", "Makati City");
        JsonObject saved = server.store().create("addresses", attributes, new JsonObject());
        Store.link(saved, "user", "users", "1");
        Store.link(saved, "area", "areas", "1");

        signIn("ana@example.com", "secret123");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.rl_address_book).performClick();
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        RecyclerView list = book.findViewById(R.id.recyclerView);
        waitFor("the addresses", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        View delete = list.getChildAt(0).findViewById(R.id.layout_delete);
        // The second click comes before the first request has had a chance to return.
        delete.performClick();
        delete.performClick();
        String id = saved.get("id").getAsString();
        // Waiting for in-flight calls to reach zero as well lets any second request finish before
        // the list count is checked.
        waitFor("the deletion", () -> server.store().get("addresses", id) == null && TestServer.callsInFlight() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
