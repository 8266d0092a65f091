/*
 * Queued job that fetches products for a query string and reports the outcome on the event bus.
 * The queue persists the job with its query and request. After restoring the job it calls inject
 * to refill the transient services, then runs onRun, which picks a session token and sends the
 * request asynchronously. The Retrofit callback and onCancel each post a
 * MultipleEntityResponseWrapper that carries the request and is marked SUCCESS or FAIL.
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
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsGetJob extends BaseJob {

    public static final String TAG = ProductsGetJob.class.getSimpleName();

    /**
     * Not transient, so both are kept when the job is persisted and restored.
     */
    public String query;
    public Request request;

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    /**
     * Priority 1; persist() stores the job so it can outlive a process restart.
     */
    public ProductsGetJob(String query, Request request) {
        super(new Params(1).persist());
        this.query = query;
        this.request = request;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {}

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Called when the queue gives up on the job, for example at the retry limit. The throwable
        // may be null and is wrapped as given.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // Uses the temporary token when the session token is null or blank. For example, a blank
        // session token and a temporary token "t1" give the header "Token t1".
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // enqueue returns at once, so onRun ends before the reply arrives. Retries only see
        // throwables raised before this point.
        apiService.get_products(String.format("Token %s", token), query).enqueue(new Callback<MultiEntityResponse>() {

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {

                eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));

            }

            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                String code = String.format("code:\"%s\"", response.code());
                String message = String.format("message:\"%s\"", response.message());

                // A non-2xx reply posts the whole Response rather than a body, so a failure still
                // carries its status.
                if (response.isSuccessful()) {
                    eventBus.post(new MultipleEntityResponseWrapper(response.body(), request, ResponseStatus.SUCCESS));
                } else {
                    eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                }

            }

        });

    }

    /**
     * Once the job has run this many times without success, the queue cancels it and onCancel
     * posts FAIL.
     */
    @Override
    public int getRetryLimit() {

        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@androidx.annotation.NonNull Throwable throwable, int runCount, int maxRunCount) {
        // When BaseJob's shouldRetry accepts the error, the delay doubles from 1000 ms: run 1
        // waits 1000 ms and run 2 waits 2000 ms. Otherwise the job is cancelled.
        return (shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL);
    }
}
