package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

/**
 * The browse and cart tests: the stand-in server, a guest session in area 1 (Makati), waiting for
 * replies, and finding rows by their text.
 */
public abstract class BrowseSupport {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    protected StubServer server;

    @Before
    public void guestInMakati() throws Exception {
        server = TestServer.start();
        controller().get_temporary_token(Request.TEMPORARY_TOKEN);
        waitFor("a guest token", () -> !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token)));
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\",\"attributes\":{\"name\":\"Makati\"}}");
    }

    protected static ApiController controller() {
        return ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().apiController();
    }

    /** This guest's cart item of the product on the server, or null. */
    protected JsonObject cartItem(String productId) {
        String user = Preferences.getString(Prefkey.session_temporary_user_id);
        for (JsonObject item : server.store().all("items")) {
            if (productId.equals(Store.relId(item, "product")) && user.equals(Store.relId(item, "user"))
                    && "in-cart".equals(Store.str(item, "status"))) return item;
        }
        return null;
    }

    /** Puts a product in the cart the way the product pages do. */
    protected static void addToCart(int productId, int quantity) {
        boolean[] done = {false};
        controller().add_item_to_cart_listener(quantity, String.valueOf(productId), null, null, null, null,
                AddItemToCartJob.Option.CREATE, new CallbackListener.SingleEntityResponseListener() {
                    @Override
                    public void onSuccess(SingleEntityResponse response) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailed(Object error) {
                        throw new AssertionError("adding to the cart failed: " + error);
                    }
                });
        waitFor("the cart item", () -> done[0]);
    }

    /**
     * Runs the main looper, its clock keeping pace with real time (the screens debounce with
     * postDelayed), until the condition holds (replies arrive on other threads).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Taps a view; ButterKnife's debounce lets the next tap through once the main looper ran. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list so its rows exist as views. */
    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The row of a laid-out list that shows the text, or null. */
    protected static View rowWithText(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The first view under root (laid out as a phone screen) that shows the text, or null. */
    protected static View viewWithText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /** The first view under view, as the window laid it out, that shows the text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first list row under view of the type that shows the text, or null. */
    protected static <T extends View> T inList(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.getParent() instanceof RecyclerView && hasText(view, text)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = inList(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity the screen started that is of the given class (others are skipped). */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    protected static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The server's entity of this type and id, as the screens take it in an extra (its JSON). */
    protected String entity(String type, String id) {
        return new Gson().toJson(new Gson().fromJson(server.store().document(server.store().get(type, id), null).get("data"), Entity.class));
    }
}
