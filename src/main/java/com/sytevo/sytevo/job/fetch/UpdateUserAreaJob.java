/*
 * Pushes the locally selected area for the current user to the server as a persisted job. onRun
 * chooses the real or temporary token and user id, decodes the selected area from the JSON stored
 * in preferences and enqueues the update. Unlike the sibling jobs, it posts nothing to the event
 * bus on success, failure or cancellation, so callers get no result notice.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserAreaJob extends BaseJob {

    /**
     * getName gives the fully qualified class name, not the simple name used by the other jobs.
     */
    public final static String TAG=UpdateUserAreaJob.class.getName();


    /**
     * Transient, so a restored job relies on inject to set these again.
     */
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;
    @Inject
    public transient ApiController apiController;

    public UpdateUserAreaJob()
    {
        // Carries no arguments; all inputs are read from preferences when the job runs.
        super(new Params(1).persist());
    }

    @Override
    public void onAdded() {
    }


    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onCancel(int i, @Nullable Throwable throwable) {
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);
        // The session token is used when non-blank, otherwise the temporary token.
        String auth_token= Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))?Prefkey.session_temporary_token:Prefkey.session_token);
        // Same fallback as the token: e.g. a blank session_user_id makes the job send
        // session_temporary_user_id.
        String user_id= Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id))?Prefkey.session_temporary_user_id:Prefkey.session_user_id);
        // Gson returns null for a null string, so the id lookup on the next line would then throw
        // from onRun and be handled by shouldReRunOnThrowable.
        Entity selected_area=new Gson().fromJson(Preferences.getString(Prefkey.selected_area),Entity.class);
        apiService.update_user_area_by_user_id(String.format("Token %s",auth_token),user_id,selected_area.id).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String code_number = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                // A successful body is only read into locals; nothing is stored or posted.
                if (response.isSuccessful())
                {
                    SingleEntityResponse singleEntityResponse=response.body();
                    String s=singleEntityResponse.toString();

                }

            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {

            }



        });



    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retries only throwables raised by onRun before the call is queued, with backoff from a
        // 1000 ms base.
        if(shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }else{
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // Limits the queue to two runs.
        return 2;
    }
}
