/*
 * Loads the user's current job orders in a persisted background job, using blocking calls, and
 * posts them as a MultipleEntityResponseWrapper tagged with the job's Request. onRun first
 * requests orders matching the in-progress filter with a wide include list. If that response has
 * no included entities, it requests orders from the range given by
 * DateUtils.getDateTodayAndThreeHours with a shorter include list. The body posted as SUCCESS is
 * kept in jobOrders, and a failed response is posted as FAIL.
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
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Response;

public class TrackDeliveryGetJob extends BaseJob {

  public static final String TAG = TrackDeliveryGetJob.class.getSimpleName();

  @Inject
  public transient ApiService apiService;

  @Inject
  public transient EventBus eventBus;

  public Request request;

  /**
   * Holds the last successful body fetched. Unlike the injected fields, it is public and not
   * transient.
   */
  public MultiEntityResponse jobOrders;

  public TrackDeliveryGetJob(Request request) {
    super(new Params(1)
        .persist());
    this.request = request;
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
    // Uses the temporary token when the session token is null or blank, so orders can be requested
    // from either session.
    String token = Preferences.getString(Prefkey.session_token);
    if (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
      token = Preferences.getString(Prefkey.session_temporary_token);
    }
    // execute blocks the job thread and throws on network failure. Unlike the enqueue-based jobs,
    // I/O errors therefore propagate to shouldReRunOnThrowable and can be retried.
    Response<MultiEntityResponse> response = apiService.getJobOrders(
        String.format("Token %s", token),
        "shop,deliverables,discounts,job-order-fmcg-campaign-vouchers,checkout,products,deliverables.product.fmcg-campaign.fmcg-campaign-vouchers,product.weights",
        null,
        "not-all-cancelled,in-progress"
    ).execute();

    if (response.isSuccessful()) {

      // The fallback below checks included, not data, so orders returned without any related
      // entities still trigger the second request.
      this.jobOrders = response.body();

      //if empty get job orders from three hours
      if (jobOrders.included.length == 0) {
        // The fallback include list leaves out products and weights, so subscribers can receive
        // orders with fewer related entities.
        Response<MultiEntityResponse> responseThreeHours = apiService.getJobOrdersFromThreeHours(
            String.format("Token %s", token),
            "shop,deliverables,discounts,job-order-fmcg-campaign-vouchers,checkout",
            null,
            DateUtils.getDateTodayAndThreeHours()
        ).execute();

        if (responseThreeHours.isSuccessful()) {
          this.jobOrders = responseThreeHours.body();
          eventBus.post(new MultipleEntityResponseWrapper(this.jobOrders, request, ResponseStatus.SUCCESS));
        } else {
          // The FAIL wrapper carries the second response. jobOrders still holds the first body.
          eventBus.post(new MultipleEntityResponseWrapper(responseThreeHours, request, ResponseStatus.FAIL));
        }
      } else {
        String firstOrder = "onRun: " + (this.jobOrders.data.length > 0 ? this.jobOrders.data[0].toString() : "NULL");
        eventBus.post(new MultipleEntityResponseWrapper(this.jobOrders, request, ResponseStatus.SUCCESS));
      }
    } else {
      eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
    }
  }

  @Override public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
    // shouldRetry decides on thrown exceptions, including those from the blocking calls. Retries
    // back off from a 1000 ms base.
    return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
  }

  @Override public int getRetryLimit() {
    // Allows 2 runs. Reaching the limit cancels the job, and onCancel posts FAIL.
    return 2;
  }

}
