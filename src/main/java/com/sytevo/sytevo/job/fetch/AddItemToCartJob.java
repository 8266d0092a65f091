/*
 * Queues one cart change as a persisted job, then hands it to Retrofit with enqueue. onRun returns
 * as soon as the call is queued, and the outcome is posted from Retrofit's callback as a
 * SingleEntityResponseWrapper marked SUCCESS or FAIL. Throwables that reach the job queue are
 * sorted by BaseJob.shouldRetry: an IOException is retried with backoff, and anything else cancels
 * the job. onCancel then posts FAIL under the same Request, so the waiting screen also hears about
 * cancelled jobs.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Persisted job that creates, updates or removes a cart item with ApiController's cart request,
 * and posts the result under its Request.
 */
public class AddItemToCartJob extends BaseJob {

    public static final String TAG = AddItemToCartJob.class.getSimpleName();

    public enum Option {
        CREATE,
        UPDATE,
        REMOVE
    }

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    @Inject
    public transient ApiController apiController;

    /**
     * These plain fields are the job's stored state and are passed unchanged to
     * add_item_to_cart_call.
     */
    public int productId;
    public String optionId;
    public String weight;
    public String old;
    public String oldNote;
    public String newNote;
    public Option option;
    public Request request;

    public AddItemToCartJob(int productId, String optionId, String weight, String old, String oldNote, String newNote, Option option, Request request) {
        // persist() makes the job queue store this job. That is why the request data sits in plain
        // fields while the injected services are transient and are set again through inject().
        super(new Params(1).persist());

        this.productId = productId;
        this.optionId = optionId;
        this.weight = weight;
        this.old = old;
        this.oldNote = oldNote;
        this.newNote = newNote;
        this.option = option;
        this.request = request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        // The super call sets retrofit first, then the component fills this class's own fields.
        // onRun and onCancel need eventBus and apiController to be set.
        appComponent.inject(this);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable may be null here. The Request is still posted with FAIL so its listener can
        // stop waiting.
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        apiController.add_item_to_cart_call(productId, optionId, weight, old, oldNote, newNote, option).enqueue(new Callback<SingleEntityResponse>() {

            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // A non-2xx reply is posted with the whole Response, so the receiver can read the
                // error body, for example through parseError.
                if (response.isSuccessful())
                    eventBus.post(new SingleEntityResponseWrapper(response.body(), request, ResponseStatus.SUCCESS));
                else
                    eventBus.post(new SingleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                // There is no reply to pass on, so the transport throwable is posted as the
                // failure.
                eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // Backoff starts at 1000 ms and grows with runCount.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // This is the run limit handed to the job queue.
        return 2;
    }
}
