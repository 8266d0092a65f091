/*
 * Checks the card form opened from the bill screen. The test opens BillActivity for a biller, taps
 * its add-payment button and takes the intent for the card form. It builds that form while the
 * bill stays paused. Typing into the form exercises its live formatting and validation, and saving
 * finishes it. Resuming the bill then shows the saved card where the add button was.
 */
package com.sytevo.sytevo.ui.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.bills.activity.BillActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The card form the bill and load screens open to add the card they pay with.
 */
@RunWith(RobolectricTestRunner.class)
public class AdyenFormTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    /**
     * Each test starts the server and clears any stored card, so the bill starts out with its add
     * button visible.
     */
    @Before
    public void noCard() throws Exception {
        TestServer.start();
        Preferences.remove(Prefkey.adyen_card);
    }

    @Test
    public void cardEnteredKeyByKeyShowsOnTheBill() {
        // The PRODUCT extra is the biller as a JSON:API-shaped resource, which is how the bill
        // screen is given it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillActivity.class)
                .putExtra("PRODUCT", "{\"id\":\"1\",\"type\":\"billers\",\"attributes\":{\"name\":\"City Power\"}}");
        ActivityController<BillActivity> page = Robolectric.buildActivity(BillActivity.class, intent).setup();
        BillActivity bill = page.get();
        assertEquals(View.VISIBLE, bill.btnAddPaymentMethod.getVisibility());
        bill.btnAddPaymentMethod.performClick();
        Intent formIntent = shadowOf(bill).getNextStartedActivity();
        assertEquals(AdyenFormActivity.class.getName(), formIntent.getComponent().getClassName());
        // Pausing matches the bill being covered by the form. The later resume is where the bill
        // must pick up the card.
        page.pause();

        AdyenFormActivity form = Robolectric.buildActivity(AdyenFormActivity.class, formIntent).setup().get();
        form.editTextCardHolderName.setText("Ana Cruz");
        type(form.editTextCardNumber, "4111111111111112");
        type(form.editTextExpiryDate, "1240");
        type(form.editTextCVC, "123");
        // the number fails the Luhn check: it turns red and the card can't be saved
        assertEquals("4111 1111 1111 1112", form.editTextCardNumber.getText().toString());
        assertEquals(form.getResources().getColor(R.color.warningRed), form.editTextCardNumber.getCurrentTextColor());
        assertFalse(form.btnSaveCreditCard.isEnabled());

        // Retyping clears the field first, so the valid number replaces the invalid one rather
        // than being appended to it.
        type(form.editTextCardNumber, "4111111111111111");
        // The four keys 1240 come out as 12/40 because the form inserts the slash as the keys
        // arrive.
        assertEquals("12/40", form.editTextExpiryDate.getText().toString());
        assertTrue(form.btnSaveCreditCard.isEnabled());
        form.btnSaveCreditCard.performClick();
        // Idling the main looper runs the save's posted work before the test checks that the form
        // is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());

        page.resume();
        assertEquals(View.GONE, bill.btnAddPaymentMethod.getVisibility());
        assertEquals("Ana Cruz", ((TextView) bill.layoutPayment.findViewById(R.id.text_card_detail_name)).getText().toString());
        // Only the last four digits, 1111, are shown, formatted into the masked-number string.
        assertEquals(bill.getString(R.string.card_detail_masked_number, "1111"),
                ((TextView) bill.layoutPayment.findViewById(R.id.text_card_detail_number)).getText().toString());
        assertEquals("12/40", ((TextView) bill.layoutPayment.findViewById(R.id.text_card_detail_expiry)).getText().toString());
    }

    /** Key by key, as the form spaces the number and puts in the expiry's slash while typing. */
    static void type(EditText field, String keys) {
        // Each call clears the field and then appends one character at a time. This way the form's
        // text watchers see sixteen separate changes, where a single setText would give them one.
        field.setText("");
        for (char key : keys.toCharArray()) field.getText().append(key);
    }
}
