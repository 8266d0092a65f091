/*
 * Exercises the post-order referral page and the invited-friends list against the test server. The
 * user is signed in as the seed customer, and a stored profile carries a referral code and a count
 * of referrals remaining. Some tests edit the server's seeded records before opening a screen.
 * Each test then waits for the screen's load before reading its text. The referral page is built
 * with a plain intent, its status button starts the invite list, and the list's first row is
 * checked.
 */
package com.sytevo.sytevo.ui.mart.activity;

import static com.sytevo.sytevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sytevo.stubserver.Store;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;

import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The referral page shown after an order and the list of invited friends, signed in as the seed's
 * customer Ana, who referred Mia (signed up, not yet activated).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralScreensTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    private StubServer server;

    @Before
    public void signIn() throws IOException {
        server = TestServer.start();
        TestServer.signInAna();
        // The profile is written straight into preferences, so the page can read the referral code
        // ANA100 and the remaining count of 5 from it.
        Preferences.setString(Prefkey.session_current_profile, "{\"id\":\"1\",\"type\":\"customer-profiles\",\"attributes\":{\"first_name\":\"Ana\",\"referral_code\":\"ANA100\",\"referrals_remaining\":5}}");
    }

    @Test
    public void afterAnOrderTheReferralPageShowsCreditEarnedAndLeft() {
        // Mia's first order activated her referral.
        Store.attrs(server.store().get("referrals", "1")).addProperty("activated", true);

        // as CheckoutActivity opens it once the order is placed
        CheckoutReferActivity refer = Robolectric.buildActivity(CheckoutReferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckoutReferActivity.class)).setup().get();
        // The wait keys on the peso sign, since the earned value carries it only once the referral
        // data has loaded.
        waitFor(() -> refer.refer_earned_value.getText().toString().contains("₱"));

        // One activated referral accounts for the 200 earned. The amount left comes from the
        // server's referral data.
        assertEquals("₱200 earned", refer.refer_earned_value.getText().toString());
        assertEquals("₱1,800 left to earn", refer.refer_remaining_value.getText().toString());
        // what the page promises for each friend who orders is what Mia's first order earned
        assertTrue(refer.refer_top_subtext.getText().toString().contains("you get ₱200 in credits for each friend who orders"));
        // Only the ending is checked: whatever the base of the share link, it must end with the
        // user's code.
        assertTrue(refer.refer_field.getText().toString().endsWith("/ANA100"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void statusButtonListsTheFriendsWhoSignedUp() {
        CheckoutReferActivity refer = Robolectric.buildActivity(CheckoutReferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckoutReferActivity.class)).setup().get();
        refer.refer_status_button.performClick();
        // Idling runs the click's posted work, so the start of the list activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(refer).getNextStartedActivity();
        assertEquals(ReferralInviteListActivity.class.getName(), next.getComponent().getClassName());

        ReferralInviteListActivity list = Robolectric.buildActivity(ReferralInviteListActivity.class, next).setup().get();
        // her row as the page lays it out under its header, which a finger's Back then finds
        waitFor(() -> list.recyclerView.getChildCount() > 0);

        // Exactly one item is expected, matching the single referral in the seed.
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        View row = list.recyclerView.getChildAt(0);
        assertEquals("Mia Cruz", ((TextView) row.findViewById(R.id.invite_row_name)).getText().toString());
        // The avatar holds the initials of the first and last name.
        assertEquals("MC", ((TextView) row.findViewById(R.id.invite_row_avatar)).getText().toString());
        assertEquals("mia@example.com", ((TextView) row.findViewById(R.id.invite_row_email)).getText().toString());
        // not activated yet: she can be reminded to order
        assertEquals(View.VISIBLE, row.findViewById(R.id.invite_row_send_reminder_button).getVisibility());
        assertEquals(View.GONE, list.invite_list_invites.getVisibility());
        TestServer.tap(list.findViewById(R.id.invite_list_back_button));
        // The back button finishes the list, which returns to the referral page.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aFriendWhoSignedUpWithoutALastNameIsListedByHerFirstInitial() {
        // Blanking the friend's last name on the server leaves the avatar with a single initial.
        Store.attrs(server.store().get("customer-profiles", "2")).addProperty("last-name", "");

        CheckoutReferActivity refer = Robolectric.buildActivity(CheckoutReferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckoutReferActivity.class)).setup().get();
        refer.refer_status_button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is used without checking its class, since the previous test covers
        // that.
        ReferralInviteListActivity list = Robolectric.buildActivity(ReferralInviteListActivity.class, shadowOf(refer).getNextStartedActivity()).setup().get();
        waitFor(() -> list.recyclerView.getChildCount() > 0);

        View row = list.recyclerView.getChildAt(0);
        assertEquals("M", ((TextView) row.findViewById(R.id.invite_row_avatar)).getText().toString());
        assertEquals("mia@example.com", ((TextView) row.findViewById(R.id.invite_row_email)).getText().toString());
    }
}
