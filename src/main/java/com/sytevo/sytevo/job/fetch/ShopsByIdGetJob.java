/*
 * Fetches the shops matching a shop id, caches the returned array as a string in preferences, and
 * posts the result on the event bus under the given Request. Unlike the search job, onRun blocks
 * on execute(), so network exceptions leave onRun and go through shouldReRunOnThrowable. onCancel
 * posts the FAIL wrapper once retries are refused or used up.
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

import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Response;

public class ShopsByIdGetJob extends BaseJob {
    public static final String tag = ShopsByIdGetJob.class.getName();

    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    public String shopId;
    public Request request;

    /**
     * Both fields are kept with the persisted job; request identifies the reply to subscribers.
     */
    public ShopsByIdGetJob(String shopId, Request request) {
        super(new Params(1).persist());
        this.shopId = shopId;
        this.request = request;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(tag);
        // Falls back to the temporary token when no session token is stored
        Prefkey tokenKey = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String apiToken = Preferences.getString(tokenKey);

        // execute() runs on the job thread, so an IOException thrown here is what shouldRetry
        // judges.
        Response<MultiEntityResponse> response = apiService.get_shops_by_id(String.format("Token %s", apiToken), shopId, "-priority").execute();
        if (response.isSuccessful()) {
            MultiEntityResponse multiEntityResponse = response.body();
            // Arrays.toString stores a bracketed, comma-joined list of each item's toString. It is
            // written before the post so subscribers that read list_shops see the new value.
            Preferences.setString(Prefkey.list_shops, Arrays.toString(multiEntityResponse.data));

            eventBus.post(new MultipleEntityResponseWrapper(multiEntityResponse, request, ResponseStatus.SUCCESS));
        } else {
            // A non-2xx reply is not thrown, so it is reported once and never retried.
            eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public int getRetryLimit() {
        // Caps the job at two runs before the queue cancels it.
        return 2;
    }

    @Override
    public void inject(AppComponent injector) {
        super.inject(injector);
        injector.inject(this);
    }
}
