/*
 * Sends a password change for the current account and reports the outcome on the event bus, tagged
 * with the caller's Request. inject must run before onRun or onCancel, because both post through
 * the injected eventBus. onRun reads the session token and user id from Preferences and picks the
 * request shape from hasOldPassword, then enqueues the call. The Retrofit callback posts SUCCESS
 * or FAIL, and onCancel posts FAIL with the queue's throwable.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.sytevo.sytevo.job.ResponseStatus.FAIL;

/**
 * Job that changes the account password. It reports every outcome as an
 * EmptyResponseWrapper on the event bus, tagged with the caller's request.
 */
public class ChangePasswordJob extends BaseJob {

    public static final String TAG = ChangePasswordJob.class.getSimpleName();

    /**
     * Transient so they are never serialized with the job. These fields are null until inject
     * runs.
     */
    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    /**
     * Non-transient fields are kept with the job in memory while it is queued.
     */
    public Request request;

    /**
     * Selects the update_password overload in onRun. When true, both oldPassword and newPassword
     * are sent. When false, only newPassword is sent and oldPassword is not read.
     */
    public boolean hasOldPassword;

    public String oldPassword;

    public String newPassword;

    public ChangePasswordJob(
            boolean hasOldPassword,
            String oldPassword,
            String newPassword,
            Request request
    ) {
        // Priority 1. Not persisted, so the job and its passwords are held in memory only.
        super(new Params(1));
        this.hasOldPassword = hasOldPassword;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.request = request;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        // The superclass injects its own fields first, and this call then fills apiService and
        // eventBus for this subclass.
        component.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(
            int cancelReason,
            @Nullable Throwable throwable
    ) {
        // The throwable is @Nullable here, so the posted FAIL wrapper may carry no cause.
        eventBus.post(new EmptyResponseWrapper(throwable, request, FAIL));
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Fall back to the temporary session when no regular session is stored
        Prefkey sessionToken = Prefkey.session_token;
        // Example: a blank session_token makes this read session_temporary_token instead. The user
        // id below is checked separately by the same rule, so the token and the id can come from
        // different sessions.
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(sessionToken))
                ? Prefkey.session_temporary_token : sessionToken);
        Prefkey sessionUserId = Prefkey.session_user_id;
        String userId = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(sessionUserId))
                ? Prefkey.session_temporary_user_id : sessionUserId);

        Call<Void> call = hasOldPassword ? apiService.update_password(
                String.format("Token %s", token),
                userId,
                "accounts",
                oldPassword,
                newPassword) : apiService.update_password(
                String.format("Token %s", token),
                userId,
                "accounts",
                newPassword);
        // enqueue returns at once and the call completes on Retrofit's callback. A network error
        // therefore arrives in onFailure and is not thrown from onRun.
        call.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                eventBus.post(new EmptyResponseWrapper(throwable, request, FAIL));
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String code = "code:\"" + response.code() + "\"";

                String message = "message:\"" + response.message() + "\"";

                // isSuccessful means an HTTP 2xx code. Any other code passes the whole Response to
                // the wrapper so subscribers can inspect it.
                if (response.isSuccessful()) {
                    eventBus.post(new EmptyResponseWrapper(request, ResponseStatus.SUCCESS));
                } else {
                    eventBus.post(new EmptyResponseWrapper(response, request, FAIL));
                }
            }
        });
    }

    @Override
    public int getRetryLimit() {
        // The job queue counts runs against this limit. Once it is reached the job is cancelled,
        // and onCancel posts FAIL.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount
    ) {
        // Only throwables raised inside onRun itself reach this method. The delay starts at 1000
        // ms and grows exponentially with runCount. CANCEL ends the job and onCancel posts FAIL.
        if(shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

}
