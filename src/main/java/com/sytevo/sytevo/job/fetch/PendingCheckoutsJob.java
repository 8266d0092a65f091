/*
 * Loads the pending checkouts for the area saved in preferences and posts the result on the event
 * bus with the caller's Request. Unlike the asynchronous jobs, onRun executes the call
 * synchronously on the job thread. Network IOExceptions therefore propagate to
 * shouldReRunOnThrowable and can be retried, while HTTP errors are posted as FAIL. Each post is
 * skipped when request is null. Nothing is fetched or posted when no selected area is stored.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PendingCheckoutsJob extends BaseJob{

    public static final String TAG = PendingCheckoutsJob.class.getSimpleName();

    public Request request;

    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    public PendingCheckoutsJob(Request request) {
        super(new Params(1).persist());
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
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // With a null request nothing is posted, so the cancellation goes unreported.
        if (request != null)
            eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Same token choice as the other jobs: session_token unless it is null or blank, then the
        // temporary token.
        String authToken = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                Prefkey.session_temporary_token : Prefkey.session_token);

        Gson gson = new Gson();
        // The selected area is stored as JSON and parsed on every run; Gson returns null for a
        // null string, which leads to the skip below.
        Entity selectedArea =
                gson.fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        // Without a stored area the run ends normally with no request and no event, so the queue
        // neither retries nor cancels it.
        if (selectedArea != null) {
            Call<MultiEntityResponse> call = apiService.get_pending_checkouts(String.format("Token %s", authToken),
                    "pending", selectedArea.id);

            // Blocking call; an IOException thrown here leaves onRun and goes through the retry
            // policy.
            Response<MultiEntityResponse> response = call.execute();
            if (response.isSuccessful()) {
                MultiEntityResponse result = response.body();
                if (request != null)
                    eventBus.post(new MultipleEntityResponseWrapper(result, request, ResponseStatus.SUCCESS));

            } else {
                // Error statuses do not throw, so they are reported once and never retried.
                if (request != null)
                    eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
            }
        }


    }
}
