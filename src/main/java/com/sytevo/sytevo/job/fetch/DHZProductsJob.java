/*
 * Requests one page of get_buy_x_take_y results for a shop as a persisted job and reports the
 * outcome on the event bus. The shop id, page, page size and Request are stored with the job,
 * while inject refills the transient services. onRun sends the call asynchronously with the
 * session credentials and returns at once. Retrofit's callback then posts a
 * MultipleEntityResponseWrapper tagged with the Request: SUCCESS with the body on a 2xx reply,
 * otherwise FAIL with the response or the throwable.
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

public class DHZProductsJob extends BaseJob {
    public Request request;
    public static final String TAG = DHZProductsJob.class.getSimpleName();
    @Inject public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    public String shopId;
    /**
     * These are sent as decimal strings, so page 3 and pageSize 20 become "3" and "20".
     */
    public int page, pageSize;

    public DHZProductsJob(String shopId, int page, int pageSize, Request request) {
        super(new Params(1).persist());
        this.page = page;
        this.pageSize = pageSize;
        this.shopId = shopId;
        this.request = request;
    }

    /**
     * Lets the anonymous Callback reach the outer job's request through DHZProductsJob.this.
     */
    public static Request getRequest(DHZProductsJob job) {
        return job.request;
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
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Falls back to the temporary token when the session token is null or blank.
        String sessionToken = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(sessionToken)) {
            sessionToken = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The fixed literal arguments are passed by position, so their order must match the
        // parameter order of get_buy_x_take_y.
        apiService.get_buy_x_take_y(String.format("Token %s", sessionToken),
                true,
                shopId,
                "available,out",
                "fmcg-campaign-id,-created-at",
                "weights,fmcg-campaign,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products",
                String.valueOf(page),
                String.valueOf(pageSize)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if(response.isSuccessful()){
                    MultiEntityResponse result = response.body();
                    eventBus.post(new MultipleEntityResponseWrapper(result, getRequest(DHZProductsJob.this), ResponseStatus.SUCCESS));
                } else {
                    eventBus.post(new MultipleEntityResponseWrapper(response, getRequest(DHZProductsJob.this), ResponseStatus.FAIL));
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                eventBus.post(new MultipleEntityResponseWrapper(t, getRequest(DHZProductsJob.this), ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Posts FAIL with whatever throwable the queue supplies, which may be null.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay is 1000 ms times 2^(runCount-1), for example 1000 ms after run 1.
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // After two runs the queue cancels the job instead of running it again.
        return 2;
    }
}
