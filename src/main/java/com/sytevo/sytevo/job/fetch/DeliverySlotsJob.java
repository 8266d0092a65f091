/*
 * Fetches the delivery schedule for the shop id kept in preferences as a persisted job and posts
 * the result on the event bus. Only the Request is stored with the job, and inject refills the
 * transient services. onRun reads the session token, parses the stored selected shop with Gson and
 * enqueues get_delivery_schedule_by_shop. The callback posts a MultipleEntityResponseWrapper
 * tagged with the Request: SUCCESS with the body on a 2xx reply, otherwise FAIL with the response
 * or the throwable.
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

public class DeliverySlotsJob extends BaseJob {
    public Request request;
    public static final String TAG = DeliverySlotsJob.class.getSimpleName();
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;


    /**
     * Takes no shop argument. The shop is read from preferences when onRun runs, not when the job
     * is created.
     */
    public DeliverySlotsJob(Request request) {
        super(new Params(1).persist());
        this.request = request;
    }

    public static Request getRequest(DeliverySlotsJob job) {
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
        // The temporary token is used only when the session token is null or blank.
        String sessionToken = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(sessionToken)) {
            sessionToken = Preferences.getString(Prefkey.session_temporary_token);
        }
        String shopEntity = Preferences.getString(Prefkey.selected_shop);
        Gson gSon = new Gson();
        // Gson returns null for a null string. It throws JsonSyntaxException for malformed JSON,
        // which leaves onRun before any request is sent and goes to shouldReRunOnThrowable.
        Entity shopEntityWrapper = gSon.fromJson(shopEntity, Entity.class);
        // This preference, not the parsed entity, supplies the shop id sent to the server.
        String shop_id = Preferences.getString(Prefkey.shop_id_multiple);
        Call<MultiEntityResponse> call;
        call = apiService.get_delivery_schedule_by_shop(String.format("Token %s", sessionToken),
                shop_id);

        // onRun returns once the call is queued, so the queue treats the job as finished before
        // the reply arrives.
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {

                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                if(response.isSuccessful()){
                    MultiEntityResponse result = response.body();
                    eventBus.post(new MultipleEntityResponseWrapper(result, getRequest(DeliverySlotsJob.this), ResponseStatus.SUCCESS));

                } else {
                    eventBus.post(new MultipleEntityResponseWrapper(response, getRequest(DeliverySlotsJob.this), ResponseStatus.FAIL));
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                eventBus.post(new MultipleEntityResponseWrapper(t, getRequest(DeliverySlotsJob.this), ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay is 1000 ms times 2^(runCount-1), so 1000 ms after run 1.
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // After two runs the queue cancels the job, and onCancel posts FAIL.
        return 2;
    }
}
