/*
 * Runs a caller-supplied Retrofit call for a list of entities inside the job queue and reports the
 * result to a listener instead of the event bus. The constructor stores the Call and the listener,
 * and onRun enqueues that Call asynchronously. A successful reply with a body goes to
 * onResponseSuccess as a list. An error Response or transport Throwable goes to onResponseFail.
 * Cancelling the job also reaches onResponseFail, with the cancel throwable.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;

import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MultiEntityJob does not use Params.persist()
 */

public class MultiEntityJob extends BaseJob{

    public static final String TAG = MultiEntityJob.class.getSimpleName();

    /**
     * May be null; every callback checks it before use.
     */
    public ResponseResultListListener listener;
    public Call<MultiEntityResponse> call;


    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    /**
     * The Call must not have been executed or enqueued yet, because Retrofit runs each Call only
     * once.
     */
    public MultiEntityJob(ResponseResultListListener listener, Call<MultiEntityResponse> call) {
        // Priority 1 without persist(), so the job lives only in memory and the listener and Call,
        // which are not transient, are never serialized.
        super(new Params(1));
        this.listener = listener;
        this.call = call;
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
        // The throwable may be null here and is passed on unchanged.
        if (listener != null)
            listener.onResponseFail(throwable);

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retries only throwables that BaseJob's shouldRetry accepts, with a delay that grows
        // exponentially from a 1000 ms base as runCount rises; anything else cancels the job and
        // leads to onCancel.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        // Caps the job at two runs, after which the queue cancels it.
        return 2;
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // enqueue returns at once, so onRun finishes and the queue treats the job as done before
        // the reply arrives; failures reported in these callbacks never reach
        // shouldReRunOnThrowable.
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {

                String cd = "code:\"" + response.code() + "\"";
                String msg = "message:\"" + response.message() + "\"";


                // A 2xx reply with a null body falls through to the failure branch.
                if (response.isSuccessful() && response.body() != null) {
                    MultiEntityResponse result = response.body();
                    if (listener != null) {
                        // Arrays.asList wraps the data array in a fixed-size list backed by that
                        // array.
                        listener.onResponseSuccess(Arrays.asList(result.data));
                    }
                }
                else {
                    if (listener != null) {
                        listener.onResponseFail(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onResponseFail(t);
                }
            }
        });

    }


}
