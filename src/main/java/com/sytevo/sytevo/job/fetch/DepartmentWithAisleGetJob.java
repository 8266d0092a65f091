/*
 * Calls get_department_with_aisles_by_id for a department id and a shop id as a persisted job and
 * reports the result on the event bus. Both ids and the Request are stored with the job, and
 * inject refills the transient services before onRun. onRun enqueues the call with the session
 * credentials and returns. The callback posts a SingleEntityResponseWrapper tagged with the
 * Request: SUCCESS with the body on a 2xx reply, otherwise FAIL with the response or the
 * throwable.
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
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepartmentWithAisleGetJob extends BaseJob {
    /**
     * Returned in every posted wrapper so subscribers can pair the result with their request. It
     * is not transient, so it is stored with the job.
     */
    public Request request;
    public String departmentId;
    public String shopId;
    public static final String TAG = DepartmentWithAisleGetJob.class.getSimpleName();
    /**
     * Transient, so it is null after the job is restored until inject runs.
     */
    @Inject public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    public DepartmentWithAisleGetJob(String departmentId, String shopId, Request request) {
        // Priority 1. persist() makes the queue store the job, including the plain fields above.
        super(new Params(1).persist());
        this.departmentId = departmentId;
        this.shopId = shopId;
        this.request = request;
    }

    public static Request getRequest(DepartmentWithAisleGetJob job) {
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
        // Falls back to the temporary token only when the session token is null or blank.
        String sessionToken = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(sessionToken)) {
            sessionToken = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The header value is "Token " followed by the chosen token, for example "Token abc".
        apiService.get_department_with_aisles_by_id(
                String.format("Token %s", sessionToken),
                departmentId,
                shopId).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                if(response.isSuccessful()){
                    SingleEntityResponse result = response.body();
                    eventBus.post(new SingleEntityResponseWrapper(result, getRequest(DepartmentWithAisleGetJob.this), ResponseStatus.SUCCESS));
                } else {
                    eventBus.post(new SingleEntityResponseWrapper(response, getRequest(DepartmentWithAisleGetJob.this), ResponseStatus.FAIL));
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                eventBus.post(new SingleEntityResponseWrapper(t, getRequest(DepartmentWithAisleGetJob.this), ResponseStatus.FAIL));
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Posts FAIL with the throwable as supplied, which may be null.
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            // The delay is 1000 ms times 2^(runCount-1): 1000 ms after run 1 and 2000 ms after run
            // 2.
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        } else {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // The job runs twice at most. After that the queue cancels it, and onCancel posts FAIL.
        return 2;
    }
}
