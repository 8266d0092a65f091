/*
 * Queues a persisted checkout request and reports its outcome on the event bus. The constructor
 * copies the checkout values into fields that are stored with the job. inject(AppComponent) fills
 * the transient services, which are left out of that stored state. onRun picks a token and fires
 * an asynchronous checkout call. Its callback posts a SingleEntityResponseWrapper tagged SUCCESS
 * or FAIL with this job's Request, and onCancel posts FAIL when the queue gives up.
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

public class CheckoutJob extends BaseJob {
    public static final String TAG = CheckoutJob.class.getSimpleName();
    /**
     * Because the injected services are transient, they are not serialized with the job and are
     * null until inject(AppComponent) runs.
     */
    @Inject
    public transient ApiService  apiService;
    @Inject
    public transient EventBus  eventBus;
    @Inject
    public transient ApiController apiController;

    public final String arg1;
    public final String arg2;
    public final String arg4;
    public final String arg5;
    public final String arg6;
    public final String arg7;
    public final String arg8;
    public final String arg9;
    public final String arg10;
    /**
     * This is the only checkout value not declared final, so it can be reassigned after
     * construction. onRun sends whatever it holds at that moment.
     */
    public String address_id;

    public final String arg12;
    public final String arg13;
    public final String arg14;
    public final String arg15;
    public final String arg16;

    public final boolean flag;


    public final String arg11;
    public final String arg17;
    public final String arg18;
    public final String arg19;
    public final String arg20;
    public final String arg21;
    public final String arg22;
    public final String arg23;
    public final String arg24;


    /**
     * This Request is echoed back in every wrapper this job posts, so subscribers can match a
     * result to the call that caused it.
     */
    public final Request request;


    /**
     * Arguments are positional and do not follow the field numbering. f_pressed sits third, and
     * arg23 and arg24 come before arg21 and arg22, so callers must follow this signature rather
     * than the names.
     */
    public CheckoutJob(String arg1,
                       String arg2,
                       boolean f_pressed,
                       String arg4,
                       String arg5,
                       String arg6,
                       String arg7,
                       String arg8,
                       String arg9,
                       String arg10,
                       String address_id,

                       String arg11,
                       String arg12,
                       String arg13,
                       String arg14,
                       String arg15,
                       String arg16,

                       String arg17,
                       String arg18,
                       String arg19,
                       String arg20,


                       String arg23,
                       String arg24,
                       String arg21,
                       String arg22,
                       Request request) {
        // The job has priority 1 and is persisted, so the queue stores it and can run it later.
        // Every non-transient field must therefore survive serialization.
        super(new Params(1)
                .persist());

        this.arg1=arg1;
        this.arg2=arg2;
        this.flag=f_pressed;
        this.arg4=arg4;
        this.arg5=arg5;
        this.arg6=arg6;
        this.arg7=arg7;
        this.arg8=arg8;
        this.arg9=arg9;
        this.arg10=arg10;
        this.address_id=address_id;

        this.arg11=arg11;
        this.arg12=arg12;
        this.arg13=arg13;
        this.arg14=arg14;
        this.arg15=arg15;
        this.arg16=arg16;

        this.arg17=arg17;
        this.arg18=arg18;
        this.arg19=arg19;
        this.arg20=arg20;

        this.arg21=arg21;
        this.arg22=arg22;
        this.arg23=arg23;
        this.arg24=arg24;


        this.request = request;
    }

    public static Request getRequest(CheckoutJob checkoutJob) {
        return checkoutJob.request;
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
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        eventBus.post(new SingleEntityResponseWrapper(throwable, request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);

        String token = Preferences.getString(Prefkey.session_token);

        // Fall back to the temporary token when no session token is stored
        if (StringUtil.isNullOrBlank(token))
            token = Preferences.getString(Prefkey.session_temporary_token);

        // enqueue returns at once and the result arrives on the callback, so HTTP and network
        // errors reach onFailure, not shouldReRunOnThrowable. Only exceptions thrown before or
        // while enqueuing end onRun abnormally. Parameter order must match ApiService.checkout
        // exactly; here arg24 is passed before arg23. The literal "checkouts" and the final
        // comma-separated list of four dotted paths are the same on every run.
        apiService.checkout(String.format("Token %s", token),
                "checkouts",
                arg1,
                arg2,
                flag,
                arg4,
                arg5,
                arg6,
                arg7,
                arg8,
                arg9,
                arg10,
                address_id,

                arg11,
                arg12,
                arg13,
                arg14,
                arg15,
                arg16,

                arg17,
                arg18,
                arg19,
                arg20,


                arg24,
                arg23,
                arg21,
                arg22,

                "job-orders.shop,job-orders.deliverables.replacements,job-orders.discounts,job-orders.job-order-fmcg-campaign-vouchers")
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                        eventBus.post(new SingleEntityResponseWrapper(t, getRequest(CheckoutJob.this), ResponseStatus.FAIL));
                    }

                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        String responseCode = "code:\"" + response.code() + "\"";
                        String responseMessage = "message:\"" + response.message() + "\"";

                        // isSuccessful covers 2xx codes. A 2xx body can be null (for example, a
                        // 204) and is posted as is. Any other status posts the raw Response, so
                        // subscribers can read its code and error body.
                        if (response.isSuccessful()) {
                            SingleEntityResponse single_response = response.body();

                            eventBus.post(new SingleEntityResponseWrapper(single_response, getRequest(CheckoutJob.this), ResponseStatus.SUCCESS));
                        }else eventBus.post(new SingleEntityResponseWrapper(response, getRequest(CheckoutJob.this), ResponseStatus.FAIL));
                    }
                });
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // The backoff doubles from 1000 ms: runCount 1 waits 1000 ms and runCount 2 waits 2000 ms.
        // When shouldRetry rejects the throwable, the job is cancelled and onCancel posts FAIL.
        if (shouldRetry(throwable))
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        else
            return RetryConstraint.CANCEL;
    }

    @Override
    public int getRetryLimit() {
        // With a limit of 2, the job runs at most twice before the queue cancels it, which calls
        // onCancel.
        return 2;
    }
}
