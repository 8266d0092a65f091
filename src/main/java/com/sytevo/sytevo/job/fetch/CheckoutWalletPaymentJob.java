/*
 * Sends a wallet payment token to the API and reports the result on the event bus as a
 * SingleEntityResponseWrapper. The payment token and Request are final fields kept with the
 * persisted job. The API service and event bus are transient and filled by inject(AppComponent).
 * onRun picks the session token or the temporary one and enqueues the call. The callback posts
 * SUCCESS with the body, or FAIL with the throwable or raw Response, and onCancel posts FAIL when
 * the queue stops the job.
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

public class CheckoutWalletPaymentJob extends BaseJob {
    public static final String TAG = CheckoutWalletPaymentJob.class.getSimpleName();
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    /**
     * The field is final, so every retry sends the same payment token.
     */
    public final String paymentToken;
    public final Request request;

    public CheckoutWalletPaymentJob(String orderNumber,
                                    String paymentToken,
                                    Request request) {
        // The job has priority 1 and is persisted, so its final fields are stored with the job and
        // restored when it is reloaded.
        super(new Params(1)
                .persist());
        this.paymentToken = paymentToken;
        this.request = request;
    }

    public static Request getRequest(CheckoutWalletPaymentJob checkoutJob) {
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
        // This reads the field directly rather than through getRequest; both yield the same
        // Request.
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);

        String token = Preferences.getString(Prefkey.session_token);

        // Fall back to the temporary token when no session token is stored
        if (StringUtil.isNullOrBlank(token))
            token = Preferences.getString(Prefkey.session_temporary_token);

        // The header is "Token " followed by the chosen token. The call runs asynchronously, so
        // onRun finishes before either callback fires.
        apiService.checkout_wallet_payment(String.format("Token %s", token),
                paymentToken)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onFailure(@NotNull Call<SingleEntityResponse> call, @NotNull Throwable t) {
                        eventBus.post(new SingleEntityResponseWrapper(t, getRequest(CheckoutWalletPaymentJob.this), ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(@NotNull Call<SingleEntityResponse> call, @NotNull Response<SingleEntityResponse> response) {
                        String responseCode = "code:\"" + response.code() + "\"";
                        String responseMessage = "message:\"" + response.message() + "\"";

                        // A 2xx with no body posts SUCCESS carrying null. Any other status posts
                        // the Response itself under FAIL.
                        if (response.isSuccessful()) {
                            SingleEntityResponse single_response = response.body();

                            eventBus.post(new SingleEntityResponseWrapper(single_response, getRequest(CheckoutWalletPaymentJob.this), ResponseStatus.SUCCESS));
                        }else eventBus.post(new SingleEntityResponseWrapper(response, getRequest(CheckoutWalletPaymentJob.this), ResponseStatus.FAIL));

                    }
                });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NotNull Throwable throwable, int runCount, int maxRunCount) {
        // The delay is 1000 ms times 2 to the power of runCount minus 1; for example, runCount 2
        // gives 2000 ms. If shouldRetry declines, the job is cancelled.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        else
            return RetryConstraint.CANCEL;
    }


    @Override
    public int getRetryLimit() {
        // At most two runs are allowed before the queue cancels the job and onCancel posts FAIL.
        return 2;
    }
}
