/*
 * Queued job that loads a shop's favourite products and reports the outcome on the event bus.
 * inject restores the transient services, then onRun chooses a session token and starts an
 * asynchronous request. Every path posts a MultipleEntityResponseWrapper tagged with the caller's
 * Request: the body on success, the raw response on an error status, and the throwable on a
 * network failure or cancellation.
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

public class FavoriteProductsJob extends BaseJob {

    public final static String TAG = FavoriteProductsJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    /**
     * The only query value that varies between jobs; it is persisted with the job.
     */
    public String shopId;

    public Request request;

    public FavoriteProductsJob(String shopId, Request request) {
        // Priority 1 and persisted, so a queued fetch survives a restart and is re-injected before
        // it runs.
        super(new Params(1).persist());
        this.shopId = shopId;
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
    public void onRun() throws Throwable {

        AppLog.d(TAG);


        // Prefers session_token and falls back to session_temporary_token when the permanent value
        // is null or blank.
        String token = Preferences
                .getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token: Prefkey.session_token);

        // Besides the token and shop id, the job sends two fixed strings, an availability list and
        // an include list, unchanged on every run. The call is asynchronous, so failures arrive in
        // onFailure rather than as throwables from onRun.
        apiService
                .get_favorite_products(
                    String.format("Token %s", token),
                        shopId,
                        "available,out",
                        "product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,chz-campaign"
                )
                .enqueue(
                    new Callback<MultiEntityResponse>() {
                        @Override
                        public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                            eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
                        }

                        @Override
                        public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                            String responseCode = "code:\""+ response.code() +"\"";
                            String responseMsg = "message:\""+ response.message() +"\"";


                            if (response.isSuccessful()) {
                                eventBus.post(new MultipleEntityResponseWrapper(response.body(), request, ResponseStatus.SUCCESS));
                            } else {
                                eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                            }
                        }
                    }
                );
    }


    public static Request getRequest(FavoriteProductsJob job) {
        return job.request;
    }



    /**
     * Posts FAIL with the throwable, which may be null, so a cancelled job looks to subscribers
     * like a failed one.
     */
    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Backoff starts at 1000 ms and grows exponentially with the run count; throwables
        // rejected by shouldRetry cancel the job at once.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }


    /**
     * Caps the runs at two; when the cap is reached, a throwing run is not repeated and the job
     * ends in onCancel.
     */
    @Override
    public int getRetryLimit() {
        return 2;
    }

}
