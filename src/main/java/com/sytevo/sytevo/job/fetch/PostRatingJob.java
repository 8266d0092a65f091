/*
 * Sends a rating, title and comment for an entity to the server as a persisted background job,
 * with no result reported back. onRun picks the auth token and executes the post synchronously. A
 * non-2xx status becomes an IOException, so shouldReRunOnThrowable decides on a retry just as for
 * network errors. Cancellation, whether from the retry limit or from a rejected throwable, does
 * nothing.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class PostRatingJob extends BaseJob {

    public static final String TAG = PostRatingJob.class.getSimpleName();

    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;
    @Inject
    public transient ApiController apiController;

    /**
     * Persisted with the job and sent again unchanged on every run, so a retry repeats the same
     * rating.
     */
    public String entityId;
    public int rating;
    public String title, comment;


    public PostRatingJob(String entityId, int rating, String title, String comment) {
        // Persisted so a pending rating survives a process restart.
        super(new Params(1).persist());

        this.entityId = entityId;
        this.rating = rating;
        this.title = title;
        this.comment = comment;
    }

    @Override
    public void inject(AppComponent appComponent) {
        super.inject(appComponent);
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {

    }

    /**
     * Empty, so a rating that finally fails is dropped without any event or callback.
     */
    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        // At most two attempts at the post before the queue cancels the job.
        return 2;
    }

    @Override
    public void onRun() throws Throwable {
        AppLog.d(TAG);

        // session_token unless it is null or blank, otherwise session_temporary_token.
        String authToken = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                Prefkey.session_temporary_token : Prefkey.session_token);


        // Only thrown exceptions, such as network errors, lead to a retry. An error HTTP status
        // is thrown as well, so the job does not count as done.
        Response<?> response = apiService.post_rating(String.format("Token %s", authToken),
                entityId, rating, title, comment).execute();
        if (!response.isSuccessful()) {
            // For example, a 500 reply becomes an IOException reading "Rating post failed with
            // HTTP 500", which then goes through shouldRetry.
            throw new IOException("Rating post failed with HTTP " + response.code());
        }

    }

}
