/*
 * Requests one shop's buy-X-take-Y products for a given buy and take quantity, and posts the
 * result to the event bus tagged with the caller's Request. onRun reads the session token, builds
 * the call and hands it to Retrofit's enqueue. The reply is therefore handled in callbacks after
 * onRun has returned. The queue's retry policy covers only throwables thrown by onRun itself,
 * while request failures reach subscribers through onFailure or a FAIL wrapper.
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

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyXTakeYProductsJob extends BaseJob {
  public static final String TAG = BuyXTakeYProductsJob.class.getSimpleName();
  /**
   * Sent to the API as strings, so buy 2 and take 1 become "2" and "1".
   */
  public int buyQuantity, takeQuantity;
  public String shopId;
  public Request request;
  @Inject public transient ApiService apiService;
  @Inject public transient EventBus eventBus;
  public BuyXTakeYProductsJob(String shopId, int buy, int take, Request request) {
    // Persisted at priority 1; the transient services are refilled through inject after a restore.
    super(new Params(1).persist());
    this.buyQuantity = buy;
    this.takeQuantity = take;
    this.shopId = shopId;
    this.request = request;
  }

  @Override
  public void inject(AppComponent component) {
    super.inject(component);
    component.inject(BuyXTakeYProductsJob.this);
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
    // Uses the temporary session token whenever the regular one is missing or blank.
    final String token =
        StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
            ? Preferences.getString(Prefkey.session_temporary_token)
            : Preferences.getString(Prefkey.session_token);
    // Only the shop and the two quantities change from job to job. The boolean flag, the status
    // filter, the sort order (fmcg-campaign-id, then "-created-at") and the include list are
    // fixed.
    Call<MultiEntityResponse> response =
        apiService.get_buy_x_take_y(
            String.format("Token %s", token),
            true,
            shopId,
            "available,out",
            "fmcg-campaign-id,-created-at",
            "weights,fmcg-campaign,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products",
            String.valueOf(buyQuantity),
            String.valueOf(takeQuantity));

    response.enqueue(
        new Callback<MultiEntityResponse>() {
          @Override
          public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
            // A transport failure is posted as FAIL straight from the callback and is not retried
            // by the queue.
            eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
          }

          @Override
          public void onResponse(
              Call<MultiEntityResponse> call,
              Response<MultiEntityResponse> response) {
            final String code = "code:\"" + response.code() + "\"";
            final String errorMsg = "message:\"" + response.message() + "\"";
            // A non-2xx reply is also posted as FAIL, carrying the raw Response, so subscribers
            // can read its code and body.
            if (response.isSuccessful()) {
              MultiEntityResponse resp = response.body();
                  eventBus.post(
                      new MultipleEntityResponseWrapper(resp, request, ResponseStatus.SUCCESS));
            } else {
                  eventBus.post(
                      new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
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
      // The backoff is 1000 ms after the first run and doubles after each later run; a
      // non-retryable throwable cancels at once and calls onCancel.
      return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
    return RetryConstraint.CANCEL;
  }
}
