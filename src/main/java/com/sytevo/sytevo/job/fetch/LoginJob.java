/*
 * Signs in with a username and password, authenticating the call with the temporary session, then
 * turns a successful reply into a stored session. The callback writes the returned token and the
 * user id derived from it to Preferences, asks ApiController for the profile and favorites, and
 * only then posts SUCCESS on the event bus. Failures and cancels post a FAIL
 * SingleEntityResponseWrapper tagged with the caller's Request. Unlike the other fetch jobs, this
 * one is not persisted, so it lives only in memory.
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
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Job that signs in with username and password through the temporary session. On success
 * it stores the session token and user id, then queues profile and favorites fetches.
 */
public class LoginJob extends BaseJob {

    public static final String TAG = LoginJob.class.getSimpleName();

    /**
     * The three services are transient and non-null only after inject; onRun and the callbacks all
     * depend on them.
     */
    @Inject
    public transient ApiService apiService;

    /**
     * Used after a successful login to request the follow-up fetches.
     */
    @Inject
    public transient ApiController apiController;

    @Inject
    public transient EventBus eventBus;

    public String username;
    /**
     * A plain field held in memory for the job's lifetime; the job is not persisted, so it is not
     * written to disk.
     */
    public String password;
    public Request request;

    public LoginJob(String username, String password, Request request) {
        // No persist(): if the process dies before the job runs, the login request is lost and the
        // caller gets no event.
        super(new Params(1));

        this.username = username;
        this.password = password;
        this.request = request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void inject(AppComponent applicationComponent) {
        super.inject(applicationComponent);
        applicationComponent.inject(this);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // The throwable may be null, so subscribers cannot assume a cause is attached.
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // The temporary token appears twice, once as "Token <value>" and once raw, along with the
        // temporary user id; both must already be stored in Preferences before this job runs.
        apiService.sign_in(
                String.format("Token %s", Preferences.getString(Prefkey.session_temporary_token)),
                Preferences.getString(Prefkey.session_temporary_user_id),
                "accounts",
                Preferences.getString(Prefkey.session_temporary_token),
                username,
                password,
                "customer")
        .enqueue(new Callback<SingleEntityResponse>() {

            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {

                StringBuilder dump = new StringBuilder();
                dump.append("code").append(":\"").append(response.code()).append("\"");
                dump.append("message").append(":\"").append(response.message()).append("\"");

                // Order matters here: the new token and user id are written before the profile and
                // favorites requests are made and before SUCCESS is posted, so anything triggered
                // by those steps reads the new session.
                if (response.isSuccessful()) {
                    SingleEntityResponse body = response.body();
                    Preferences.setString(Prefkey.session_token, body.data.attributes.token);
                    // The user id is derived from the token by StringUtil.getUserId rather than
                    // read from a separate response field.
                    Preferences.setString(Prefkey.session_user_id, StringUtil.getUserId(body.data.attributes.token));

                    apiController.get_user_profile(Request.PROFILE);
                    apiController.get_favorites(Request.FAVORITES);

                    // The posted body is the same one the token came from, so subscribers see the
                    // full sign-in response.
                    eventBus.post(new SingleEntityResponseWrapper(body, request, ResponseStatus.SUCCESS));
                } else
                    eventBus.post(new SingleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                // A network or parse failure posts FAIL and leaves the stored session untouched.
                eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {

        // Reached only when onRun throws synchronously; the retry waits 1000 ms, then 2000 ms.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // At most two runs; after that the queue cancels the job and onCancel posts FAIL.
        return 2;
    }
}
