/*
 * Walks the help center under Robolectric. First a guest token is fetched from the test server
 * over plain HTTP and stored as the session token. The first test opens the categories screen and
 * clicks its first row, then builds the questions screen from the started intent, clicks its first
 * row and checks the answer screen. The second test opens the learn-more page with an order id and
 * polls until its label has loaded. Each poll idles the main looper and sleeps between checks, so
 * that replies from the server can be delivered.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
 * Reading an FAQ answer: categories, then a category's questions, then the answer, all from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    /**
     * getNextStartedActivity removes the intent it returns, so each screen's start is taken once,
     * checked for the expected class and then built.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void clickFirstRow(RecyclerView list) throws InterruptedException {
        // Polls up to 600 times at 50 ms, about 30 seconds in all, idling the main looper each
        // round so the adapter's update lands. If the list is still empty, getChildAt(0) returns
        // null and the click throws.
        for (int i = 0; i < 600 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.getChildAt(0).performClick();
    }

    @Before
    public void guestSession() throws Exception {
        StubServer server = TestServer.start();
        // The token is requested directly over HTTP rather than through the app, so the screens
        // start with a session without running sign-in.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/tokens/refresh").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is form-encoded: the escaped brackets make the key data[type], with tokens
            // as its value.
            out.write("data%5Btype%5D=tokens".getBytes(StandardCharsets.UTF_8));
        }
        // The token is read from data.attributes.token in the JSON:API reply and stored as the
        // session token.
        Preferences.setString(Prefkey.session_token, JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void readsAnAnswerFromItsCategory() throws Exception {
        FaqCategoriesActivity categories = Robolectric.buildActivity(FaqCategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaqCategoriesActivity.class)).setup().get();
        clickFirstRow(categories.findViewById(R.id.recyclerView));
        FaqQuestionsActivity questions = follow(categories, FaqQuestionsActivity.class);
        clickFirstRow(questions.recyclerView);
        FaqDescriptionActivity answer = follow(questions, FaqDescriptionActivity.class);

        assertEquals("How do I order?", ((TextView) answer.findViewById(R.id.text_label)).getText().toString());
        assertEquals("Pick a shop, fill your cart and check out.",
                ((TextView) answer.findViewById(R.id.text_description)).getText().toString().trim());

        // Back, at the top above the title and the categories, leaves the help center
        View back = categories.findViewById(R.id.toolbar_back_image);
        TestServer.tap(back);
        // After layout, the back image's bottom edge must lie at or above the top of both the
        // label and the list, so nothing overlaps it.
        assertTrue(back.getBottom() <= categories.findViewById(R.id.toolbar_back_label).getTop());
        assertTrue(back.getBottom() <= categories.findViewById(R.id.swipeRefreshLayout).getTop());
        assertTrue(categories.isFinishing());
    }

    /** The refund entry that the review, receipt and order pages link to, with the orders it is about. */
    @Test
    public void learnMoreShowsTheRefundAnswer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaqLearnMoreActivity.class)
                .putExtra("faqEmailJobOrderIds", "12");
        FaqLearnMoreActivity learnMore = Robolectric.buildActivity(FaqLearnMoreActivity.class, intent).setup().get();
        TextView label = learnMore.findViewById(R.id.text_label);
        // This is the same 600 by 50 ms poll as clickFirstRow. contentEquals compares the
        // CharSequence without converting it first.
        for (int i = 0; i < 600 && !"Refunds for changed orders".contentEquals(label.getText()); i++) { // the label is empty until the load lands
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Refunds for changed orders", label.getText().toString());
        assertEquals(android.view.View.VISIBLE, learnMore.findViewById(R.id.layout_email).getVisibility());
    }
}
