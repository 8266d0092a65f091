/*
 * Fetches one page of new-arrival products for an area and broadcasts the outcome on the event
 * bus, tagged with the caller's Request. The job is persisted, so its plain fields survive a
 * restart, and inject refills the transient services before onRun. onRun picks the auth token,
 * builds the call through ApiService and enqueues it. Success posts the body with SUCCESS; an
 * error response or transport failure posts FAIL. Cancellation also posts FAIL, with the
 * throwable.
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

public class NewArrivalProductsJob extends BaseJob {

    public static final String TAG = NewArrivalProductsJob.class.getSimpleName();

    /**
     * Echoed back in every posted wrapper so subscribers can match a result to the request that
     * produced it.
     */
    public Request request;

    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    /**
     * Kept as plain fields so they persist with the job; page and pageSize are turned into strings
     * only when the query is built.
     */
    public String areaId;
    public int page, pageSize;


    public NewArrivalProductsJob(String areaId, int page, int pageSize,
                                 Request request) {
        // persist() stores the job, which is why the injected services are transient and rebuilt
        // through inject.
        super(new Params(1).persist());

        this.areaId = areaId;
        this.page = page;
        this.pageSize = pageSize;
        this.request = request;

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
        // Runs on any cancel, including reaching the retry limit or a throwable that shouldRetry
        // rejects; throwable may be null.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Same policy as the other fetch jobs: an exponential delay from a 1000 ms base, and only
        // when shouldRetry allows.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);

        // Uses session_token when it holds a non-blank value, otherwise session_temporary_token; a
        // blank session_token therefore selects the temporary one.
        String authToken = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                Prefkey.session_temporary_token : Prefkey.session_token);

        // Request new arrival products with pagination
        Call<MultiEntityResponse> call = apiService.get_new_arrivals_products(String.format("Token %s", authToken),
                areaId, true, "available,out",
                "fmcg-campaign-id,-created-at", "weights,fmcg-campaign,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products",
                String.valueOf(page), String.valueOf(pageSize));

        // Asynchronous, so onRun returns before the reply; the retry policy covers only exceptions
        // thrown while building and enqueuing the call, not HTTP errors or network failures
        // reported in the callbacks.
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {

                String cd = "code:\"" + response.code() + "\"";
                String msg = "message:\"" + response.message() + "\"";


                // Any 2xx status posts the body as returned, even when it is null.
                if (response.isSuccessful()) {
                    MultiEntityResponse result = response.body();
                    eventBus.post(new MultipleEntityResponseWrapper(result, request, ResponseStatus.SUCCESS));
                } else {
                    // The Response itself is wrapped, so the error status reaches subscribers with
                    // FAIL.
                    eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
            }
        });
    }

}
