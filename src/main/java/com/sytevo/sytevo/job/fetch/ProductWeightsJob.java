/*
 * Fetches a product's weight list from the API in a persisted job, and reports the reply on the
 * event bus tagged with requestTag. The api service and event bus are transient and are filled by
 * inject before onRun. onRun builds a token header and enqueues the call, so the result arrives in
 * a callback after onRun has returned. Thrown errors use the usual retry rules, and a cancelled
 * job posts a failure.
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
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductWeightsJob extends BaseJob {
    public static final String TAG = ProductWeightsJob.class.getSimpleName();
    /**
     * Transient, so restored jobs need inject to set it again.
     */
    @Inject
    public transient EventBus eventBus;

    @Inject
    public transient ApiService apiService;

    // Request
    public String productId;
    /**
     * Echoed in every wrapper so subscribers can tell which request a reply answers.
     */
    public String requestTag;

    public ProductWeightsJob(String productId, String requestTag) {
        // Priority 1 and persisted; only productId and requestTag survive storage.
        super(new Params(1).persist());
        this.productId = productId;
        this.requestTag = requestTag;
    }

    /**
     * Supplies eventBus and apiService, which the callbacks and onCancel depend on.
     */
    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Uses session_temporary_token only when session_token is null or blank.
        String token = Preferences.getString(
                (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                        Prefkey.session_temporary_token : Prefkey.session_token));
        Call<MultiEntityResponse> manyResponseCall = apiService.get_product_weights(
                String.format("Token %s", token),
                productId);
        // enqueue returns at once, so onRun ends before the reply arrives. Network errors go to
        // onFailure instead of being thrown, so they never pass through shouldReRunOnThrowable or
        // the retry limit.
        manyResponseCall.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                String message = "code:\"" + response.code() + "\"" +
                        " message:\"" + response.message() + "\"";

                if (response.isSuccessful()) {
                    MultiEntityResponse customResponse = response.body();
                    // Posted with post rather than postOnMain. The body can be null for a
                    // successful reply with no content.
                    eventBus.post(new MultipleEntityResponseWrapper(customResponse, requestTag, ResponseStatus.SUCCESS));
                } else {
                    // The full Response is wrapped so the status and error body stay available.
                    eventBus.post(new MultipleEntityResponseWrapper(response, requestTag, ResponseStatus.FAIL));
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                // The failure throwable is passed on directly, without another attempt.
                eventBus.post(new MultipleEntityResponseWrapper(t, requestTag, ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Covers cancellation by the queue, where throwable may be null.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, requestTag, ResponseStatus.FAIL));
    }

    @Override
    public int getRetryLimit() {
        // Limits runs to two, which applies only to errors thrown from onRun itself.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Retries only throwables that BaseJob's shouldRetry accepts, waiting from a 1000 ms base
        // that grows exponentially.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }
}
