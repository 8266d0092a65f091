/*
 * Sends a forgot-password request for one email address and reports the outcome on the event bus
 * rather than returning it. The job queue calls onRun, which starts an asynchronous Retrofit call.
 * Its callback posts an EmptyResponseWrapper tagged with the caller's Request and either SUCCESS
 * or FAIL, and onCancel posts FAIL if the queue gives up on the job. The injected services are
 * supplied again through inject, while email, request and accountsResource are ordinary fields
 * that are stored with the persisted job.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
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

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordJob extends BaseJob {

    public static final String TAG = ForgotPasswordJob.class.getSimpleName();

    /**
     * transient keeps the service out of the Java serialization of the persisted job, so after the
     * job is restored it stays null until inject sets it again.
     */
    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public String email;
    /**
     * Echoed back in every posted wrapper so subscribers can tell which request a result belongs
     * to.
     */
    public Request request;
    /**
     * Passed to forgot_password between the stored user id and the token; being non-transient, it
     * is saved with the job like email.
     */
    public String accountsResource = "accounts";

    public ForgotPasswordJob(String email, Request request) {
        // Priority 1; persist() stores the job on disk so it can still run after the process
        // restarts.
        super(new Params(1).persist());

        this.email = email;
        this.request = request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void inject(AppComponent applicationComponent) {
        // The base class's own injected fields are filled first, then this job's apiService and
        // eventBus.
        super.inject(applicationComponent);
        applicationComponent.inject(this);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable is nullable here, so a FAIL wrapper posted from a cancel may carry no cause.
        eventBus.post(new EmptyResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // enqueue returns immediately, so onRun finishes before the server answers; network errors
        // arrive in onFailure and never reach shouldReRunOnThrowable.
        apiService.forgot_password(
                Preferences.getString(Prefkey.session_user_id),
                accountsResource,
                Preferences.getString(Prefkey.session_token),
                email)
        .enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                StringBuilder dump = new StringBuilder();
                dump.append("code").append(":\"").append(response.code()).append("\"");
                dump.append("message").append(":\"").append(response.message()).append("\"");

                // isSuccessful is true for 2xx codes only; the Void body carries nothing, so the
                // success wrapper holds just the request and status.
                if (response.isSuccessful()) {
                    eventBus.post(new EmptyResponseWrapper(request, ResponseStatus.SUCCESS));
                } else
                    eventBus.post(new EmptyResponseWrapper(response, request, ResponseStatus.FAIL));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                eventBus.post(new EmptyResponseWrapper(throwable, request, ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {

        // Reached only by exceptions thrown synchronously from onRun. Backoff starts at 1000 ms
        // and doubles per run, so run 1 waits 1000 ms and run 2 waits 2000 ms.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // The queue allows at most two runs; after that it cancels the job, and onCancel posts
        // FAIL.
        return 2;
    }
}
