/*
 * Fetches tags by id in a persisted background job and reports the outcome on the EventBus as a
 * MultipleEntityResponseWrapper tagged with the job's Request. onRun picks the main session token,
 * falling back to the temporary one, and enqueues an asynchronous Retrofit call. The callback
 * posts SUCCESS with the body, or FAIL with the response or throwable, and onCancel also posts
 * FAIL.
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

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagsGetJob extends BaseJob {

  /**
   * getName gives the fully qualified class name, whereas the sibling jobs use simple names.
   */
  public static final String TAG = TagsGetJob.class.getName();

  /**
   * Transient so the persisted job does not store it; it is set again by inject after reload.
   */
  @Inject
  public transient ApiService apiService;

  @Inject
  public transient EventBus eventBus;

  /**
   * Sent to the API as a single string, so any joining of several ids happens before the job is
   * built.
   */
  public String tagIds;

  public Request request;

  public TagsGetJob(String tagIds, Request request) {
    super(new Params(1)
        .persist());
    this.tagIds = tagIds;
    this.request = request;
  }

  public static Request getRequest(TagsGetJob tagsGetJob) {
    return tagsGetJob.request;
  }

  @Override
  public void inject(AppComponent appComponent) {
    super.inject(appComponent);
    appComponent.inject(this);
  }

  @Override public void onAdded() {

  }

  @Override public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
  }

  @Override public void onRun() throws Throwable {
    AppLog.d(TAG);
    // Falls back to the temporary token when the session token is null or blank. This lets tags
    // load before SocialConnectJob stores a session token.
    String token = Preferences.getString(Prefkey.session_token);
    if (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
      token = Preferences.getString(Prefkey.session_temporary_token);
    }
    // The third argument is a fixed string sent unchanged on every request.
    apiService.get_tags_by_id(String.format("Token %s", token),
        this.tagIds, "-priority, name").enqueue(new Callback<MultiEntityResponse>() {
      @Override public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
        String responseCode = "code:\"" + response.code() + "\"";
        String responseMessage = "message:\"" + response.message() + "\"";

        // A non-2xx status counts as FAIL, and the raw Response goes into the wrapper so
        // subscribers can inspect it.
        if (response.isSuccessful()) {
          MultiEntityResponse result = response.body();
          eventBus.post(new MultipleEntityResponseWrapper(result, getRequest(TagsGetJob.this), ResponseStatus.SUCCESS));
        } else {
          eventBus.post(new MultipleEntityResponseWrapper(response, getRequest(TagsGetJob.this), ResponseStatus.FAIL));
        }
      }

      @Override public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
        eventBus.post(new MultipleEntityResponseWrapper(t, getRequest(TagsGetJob.this), ResponseStatus.FAIL));
      }
    });
  }

  @Override public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
    // Network and HTTP failures arrive in the callback, so only exceptions thrown while building
    // or enqueuing the call reach this retry rule. Retries back off from a 1000 ms base.
    return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
  }

  @Override public int getRetryLimit() {
    // Allows at most 2 runs. Going past that cancels the job, and onCancel posts FAIL.
    return 2;
  }
}
