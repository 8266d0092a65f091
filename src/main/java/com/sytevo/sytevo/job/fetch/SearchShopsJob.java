/*
 * Searches a shop's products by name through the API and reports the outcome on the event bus,
 * tagged with requestTag so subscribers can tell requests apart. The constructor stores the search
 * parameters in fields that are saved with the persisted job. inject() sets the transient
 * ApiService and EventBus again. onRun picks a session token and one of two endpoints, depending
 * on whether a product is being replaced. The request runs asynchronously, so success, HTTP error
 * and network failure all arrive as MultipleEntityResponseWrapper posts from the callback, and
 * onCancel posts a FAIL wrapper when the queue gives up.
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
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchShopsJob extends BaseJob {
    public static final String TAG = SearchShopsJob.class.getSimpleName();
    /**
     * Transient, so the persisted job is stored without its services; inject() sets this field
     * again before the job runs.
     */
    @Inject
    public transient ApiService apiService;
    public String shopId;
    public String replacementProductId;
    /**
     * The non-transient fields are saved with the persisted job and reused on each run, so page
     * and pageSize are sent as strings exactly as they were constructed.
     */
    public String query;
    public int page;
    public int pageSize;
    public String requestTag;

    @Inject
    public transient EventBus eventBus;

    public SearchShopsJob(String query, String shopId, String replacementProductId, int page, int pageSize, String requestTag) {
        // Priority 1; persist() keeps the job across process restarts, which is why the service
        // fields are transient.
        super(new Params(1).persist());
        this.shopId = shopId;
        this.replacementProductId = replacementProductId;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.requestTag = requestTag;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);
        // Falls back to the temporary token when no session token is stored
        Prefkey tokenKey = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String apiToken = Preferences.getString(tokenKey);
        Call<MultiEntityResponse> call;
        // A null replacementProductId selects the plain name search. Any other value, even an
        // empty string, selects the replacement search, which also takes that id and drops the
        // three empty-string arguments.
        if (replacementProductId == null) {
            call = apiService.get_product_by_name(String.format("Token %s", apiToken), query, shopId, "available,out", "", "", "", "fmcg-campaign-id,-priority,-percent-off,name,-amount-in-cents", "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight", String.valueOf(page), String.valueOf(pageSize));
        } else {
            call = apiService.get_product_by_name_for_replacement(String.format("Token %s", apiToken), query, shopId, replacementProductId, "available,out", "fmcg-campaign-id,-priority,-percent-off,name,-amount-in-cents", "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight", String.valueOf(page), String.valueOf(pageSize));
        }
        // enqueue returns at once, so onRun finishes before the reply arrives and errors inside
        // the callback never reach shouldReRunOnThrowable; only exceptions thrown while building
        // the call can lead to a retry.
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NotNull Call<MultiEntityResponse> call, @NotNull Throwable t) {
                eventBus.post(new MultipleEntityResponseWrapper(t, requestTag, ResponseStatus.FAIL));
            }

            @Override
            public void onResponse(@NotNull Call<MultiEntityResponse> call, @NotNull Response<MultiEntityResponse> response) {
                String code =  ("code:\"" + response.code() + "\"");
                String message = ("message:\"" + response.message() + "\"");
                // A non-2xx code counts as failure, and the whole Response goes in the FAIL
                // wrapper so subscribers can read the status and error body.
                if (response.isSuccessful()) {
                    MultiEntityResponse multiEntityResponse = response.body();

                    eventBus.post(new MultipleEntityResponseWrapper(multiEntityResponse, requestTag, ResponseStatus.SUCCESS));
                } else {
                    eventBus.post(new MultipleEntityResponseWrapper(response, requestTag, ResponseStatus.FAIL));
                }
            }
        });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // Retries only what the shared shouldRetry accepts, waiting a delay that grows with
            // runCount from a 1000 ms base; any other throwable cancels the job.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable may be null here, so the FAIL wrapper can carry no cause.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, requestTag, ResponseStatus.FAIL));
    }

    @Override
    public int getRetryLimit() {
        // Once the run count reaches this limit the queue cancels the job, which ends in onCancel.
        return 2;
    }

    @Override
    public void inject(AppComponent injector) {
        super.inject(injector);
        injector.inject(this);
    }
}
