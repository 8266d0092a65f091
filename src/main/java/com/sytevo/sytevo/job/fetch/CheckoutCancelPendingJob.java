/*
 * Cancels a pending checkout for an order through an endpoint chosen by payment mode, and posts
 * the result on the event bus keyed by orderId. The job is persisted, and orderId and paymentMode
 * are final, set once by the constructor. inject must run first so apiService and eventBus are
 * set. onRun picks the gcash, xendit or generic cancel call and enqueues it with the session
 * token; the callback posts SUCCESS with the body or FAIL, and onCancel posts FAIL with the
 * queue's throwable.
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
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.sytevo.sytevo.job.ResponseStatus.FAIL;

public class CheckoutCancelPendingJob extends BaseJob {

    public static final String TAG = CheckoutCancelPendingJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    /**
     * Also serves as the event key, since this job has no Request: subscribers match its results
     * by orderId.
     */
    public final String orderId;

    /**
     * Compared case-insensitively in onRun. A null value makes equalsIgnoreCase throw there, which
     * sends the job to shouldReRunOnThrowable.
     */
    public final String paymentMode;

    public CheckoutCancelPendingJob(String orderId, String paymentMode) {
        super(new Params(1).persist());
        this.orderId = orderId;
        this.paymentMode = paymentMode;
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
        // The throwable may be null, so a FAIL can reach subscribers with only the orderId.
        eventBus.post(new SingleEntityResponseWrapper(throwable, orderId, FAIL));
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Fall back to the temporary session when no regular session is stored
        Prefkey sessionToken = Prefkey.session_token;
        // Example: a blank session_token makes the header use session_temporary_token's value
        // instead.
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(sessionToken))
                ? Prefkey.session_temporary_token : sessionToken);

        Call<SingleEntityResponse> call;


        // The checks run in order: a value matching WALLET_GCASH in any letter case takes the
        // gcash call, one matching DIRECT_DEBIT takes the xendit call, and anything else uses the
        // generic cancel.
        if ( paymentMode.equalsIgnoreCase(PaymentMode.WALLET_GCASH.getValue())) {
            call = apiService.checkout_cancel_pending_gcash(String.format("Token %s", token), orderId);
        } else if (paymentMode.equalsIgnoreCase(PaymentMode.DIRECT_DEBIT.getValue())) {
            call = apiService.checkout_cancel_pending_xendit(String.format("Token %s", token), orderId);
        } else {
            call = apiService.checkout_cancel_pending(String.format("Token %s", token), orderId);
        }

        // The reply comes back asynchronously, so network errors land in onFailure rather than
        // being thrown from onRun.
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(@NotNull Call<SingleEntityResponse> call,
                    @NotNull  Throwable throwable) {
                eventBus.post(new SingleEntityResponseWrapper(throwable, orderId, FAIL));
            }

            @Override
            public void onResponse(@NotNull Call<SingleEntityResponse> call,
                    @NotNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    // Forwarded as is; Retrofit gives null for a 2xx reply with no body.
                    SingleEntityResponse entityResponse = response.body();
                    eventBus.post(new SingleEntityResponseWrapper(entityResponse,
                            orderId,
                            ResponseStatus.SUCCESS));
                } else {
                    eventBus.post(new SingleEntityResponseWrapper(response,
                            orderId,
                            FAIL));
                }
            }
        });
    }

    @Override
    public int getRetryLimit() {
        // After this many runs the queue cancels the job and onCancel posts FAIL for the orderId.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(
            @NonNull Throwable throwable,
            int runCount,
            int maxRunCount
    ) {
        // Only exceptions from inside onRun arrive here, such as a null paymentMode. The delay
        // starts at 1000 ms and grows exponentially with runCount.
        if (shouldRetry(throwable)){
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

}
