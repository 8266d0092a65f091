/*
 * A persistent queue job that sends a new delivery address to the API and reports the result on
 * the event bus. Each constructor copies address strings and a Request into fields that are stored
 * with the job. onRun then picks a session token and enqueues create_address with those fields
 * between fixed string arguments. The Retrofit callback posts a SingleEntityResponseWrapper
 * carrying the Request with SUCCESS or FAIL, and onCancel posts FAIL. The services are transient
 * and must be set through inject before onRun on a restored job.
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

@SuppressWarnings("unused")
public class CreateAddressJob extends BaseJob {

    public static final String TAG = CreateAddressJob.class.getSimpleName();

    /**
     * The nine address strings are passed to create_address in declaration order, from
     * recipientName through label. Any of them may be null and is sent as given.
     */
    public String recipientName;
    public String recipientPhone;
    public String province;
    public String city;
    public String district;
    public String postalCode;
    public String addressLine;
    public String notes;
    public String label;

    /**
     * Tag copied into every posted wrapper so subscribers can tie a result to this request.
     */
    public Request request;

    @Inject
    public transient ApiService apiService;

    @Inject
    public transient EventBus eventBus;

    @Inject
    public transient ApiController apiController;

    public CreateAddressJob(String recipientName, String recipientPhone, String province,
                            String city, String district, String postalCode, String addressLine,
                            String notes, String label, Request request) {
        // Priority 1, and persisted so the job survives a process restart.
        super(new Params(1).persist());
        this.recipientName = recipientName;
        this.recipientPhone = recipientPhone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.postalCode = postalCode;
        this.addressLine = addressLine;
        this.notes = notes;
        this.label = label;
        this.request = request;
    }

    /**
     * This constructor leaves recipientPhone and province null, so create_address receives null in
     * those two positions.
     */
    public CreateAddressJob(String recipientName, String city, String district, String postalCode,
                           String addressLine, String notes, String label, Request request) {
        super(new Params(1).persist());
        this.recipientName = recipientName;
        this.city = city;
        this.district = district;
        this.postalCode = postalCode;
        this.addressLine = addressLine;
        this.notes = notes;
        this.label = label;
        this.request = request;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        // When session_token is null or blank the temporary token is used. For example, a blank
        // session_token and a temporary token abc give "Token abc".
        String token = Preferences.getString(StringUtil.isNullOrBlank(
                Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token
                : Prefkey.session_token);

        // Argument order must match the create_address signature. The fields sit between the fixed
        // strings "addresses" at the front and "areas" and "area.city" at the end.
        apiService.create_address(String.format("Token %s", token),
                "addresses", recipientName, recipientPhone, province, city,
                district, postalCode, addressLine, notes, label, "areas", "area.city")
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onFailure(Call<SingleEntityResponse> call, Throwable throwable) {
                        eventBus.post(new SingleEntityResponseWrapper(throwable,
                                getRequest(CreateAddressJob.this), ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {

                        String code = "code:" + "\"" + response.code() + "\"";
                        String message = "message:" + "\"" + response.message() + "\"";

                        // Runs on the callback thread after onRun has returned. A failed exchange
                        // is reported here or in onFailure and never thrown to the queue.
                        if (response.isSuccessful()) {
                            eventBus.post(new SingleEntityResponseWrapper(
                                    response.body(), getRequest(CreateAddressJob.this), ResponseStatus.SUCCESS));

                        } else {
                            // Non-2xx replies post the whole Response so the subscriber can read
                            // the code and error body.
                            eventBus.post(new SingleEntityResponseWrapper(
                                    response, getRequest(CreateAddressJob.this), ResponseStatus.FAIL));
                        }
                    }
                });

    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // The throwable may be null, and the wrapper receives it unchanged.
        eventBus.post(new SingleEntityResponseWrapper(
                throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables that shouldRetry accepts are rerun, starting with a 1000 ms delay. With
        // a limit of 2, one retry is possible before the job ends in onCancel.
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        return 2;
    }

    @Override
    public void inject(AppComponent component) {
        // BaseJob's field is injected first, then the component fills apiService, eventBus and
        // apiController.
        super.inject(component);
        component.inject(this);
    }

    public static Request getRequest(CreateAddressJob job) {
        return job.request;
    }
}
