/*
 * Runs a prepared Retrofit call that yields a SingleEntityResponse and hands the outcome straight
 * to a ResponseResultListener instead of the event bus. The caller builds the call and the
 * listener, and onRun enqueues the call. The callback passes on the response data on success, the
 * Response on a non-2xx code, or the Throwable on a network failure. Each callback checks the
 * listener for null first, so a job built with a null listener still sends the request but drops
 * the result.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleEntityJob extends BaseJob {
    public static final String tag = SingleEntityJob.class.getSimpleName();
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    /**
     * A Retrofit Call can be enqueued only once, so holding the Call itself ties each job to a
     * single request.
     */
    public Call<SingleEntityResponse> call;
    public ResponseResultListener responseListener;

    public SingleEntityJob(ResponseResultListener responseListener, Call<SingleEntityResponse> call) {
        // Without persist() the job lives only in memory, which lets it hold the Call and listener
        // objects as they are.
        super(new Params(1));
        this.responseListener = responseListener;
        this.call = call;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(tag);

        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (SingleEntityJob.this.responseListener != null) {
                    SingleEntityJob.this.responseListener.onResponseFail(t);
                }
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String code = ("code:\"" + response.code() + "\"");
                String message = ("message:\"" + response.message() + "\"");
                if (response.isSuccessful()) {
                    SingleEntityResponse singleEntityResponse = response.body();
                    if (SingleEntityJob.this.responseListener != null) {
                        // Only the data part of the body is passed on; the wrapper around it is
                        // dropped.
                        SingleEntityJob.this.responseListener.onResponseSuccess(singleEntityResponse.data);
                    }
                } else {
                    if (SingleEntityJob.this.responseListener != null) {
                        SingleEntityJob.this.responseListener.onResponseFail(response);
                    }
                }
            }
        });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }

    @Override
    public void inject(AppComponent injector) {
        super.inject(injector);
        injector.inject(this);
    }
}
