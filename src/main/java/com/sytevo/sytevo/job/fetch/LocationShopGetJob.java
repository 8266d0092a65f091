/*
 * A persisted job that holds a location string and, on cancel, posts a FAIL
 * MultipleEntityResponseWrapper keyed by that location. onRun returns without doing any work, so
 * the only event this job can post comes from onCancel. Injection and retry follow the same
 * pattern as the other fetch jobs: two runs at most, with backoff starting at 1000 ms.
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

public class LocationShopGetJob extends BaseJob {

    /**
     * transient, so it is not part of the persisted job and must come back through inject.
     */
    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    /**
     * Used both as stored job state and as the identifying value inside the FAIL wrapper.
     */
    public String location;

    public LocationShopGetJob(String providerId, boolean default_location, String location) {
        // persist() keeps the job across restarts; location is the only field the constructor
        // stores.
        super(new Params(1).persist());

        this.location = location;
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
        // Unlike the other jobs, this one passes the location string rather than a Request as the
        // wrapper's second argument.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, location, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {
        return;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Backoff starts at 1000 ms and doubles each run; if shouldRetry rejects the throwable,
        // the job is cancelled at once.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        else
            return RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        // Two runs at most before the queue cancels the job.
        return 2;
    }
}
