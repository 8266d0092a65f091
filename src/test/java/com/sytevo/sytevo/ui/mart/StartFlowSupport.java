package com.sytevo.sytevo.ui.mart;

import static com.sytevo.sytevo.TestServer.waitFor;


import com.squareup.otto.Subscribe;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.stubserver.StubServer;
import com.sytevo.sytevo.utils.StringUtil;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;

/**
 * The start and account tests: the stand-in API server and signing in.
 */
public abstract class StartFlowSupport {

    @Rule
    public final TestRule callsLand = TestServer.letCallsLand();

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @Before
    public void letClicksThrough() {
        TestServer.letClicksThrough();
    }

    protected static ApiController controller() {
        return ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().apiController();
    }

    /** Notes the app's answer to a profile fetch, as its screens hear it. */
    public static class ProfileAnswer {
        boolean heard;

        @Subscribe
        public void onAnswer(SingleEntityResponseWrapper answer) {
            if (answer.request == Request.PROFILE) heard = true;
        }
    }

    protected static void guestToken() {
        EventBus eventBus = ((SyteVo) RuntimeEnvironment.getApplication()).getAppComponent().eventBus();
        ProfileAnswer guestProfile = new ProfileAnswer();
        eventBus.register(guestProfile);
        controller().get_temporary_token(Request.TEMPORARY_TOKEN);
        // and the guest's profile, which the token's reply goes on to fetch, has come: coming later, it would overwrite a sign-in's
        waitFor("a guest token", () -> !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token)) && guestProfile.heard);
        eventBus.unregister(guestProfile);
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
