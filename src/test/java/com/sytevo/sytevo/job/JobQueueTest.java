/*
 * Exercises the app's job path end to end under Robolectric. Each test asks the ApiController from
 * the application's AppComponent to start a call. It then waits for the result wrapper the job
 * posts on the event bus, for the result codes the JobManager reports, or for a listener's reply.
 * setUp starts the test server, subscribes this class to the bus and adds a JobManager callback
 * before any job is queued, so no result is missed. Some tests point the sytevo.api.url system
 * property at a closed port or at a server built by apiAnswering; the @After method points it back
 * at the test server.
 */
package com.sytevo.sytevo.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallback;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * Jobs queued through ApiController run on the app's JobManager against the stand-in server and
 * post their results on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class JobQueueTest {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    private StubServer server;

    /**
     * Bus results in arrival order; the copy-on-write list lets await iterate over it while
     * subscribers may still append.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Job result codes in the order the JobManager reports them. They are appended from its
     * callback thread and read from the test thread, hence the copy-on-write list.
     */
    private final List<Integer> runResults = new CopyOnWriteArrayList<>();
    private AppComponent component;

    @Before
    public void setUp() throws IOException {
        server = TestServer.start();
        component = ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent();
        // Registration makes onSingle and onMulti receive every result wrapper posted from now on.
        component.eventBus().register(this);
        component.jobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onJobRun(Job job, int resultCode) {
                runResults.add(resultCode);
            }
        });
    }

    /**
     * Runs after every test, even a failed one, so a property set to a closed port or to an
     * apiAnswering server does not carry into later tests.
     */
    @After
    public void pointBackAtServer() {
        System.setProperty("sytevo.api.url", server.baseUrl());
    }

    @Subscribe
    public void onSingle(SingleEntityResponseWrapper wrapper) {
        events.add(wrapper);
    }

    @Subscribe
    public void onMulti(MultipleEntityResponseWrapper wrapper) {
        events.add(wrapper);
    }

    /** Lets the main looper deliver Retrofit's callbacks until a result for the request comes. */
    private <T> T await(Class<T> type, Request request) throws InterruptedException {
        // At most 1500 passes with a 20 ms sleep each, about 30 seconds plus idling time, before
        // the AssertionError. Each pass first idles the main looper so queued Retrofit callbacks
        // and bus posts run, then scans all events. Matching on the request as well as the type
        // ignores the results of other calls.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event) && request.equals(requestOf(event))) return type.cast(event);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " for " + request);
    }

    /** The JobManager reports runs on its own callback thread. */
    private List<Integer> awaitRuns(int count) throws InterruptedException {
        // Polls for up to about 30 seconds (1500 × 20 ms) and returns the live list whether or not
        // it reached count. A short list then fails the caller's equality check with its contents
        // shown, and runs reported later may still append to it.
        for (int i = 0; i < 1500 && runResults.size() < count; i++) Thread.sleep(20);
        return runResults;
    }

    /**
     * Anything that is not a single-entity wrapper is cast to the multiple one, so this is only
     * called after await's isInstance check has matched one of the two types.
     */
    private static Request requestOf(Object event) {
        return event instanceof SingleEntityResponseWrapper
                ? ((SingleEntityResponseWrapper) event).request
                : ((MultipleEntityResponseWrapper) event).request;
    }

    @Test
    public void temporaryTokenJobStoresTheTokenAndPostsSuccess() throws Exception {
        // A fresh install has no session, so this is the call that succeeds without credentials
        // and leaves the token in Preferences.
        component.apiController().get_temporary_token(Request.TEMPORARY_TOKEN);

        SingleEntityResponseWrapper result = await(SingleEntityResponseWrapper.class, Request.TEMPORARY_TOKEN);
        assertEquals(ResponseStatus.SUCCESS, result.responseStatus);
        assertFalse(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token)));
    }

    @Test
    public void serverErrorIsPostedAsFailWithTheReply() throws Exception {
        // No session yet: the server refuses the address book.
        component.apiController().get_addresses_by_user_id(Request.ADDRESSES);

        MultipleEntityResponseWrapper result = await(MultipleEntityResponseWrapper.class, Request.ADDRESSES);
        assertEquals(ResponseStatus.FAIL, result.responseStatus);
        // On an HTTP error the wrapper carries Retrofit's Response, whose code is the server's
        // status.
        assertEquals(401, ((Response<?>) result.errorResponse).code());
    }

    @Test
    public void unreachableServerIsRetriedThenCancelled() throws Exception {
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so every connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("sytevo.api.url", "http://127.0.0.1:" + closedPort + "/");
        // An area is chosen so the cart job gets past its own check and actually reaches the
        // network.
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\"}");

        component.apiController().get_cart_items(Request.CART_ITEMS);

        MultipleEntityResponseWrapper result = await(MultipleEntityResponseWrapper.class, Request.CART_ITEMS);
        assertEquals(ResponseStatus.FAIL, result.responseStatus);
        assertTrue(result.errorResponse instanceof IOException);
        // Two runs: the first failure is retried, and the second hits the retry limit and is
        // cancelled. The posted error is the IOException itself rather than a Response.
        assertEquals(List.of(JobManagerCallback.RESULT_FAIL_WILL_RETRY, JobManagerCallback.RESULT_CANCEL_REACHED_RETRY_LIMIT), awaitRuns(2));
    }

    @Test
    public void faultInTheJobIsCancelledWithoutRetry() throws Exception {
        // No area chosen: the cart job fails before it sends anything.
        component.apiController().get_cart_items(Request.CART_ITEMS);

        MultipleEntityResponseWrapper result = await(MultipleEntityResponseWrapper.class, Request.CART_ITEMS);
        assertEquals(ResponseStatus.FAIL, result.responseStatus);
        // Exactly one run: the job declines to re-run, so it is cancelled without a retry.
        assertEquals(List.of(JobManagerCallback.RESULT_CANCEL_CANCELLED_VIA_SHOULD_RE_RUN), awaitRuns(1));
    }

    /**
     * A server of the test's own, for replies the stand-in never gives: it answers every call with
     * the body (none, 204, for null), keeps each call's form, decoded, and is the app's API from now.
     */
    private HttpServer apiAnswering(String body, List<String> forms) throws IOException {
        // Port 0 lets the system pick a free port. The handler runs on the server's own threads,
        // so callers pass a thread-safe list for forms.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            // Form bodies are URL-decoded so assertions can look for brackets such as data[id]
            // literally.
            forms.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.api+json");
            // A length of -1 tells HttpServer there is no body, which a 204 needs; a body gets its
            // exact byte count. Writing the empty array after a 204 then sends nothing.
            exchange.sendResponseHeaders(body == null ? 204 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        api.start();
        // Repointing the property here is undone by the @After method; the caller still has to
        // stop the server.
        System.setProperty("sytevo.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
        return api;
    }

    @Test
    public void guestSessionIsVerifiedForTheGuestsOwnId() throws Exception {
        List<String> forms = new CopyOnWriteArrayList<>();
        HttpServer api = apiAnswering(null, forms);
        try {
            // A guest: only the temporary token and its user id are stored.
            Preferences.setString(Prefkey.session_temporary_token, "guest-token");
            Preferences.setString(Prefkey.session_temporary_user_id, "7");

            component.apiController().verify_token(Request.VERIFY);
            // Waiting for the first form before the second call keeps each call's form in its own
            // position and counts exactly one request per path.
            TestServer.waitFor("the job's verify call", () -> forms.size() == 1);
            // The direct, non-job verify path; its callbacks are left empty because only the
            // request it sends is checked.
            component.apiController().verify_token_normal(new BaseJob.ResponseResultEmptyListener() {
                @Override
                public void onResponseSuccess(String result, List<String> included) {
                }

                @Override
                public void onResponseFail(Response<Void> result) {
                }

                @Override
                public void onResponseFailObj(Object error) {
                }
            });
            TestServer.waitFor("the splash's verify call", () -> forms.size() == 2);

            for (String form : forms) {
                assertTrue(form, form.contains("data[attributes[token]]=guest-token"));
                // The trailing & makes the id match exactly 7, not 70 or 7 followed by more
                // digits.
                assertTrue(form, form.contains("data[id]=7&"));
            }
        } finally {
            api.stop(0);
        }
    }

    @Test
    public void emptyCartWithoutIncludedReachesTheListener() throws Exception {
        // The reply has data but no included member at all.
        HttpServer api = apiAnswering("{\"data\":[]}", new CopyOnWriteArrayList<>());
        try {
            Preferences.setString(Prefkey.selected_area, "{\"id\":\"1\",\"type\":\"areas\"}");
            List<List<Entity>> replies = new CopyOnWriteArrayList<>();
            BaseJob.ResponseResultMultiListListener listener = new BaseJob.ResponseResultMultiListListener() {
                @Override
                public void onResponseSuccess(List<Entity> data, List<Entity> included) {
                    // Each success adds two entries, data then included, so the count is 2 after
                    // the job and 4 after the direct call.
                    replies.add(data);
                    replies.add(included);
                }

                @Override
                public void onResponseFail(Object error) {
                }
            };

            component.apiController().get_cart_items(listener);
            TestServer.waitFor("the job's cart to reach the listener", () -> replies.size() == 2);
            component.apiController().get_cart_items_normal(listener);
            TestServer.waitFor("the direct call's cart to reach the listener", () -> replies.size() == 4);

            // Both paths must hand the listener empty lists, not null, for the missing included as
            // well as for the empty data.
            assertEquals(List.of(List.of(), List.of(), List.of(), List.of()), replies);
        } finally {
            api.stop(0);
        }
    }
}
