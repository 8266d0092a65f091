/*
 * Creates a customer account from the email, password and names given to the constructor,
 * authenticating with the temporary session token and temporary user id. The reply arrives
 * asynchronously. On success the callback stores the new session token and the user id taken from
 * it, requests the profile through ApiController, posts a SUCCESS SingleEntityResponseWrapper
 * under the job's Request, and sends a registration analytics event. Network errors and non-2xx
 * replies post FAIL wrappers instead. Because onRun only enqueues the call, retries in
 * shouldReRunOnThrowable apply only to exceptions raised while building the call.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a customer account and, on success, switches the stored session to the token returned
 * by the server. The job is kept in memory only, so its fields are not written to disk.
 */
public class SignUpJob extends BaseJob {
    public static final String TAG = SignUpJob.class.getSimpleName();
    /**
     * Fixed values passed to ApiController.postAnalytics after a successful sign-up to record the
     * completed registration.
     */
    public static final String SPIRALYTICS_EVENT = "event";
    public static final String SPIRALYTICS_USER = "User";
    public static final String SPIRALYTICS_GA = "google-analytics";
    public static final String SPIRALYTICS_ANDROID = "android";
    public static final String SPIRALYTICS_SIGN_UP = "Sign Up";
    public static final String SPIRALYTICS_COMPLETE_REGISTRATION = "CompleteRegistration";
    @Inject
    public transient EventBus eventBus;
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient ApiController apiController;

    public String email;
    public String password;
    public String firstName;
    public String lastName;
    public Request request;

    public SignUpJob(String email, String password, String firstName, String lastName, Request request) {
        super(new Params(1));
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.request = request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Only the temporary token is read, because the account and its session token exist only
        // once this call succeeds. The same token is also passed again as a separate argument,
        // alongside the temporary user id.
        String apiToken = Preferences.getString(Prefkey.session_temporary_token);

        apiService.sign_up(String.format("Token %s", apiToken),
                Preferences.getString(Prefkey.session_temporary_user_id), "accounts",
                Preferences.getString(Prefkey.session_temporary_token), email, password, firstName, lastName, "customer")
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                        eventBus.post(new SingleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                        String code = ("code:\"" + response.code() + "\"");
                        String message = ("message:\"" + response.message() + "\"");
                        if (response.isSuccessful()) {
                            SingleEntityResponse singleEntityResponse = response.body();
                            // Writing session_token makes the token lookup in the other fetch jobs
                            // choose it over the temporary token from now on.
                            Preferences.setString(Prefkey.session_token, singleEntityResponse.data.attributes.token);
                            // The user id is read out of the token itself by StringUtil.getUserId,
                            // not from another response field.
                            Preferences.setString(Prefkey.session_user_id, StringUtil.getUserId(singleEntityResponse.data.attributes.token));
                            // The profile fetch is requested only after the new token and user id
                            // have been stored.
                            apiController.get_user_profile(Request.PROFILE);
                            eventBus.post(new SingleEntityResponseWrapper(singleEntityResponse, request, ResponseStatus.SUCCESS));

                            // Both listener methods are empty, so the analytics result never
                            // affects the sign-up outcome.
                            apiController.postAnalytics(SPIRALYTICS_EVENT, SPIRALYTICS_GA, SPIRALYTICS_ANDROID,
                                    SPIRALYTICS_COMPLETE_REGISTRATION, SPIRALYTICS_USER, 0,
                                    SPIRALYTICS_SIGN_UP, new CallbackListener.SingleEntityListener() {
                                        @Override
                                        public void onSuccess(Object result, List<Object> args) {
                                        }

                                        @Override
                                        public void onFailed(Object result) {
                                        }
                                    });
                        } else {
                            // A non-2xx reply is reported with the full Response, which the
                            // subscriber can inspect for the server's error.
                            eventBus.post(new SingleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                        }
                    }
                });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Also reached when retries run out or shouldRetry refuses, so subscribers get a FAIL even
        // when no callback fired.
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }

    @Override
    public void inject(AppComponent injector) {
        super.inject(injector);
        injector.inject(this);
    }
}
