/*
 * Fetches a list of weight entities for a caller-given filter and posts the result on the EventBus
 * as a MultipleEntityResponseWrapper. Results are tagged with a plain requestTag string rather
 * than a Request object. The response body is passed on as it is and nothing is saved. The job
 * uses the same temporary-token fallback, priority-1 persistence, asynchronous callbacks that post
 * instead of throwing, and two-run limit as the other jobs.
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
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeightsJob extends BaseJob {
    public static final String tag = WeightsJob.class.getSimpleName();
    @Inject public transient ApiService apiService;
    @Inject public transient EventBus eventBus;
    /**
     * Passed unchanged to get_weights, and serialized with the job because the job is persisted.
     */
    public String filter;
    /**
     * Copied into every posted wrapper so subscribers can match a result to the caller that queued
     * it.
     */
    public String requestTag;

    public WeightsJob(String filter, String requestTag) {
        super(new Params(1).persist());
        this.filter = filter;
        this.requestTag = requestTag;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(tag);
        // A null or blank session_token makes the temporary token be sent instead.
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // enqueue returns immediately; errors come back through onFailure and are posted, not
        // thrown from onRun.
        apiService.get_weights(String.format("Token %s", token),filter).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                eventBus.post(new MultipleEntityResponseWrapper(t, requestTag, ResponseStatus.FAIL));
            }

            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    MultiEntityResponse body = response.body();
                    eventBus.post(new MultipleEntityResponseWrapper(body, requestTag, ResponseStatus.SUCCESS));
                }else{
                    // The raw error response is forwarded so subscribers can read its status and
                    // body.
                    eventBus.post(new MultipleEntityResponseWrapper(response, requestTag, ResponseStatus.FAIL));
                }
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable may be null, so the FAIL wrapper may have no cause.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, requestTag, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Errors that the base class's shouldRetry accepts back off exponentially by runCount from
        // 1000 ms; others cancel the job and lead to onCancel posting FAIL.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override public int getRetryLimit() {
        // At most two runs, after which the job is cancelled.
        return 2;
    }
}
