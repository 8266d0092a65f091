/*
 * Sends the signed-in customer's profile edits to the server as a persisted job, updates the
 * cached profile when the edit succeeds and reports the outcome on the event bus. The constructor
 * stores the form values and a Request. inject refills the transient services, and onRun reads the
 * token and customer id and enqueues the call. The callback writes the returned entity into
 * preferences before posting a SUCCESS wrapper, so subscribers that read preferences already see
 * the new profile. FAIL wrappers come from error statuses, transport failures or cancellation.
 */
package com.sytevo.sytevo.job.fetch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.utils.AppLog;
import com.sytevo.sytevo.utils.StringUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileJob extends BaseJob {

    public final static String TAG=UpdateProfileJob.class.getSimpleName();

    /**
     * Transient, so they are not stored with the job and must be re-injected after a restore.
     */
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;
    @Inject
    public transient ApiController apiController;

    public String title;
    public String firstName;
    public String lastName;
    public String email;
    /**
     * Sent as a boolean alongside the text fields.
     */
    public boolean subscribed;
    public Request request;

    public UpdateProfileJob(String title, String firstName, String lastName, String email, boolean subscribed, Request request)
    {
        // Priority 1, and persisted so a queued edit outlives the process.
        super(new Params(1).persist());
        this.title=title;
        this.firstName=firstName;
        this.lastName=lastName;
        this.email=email;
        this.subscribed=subscribed;
        this.request=request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void inject(AppComponent component) {
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onCancel(int i, @Nullable Throwable throwable) {
        // throwable may be null, in which case the FAIL wrapper carries no cause.
        eventBus.post(new SingleEntityResponseWrapper(throwable,request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {


        AppLog.d(TAG);
        // Uses session_token when it is non-blank, otherwise session_temporary_token.
        String auth_token= Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))?Prefkey.session_temporary_token:Prefkey.session_token);
        // Defaults to an empty string when no customer id is stored, and that value is sent as is.
        String customerId=Preferences.getString(Prefkey.session_customer_id,"");

        // The call runs asynchronously; onRun finishes as soon as it is queued.
        apiService.update_profile(String.format("Token %s",auth_token),customerId,title,firstName,lastName,email,subscribed).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String code_number = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";

                if (response.isSuccessful()) {
                    SingleEntityResponse singleEntityResponse= response.body();
                    // Caches the entity's toString form as the current profile and keeps the
                    // customer id in step with the server's id, so the next run targets the same
                    // record.
                    Preferences.setString(Prefkey.session_current_profile,singleEntityResponse.data.toString());
                    Preferences.setString(Prefkey.session_customer_id,singleEntityResponse.data.id);
                    // Posted after the preference writes, so listeners see the updated cache.
                    eventBus.post(new SingleEntityResponseWrapper(singleEntityResponse,request, ResponseStatus.SUCCESS));

                }
                else
                    eventBus.post(new SingleEntityResponseWrapper(response,request,ResponseStatus.FAIL));

            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                eventBus.post(new SingleEntityResponseWrapper(t,request,ResponseStatus.FAIL));
            }

        });



    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables raised by onRun reach this decision; a refusal cancels the job and fires
        // onCancel.
        if(shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }else{
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // Limits the queue to two runs of this job.
        return 2;
    }
}
