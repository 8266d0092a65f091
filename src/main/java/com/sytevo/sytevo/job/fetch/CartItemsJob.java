/*
 * Fetches the cart items of the selected area and reports them in one of two ways, set by which
 * constructor was used. A Request job posts wrappers to the event bus, and a listener job calls
 * ResponseResultMultiListListener. A listener job asks for product, shop and weight relations and
 * runs asynchronously; a Request job calls the server synchronously on the job thread. In both
 * cases a successful body is handled on a new thread that stores the items through AppUtil before
 * notifying anyone. The job is not persisted.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartItemsJob extends BaseJob {

  public static final String TAG = CartItemsJob.class.getSimpleName();
  /**
   * Set only by the first constructor; it stays null for a job built with a listener.
   */
  public Request request;
  /**
   * Set only by the second constructor; when present it selects the asynchronous call and the
   * include string.
   */
  public ResponseResultMultiListListener resultListener;
  @Inject public transient ApiService apiService;
  @Inject public transient EventBus eventBus;

  public CartItemsJob(Request request) {
    // Not persisted, so the job exists only in memory and is lost if the process ends before it
    // runs.
    super(new Params(1));
    this.request = request;
  }

  public CartItemsJob(ResponseResultMultiListListener resultListener) {
    super(new Params(1));
    this.resultListener = resultListener;
  }

  /**
   * Handles the synchronous path, which runs only for Request jobs. It stores the data through
   * AppUtil, then posts the included entities as CART_ITEMS followed by the SUCCESS wrapper.
   */
  private void handleResponse(MultiEntityResponse resp) {
      AppUtil.setAreaItems(Arrays.<Entity>asList(resp.data));
      if (request != null) {
          // That path sends no include string, so the reply may carry no included array and the
          // bus post is skipped.
          if (resp.included != null) {
              eventBus.post(new ItemsResponseWrapper(Arrays.asList(resp.included), Request.CART_ITEMS));
          }
          eventBus.post(new MultipleEntityResponseWrapper(resp, request, ResponseStatus.SUCCESS));
      }
      if (resultListener != null) {
          resultListener.onResponseSuccess(Arrays.asList(resp.data), Arrays.asList(resp.included));
      }
  }

  @Override
  public void inject(AppComponent component) {
    super.inject(component);
    component.inject(CartItemsJob.this);
  }

  @Override
  public void onAdded() {}

  @Override
  public void onCancel(int cancelReason, @Nullable Throwable throwable) {
    // Each target that is set is told; a listener job posts nothing to the bus.
    if (request != null)
      eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    if (resultListener != null) resultListener.onResponseFail(throwable);
  }

  @Override
  public void onRun() throws Throwable {
    AppLog.d(TAG);
    String token =
        StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
            ? Preferences.getString(Prefkey.session_temporary_token)
            : Preferences.getString(Prefkey.session_token);
    Gson gson = new Gson();
    // The selected area is kept in preferences as JSON and decoded here only for its id, which
    // scopes the cart query.
    Entity areaSelected = gson.fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
    // The "active" and "in-cart" filters are fixed; the include string is non-null only for
    // listener jobs.
    Call<MultiEntityResponse> response =
        apiService.get_cart_items(
            String.format("Token %s", token),
            areaSelected.id,
            "active",
            "in-cart",
            resultListener != null ? "product,shop,product.weights" : null);

    if (resultListener != null) {
      response.enqueue(
              new Callback<MultiEntityResponse>() {

                // Runs on its own thread once onResponse has the body. It stores data and included
                // through AppUtil, posts to the bus only if a Request is set, and then calls the
                // listener.
                private void handleSuccess(MultiEntityResponse resp) {
                    // A reply with nothing to include, such as an empty cart's, may have no included.
                    if (resp.included == null) resp.included = new Entity[0];
                    AppUtil.setAreaItems(Arrays.<Entity>asList(resp.data));
                    if (resultListener != null) {
                        AppUtil.setAreaItemsIncluded(Arrays.<Entity>asList(resp.included));
                    }
                    if (request != null) {
                        // Unlike handleResponse, this path posts the data entities, not the
                        // included ones, as the CART_ITEMS items.
                        eventBus.post(new ItemsResponseWrapper(Arrays.asList(resp.data), Request.CART_ITEMS));
                        eventBus.post(new MultipleEntityResponseWrapper(resp, request, ResponseStatus.SUCCESS));
                    }
                    if (resultListener != null) {
                        resultListener.onResponseSuccess(Arrays.asList(resp.data), Arrays.asList(resp.included));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                  if (request != null)
                    eventBus.post(
                        new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
                  if (resultListener != null) resultListener.onResponseFail(t);
                }

                @Override
                public void onResponse(
                        @NonNull Call<MultiEntityResponse> call,
                        @NonNull Response<MultiEntityResponse> response) {
                    final String code = "code:\"" + response.code() + "\"";
                    final String errorMsg = "message:\"" + response.message() + "\"";
                    if (response.isSuccessful()) {
                        MultiEntityResponse resp = response.body();
                        // The processing moves off Retrofit's callback thread onto a fresh thread,
                        // so the AppUtil writes and notifications happen there.
                        new Thread(() -> handleSuccess(resp)).start();
                    } else {
                        parseError(response).toString();
                        if (request != null)
                            eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                        // On a server error the listener receives the raw Response, whereas
                        // onFailure passes a Throwable.
                        if (resultListener != null) resultListener.onResponseFail(response);
                    }
                }
              });
    } else {
      // A network exception thrown here leaves onRun, so the queue's retry policy handles it, and
      // onCancel reports it if the job gives up.
      Response<MultiEntityResponse> resp = response.execute();
      if (resp.isSuccessful()) {
        MultiEntityResponse entityResponse = resp.body();
        // onRun returns before the items are stored or posted, because handleResponse runs on a
        // new thread.
        new Thread(() -> handleResponse(entityResponse)).start();
      } else {
        if (request != null)
          eventBus.post(
              new MultipleEntityResponseWrapper(resp, request, ResponseStatus.FAIL));
        if (resultListener != null) resultListener.onResponseFail(resp);
      }
    }
  }

  @Override
  public int getRetryLimit() {
    // Bounds how many runs the queue allows after throwables from onRun before cancelling.
    return 2;
  }

  @Override
  public RetryConstraint shouldReRunOnThrowable(
          @NonNull Throwable throwable, int runCount, int maxRunCount) {
    if (shouldRetry(throwable)) {
      // The backoff starts at 1000 ms and doubles with each run; a non-retryable throwable cancels
      // at once, notifying the request or the listener through onCancel.
      return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
    return RetryConstraint.CANCEL;
  }
}
