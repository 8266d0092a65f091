/*
 * A persistent queue job that fetches consignments for a user and publishes the result on the
 * event bus, keyed by a caller-supplied requestId string. onRun chooses a session token, and
 * enqueues get_consignments with the user id in the second argument and a fixed status list. The
 * Retrofit callback then posts a MultipleEntityResponseWrapper with SUCCESS or FAIL. Injected
 * services are transient, so inject must run on a restored job before onRun.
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

@SuppressWarnings("unused")
public class ConsignmentJob extends BaseJob {

    /**
     * getName gives the qualified name, for example
     * "com.sytevo.sytevo.job.fetch.ConsignmentJob", not the simple name.
     */
    public static final String TAG = ConsignmentJob.class.getName();

    public String userId;
    /**
     * A plain string rather than a Request. It is echoed in every posted wrapper so listeners can
     * match replies to the call that asked for them.
     */
    public String requestId;

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public ConsignmentJob(String userId, String requestId) {
        // Priority 1. persist() stores the job so it outlives a process restart.
        super(new Params(1).persist());
        this.userId = userId;
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // Uses the temporary token whenever session_token is null or blank. A stored session token
        // abc gives "Token abc".
        String token = Preferences.getString(StringUtil.isNullOrBlank(
                Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token
                : Prefkey.session_token);

        // userId goes in the second argument with null in the third, and the status list stops at
        // delivered. ConsignmentsJob swaps those two positions and adds completed.
        apiService.get_consignments(String.format("Token %s", token), userId, null,
                "assigned,shopping,ready-for-delivery,delivering,delivered", "user.profile")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                        eventBus.post(new MultipleEntityResponseWrapper(throwable,
                                getRequestId(ConsignmentJob.this), ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {

                        String code = "code:" + "\"" + response.code() + "\"";
                        String message = "message:" + "\"" + response.message() + "\"";

                        // The call is asynchronous, so a failed HTTP exchange lands here or in
                        // onFailure and is never thrown from onRun.
                        if (response.isSuccessful()) {
                            eventBus.post(new MultipleEntityResponseWrapper(
                                    response.body(), getRequestId(ConsignmentJob.this), ResponseStatus.SUCCESS));
                        } else {
                            // Posts the full Response for non-2xx codes so the subscriber can
                            // inspect the status and error body.
                            eventBus.post(new MultipleEntityResponseWrapper(
                                    response, getRequestId(ConsignmentJob.this), ResponseStatus.FAIL));
                        }
                    }
                });

    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Posts FAIL with whatever throwable the queue supplies, which may be null.
        eventBus.post(new MultipleEntityResponseWrapper(
                throwable, requestId, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retryable throwables back off starting at 1000 ms. With a limit of 2, the first failure
        // waits 1000 ms, and a second failure ends the job through onCancel.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }

    @Override
    public void inject(AppComponent component) {
        // Lets BaseJob inject its own field before the component fills apiService and eventBus
        // here.
        super.inject(component);
        component.inject(this);
    }

    public static String getRequestId(ConsignmentJob job) {
        return job.requestId;
    }
}
