/*
 * Fetches one page of popular products for a category and posts the result as a
 * MultipleEntityResponseWrapper. onRun chooses the session token or, if none is stored, the
 * temporary token, then enqueues an asynchronous call with fixed filter, sort and include strings
 * plus the job's page and page size. The callback posts the body on 2xx and the raw response
 * otherwise, and onCancel posts FAIL. categoryId, page, pageSize and request are stored with the
 * persisted job, while the services are transient and restored through inject.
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

public class MostPopularProductsJob extends BaseJob {

    public static final String TAG = MostPopularProductsJob.class.getSimpleName();

    /**
     * Excluded from serialization, so it is null after the job is restored until inject runs.
     */
    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public String categoryId;
    /**
     * Sent as a string; for example, page 3 with pageSize 20 goes out as "3" and "20".
     */
    public int page;
    public int pageSize;
    public Request request;

    public MostPopularProductsJob(String categoryId, int page, int pageSize, Request request) {
        // Priority 1 and persisted, so the page request can survive a process restart.
        super(new Params(1).persist());

        this.categoryId = categoryId;
        this.page = page;
        this.pageSize = pageSize;
        this.request = request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void inject(AppComponent applicationComponent) {
        // The base-class Retrofit field is filled before this job's fields.
        super.inject(applicationComponent);
        applicationComponent.inject(this);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // The cause may be null; the same Request still tags the FAIL wrapper.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // Fall back to the temporary token when no session token is stored
        String token = !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_token) : Preferences.getString(Prefkey.session_temporary_token);

        // The token goes out as "Token <value>"; the literal 0 and the fixed strings are sent
        // exactly as written, with only categoryId, page and pageSize varying between jobs.
        apiService.get_most_popular_products(
                String.format("Token %s", token),
                categoryId,
                0,
                "available,out",
                "fmcg-campaign-id,-created-at",
                "weights,fmcg-campaign,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products",
                String.valueOf(page),
                String.valueOf(pageSize))
        .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {

                StringBuilder dump = new StringBuilder();
                dump.append("code").append(":\"").append(response.code()).append("\"");
                dump.append("message").append(":\"").append(response.message()).append("\"");

                // On 2xx the parsed body goes to subscribers; otherwise the Response itself is
                // posted so they can read the code.
                if (response.isSuccessful()) {
                    MultiEntityResponse body = response.body();
                    eventBus.post(new MultipleEntityResponseWrapper(body, request, ResponseStatus.SUCCESS));
                } else
                    eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                // Asynchronous failures end here and do not trigger the job's retries.
                eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {

        // Only a synchronous throw from onRun leads here; the backoff is 1000 ms after run 1 and
        // 2000 ms after run 2.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // The queue runs the job at most twice, then cancels it and onCancel posts FAIL.
        return 2;
    }
}
