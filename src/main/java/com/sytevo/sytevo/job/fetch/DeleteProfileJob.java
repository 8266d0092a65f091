/*
 * Sends soft_delete_user_by_id for the stored user id as a persisted job and reports the server's
 * answer on the event bus. Only the Request is stored with the job, and inject refills the
 * transient services before onRun. onRun enqueues the call and returns. The callback then posts a
 * SingleEntityResponseWrapper tagged with the Request: SUCCESS with the body on a 2xx reply,
 * otherwise FAIL with the response or the throwable.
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
 * Soft-deletes the current user at the server
 */
public class DeleteProfileJob extends BaseJob {
    /**
     * Echoed back in every posted wrapper so listeners can match the result to their request.
     */
    public Request request;
    public static final String TAG = DeleteProfileJob.class.getSimpleName();
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;


    public DeleteProfileJob(Request request) {
        super(new Params(1).persist());
        this.request = request;
    }

    /**
     * Gives the anonymous Callback access to the outer job's request.
     */
    public static Request getRequest(DeleteProfileJob job) {
        return job.request;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // The temporary token is used only when the session token is null or blank.
        String sessionToken = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(sessionToken)) {
            sessionToken = Preferences.getString(Prefkey.session_temporary_token);
        }
        // A missing user id becomes an empty string, and that empty string is still sent.
        String user_id = Preferences.getString(Prefkey.session_user_id, "");

        Call<SingleEntityResponse> call;
        call = apiService.soft_delete_user_by_id(String.format("Token %s", sessionToken),
                user_id);
        // onRun returns as soon as the call is queued, so the job counts as done before the server
        // replies.
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {

                if(response.isSuccessful()){
                    SingleEntityResponse result = response.body();
                    eventBus.post(new SingleEntityResponseWrapper(result, getRequest(DeleteProfileJob.this), ResponseStatus.SUCCESS));

                } else {
                    eventBus.post(new SingleEntityResponseWrapper(response, getRequest(DeleteProfileJob.this), ResponseStatus.FAIL));
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                // Network errors are posted here rather than thrown, so the retry logic below does
                // not see them.
                eventBus.post(new SingleEntityResponseWrapper(t, getRequest(DeleteProfileJob.this), ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay is 1000 ms times 2^(runCount-1): 1000 ms after run 1 and 2000 ms after run
            // 2.
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }
}
