/*
 * Loads the area list for the current session, stores it in preferences, and posts the result to
 * the event bus tagged with the caller's Request. onRun only starts an asynchronous Retrofit call
 * and then returns, so the queue counts the run as done right away. The queue's retry and cancel
 * hooks therefore cover only throwables raised inside onRun itself. Network failures arrive in
 * onFailure and are posted as FAIL without any retry.
 */
package com.sytevo.sytevo.job.fetch;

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

import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreasGetJob extends BaseJob {
  public static final String TAG = AreasGetJob.class.getSimpleName();
  /**
   * Carried into every posted wrapper so subscribers know which request the areas answer.
   */
  public Request request;
  @Inject public transient ApiService apiService;
  @Inject public transient EventBus eventBus;
  public AreasGetJob(Request request) {
    // Persisted at priority 1, so the job is saved across restarts and re-injected before it runs.
    super(new Params(1).persist());
    this.request = request;
  }

  @Override
  public void inject(AppComponent component) {
    super.inject(component);
    component.inject(AreasGetJob.this);
  }

  @Override
  public void onAdded() {}

  @Override
  public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
  }

  @Override
  public void onRun() throws Throwable {
    AppLog.d(TAG);
    String token =
        StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
            ? Preferences.getString(Prefkey.session_temporary_token)
            : Preferences.getString(Prefkey.session_token);
    // The header value takes the form "Token " followed by the chosen token.
    Call<MultiEntityResponse> response = apiService.get_areas(String.format("Token %s", token));
    response.enqueue(
        new Callback<MultiEntityResponse>() {
          @Override
          public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
            // A network or conversion failure here is posted directly and never goes back to the
            // queue for a retry.
            eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
          }

          @Override
          public void onResponse(
              Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
            final String code = "code:\"" + response.code() + "\"";
            final String errorMsg = "message:\"" + response.message() + "\"";
            if (response.isSuccessful()) {
              MultiEntityResponse resp = response.body();
              // Stores the Arrays.toString text of the entities, e.g. "[a, b]" built from each
              // entity's toString, not JSON; a null data array is stored as the text "null".
              Preferences.setString(Prefkey.list_areas, Arrays.toString(resp.data));
              eventBus.post(
                  new MultipleEntityResponseWrapper(resp, request, ResponseStatus.SUCCESS));
            } else {
              eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
            }
          }
        });
  }

  @Override
  public int getRetryLimit() {
    // Bounds how many runs the queue allows after throwables from onRun before cancelling.
    return 2;
  }

  @Override
  public RetryConstraint shouldReRunOnThrowable(
      Throwable throwable, int runCount, int maxRunCount) {
    if (shouldRetry(throwable)) {
      // The backoff starts at 1000 ms and doubles with each run; a non-retryable throwable cancels
      // at once and leads to onCancel.
      return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
    return RetryConstraint.CANCEL;
  }
}
