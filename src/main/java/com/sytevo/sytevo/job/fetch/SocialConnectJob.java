/*
 * Runs a persisted background job that links a social-provider login to the temporary session and,
 * on success, moves the returned token into the main session. onRun builds one of two Retrofit
 * calls from the temporary token and user id that TemporaryTokenGetJob stores, so that job must
 * have succeeded first. The asynchronous callback stores session_token and session_user_id when
 * the response carries a token, asks ApiController for the profile and favorites, and posts a
 * SingleEntityResponseWrapper tagged with the job's Request on the EventBus. Failures and
 * cancellation post the same wrapper with FAIL.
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

public class SocialConnectJob extends BaseJob {

  public static final String TAG = SocialConnectJob.class.getSimpleName();

  /**
   * Transient because the job is persisted: injected fields are not saved with it and are set
   * again through inject after the job is reloaded.
   */
  @Inject
  public transient ApiService apiService;
  @Inject
  public transient EventBus eventBus;
  @Inject
  public transient ApiController apiController;

  public String provider;
  public String attributeOne;
  public String attributeTwo;
  public String socialToken;
  /**
   * Echoed in every wrapper this job posts, so subscribers can tell which request a result belongs
   * to.
   */
  public Request request;

  public SocialConnectJob(String provider, String attributeOne, String attributeTwo, String socialToken, Request request) {
    // Priority 1. persist() keeps the job queued across restarts, storing the plain fields below
    // with it.
    super(new Params(1)
        .persist());
    this.provider = provider;
    this.attributeOne = attributeOne;
    this.attributeTwo = attributeTwo;
    this.socialToken = socialToken;
    this.request = request;
  }

  public static Request getRequest(SocialConnectJob socialLoginJob) {
    return socialLoginJob.request;
  }

  @Override
  public void inject(AppComponent appComponent) {
    super.inject(appComponent);
    appComponent.inject(this);
  }

  @Override public void onAdded() {

  }

  @Override public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    // Subscribers get a FAIL result even when the queue gives up on the job, for example after the
    // retry limit. The throwable may be null here.
    eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
  }

  @Override public void onRun() throws Throwable {
    AppLog.d(TAG);

    Call<SingleEntityResponse> call;
    // The plain endpoint is used only when both attributes are null. If just one is null, the
    // attribute variant is called and that null is passed through.
    if (this.attributeOne ==null && this.attributeTwo==null) {
      call = apiService.social_connect(String.format("Token %s", Preferences.getString(Prefkey.session_temporary_token)), Preferences.getString(Prefkey.session_temporary_user_id), "accounts", this.provider, this.socialToken);
    } else {
      call = apiService.social_connect_with_attributes(String.format("Token %s", Preferences.getString(Prefkey.session_temporary_token)), Preferences.getString(Prefkey.session_temporary_user_id), "accounts", this.provider, this.attributeOne, this.attributeTwo, this.socialToken);
    }

    // enqueue returns at once, so onRun finishes before any response arrives. HTTP errors and
    // network failures therefore reach this callback, not shouldReRunOnThrowable.
    call.enqueue(new Callback<SingleEntityResponse>() {
      @Override public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
        String responseCode = "code:\"" + response.code() + "\"";
        String responseMessage = "message:\"" + response.message() + "\"";

        if (response.isSuccessful()) {
          SingleEntityResponse result = response.body();
          // A successful response without a token still posts SUCCESS below, but leaves the stored
          // session unchanged.
          if (!StringUtil.isNullOrBlank(result.data.attributes.token)) {
            Preferences.setString(Prefkey.session_token, result.data.attributes.token);
            // The user id is derived from the new token itself, so the two stored values always
            // come from the same token.
            Preferences.setString(Prefkey.session_user_id, StringUtil.getUserId(result.data.attributes.token));

            // These follow-up fetches start only after the new session values are written.
            apiController.get_user_profile(Request.PROFILE);
            apiController.get_favorites(Request.FAVORITES);
          }

          eventBus.post(new SingleEntityResponseWrapper(result, getRequest(SocialConnectJob.this), ResponseStatus.SUCCESS));
        } else {
          eventBus.post(new SingleEntityResponseWrapper(response, getRequest(SocialConnectJob.this), ResponseStatus.FAIL));
        }
      }

      @Override public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
        eventBus.post(new SingleEntityResponseWrapper(t, getRequest(SocialConnectJob.this), ResponseStatus.FAIL));
      }
    });
  }

  @Override public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
    // Only exceptions thrown by onRun itself reach this method. shouldRetry decides whether to
    // retry, and retries back off exponentially from a 1000 ms base.
    return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
  }

  @Override public int getRetryLimit() {
    // Caps the job at 2 runs. When the limit is reached, the queue cancels the job and onCancel
    // posts FAIL.
    return 2;
  }
}
