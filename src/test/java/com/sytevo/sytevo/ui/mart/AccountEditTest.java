/*
 * Signs in a seeded customer and opens the account screen, then waits until the stored current
 * profile carries her name before following the edit row. It checks that the first-name field is
 * prefilled, changes it and saves. It then waits for the page to finish and reads the first-name
 * attribute of customer profile "1" from the stub server's store.
 */
package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in customer edits her name from the account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountEditTest extends StartFlowSupport {

    @Test
    public void editedNameIsSavedOnTheServer() {
        signIn("ana@example.com", "secret123");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // the guest's profile stands there until the signed-in one arrives
        waitFor("her profile", () -> Preferences.getString(Prefkey.session_current_profile, "").contains("Ana"));
        account.findViewById(R.id.rl_edit_my_account).performClick();
        // This started intent is passed to buildActivity, so the edit page opens with whatever
        // extras the account screen put on it.
        Intent next = shadowOf(account).getNextStartedActivity();

        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class, next).setup().get();
        assertEquals("Ana", edit.etFirstName.getText().toString());
        edit.etFirstName.setText("Anna");
        edit.findViewById(R.id.btn_save).performClick();
        // Finishing marks the end of the save round trip; reading the store before it could still
        // see the old name.
        waitFor("the saved profile", edit::isFinishing);
        assertEquals("Anna", Store.str(server.store().get("customer-profiles", "1"), "first-name"));
    }
}
