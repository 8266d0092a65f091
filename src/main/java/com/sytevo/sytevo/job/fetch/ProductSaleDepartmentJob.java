/*
 * Loads one page of a department's products from the sale-products endpoint as a persisted job,
 * and sends the result to subscribers on the event bus. The constructor stores the filters, sort,
 * one stock flag and paging. The transient api service and event bus are filled through inject
 * before onRun. onRun builds the token header and runs the call synchronously, then posts the body
 * or the failed Response under requestTag. Thrown errors follow the retry rules below, and a
 * cancelled job posts a failure from onCancel.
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

public class ProductSaleDepartmentJob extends BaseJob {
    public static final String TAG = ProductSaleDepartmentJob.class.getSimpleName();
    /**
     * Left out of persistence because it is transient, so it must be injected again after the job
     * is restored.
     */
    @Inject
    public transient EventBus eventBus;

    @Inject
    public transient ApiService apiService;

    // Request
    public String departmentId;
    public String subcategoryId;
    public String categoryId;
    public String sortOrder;
    public boolean includeAvailable;
    public int page;
    public int pageSize;
    /**
     * Copied into each posted wrapper so subscribers can pick out the results meant for them.
     */
    public String requestTag;

    /**
     * Unlike ProductDepartmentJob, the parameters put categoryId before subcategoryId and take
     * only one stock flag. Positional callers must follow this order.
     */
    public ProductSaleDepartmentJob(String departmentId, String categoryId, String subcategoryId, String sortOrder, boolean includeAvailable, int page, int pageSize, String requestTag) {
        // persist() stores the job, so only the non-transient request fields carry over into a
        // restored instance.
        super(new Params(1).persist());
        this.departmentId = departmentId;
        this.subcategoryId = subcategoryId;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.includeAvailable = includeAvailable;
        this.page = page;
        this.pageSize = pageSize;
        this.requestTag = requestTag;
    }

    /**
     * Fills eventBus and apiService through the component, which onRun and onCancel both need.
     */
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
        // The temporary token is used only when session_token is null or blank; otherwise the real
        // session token wins.
        String token = Preferences.getString(
                (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                        Prefkey.session_temporary_token : Prefkey.session_token));
        // Only includeAvailable is sent as a flag, next to the fixed "available,out" value and the
        // fixed include list. Paging ints are turned into strings.
        Call<MultiEntityResponse> manyResponseCall = apiService.get_department_sale_products(
                String.format("Token %s", token),
                departmentId,
                categoryId,
                subcategoryId,
                "available,out",
                includeAvailable,
                sortOrder,
                "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                String.valueOf(page),
                String.valueOf(pageSize));
        // Runs on the job thread. An IOException is thrown out of onRun into the retry logic, but
        // a non-2xx status is treated as a normal return.
        Response<MultiEntityResponse> response = manyResponseCall.execute();

        if (response.isSuccessful()) {
            MultiEntityResponse customResponse = response.body();
            // Delivered to subscribers on the main thread through postOnMain. A successful but
            // empty reply gives a null body.
            eventBus.postOnMain(new MultipleEntityResponseWrapper(customResponse, requestTag, ResponseStatus.SUCCESS));
        } else {
            // The raw Response is kept so the receiver can inspect the code and error body.
            eventBus.postOnMain(new MultipleEntityResponseWrapper(response, requestTag, ResponseStatus.FAIL));
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // throwable is null when the cancel was not caused by an error. This path posts with post,
        // not postOnMain.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, requestTag, ResponseStatus.FAIL));
    }

    @Override
    public int getRetryLimit() {
        // Two runs in total before the queue cancels the job.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // BaseJob's shouldRetry filters the throwable; anything it rejects cancels the job
        // immediately.
        if (shouldRetry(throwable)) {
            // Backoff is based on 1000 ms and grows exponentially with runCount.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }
}
