package com.sytevo.sytevo.ui.mart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.Request;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * The start and account tests: the stand-in API server, waiting for replies, signing in.
 */
public abstract class StartFlowSupport {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void letClicksThrough() {
        TestServer.letClicksThrough();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static ApiController controller() {
        return ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().apiController();
    }

    protected static void guestToken() {
        controller().get_temporary_token(Request.TEMPORARY_TOKEN);
        waitFor("a guest token", () -> !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token)));
    }

    /** Signs in the way LoginActivity does: a guest token first, then the sign-in. */
    protected static void signIn(String email, String password) {
        guestToken();
        controller().sign_in(email, password, Request.SIGN_IN);
        waitFor("a session token", () -> !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
    }

    /** Creates an account and signs it in the way SignUpActivity does. */
    protected static void signUp(String firstName, String lastName, String email, String password) {
        guestToken();
        controller().sign_up(firstName, lastName, email, password, Request.SIGN_UP);
        waitFor("a session token", () -> !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)));
    }
}
