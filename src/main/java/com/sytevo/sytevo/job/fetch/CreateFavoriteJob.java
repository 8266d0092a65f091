/*
 * Sends a create_favorite request for one entity on behalf of the stored user as a persisted job,
 * then reports the result on the event bus. The entity id and the Request are stored with the job,
 * and inject refills the transient services before onRun. onRun waits for the reply and posts a
 * SingleEntityResponseWrapper tagged with the Request. Thrown errors go through
 * shouldReRunOnThrowable, and if the job is not re-run they end in a FAIL event from onCancel.
 */
package com.sytevo.sytevo.job.fetch;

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
import retrofit2.Response;

public class CreateFavoriteJob extends BaseJob {
    public Request request;
    public String entityId;
    public static final String TAG = CreateFavoriteJob.class.getSimpleName();
    /**
     * Transient, so these are not stored with the persisted job and stay null until inject runs.
     */
    @Inject public transient ApiService apiService;
    @Inject public transient EventBus eventBus;
    @Inject public transient ApiController apiController;

    public CreateFavoriteJob(String entityId, Request request) {
        super(new Params(1).persist());
        this.entityId = entityId;
        this.request = request;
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
        String user_id = Preferences.getString(Prefkey.session_user_id, "");
        String type = "favorites";

        Call<SingleEntityResponse> call;
        call = apiService.create_favorite(String.format("Token %s", sessionToken),
                type,
                user_id,
                entityId);
        // execute() blocks this thread. A network IOException leaves onRun and goes to
        // shouldReRunOnThrowable, but an HTTP error status is not thrown.
        Response<SingleEntityResponse> response = call.execute();

            if (response.isSuccessful()) {
                SingleEntityResponse result = response.body();
                eventBus.post(new SingleEntityResponseWrapper(result, request, ResponseStatus.SUCCESS));
            } else {
                // Non-2xx replies are posted as FAIL with the whole Response and are not retried.
                eventBus.post(new SingleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
            }

    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay is 1000 ms times 2^(runCount-1), so run 1 waits 1000 ms and run 2 waits
            // 2000 ms.
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // Once this many runs are used, the queue cancels the job instead of re-running it, and
        // onCancel posts FAIL.
        return 2;
    }
}
