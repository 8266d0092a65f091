/*
 * Fetches one page of an aisle's products for an area and a set of shops, and posts the result to
 * the event bus. The endpoint is one of four, chosen by whether a replacement product id or an
 * aisle type is set. The job is persisted, so only its non-transient fields are saved, and inject
 * must refill apiService and eventBus before onRun. onRun calls the server synchronously on the
 * job thread and posts with postOnMain. A failure that ends the job reaches onCancel, which posts
 * FAIL. Every wrapper carries the request string so subscribers can match a result to their query.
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
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class AisleWithShopsJob extends BaseJob {
  public static final String TAG = AisleWithShopsJob.class.getSimpleName();
  /**
   * A non-null replacementProductId switches to the replacement endpoint, aisleType picks the sale
   * or buy-x-take-y listings, and shopIds is forwarded as a single string.
   */
  public String areaId, aisleId, replacementProductId, aisleType, shopIds;
  /**
   * Paging values passed unchanged to whichever endpoint is chosen.
   */
  public int offset, limit;
  /**
   * Echoed in every posted wrapper, success or failure, so the result can be tied back to its
   * caller.
   */
  public String request;
  /**
   * Transient, so it is not saved with the persisted job and stays null until inject runs.
   */
  @Inject public transient ApiService apiService;
  @Inject public transient EventBus eventBus;
  public AisleWithShopsJob(
      String areaId,
      String aisleId,
      String replacementProductId,
      String type,
      String shopIds,
      int offset,
      int limit,
      String request) {
    // Priority 1 and persisted, so a queued fetch can outlive the process and is re-injected
    // before it runs.
    super(new Params(1).persist());
    this.areaId = areaId;
    this.aisleId = aisleId;
    this.replacementProductId = replacementProductId;
    this.aisleType = type;
    this.shopIds = shopIds;
    this.offset = offset;
    this.limit = limit;
    this.request = request;
  }

  @Override
  public void inject(AppComponent component) {
    super.inject(component);
    component.inject(AisleWithShopsJob.this);
  }

  @Override
  public void onAdded() {}

  @Override
  public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    // The throwable may be null when the cancel did not come from an error; unlike onRun this uses
    // post, not postOnMain.
    eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
  }

  @Override
  public void onRun() throws Throwable {
    AppLog.d(TAG);
    // Uses the temporary session token whenever the regular one is missing or blank.
    String token =
        StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
            ? Preferences.getString(Prefkey.session_temporary_token)
            : Preferences.getString(Prefkey.session_token);
    Call<MultiEntityResponse> response;
    // A replacement id takes priority over any aisle type; otherwise "SALE" or "BUYXTAKEY", in any
    // case, pick their endpoints. For example, type "sale" with no replacement id calls
    // get_product_by_aisle_sale, and type "promo" falls to the plain endpoint.
    if (replacementProductId == null) {
      if (aisleType != null) {
        if (aisleType.equalsIgnoreCase("SALE"))
          response =
              apiService.get_product_by_aisle_sale(
                  String.format("Token %s", token),
                  areaId,
                  aisleId,
                  "available,out",
                  true,
                  shopIds,
                  "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                  offset,
                  limit);
        else if (aisleType.equalsIgnoreCase("BUYXTAKEY"))
          response =
              apiService.get_product_by_aisle_bxty(
                  String.format("Token %s", token),
                  areaId,
                  aisleId,
                  "available,out",
                  true,
                  shopIds,
                  "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                  offset,
                  limit);
        else
          response =
              apiService.get_product_by_aisle(
                  String.format("Token %s", token),
                  areaId,
                  aisleId,
                  "available,out",
                  shopIds,
                  "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                  offset,
                  limit);
      } else {
        // A null aisleType takes the same plain endpoint as an unrecognized type.
        response =
            apiService.get_product_by_aisle(
                String.format("Token %s", token),
                areaId,
                aisleId,
                "available,out",
                shopIds,
                "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                offset,
                limit);
      }
    } else {
      response =
          apiService.get_product_by_aisle_for_replacement(
              String.format("Token %s", token),
              areaId,
              aisleId,
              replacementProductId,
              "available,out",
              shopIds,
              "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
              offset,
              limit);
    }
    // Blocking call on the job thread; a network exception thrown here leaves onRun and is judged
    // by shouldReRunOnThrowable.
    Response<MultiEntityResponse> execute = response.execute();
    // A non-2xx reply throws nothing, so it is posted as FAIL with the raw Response and never
    // retried.
    if (execute.isSuccessful()) {
      MultiEntityResponse entityResponse = execute.body();
      eventBus.postOnMain(
          new MultipleEntityResponseWrapper(entityResponse, request, ResponseStatus.SUCCESS));
    } else {
      eventBus.postOnMain(new MultipleEntityResponseWrapper(execute, request, ResponseStatus.FAIL));
    }
  }

  @Override
  public int getRetryLimit() {
    // Bounds how many runs the queue allows after throwables before the job is cancelled.
    return 2;
  }

  @Override
  public RetryConstraint shouldReRunOnThrowable(
      Throwable throwable, int runCount, int maxRunCount) {
    {
      if (shouldRetry(throwable)) {
        // Retryable errors wait 1000 ms times 2 to the power (runCount - 1), so 1000 ms after the
        // first run and 2000 ms after the second; any other error cancels at once and triggers
        // onCancel.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
      }
      return RetryConstraint.CANCEL;
    }
  }
}
