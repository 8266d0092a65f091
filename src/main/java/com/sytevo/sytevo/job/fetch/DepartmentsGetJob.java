/*
 * Queued job that fetches shop and tag data for one shop and tag pair and reports the outcome on
 * the event bus. The queue calls inject to fill the transient services and then onRun, which picks
 * a session token and starts an asynchronous call. Each outcome is posted as a
 * MultipleEntityResponseWrapper carrying the caller's Request, so subscribers can tell which
 * request it answers: a network failure, an error status, a success or a cancellation.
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

public class DepartmentsGetJob extends BaseJob {

    public final static String TAG = DepartmentsGetJob.class.getSimpleName();

    /**
     * Transient because the job is persisted, so these services are not saved with it and must be
     * set again through inject before onRun runs.
     */
    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    public String shopId;

    public String tagId;

    /**
     * Copied into every posted wrapper so listeners can match a result to the request that caused
     * it.
     */
    public Request request;

    public DepartmentsGetJob(String shopId, String tagId, Request request) {
        // Priority 1, and persist keeps the job across process restarts, which is why the injected
        // services above are transient.
        super(new Params(1).persist());
        this.shopId = shopId;
        this.tagId = tagId;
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


        // Uses the permanent session token when it is present and not blank, otherwise the
        // temporary one. For example, an empty session_token makes the job read
        // session_temporary_token.
        String token = Preferences
                .getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token: Prefkey.session_token);

        // enqueue returns at once, so onRun ends before the reply arrives, and network errors come
        // back through onFailure instead of being thrown to the queue.
        apiService
                .get_shops_and_tags_by_id(
                    String.format("Token %s", token),
                        shopId,
                        tagId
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
                                eventBus.post(new MultipleEntityResponseWrapper(response.body(), request, ResponseStatus.SUCCESS));
                            } else {
                                eventBus.post(new MultipleEntityResponseWrapper(response, request, ResponseStatus.FAIL));
                            }
                        }
                    }
                );
    }


    public static Request getRequest(DepartmentsGetJob job) {
        return job.request;
    }



    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

        eventBus.post(new MultipleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Re-runs only throwables that shouldRetry accepts, after an exponential backoff that
        // starts at 1000 ms for the first run; any other throwable cancels the job, which then
        // reaches onCancel.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }


    @Override
    public int getRetryLimit() {
        return 2;
    }

}
