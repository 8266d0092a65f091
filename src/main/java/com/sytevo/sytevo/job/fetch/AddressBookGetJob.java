/*
 * Queues a persisted fetch of the current user's addresses. The token and user id are read from
 * Preferences at run time, not when the job is created, so a job read back after a restart uses
 * the session stored then. Each result is posted from Retrofit's callback as a
 * MultipleEntityResponseWrapper under the job's Request. An IOException is retried with backoff
 * from 1000 ms; any other throwable cancels the job, and onCancel posts FAIL.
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

/**
 * Persisted job that loads the user's addresses, newest first, with each address's area and the
 * area's city included, and posts them under its Request.
 */
public class AddressBookGetJob extends BaseJob {

    public final static String TAG = AddressBookGetJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public Request request;

    public AddressBookGetJob(Request request) {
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

        // If session_token is null or blank, the ternary picks session_temporary_token as the key
        // to read, and that value becomes the token.
        String token = Preferences
                .getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);

        // The user id falls back to the temporary id by its own test, separately from the token.
        String userId = Preferences
                .getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id);

        // The token is sent prefixed by "Token ", so the token abc becomes "Token abc".
        apiService.get_addresses_by_user_id(String.format("Token %s", token), userId, "-created-at", "area.city")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                        eventBus.post(new MultipleEntityResponseWrapper(t, request, ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            eventBus.post(new MultipleEntityResponseWrapper(response.body(), request, ResponseStatus.SUCCESS));
                        } else {
                            // A non-2xx reply is posted with the whole Response so the receiver
                            // can read its error body.
                            eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                        }
                    }
                });
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Posted even when throwable is null, so the listener of this Request always gets an
        // answer on cancel.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Only an IOException is retried.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }
}
