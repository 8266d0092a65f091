/*
 * Queued job that completes sign-up by sending a code to the server under the temporary session.
 * On a successful reply that carries a token, it stores the token and the user id derived from it
 * as the permanent session, then asks the controller to load the profile. Every outcome is posted
 * as a SingleEntityResponseWrapper tagged with the caller's Request, and the success event is
 * posted whether or not a token came back.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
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
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinishingSignUpJob extends BaseJob {

    public final static String TAG = FinishingSignUpJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient ApiController apiController;

    @Inject
    public transient EventBus eventBus;

    /**
     * Persisted with the job and sent unchanged as the final request argument.
     */
    public String signUpCode;

    public Request request;

    public FinishingSignUpJob(String signUpCode, Request request) {
        // Jobs in the TAG group run one at a time, requireNetwork holds the job until a connection
        // exists, and persist keeps it across restarts.
        super(
            new Params(1)
                .groupBy(TAG)
                .requireNetwork()
                .persist()
        );
        this.signUpCode = signUpCode;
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

        // Always reads the temporary token and user id with no fallback, because the permanent
        // session is only created by this job's success path.
        String token = Preferences
                .getString(Prefkey.session_temporary_token);

        String userId = Preferences
                .getString(Prefkey.session_temporary_user_id);

        // Sends the temporary credentials, the fixed "accounts" value and the code. The call is
        // asynchronous, so network errors reach onFailure, not the queue's retry path.
        apiService
                .finishing_sign_up(
                        String.format("Token %s", token),
                        userId,
                        "accounts",
                        signUpCode
                )
                .enqueue(
                    new Callback<SingleEntityResponse>() {
                        @Override
                        public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                            eventBus.post(new SingleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
                        }

                        @Override
                        public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                            String responseCode = "code:\""+ response.code() +"\"";
                            String responseMsg = "message:\""+ response.message() +"\"";


                            if (response.isSuccessful()) {
                                SingleEntityResponse res = response.body();
                                // A blank or missing token leaves the stored session unchanged,
                                // but the success event is still posted below.
                                if (!StringUtil.isNullOrBlank(res.data.attributes.token)) {
                                    // From here on, jobs that prefer session_token, such as the
                                    // other fetch jobs, use this permanent token instead of the
                                    // temporary one.
                                    Preferences
                                        .setString(Prefkey.session_token, res.data.attributes.token);

                                    // The user id is derived from the token through StringUtil, so
                                    // it always matches the token just stored.
                                    Preferences
                                        .setString(Prefkey.session_user_id, StringUtil.getUserId(res.data.attributes.token));


                                    // Runs after both preference writes, so the profile request is
                                    // started once the new session values are in place.
                                    apiController
                                            .get_user_profile(Request.PROFILE);

                                }

                                // Posted for every successful status, with or without a token,
                                // carrying the parsed body.
                                eventBus.post(new SingleEntityResponseWrapper(res, request, ResponseStatus.SUCCESS));

                            } else {
                                eventBus.post(new SingleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                            }
                        }
                    }
                );
    }

    public static Request getRequest(FinishingSignUpJob job) {
        return job.request;
    }



    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Retries with exponential backoff from 1000 ms only when shouldRetry accepts the
        // throwable; otherwise the job is cancelled.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }


    @Override
    public int getRetryLimit() {
        return 2;
    }

}
