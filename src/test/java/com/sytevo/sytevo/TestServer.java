package com.sytevo.sytevo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.model.Checkout;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in API server (stubs/server) afresh from its seed, payments declined, and points
 * the app's base URL setting at it. Call it before the app first reaches the API (from @Before or
 * @BeforeClass): it also lets clicks through again and forgets a checkout left unfinished.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() throws IOException {
        letClicksThrough();
        // A checkout an earlier test left unfinished keeps its per-shop slots and tips in static arrays.
        new Checkout().resetDeliverySlotIdMultiple();
        new Checkout().resetShopTip();
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(Integer.getInteger("start.port", 0));
        StubServer.setPaymentsApproved(false);
        System.setProperty("sytevo.api.url", server.baseUrl());
        return server;
    }

    /** Signs the seed's customer Ana in through the stand-in's own API and stores her session as the app does; her token. */
    public static String signInAna() throws IOException {
        String guest = token(post("api/v1/tokens/refresh", null, "data[type]=tokens"));
        String token = token(post("api/v1/accounts/sign-in", guest, "data[attributes[email]]=ana@example.com&data[attributes[password]]=secret123"));
        Preferences.setString(Prefkey.session_token, token);
        Preferences.setString(Prefkey.session_user_id, "1");
        return token;
    }

    private static String token(JsonObject reply) {
        return reply.getAsJsonObject("data").getAsJsonObject("attributes").get("token").getAsString();
    }

    /** A form POST to the stand-in (names and values encoded here) with the token, if any; its JSON answer, which must be a success. */
    public static JsonObject post(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        StringBuilder body = new StringBuilder();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(kv[0], "UTF-8")).append('=').append(URLEncoder.encode(kv[1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 300) throw new AssertionError(path + " answered " + c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The app's API calls still running or queued, with the jobs queued to make them (a job's call
     * may start after another's has landed): a screen's own loads have all landed at 0.
     */
    public static int callsInFlight() {
        AppComponent app = ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent();
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) app.retrofit().callFactory()).dispatcher();
        FutureTask<Integer> jobs = new FutureTask<>(app.jobManager()::count); // the job queue answers off the main thread only
        new Thread(jobs).start();
        try {
            return calls.runningCallsCount() + calls.queuedCallsCount() + jobs.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads), 30 s at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * For a test class that opens screens: each test ends once the API calls it left in flight have
     * landed and their replies have run, so that none runs in the next test.
     */
    public static TestRule letCallsLand() {
        return new ExternalResource() {
            @Override
            protected void after() {
                waitFor("the API calls to land", () -> {
                    if (callsInFlight() > 0) return false;
                    shadowOf(Looper.getMainLooper()).idle();
                    return callsInFlight() == 0;
                });
            }
        };
    }

    /**
     * Taps the view by finger: its scrolling parents bring it into view, then DOWN and UP at its
     * centre go to its window's root, so that the tap lands on whatever is on top there; the view
     * must be shown and lie whole on the 720x1280 screen (qualifiers w360dp-h640dp-xhdpi) and in its window (a
     * dialog's may be smaller) with a size.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolls to it, as a finger would
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect onScreen = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        View root = view.getRootView();
        view.getLocationInWindow(at);
        Rect inWindow = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (!view.isShown() || onScreen.isEmpty() || !new Rect(0, 0, 720, 1280).contains(onScreen) || screen.widthPixels != 720 || screen.heightPixels != 1280
                || !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(inWindow)) {
            throw new AssertionError(view + " is not shown whole on the 720x1280 screen in its " + root.getWidth() + "x" + root.getHeight() + " window: " + onScreen);
        }
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor("the condition", condition);
    }

    /**
     * ButterKnife ignores clicks until a runnable it posted runs; a test that ended before its
     * looper ran it would leave every later click ignored. (Its class needs the main looper,
     * which @BeforeClass doesn't have yet: a server started there needs this from @Before.)
     */
    public static void letClicksThrough() {
        if (Looper.getMainLooper() != null) {
            try {
                Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
                clicks.setAccessible(true);
                clicks.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
