/*
 * Submits a tokenized transaction for a checkout and posts the outcome on the event bus as a
 * SingleEntityResponseWrapper. The constructor keeps the transaction id, checkout id and Request
 * as persisted state. The API service and event bus are transient and filled in by
 * inject(AppComponent). onRun chooses the session or temporary token and enqueues the call with
 * the checkout id before the transaction id. The callback posts SUCCESS with the body, or FAIL
 * with the throwable or raw Response.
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

public class CheckoutTokenizedTransactionJob extends BaseJob {
    public static final String TAG = CheckoutTokenizedTransactionJob.class.getSimpleName();
    @Inject
    public transient ApiService  apiService;
    @Inject
    public transient EventBus  eventBus;

    /**
     * The transaction id is sent as the third call argument, after checkoutId. Both are mutable
     * public fields, so the values they hold when onRun executes are what get sent.
     */
    public String transactionId;
    public String checkoutId;

    public Request request;


    public CheckoutTokenizedTransactionJob(String transactionId,
                       String checkoutId,
                       Request request,
                                           String card_number,
                                           String card_expiration,
                                           String card_cvv,
                                           String cardholder_name,
                                           String card_month,
                                           String card_year,


                                           String is_ach




                       ) {
        // The job has priority 1 and is persisted. Fields not marked transient must survive
        // serialization for the job to be stored.
        super(new Params(1)
                .persist());
        this.transactionId = transactionId;
        this.checkoutId=checkoutId;


        this.request = request;
    }

    public static Request getRequest(CheckoutTokenizedTransactionJob checkoutJob) {
        return checkoutJob.request;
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
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // This runs when retries are exhausted or shouldRetry declines. The throwable may be null,
        // so the FAIL wrapper can carry no cause.
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        String token = Preferences.getString(Prefkey.session_token);

        // Fall back to the temporary token when no session token is stored
        if (StringUtil.isNullOrBlank(token))
            token = Preferences.getString(Prefkey.session_temporary_token);

        // Because enqueue is asynchronous, onRun returns before the response arrives. HTTP and
        // network failures are reported only through the callback below, never through
        // shouldReRunOnThrowable.
        apiService.checkout_tokenized_transaction(String.format("Token %s", token),
                checkoutId,
                transactionId
                )
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<SingleEntityResponse> call, @NotNull Throwable t) {
                        eventBus.post(new SingleEntityResponseWrapper(t, getRequest(CheckoutTokenizedTransactionJob.this), ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(@NotNull Call<SingleEntityResponse> call, @NotNull Response<SingleEntityResponse> response) {
                        String responseCode = "code:\"" + response.code() + "\"";
                        String responseMessage = "message:\"" + response.message() + "\"";

                        // Non-2xx responses post the whole Response, so subscribers can inspect
                        // the status code. A 2xx body may be null and is posted unchanged.
                        if (response.isSuccessful()) {
                            SingleEntityResponse single_response = response.body();

                            eventBus.post(new SingleEntityResponseWrapper(single_response, getRequest(CheckoutTokenizedTransactionJob.this), ResponseStatus.SUCCESS));
                        }else eventBus.post(new SingleEntityResponseWrapper(response, getRequest(CheckoutTokenizedTransactionJob.this), ResponseStatus.FAIL));
                    }
                });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NotNull Throwable throwable, int runCount, int maxRunCount) {
        // The backoff doubles from 1000 ms: runCount 1 gives 1000 ms and runCount 2 gives 2000 ms.
        // Otherwise the job is cancelled.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        else
            return RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        // This caps the job at two runs; the queue then cancels it, and onCancel reports FAIL.
        return 2;
    }
}
