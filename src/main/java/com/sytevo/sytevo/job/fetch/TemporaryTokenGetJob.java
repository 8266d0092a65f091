/*
 * Obtains a temporary token in a persisted background job and records it as the temporary session.
 * On success, the callback stores session_temporary_token and a user id derived from that token.
 * SocialConnectJob later reads both, and TagsGetJob and TrackDeliveryGetJob fall back to the
 * token. The callback then asks ApiController for the profile and posts a SUCCESS
 * SingleEntityResponseWrapper. HTTP errors, network failures and cancellation post FAIL with the
 * job's Request.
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

public class TemporaryTokenGetJob extends BaseJob {

  public static final String TAG = TemporaryTokenGetJob.class.getSimpleName();

  @Inject
  public transient ApiService apiService;
  @Inject
  public transient EventBus eventBus;
  @Inject
  public transient ApiController apiController;

  /**
   * Echoed in every posted wrapper so subscribers can match the result to the request.
   */
  public Request request;

  public TemporaryTokenGetJob(Request request) {
    super(new Params(1)
        .persist());
    this.request = request;
  }

  public static Request getRequest(TemporaryTokenGetJob temporaryTokenGetJob) {
    return temporaryTokenGetJob.request;
  }

  @Override
  public void inject(AppComponent appComponent) {
    super.inject(appComponent);
    appComponent.inject(this);
  }

  @Override public void onAdded() {

  }

  @Override public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
  }

  @Override public void onRun() throws Throwable {
    AppLog.d(TAG);
    // No token or user id is passed to this call, so it can run before any session has been
    // stored.
    apiService.get_temporary_token().enqueue(new Callback<SingleEntityResponse>() {
      @Override public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
        String responseCode = "code:\"" + response.code() + "\"";
        String responseMessage = "message:\"" + response.message() + "\"";

        if (response.isSuccessful()) {
          SingleEntityResponse result = response.body();
          // Unlike SocialConnectJob, the token is stored without a blank check, so any token
          // string in a successful body replaces the previous one.
          Preferences.setString(Prefkey.session_temporary_token, result.data.attributes.token);
          // Derives the user id from the same token, keeping the two temporary preferences in
          // step.
          Preferences.setString(Prefkey.session_temporary_user_id, StringUtil.getUserId(result.data.attributes.token));

          // The profile request starts only after both temporary values are written.
          apiController.get_user_profile(Request.PROFILE);

          eventBus.post(new SingleEntityResponseWrapper(result, getRequest(TemporaryTokenGetJob.this), ResponseStatus.SUCCESS));
        } else {
          eventBus.post(new SingleEntityResponseWrapper(response, getRequest(TemporaryTokenGetJob.this), ResponseStatus.FAIL));
        }
      }

      @Override public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
        eventBus.post(new SingleEntityResponseWrapper(t, getRequest(TemporaryTokenGetJob.this), ResponseStatus.FAIL));
      }
    });
  }

  @Override public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
    // Only exceptions thrown synchronously by onRun reach this method, because response errors go
    // to the callback. Retries back off from a 1000 ms base.
    return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
  }

  @Override public int getRetryLimit() {
    // Allows 2 runs. After that, the queue cancels the job and onCancel posts FAIL.
    return 2;
  }
}
