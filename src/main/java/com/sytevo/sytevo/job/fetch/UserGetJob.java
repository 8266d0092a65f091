/*
 * Fetches the current user's profile, saves parts of it to Preferences and reports the outcome on
 * the EventBus. onRun picks a token and a user id from Preferences and enqueues an asynchronous
 * Retrofit call. On a successful reply the callback stores the first included entity and the
 * time-zone fields, then posts a SUCCESS wrapper. Otherwise it posts a FAIL wrapper carrying the
 * throwable or the error response. Each wrapper carries the original Request so subscribers can
 * match it. The injected services are transient because the job is persisted, and inject()
 * supplies them again.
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

public class UserGetJob extends BaseJob {
    /**
     * Used only as the log text at the start of onRun.
     */
    public static final String tag = UserGetJob.class.getSimpleName();
    /**
     * Transient so it is skipped when the persisted job is serialized; inject must run before
     * onRun to set it again.
     */
    @Inject public transient ApiService apiService;
    @Inject public transient EventBus eventBus;
    /**
     * Echoed in every posted wrapper so a subscriber can tell which request a result answers.
     */
    public Request request;

    public UserGetJob(Request request) {
        // Priority 1, and persist() keeps the job queued across process restarts, so the request
        // field must stay serializable.
        super(new Params(1).persist());
        this.request = request;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void inject(AppComponent component) {
        // The base class's injection runs first, then component.inject(this) fills apiService and
        // eventBus.
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(tag);
        // If session_token is null or blank the temporary token is used instead; e.g.
        // session_token "" and a temporary token "abc" send "Token abc".
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // Chosen separately from the token: a non-blank session_user_id is used even when the
        // token came from the temporary slot.
        String session_id = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id);
        // enqueue returns at once, so onRun ends before the reply arrives; network errors reach
        // onFailure and are posted as FAIL instead of being thrown, so they never reach
        // shouldReRunOnThrowable.
        apiService.get_user_profile(String.format("Token %s", token),session_id,"profile").enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                eventBus.post(new SingleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    SingleEntityResponse body = response.body();
                    // Preferences are written before the SUCCESS event is posted, so subscribers
                    // that read them when the event arrives see the new values.
                    Preferences.setString(Prefkey.session_current_profile, body.included[0].toString());
                    String included = "onResponse => " +  body.included[0].toString();
                    // The id of the first included entity is stored as the customer id.
                    Preferences.setString(Prefkey.session_customer_id, body.included[0].id);
                    Preferences.setString(Prefkey.time_zone, body.data.attributes.time_zone);
                    Preferences.setString(Prefkey.time_zone_iana_olson, body.data.attributes.time_zone_iana_olson);
                    Preferences.setString(Prefkey.time_zone_utc_offset, body.data.attributes.time_zone_utc_offset);
                    eventBus.post(new SingleEntityResponseWrapper(body, request, ResponseStatus.SUCCESS));
                }else{
                    eventBus.post(new SingleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                }
            }
        });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable may be null here, so the FAIL wrapper can arrive without a cause.
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Only errors the base class's shouldRetry accepts are retried, with a delay that grows
        // exponentially by runCount from 1000 ms; any other error cancels the job, which runs
        // onCancel and posts FAIL.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        return RetryConstraint.CANCEL;
    }

    @Override public int getRetryLimit() {
        // Allows at most two runs; when they are used up the job is cancelled and onCancel posts
        // FAIL.
        return 2;
    }
}
