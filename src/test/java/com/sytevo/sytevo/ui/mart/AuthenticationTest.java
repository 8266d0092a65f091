/*
 * Covers sign-up and sign-in from the authentication screen, with each test starting from a guest
 * session set up before it. Each button click records the next activity's intent, which is then
 * used to build the sign-up or login page; fields are filled by id and the action button is
 * clicked. Sign-up must finish its page with RESULT_OK and leave a non-blank session token.
 * Sign-in first uses a wrong password, expecting an alert with the refusal message, no token and
 * the page still open. It then closes that page with its close image and succeeds on a fresh page
 * built from the same intent.
 */
package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;

import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.LoginActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.SignUpActivity;
import com.sytevo.sytevo.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Creating an account and signing in, from the screen that offers both.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends StartFlowSupport {

    @Before
    public void guestSession() {
        // Runs before each test, so both begin from a guest session rather than a signed-in one.
        guestToken();
    }

    /**
     * Runs the click and returns the intent it launched; getNextStartedActivity takes the intent
     * off Robolectric's queue, so a second call for the same click would not return it again.
     */
    private Intent started(Activity from, Runnable tap) {
        tap.run();
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * setText sets the field directly, so text watchers fire but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Intent next = started(auth, () -> auth.findViewById(R.id.button_create_an_account).performClick());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        type(signUp, R.id.edit_text_first_name, "Ben");
        type(signUp, R.id.edit_text_last_name, "Cruz");
        type(signUp, R.id.edit_text_email_address, "ben@example.com");
        type(signUp, R.id.edit_text_password, "hunter22");
        assertTrue("the password shows as dots", ((EditText) signUp.findViewById(R.id.edit_text_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        signUp.findViewById(R.id.button_authentication_action).performClick();

        // The sign-up reply arrives asynchronously, so the test waits for the page to finish
        // before checking the result code and token.
        waitFor("the sign-up reply", signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertTrue(!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void signInAcceptsTheRightPasswordAndRefusesAWrongOne() {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Intent next = started(auth, () -> auth.findViewById(R.id.button_login).performClick());

        LoginActivity wrong = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(wrong, R.id.edit_text_email_address, "ana@example.com");
        type(wrong, R.id.edit_text_password, "not-her-password");
        wrong.findViewById(R.id.button_authentication_action).performClick();
        // The check is on the dialog's type because no AlertDialog is showing until the refusal
        // reply has come back.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The email or password is incorrect.", message.getText().toString());
        assertTrue(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
        assertTrue(!wrong.isFinishing());
        assertTrue("the password shows as dots", ((EditText) wrong.findViewById(R.id.edit_text_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        ShadowDialog.getLatestDialog().dismiss();
        TestServer.tap(wrong.findViewById(R.id.image_close));
        assertTrue(wrong.isFinishing());

        // The wrong-password page has finished, so a new LoginActivity is built from the same
        // launch intent.
        LoginActivity right = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(right, R.id.edit_text_email_address, "ana@example.com");
        type(right, R.id.edit_text_password, "secret123");
        right.findViewById(R.id.button_authentication_action).performClick();
        waitFor("the sign-in reply", right::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(right).getResultCode());
        assertTrue(!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
    }
}
