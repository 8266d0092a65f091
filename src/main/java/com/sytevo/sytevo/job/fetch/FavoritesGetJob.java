/*
 * Queued job that fetches the current user's favourites, caches them in preferences and reports
 * the outcome on the event bus. onRun works out the token and user id from stored session values
 * and starts an asynchronous call. On success the cached list is written before the success event,
 * so a subscriber reading preferences sees the new list. Failures, error statuses and
 * cancellations post a FAIL wrapper that carries the caller's Request.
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

import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesGetJob extends BaseJob {

    public final static String TAG = FavoritesGetJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public Request request;

    /**
     * Takes no ids: the user is read from preferences each time the job runs, not fixed when it is
     * queued.
     */
    public FavoritesGetJob(Request request) {
        super(new Params(1).persist());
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


        // The permanent token is used when set and not blank; otherwise the temporary token is
        // used.
        String token = Preferences
                .getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token: Prefkey.session_token);

        // Same fallback for the user id: a blank session_user_id selects
        // session_temporary_user_id. The token and the id are chosen separately, so each falls
        // back on its own.
        String userId = Preferences
                .getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Prefkey.session_temporary_user_id: Prefkey.session_user_id);

        apiService
                .get_favorites(
                    String.format("Token %s", token),
                        userId
                )
                .enqueue(
                    new Callback<MultiEntityResponse>() {
                        @Override
                        public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                            eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
                        }

                        @Override
                        public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                            String responseCode = "code:\""+ response.code() +"\"";
                            String responseMsg = "message:\""+ response.message() +"\"";

                            if (response.isSuccessful()) {
                                // Stores the response data array as its Arrays.toString text, for
                                // example "[a, b]" built from each element's toString, or "[]" for
                                // an empty array.
                                Preferences
                                    .setString(
                                        Prefkey.list_favorites,
                                        Arrays.toString(
                                            response
                                                .body()
                                                .data
                                        )
                                );
                                // Posted only after the cache write, so listeners reacting to
                                // SUCCESS can read the updated list_favorites.
                                eventBus.post(
                                    new MultipleEntityResponseWrapper(
                                            response.body(),
                                            request,
                                            ResponseStatus.SUCCESS
                                    )
                                );
                            } else {
                                eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                            }
                        }
                    }
                );
    }


    public static Request getRequest(FavoritesGetJob job) {
        return job.request;
    }



    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));

    }

    /**
     * Exponential backoff from 1000 ms for throwables that shouldRetry accepts; others cancel the
     * job straight away.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }


    /**
     * Two runs at most; a throwing run after that is not repeated and the job goes to onCancel.
     */
    @Override
    public int getRetryLimit() {
        return 2;
    }

}
