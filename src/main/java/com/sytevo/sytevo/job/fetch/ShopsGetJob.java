/*
 * Queue job identified by requestTag that shares the retry and cancellation handling of the other
 * fetch jobs. Retryable throwables are retried with a growing delay, up to two runs, and
 * cancellation posts a FAIL MultipleEntityResponseWrapper under that tag. Its services are
 * transient and are refilled through inject() after the persisted job is loaded.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.service.EventBus;

import javax.inject.Inject;

public class ShopsGetJob extends BaseJob {
    @Inject
    public transient ApiService apiService;

    /**
     * Saved with the persisted job and sent in the cancel event so subscribers can match it.
     */
    public String requestTag;

    @Inject
    public transient EventBus eventBus;

    public ShopsGetJob(String query, String requestTag) {
        super(new Params(1).persist());
        this.requestTag = requestTag;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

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
        // throwable is null when the cancellation is not caused by an exception, so the wrapper
        // may carry no cause.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, requestTag, ResponseStatus.FAIL));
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
