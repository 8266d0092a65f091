/*
 * Requests a department's on-sale products in a persisted job and posts the reply on the event
 * bus, keyed by a Request object. It sends no paging: only departmentId changes between jobs,
 * while the flag, stock value and sort are fixed. inject must refill the transient api service and
 * event bus after a restore. The call is enqueued, so results and network errors arrive in
 * callbacks after onRun returns.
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

public class ProductsDeptOnSaleJob extends BaseJob {
    public static final String TAG = ProductsDeptOnSaleJob.class.getSimpleName();
    /**
     * Transient and so not stored; inject has to set it again after a restore.
     */
    @Inject
    public transient EventBus eventBus;

    @Inject
    public transient ApiService apiService;

    // Request
    public String departmentId;
    /**
     * Travels with each wrapper posted from this job so subscribers can identify the reply.
     */
    public Request request;

    public ProductsDeptOnSaleJob(int catgId, int subcatId, String dptId, Request request) {
        // Persisted at priority 1, keeping departmentId and request across restarts.
        super(new Params(1).persist());
        this.departmentId = dptId;
        this.request = request;
    }

    /**
     * Provides eventBus and apiService before onRun or onCancel use them.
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
        // session_temporary_token is read only when session_token is null or blank.
        String token = Preferences.getString(
                (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                        Prefkey.session_temporary_token : Prefkey.session_token));
        // Same shape as the buy-x-take-y call, but its sort string has no campaign-id key.
        Call<MultiEntityResponse> manyResponseCall = apiService.get_on_sale_department(
                String.format("Token %s", token),
                true,
                "available,out",
                departmentId,
                "-priority,name,-amount-in-cents");
        // Runs asynchronously, so callback failures never reach shouldReRunOnThrowable.
        manyResponseCall.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                String message = "code:\"" + response.code() + "\"" +
                        " message:\"" + response.message() + "\"";

                if (response.isSuccessful()) {
                    MultiEntityResponse customResponse = response.body();
                    // Posted with post; a successful reply with no content yields a null body.
                    eventBus.post(new MultipleEntityResponseWrapper(customResponse, request, ResponseStatus.SUCCESS));
                } else {
                    // Wraps the failed Response so its code and error body stay readable.
                    eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                // The throwable is reported directly, without a retry.
                eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Posts a failure when the queue cancels the job; throwable may be null.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public int getRetryLimit() {
        // Two runs at most for errors thrown from onRun.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retries only throwables that BaseJob's shouldRetry accepts; any other throwable cancels
        // the job.
        if (shouldRetry(throwable)) {
            // Waits from a 1000 ms base, growing exponentially with runCount.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }
}
