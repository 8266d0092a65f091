package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity;
import com.sytevo.sytevo.ui.mart.activity.ChangePasswordActivity;
import com.sytevo.sytevo.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in customer changes her password; the new one then signs her in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends StartFlowSupport {

    @Test
    public void newPasswordSignsIn() {
        signUp("Carl", "Reyes", "carl@example.com", "secret123");
        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class).setup().get();
        edit.findViewById(R.id.cv_change_password).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        change.etCurrentPassword.setText("secret123");
        change.etNewPassword.setText("secret456");
        change.etConfirmNewPassword.setText("secret456");
        assertTrue(change.btnConfirmPassword.isEnabled());
        change.btnConfirmPassword.performClick();
        waitFor("the changed password", change::isFinishing);

        Preferences.remove(Prefkey.session_token);
        signIn("carl@example.com", "secret456");
        assertTrue(!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
    }
}
