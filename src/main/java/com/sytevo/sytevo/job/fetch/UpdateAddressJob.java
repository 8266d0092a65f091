/*
 * Sends an edit of one saved address to the server as a persisted background job and reports the
 * outcome on the app event bus. The constructor captures the address fields and the caller's
 * Request. When the job queue creates or restores the job, inject supplies the services; onRun
 * then picks a token, enqueues the call and returns. The callback posts a
 * SingleEntityResponseWrapper marked SUCCESS or FAIL that carries the same Request, and onCancel
 * posts a FAIL wrapper when the queue gives up on the job.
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

public class UpdateAddressJob extends BaseJob {

    public final static String TAG=UpdateAddressJob.class.getSimpleName();

    /**
     * These fields are transient, so the persisted copy of the job does not carry them; inject
     * must refill them before onRun can use them.
     */
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;
    @Inject
    public transient ApiController apiController;

    /**
     * Plain fields form the job's saved state and are passed unchanged as the update's values.
     */
    public String addressId;
    public String title;
    public String street;
    public String building;
    public String floor;
    public String city;
    public String region;
    public String postalCode;
    /**
     * Returned in every posted wrapper so a listener can tell which call a result belongs to.
     */
    public Request request;

    public UpdateAddressJob(String addressId, String title, String street, String building, String floor, String city, String region, String postalCode,Request request)
    {
        // Priority 1, and persist() keeps the job in the queue's storage until it finishes or is
        // cancelled.
        super(new Params(1).persist());
        this.addressId=addressId;
        this.title=title;
        this.street=street;
        this.building=building;
        this.floor=floor;
        this.city=city;
        this.region=region;
        this.postalCode=postalCode;
        this.request=request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void inject(AppComponent component) {
        // Base-class fields are injected first, then the component fills this class's own fields.
        super.inject(component);
        component.inject(this);
    }

    @Override
    public void onCancel(int i, @Nullable Throwable throwable) {
        // throwable is nullable here, so the FAIL wrapper may carry no cause.
        eventBus.post(new SingleEntityResponseWrapper(throwable,request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {


        AppLog.d(TAG);
        // Falls back to the temporary token when session_token is null or blank; e.g. an empty
        // session_token and a stored temporary token T give the header "Token T".
        String auth_token= Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))?Prefkey.session_temporary_token:Prefkey.session_token);

        // enqueue is asynchronous, so onRun returns at once and the result reaches the event bus
        // through the callback rather than as a throwable from onRun.
        apiService.update_address(String.format("Token %s",auth_token),addressId,"addresses",title,street,building,floor,city, region,postalCode,"areas").enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String code_number = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";

                // Any status outside 2xx goes to the else branch, which wraps the raw Response as
                // FAIL.
                if (response.isSuccessful()) {
                     SingleEntityResponse singleEntityResponse= response.body();
                     eventBus.post(new SingleEntityResponseWrapper(singleEntityResponse,request, ResponseStatus.SUCCESS));

                }
                else
                    eventBus.post(new SingleEntityResponseWrapper(response,request,ResponseStatus.FAIL));

            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                // Transport errors such as a dropped connection arrive here instead of in onRun.
                eventBus.post(new SingleEntityResponseWrapper(t,request,ResponseStatus.FAIL));
            }

        });



    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // shouldRetry in the base class judges throwables raised by onRun itself; any it rejects
        // cancel the job, which leads to onCancel.
        if(shouldRetry(throwable)) {
            // Backoff starts from a 1000 ms base and grows as runCount rises.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }else{
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public int getRetryLimit() {
        // Caps the number of times the queue runs this job.
        return 2;
    }
}
