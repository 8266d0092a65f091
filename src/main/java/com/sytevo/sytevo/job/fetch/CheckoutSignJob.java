/*
 * Asks the API to sign a checkout and reports the result as a SignResponseWrapper on the event
 * bus. The job keeps only the checkout id and the caller's Request as stored state. The injected
 * services are transient and filled by inject(AppComponent). onRun builds a token header and two
 * URLs from the checkout id, then enqueues the call. The callback posts SUCCESS with the Sign body
 * or FAIL with the error, and onCancel posts FAIL with the cancel cause.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.Sign;
import com.sytevo.sytevo.model.SignResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutSignJob extends BaseJob {
    public static final String TAG = CheckoutSignJob.class.getSimpleName();
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;
    @Inject
    public transient ApiController apiController;

    /**
     * The id is used three times per run: as its own parameter and inside both URLs. A null id
     * therefore appears as the text "null" in each URL, because String.format renders it that way.
     */
    public String checkoutId;
    public Request request;

    public CheckoutSignJob(String checkoutId, Request request) {
        // The job has priority 1 and is persisted, like the other checkout jobs in this package.
        super(new Params(1)
                .persist());
        this.checkoutId = checkoutId;
        this.request = request;
    }

    public static Request getRequest(CheckoutSignJob checkoutJob) {
        return checkoutJob.request;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new SignResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);

        String token = Preferences.getString(Prefkey.session_token);

        // Fall back to the temporary token when no session token is stored
        if (StringUtil.isNullOrBlank(token))
            token = Preferences.getString(Prefkey.session_temporary_token);

        // Both URLs share one fixed base address. The first ends in /checkouts/ plus the id, and
        // the second adds /cancel after that; with id 42 they end in /checkouts/42 and
        // /checkouts/42/cancel.
        apiService.checkout_sign(String.format("Token %s", token),
                checkoutId,String.format("%s/checkouts/%s", "https://api.shop.example",checkoutId),
              String.format("%s/checkouts/%s/cancel", "https://api.shop.example",checkoutId))
                .enqueue(new Callback<Sign>() {
                    @Override
                    public void onFailure(Call<Sign> call, Throwable t) {
                        eventBus.post(new SignResponseWrapper(t, getRequest(CheckoutSignJob.this), ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(Call<Sign> call, Response<Sign> response) {
                        String responseCode = "code:\"" + response.code() + "\"";
                        String responseMessage = "message:\"" + response.message() + "\"";

                        // A 2xx with an empty body still posts SUCCESS, carrying a null Sign. Any
                        // other status posts the raw Response under FAIL.
                        if (response.isSuccessful()) {
                            Sign sign = response.body();

                            eventBus.post(new SignResponseWrapper(sign, getRequest(CheckoutSignJob.this), ResponseStatus.SUCCESS));
                        }else eventBus.post(new SignResponseWrapper(response, getRequest(CheckoutSignJob.this), ResponseStatus.FAIL));

                    }
                });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // runCount 1 waits 1000 ms and runCount 2 waits 2000 ms. A throwable that shouldRetry
        // rejects cancels the job, and onCancel then reports FAIL.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        else
            return RetryConstraint.CANCEL;
    }


    @Override
    public int getRetryLimit() {
        return 2;
    }
}
