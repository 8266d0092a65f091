/*
 * Asks the server to cancel an order's checkout and posts the result on the event bus. The job is
 * persisted, and its injected apiService and eventBus must be set by inject before onRun or
 * onCancel use them. Events carry the caller's Request when the job was built with one, and
 * otherwise referenceId; onCancel, onFailure and onResponse all apply that rule. onRun enqueues
 * checkout_cancel with the session token, orderId and paymentId, and the callback posts SUCCESS
 * with the body or FAIL with the throwable or response.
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
import retrofit2.Callback;
import retrofit2.Response;

import static com.sytevo.sytevo.job.ResponseStatus.FAIL;

public class CheckoutCancelJob extends BaseJob {

    public static final String TAG = CheckoutCancelJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient ApiController apiController;

    @Inject
    public transient EventBus eventBus;

    /**
     * Non-null only with the first constructor, and its presence selects the event key.
     */
    public Request request;

    /**
     * Event key used when no Request was given; only the second constructor sets it.
     */
    public String referenceId;

    public String orderId;

    public String paymentId;

    public CheckoutCancelJob(String orderId, Request request) {
        // Priority 1 and persisted, so the queue saves the job and restores it after a restart
        // until it runs or is cancelled.
        super(new Params(1).persist());
        this.orderId = orderId;
        this.request = request;
    }

    /**
     * For callers with no Request: subscribers identify this job's events by referenceId.
     */
    public CheckoutCancelJob(String orderId, String referenceId) {
        super(new Params(1).persist());
        this.orderId = orderId;
        this.referenceId = referenceId;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        // The base class injects first, then the component fills apiService, apiController and
        // eventBus.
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
        // Fires when the queue gives up on the job. The throwable may be null, and the key follows
        // the same request-or-referenceId rule as the callback.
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
        // Example: with an empty or blank session_token, the token is read from
        // session_temporary_token. Otherwise session_token's own value is sent after "Token ".
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(sessionToken))
                ? Prefkey.session_temporary_token : sessionToken);

        Call<SingleEntityResponse> call = apiService.checkout_cancel(
                String.format("Token %s", token),
                orderId,
                paymentId);
        // Asynchronous: onRun returns before the reply, and transport errors arrive in onFailure
        // instead of being thrown.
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
                String code = "code:\"" + response.code() + "\"";

                String message = "message:\"" + response.message() + "\"";

                if (response.isSuccessful()) {
                    // Forwarded without checks. Retrofit gives null here for a reply with no body.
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
                        // Non-2xx replies pass the full Response so subscribers can read the code
                        // and error body.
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
        // When this run limit is reached, the queue cancels the job and onCancel posts FAIL.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(
            Throwable throwable,
            int runCount,
            int maxRunCount
    ) {
        // Only exceptions thrown while onRun builds and enqueues the call come here. The retry
        // delay starts at 1000 ms and grows exponentially with runCount.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

}
