/*
 * Queued job that loads promotions for a query in the user's selected area, or verifies them
 * against a code, and posts the result on the event bus. After the queue restores the persisted
 * job, inject refills the transient services. onRun then picks a session token, reads the area
 * from preferences, chooses one of two API calls and enqueues it. The callback and onCancel each
 * turn the outcome into a MultipleEntityResponseWrapper tagged with the request.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsJob extends BaseJob {

    public static final String TAG = PromotionsJob.class.getSimpleName();

    public String query;
    /**
     * Left null by the two-argument constructor, which makes onRun use the plain promotions call.
     */
    public String verifyCode;
    public Request request;

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public PromotionsJob(String query, Request request) {
        super(new Params(1).persist());
        this.query = query;
        this.request = request;
    }

    public PromotionsJob(String query, String verifyCode, Request request) {
        super(new Params(1).persist());
        this.query = query;
        this.verifyCode = verifyCode;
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
     * Posts FAIL when the queue cancels the job. The throwable can be null.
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

        // The selected area is stored as JSON and parsed with Gson on every run. Only its id is
        // sent.
        Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        Call<MultiEntityResponse> call;

        // A non-blank verifyCode selects verify_promotions and adds the code to the call. A null
        // or blank code selects get_promotions. Both calls pass the same comma-separated literal
        // as their last argument.
        if (!StringUtil.isNullOrBlank(verifyCode)) {

            call = apiService.verify_promotions(String.format("Token %s", token), query, area.id, verifyCode, "shop,coupon,promotions");
        } else {

            call = apiService.get_promotions(String.format("Token %s", token), query, area.id, "shop,coupon,promotions");
        }

        // Asynchronous: onRun returns once the call is queued. A failure reported to this callback
        // is posted as FAIL and is not handed to shouldReRunOnThrowable.
        call.enqueue(new Callback<MultiEntityResponse>() {

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                String message = String.valueOf(t);

                eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));

            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {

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
    public RetryConstraint shouldReRunOnThrowable(@androidx.annotation.NonNull Throwable throwable, int runCount, int maxRunCount) {
        // If shouldRetry accepts the throwable, runs 1 and 2 back off 1000 ms and 2000 ms. If it
        // rejects it, the job is cancelled and onCancel posts FAIL.
        return (shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL);
    }

}
