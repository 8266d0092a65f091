/*
 * Tells the server that a 3D checkout for an order failed, and posts the outcome on the event bus.
 * The job is persisted, and inject must fill apiService and eventBus before onRun or onCancel.
 * Each event is keyed by the caller's Request when one was given, otherwise by referenceId.
 * onCancel and both callback methods make that same choice. onRun enqueues checkout_3d_failed with
 * the session token, orderId and paymentId, and the callback posts SUCCESS with the body or FAIL
 * with the throwable or response.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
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
import retrofit2.Callback;
import retrofit2.Response;

import static com.sytevo.sytevo.job.ResponseStatus.FAIL;

public class Checkout3dFailedJob extends BaseJob {

    public static final String TAG = Checkout3dFailedJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient ApiController apiController;

    @Inject
    public transient EventBus eventBus;

    /**
     * Set only by the first constructor. Whether it is null decides how every event from this job
     * is keyed.
     */
    public Request request;

    public String orderId;

    public String paymentId;

    /**
     * Event key used when request is null; only the second constructor sets it.
     */
    public String referenceId;

    /**
     * Leaves referenceId and paymentId unset, so the events this job posts are keyed by request.
     */
    public Checkout3dFailedJob(String orderId, Request request) {
        // Priority 1 and persisted, so the queue stores the job and keeps it across app restarts
        // until it runs or is cancelled.
        super(new Params(1).persist());
        this.orderId = orderId;
        this.request = request;
    }

    /**
     * Builds a job with no Request, so subscribers match its events by referenceId.
     */
    public Checkout3dFailedJob(String orderId, String referenceId, String paymentId) {
        super(new Params(1).persist());
        this.orderId = orderId;
        this.referenceId = referenceId;
        this.paymentId = paymentId;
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
    public void onCancel(
            int cancelReason,
            @Nullable Throwable throwable
    ) {
        // Applies the same key choice as the callback, so subscribers see one key per job however
        // it ends.
        if (request != null) {
            eventBus.post(new SingleEntityResponseWrapper(throwable, request, FAIL));
        } else {
            eventBus.post(new SingleEntityResponseWrapper(throwable, referenceId, FAIL));
        }
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Fall back to the temporary session when no regular session is stored
        Prefkey sessionToken = Prefkey.session_token;
        // Example: if session_token is blank, the token comes from session_temporary_token. A
        // non-blank session_token is used as is.
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(sessionToken))
                ? Prefkey.session_temporary_token : sessionToken);

        Call<SingleEntityResponse> call = apiService.checkout_3d_failed(
                String.format("Token %s", token),
                orderId,
                paymentId);
        // The call runs asynchronously. Network errors reach onFailure below and do not become a
        // throw from onRun.
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call,
                    Throwable throwable) {
                if (request != null) {
                    eventBus.post(new SingleEntityResponseWrapper(throwable, request, FAIL));
                } else {
                    eventBus.post(new SingleEntityResponseWrapper(throwable, referenceId, FAIL));
                }
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call,
                    Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    // The body is forwarded without checks. Retrofit yields null here for an empty
                    // reply such as a 204.
                    SingleEntityResponse singleEntityResponse = response.body();
                    if (request != null) {
                        eventBus.post(new SingleEntityResponseWrapper(singleEntityResponse,
                                request,
                                ResponseStatus.SUCCESS));
                    } else {
                        eventBus.post(new SingleEntityResponseWrapper(singleEntityResponse,
                                referenceId,
                                ResponseStatus.SUCCESS));
                    }
                } else {
                    if (request != null) {
                        // For a non-2xx reply the raw Response is wrapped so subscribers can read
                        // its code and error body.
                        eventBus.post(new SingleEntityResponseWrapper(response,
                                request,
                                FAIL));
                    } else {
                        eventBus.post(new SingleEntityResponseWrapper(response,
                                referenceId,
                                FAIL));
                    }
                }
            }
        });
    }

    @Override
    public int getRetryLimit() {
        // When the queue reaches this run limit it cancels the job, and onCancel posts FAIL under
        // the same key.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(
            @NonNull Throwable throwable,
            int runCount,
            int maxRunCount
    ) {
        // Reached only for throwables raised inside onRun. Retries wait 1000 ms at first, and the
        // wait grows exponentially with runCount.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

}
