/*
 * Fetches one page of products for a campaign, filtered by category and search text, and posts the
 * outcome on the event bus keyed by a request string. The persisted job keeps its query fields and
 * request key, and inject refills the transient services before onRun. onRun executes the call
 * synchronously. A 2xx posts the body with SUCCESS, and an error status posts the Response with
 * FAIL. A thrown exception goes to the retry policy; when that gives up, onCancel posts FAIL.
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
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Response;

public class ProductCampaignJob extends BaseJob {

    public static final String TAG = ProductCampaignJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    /**
     * Persisted with the job so a retried run repeats exactly the same query.
     */
    public String campaignId, categoryId, searchQuery;
    public int page, pageSize;

    /**
     * A plain String key here, passed to the wrapper in the same position where the other jobs
     * pass a Request.
     */
    public String request;


    public ProductCampaignJob(String campaignId,
                                String categoryId, String searchQuery, int page, int pageSize,
                                String request) {
        // persist() stores the job; the injected services are transient and rebuilt by inject
        // after loading.
        super(new Params(1).persist());

        this.campaignId = campaignId;
        this.categoryId = categoryId;
        this.searchQuery = searchQuery;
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
        // throwable may be null, and subscribers receive FAIL either way.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Exponential delay from a 1000 ms base, only for throwables that shouldRetry accepts.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);

        // session_token unless it is null or blank, otherwise session_temporary_token.
        String authToken = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                Prefkey.session_temporary_token : Prefkey.session_token);

        // Blocking call on the job thread; page and pageSize are sent as decimal strings, so page
        // 2 with pageSize 20 becomes "2" and "20".
        Response<MultiEntityResponse> response = apiService.get_product_by_campaign(String.format("Token %s", authToken),
                campaignId, categoryId, searchQuery,
                "available,out", "-monthly-popular-score,-updated-at", "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                String.valueOf(page), String.valueOf(pageSize)).execute();

        if (response.isSuccessful()) {
            MultiEntityResponse result = response.body();
            eventBus.post(new MultipleEntityResponseWrapper(result, request, ResponseStatus.SUCCESS));
        } else {
            // HTTP errors are posted rather than thrown, so they end the job without a retry.
            eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
        }

    }

}
