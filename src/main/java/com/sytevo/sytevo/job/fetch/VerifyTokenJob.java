/*
 * Asks the server whether the stored session token is still valid and reports the answer on the
 * EventBus. onRun takes the regular token, or the temporary one when the regular is blank,
 * together with the matching user id. It then enqueues an asynchronous call whose reply has no
 * body. Subscribers get an EmptyResponseWrapper marked SUCCESS on any 2xx status, or FAIL with the
 * throwable or the error response. Nothing is written to Preferences. The job is persisted, so its
 * injected services are transient and inject() restores them.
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
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyTokenJob extends BaseJob {
    public static final String tag = VerifyTokenJob.class.getSimpleName();
    @Inject public transient ApiService apiService;
    @Inject public transient EventBus eventBus;
    public Request request;

    public VerifyTokenJob(Request request) {
        // Priority 1 and persisted, so the job and its request survive a process restart.
        super(new Params(1).persist());
        this.request = request;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        // Runs after the base injection and fills apiService and eventBus before onRun uses them.
        component.inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(tag);
        // A null or blank session_token selects session_temporary_token; e.g. an empty regular
        // token with temporary "abc" sends "abc".
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // The user id goes with the token: the temporary user id with the temporary token.
        apiService.verify_token(Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id),"tokens", token , "guest,customer").enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Transport failures arrive here instead of being thrown from onRun, so they
                // bypass shouldReRunOnThrowable and are not retried.
                eventBus.post(new EmptyResponseWrapper(t, request, ResponseStatus.FAIL));
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                // With a Void body, success depends only on the status code.
                if (response.isSuccessful()) {
                    eventBus.post(new EmptyResponseWrapper(request, ResponseStatus.SUCCESS));
                }else{
                    eventBus.post(new EmptyResponseWrapper(response, request, ResponseStatus.FAIL));
                }
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable may be null, so the FAIL wrapper may carry no cause.
        eventBus.post(new EmptyResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Errors accepted by the base class's shouldRetry are retried with exponential backoff
        // from 1000 ms by runCount; other errors cancel the job, and onCancel then posts FAIL.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override public int getRetryLimit() {
        // At most two runs before the job is cancelled.
        return 2;
    }
}
