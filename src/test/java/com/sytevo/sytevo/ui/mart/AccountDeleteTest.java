/*
 * Drives account deletion end to end under Robolectric: a freshly signed-up user opens the edit
 * page and follows its delete card to the delete page. The first delete page checks that the
 * toolbar's back image sits above the title and Proceed and that tapping it finishes the page. A
 * second page, built from the same intent, has its privacy policy accepted and its confirmation
 * alert confirmed. The result is checked on both sides: the stored session token goes blank, the
 * authentication screen is started, and the stub server's user record has status "deleted".
 */
package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.AccountDeleteActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in customer deletes her account after confirming; she is signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeleteTest extends StartFlowSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void confirmedDeletionRemovesTheAccountAndSignsOut() {
        signUp("Dana", "Lim", "dana@example.com", "secret123");
        // The id is captured before deletion because the session is cleared by it, and the server
        // record is looked up by this id at the end.
        String userId = Preferences.getString(Prefkey.session_user_id);
        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class).setup().get();
        edit.findViewById(R.id.cv_delete_account).performClick();
        // The click only records the launch intent; it is reused below to build the delete page
        // twice, so both instances get the same extras.
        Intent next = shadowOf(edit).getNextStartedActivity();

        // Back, at the top above the title and Proceed, leaves the page
        AccountDeleteActivity left = Robolectric.buildActivity(AccountDeleteActivity.class, next).setup().get();
        View back = left.findViewById(R.id.toolbar_back_image);
        TestServer.tap(back);
        // The bottom of back must not be lower than the top of the label or the button, which on
        // the configured 360x640 dp screen means it sits above both.
        assertTrue(back.getBottom() <= left.findViewById(R.id.toolbar_back_label).getTop());
        assertTrue(back.getBottom() <= left.findViewById(R.id.btn_proceed).getTop());
        assertTrue(left.isFinishing());

        // A fresh instance is needed because the first one has already finished.
        AccountDeleteActivity delete = Robolectric.buildActivity(AccountDeleteActivity.class, next).setup().get();
        // A new account has not consented yet: once the pages' profile checks land the privacy
        // policy stands over the page, and she accepts it before the confirmation can come up.
        waitFor("the privacy policy", () -> delete.privacyPolicyDialog != null && delete.privacyPolicyDialog.isShowing() && TestServer.callsInFlight() == 0);
        delete.privacyPolicyDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.tap(delete.findViewById(R.id.btn_proceed));
        // After Proceed, the latest dialog is the confirmation rather than the privacy policy that
        // was just accepted.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deletion completes asynchronously, and a blank session token is taken as the sign of the
        // sign-out.
        waitFor("the sign-out", () -> StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
        Intent started = shadowOf(delete).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("deleted", Store.str(server.store().get("users", userId), "status"));
    }
}
