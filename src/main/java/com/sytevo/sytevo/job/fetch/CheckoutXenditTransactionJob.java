/*
 * A persistent queue job that sends a checkout request for an order id and transaction code to the
 * API. It reports the outcome on the event bus instead of returning it. onRun picks a session
 * token from Preferences and enqueues the Retrofit call. The callback then posts a
 * SingleEntityResponseWrapper tagged with this job's Request and a SUCCESS or FAIL status, and
 * onCancel posts FAIL with the same Request. The API service and event bus are transient, so a job
 * restored from storage must get them again through inject before onRun can use them.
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
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")
public class CheckoutXenditTransactionJob extends BaseJob {

    public static final String TAG = CheckoutXenditTransactionJob.class.getSimpleName();

    public String transactionCode;
    public String orderId;

    /**
     * Echoed in every posted wrapper, so subscribers can tell which call a result belongs to.
     */
    public Request request;

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public CheckoutXenditTransactionJob(String transactionCode, String orderId,
                                       Request request) {
        // Priority 1. persist() keeps the job in the queue's storage so it survives a process
        // restart.
        super(new Params(1).persist());
        this.transactionCode = transactionCode;
        this.orderId = orderId;
        this.request = request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // Falls back to the temporary token when session_token is null or blank. For example, an
        // empty session_token and a temporary token abc give the header "Token abc".
        String token = Preferences.getString(StringUtil.isNullOrBlank(
                Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token
                : Prefkey.session_token);

        // enqueue is asynchronous, so onRun returns before any reply. Network errors arrive in
        // onFailure instead of being thrown from onRun, so they never reach
        // shouldReRunOnThrowable.
        apiService.checkout_xendit_transaction(String.format("Token %s", token), orderId, transactionCode)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<SingleEntityResponse> call, @NotNull Throwable throwable) {
                        eventBus.post(new SingleEntityResponseWrapper(throwable,
                                getRequest(CheckoutXenditTransactionJob.this), ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(@NotNull Call<SingleEntityResponse> call, @NotNull Response<SingleEntityResponse> response) {

                        String code = "code:" + "\"" + response.code() + "\"";
                        String message = "message:" + "\"" + response.message() + "\"";

                        if (response.isSuccessful()) {
                            eventBus.post(new SingleEntityResponseWrapper(
                                    response.body(), getRequest(CheckoutXenditTransactionJob.this), ResponseStatus.SUCCESS));
                        } else {
                            // Non-2xx replies post the whole Response rather than its body, so
                            // subscribers can read the status code and error body.
                            eventBus.post(new SingleEntityResponseWrapper(
                                    response, getRequest(CheckoutXenditTransactionJob.this), ResponseStatus.FAIL));
                        }
                    }
                });

    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable may be null, and it is passed to the wrapper as given.
        eventBus.post(new SingleEntityResponseWrapper(
                throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NotNull Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables accepted by BaseJob.shouldRetry are rerun. Any other throwable cancels
        // the job, which leads to onCancel and a FAIL post. With a retry limit of 2, a retryable
        // failure on the first run waits 1000 ms before the second and last run.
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
        super.inject(component);
        component.inject(this);
    }

    public static Request getRequest(CheckoutXenditTransactionJob job) {
        return job.request;
    }
}
