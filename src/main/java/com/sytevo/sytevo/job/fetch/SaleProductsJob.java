/*
 * Queued job that fetches one page of sale products in a category and posts the result on the
 * event bus. The category, the paging values and the request tag are persisted with the job. After
 * restore, inject refills the services. onRun then picks a token and sends the paged request
 * asynchronously, and the callback posts a MultipleEntityResponseWrapper marked SUCCESS or FAIL.
 * onCancel posts FAIL when the queue gives up.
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

public class SaleProductsJob extends BaseJob {

    public static final String TAG = SaleProductsJob.class.getSimpleName();

    public String categoryId;
    /**
     * Kept with the persisted job and sent as strings. For example, page 3 and pageSize 20 go out
     * as "3" and "20".
     */
    public int page;
    public int pageSize;

    public Request request;

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public SaleProductsJob(String categoryId, int page, int pageSize, Request request) {
        super(new Params(1).persist());
        this.categoryId = categoryId;
        this.page = page;
        this.pageSize = pageSize;
        this.request = request;
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onAdded() {}

    /**
     * The throwable may be null when the queue cancels for a reason other than an error.
     */
    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // Falls back to the temporary token when the session token is null or blank.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // Apart from the category and paging values, every call passes a fixed true flag and four
        // fixed comma-separated strings. Only categoryId, page and pageSize vary between jobs.
        apiService.get_sale_products(String.format("Token %s", token), categoryId, true, "available,out", "fmcg-campaign-id,-created-at", "weights,fmcg-campaign,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign", String.valueOf(page), String.valueOf(pageSize)).enqueue(new Callback<MultiEntityResponse>() {

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {

                eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));

            }

            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                String code = String.format("code:\"%s\"", response.code());
                String message = String.format("message:\"%s\"", response.message());

                // A 2xx reply posts the parsed body. Any other status posts the whole Response
                // marked FAIL.
                if (response.isSuccessful()) {
                    eventBus.post(new MultipleEntityResponseWrapper(response.body(), request, ResponseStatus.SUCCESS));
                } else {
                    eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                }

            }

        });

    }

    @Override
    public int getRetryLimit() {

        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // If shouldRetry accepts the throwable, runs 1 and 2 wait 1000 ms and 2000 ms. Otherwise
        // the job is cancelled.
        return (shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL);
    }

}
