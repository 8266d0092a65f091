/*
 * Queued job that removes a product from the user's favorites on the server and posts the result
 * as a SingleEntityResponseWrapper. Unlike the list fetches, it calls the API synchronously inside
 * onRun. Network exceptions therefore leave onRun and go through shouldReRunOnThrowable and the
 * retry limit.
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

import retrofit2.Response;

@SuppressWarnings("rawtypes")
public class RemoveFavoriteJob extends BaseJob {

    public static final String TAG = RemoveFavoriteJob.class.getSimpleName();

    public String productId;
    public Request request;

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    @Inject
    public transient ApiController apiController;

    public RemoveFavoriteJob(String productId, Request request) {
        // groupBy(TAG) runs queued removals one at a time. requireNetwork holds the job until a
        // connection is available. persist keeps it across restarts.
        super(new Params(1).groupBy(TAG).requireNetwork().persist());
        this.productId = productId;
        this.request = request;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // Uses the temporary token when the session token is null or blank.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // execute() blocks the queue's worker thread. An IOException raised here propagates out of
        // onRun and can trigger a retry.
        Response<SingleEntityResponse> response = apiService.remove_favorite(String.format("Token %s", token), productId).execute();

        // A non-2xx reply throws nothing, so it is posted once as FAIL and is not retried.
        if (response.isSuccessful()) {
            eventBus.post(new SingleEntityResponseWrapper(response.body(), request, ResponseStatus.SUCCESS));
        } else {
            eventBus.post(new SingleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
        }

    }

    @Override
    public int getRetryLimit() {

        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@androidx.annotation.NonNull Throwable throwable, int runCount, int maxRunCount) {
        // An accepted throwable delays run 1 by 1000 ms and run 2 by 2000 ms. A rejected one
        // cancels the job, and onCancel posts FAIL.
        return (shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL);
    }
}
