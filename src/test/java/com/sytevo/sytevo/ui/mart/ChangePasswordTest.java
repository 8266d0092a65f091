/*
 * Exercises the change-password page for a freshly signed-up customer. The first test accepts the
 * privacy policy on the edit page and waits until the consent flag is stored on her server profile
 * with no calls pending, then follows the change-password card. A wrong current password must
 * bring up the refusal alert and keep the page open, while the right one must finish it. Signing
 * in again after the session token is dropped must then succeed with the new password. The second
 * test opens the page once the stored profile says a current password is set, types the current
 * password after the new ones, and expects the confirm button to be enabled.
 */
package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity;
import com.sytevo.sytevo.ui.mart.activity.ChangePasswordActivity;
import com.sytevo.sytevo.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in customer accepts the privacy policy and changes her password (a wrong current one is
 * refused); the new one then signs her in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends StartFlowSupport {

    @Test
    public void newPasswordSignsIn() {
        signUp("Carl", "Reyes", "carl@example.com", "secret123");
        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class).setup().get();
        // A new account has not consented yet: accepting the privacy policy is stored on its profile.
        waitFor("the privacy policy", () -> edit.privacyPolicyDialog != null && edit.privacyPolicyDialog.isShowing());
        edit.privacyPolicyDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The profile is reached through the user's "profile" relationship, and this object is
        // read again inside the wait below until its consent attribute turns true.
        JsonObject profile = server.store().relOne(server.store().get("users", Preferences.getString(Prefkey.session_user_id)), "profile");
        // and the page's own loads are back, the last of which stores her profile (the password page reads it as it opens)
        waitFor("the consent", () -> Boolean.TRUE.equals(Store.attrs(profile).get("consented-to-privacy-policy").getAsBoolean()) && TestServer.callsInFlight() == 0);
        edit.findViewById(R.id.cv_change_password).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        // The account has a password, so the current one is asked for and checked.
        assertEquals(View.VISIBLE, change.llCurrentPassword.getVisibility());
        // All three password fields must mask their input.
        for (EditText password : new EditText[] {change.etCurrentPassword, change.etNewPassword, change.etConfirmNewPassword}) {
            assertTrue("the password shows as dots", password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        change.etCurrentPassword.setText("wrong123");
        change.etNewPassword.setText("secret456");
        change.etConfirmNewPassword.setText("secret456");
        change.btnConfirmPassword.performClick();
        // Both the type and the message text are checked, since the accepted privacy policy dialog
        // could otherwise still satisfy a type-only check.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "The current password is incorrect.".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertFalse(change.isFinishing());

        change.etCurrentPassword.setText("secret123");
        change.etNewPassword.setText("secret456");
        change.etConfirmNewPassword.setText("secret456");
        // With all three fields filled correctly the button must be enabled before it is clicked.
        assertTrue(change.btnConfirmPassword.isEnabled());
        change.btnConfirmPassword.performClick();
        waitFor("the changed password", change::isFinishing);

        // Removing the token ends the session, so the signIn below has to authenticate afresh with
        // the new password.
        Preferences.remove(Prefkey.session_token);
        signIn("carl@example.com", "secret456");
        assertTrue(!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
    }

    @Test
    public void currentPasswordTypedLastStillEnablesTheChange() {
        signUp("Dina", "Santos", "dina@example.com", "secret123");
        // the password page reads her stored profile as it opens
        waitFor("her profile", () -> Preferences.getString(Prefkey.session_current_profile, "").contains("\"current_password_set\":true"));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals(View.VISIBLE, change.llCurrentPassword.getVisibility());
        // The current password is typed last on purpose, so the button's state has to be
        // re-evaluated on changes to that field too, not only on the new-password fields.
        change.etNewPassword.setText("secret456");
        change.etConfirmNewPassword.setText("secret456");
        change.etCurrentPassword.setText("secret123");
        assertTrue(change.btnConfirmPassword.isEnabled());
        change.btnConfirmPassword.performClick();
        waitFor("the changed password", change::isFinishing);
    }
}
