/*
 * Loads one page of a department's products from the API as a persisted background job, then sends
 * the result to subscribers on the event bus. The constructor records the department, category,
 * subcategory, sort, stock flags and paging. The api service and event bus are transient, so
 * inject must fill them again before onRun whenever the job is restored. onRun picks a session
 * token and runs the request synchronously on the job thread. It posts either the body or the
 * failed Response under requestTag; thrown errors go through shouldReRunOnThrowable, and a job
 * that gives up reports through onCancel.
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

public class ProductDepartmentJob extends BaseJob {
    public static final String TAG = ProductDepartmentJob.class.getSimpleName();
    /**
     * Transient fields are skipped when the queue stores the job, so this field is null after a
     * restore until inject runs.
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
    public boolean includeOutOfStock;
    public int page;
    public int pageSize;
    /**
     * Put into every wrapper the job posts, so a subscriber can match a result to the request that
     * asked for it.
     */
    public String requestTag;

    public ProductDepartmentJob(String departmentId, String subcategoryId, String categoryId, String sortOrder, boolean includeAvailable, boolean includeOutOfStock, int page, int pageSize, String requestTag) {
        // Priority 1 with persist() keeps the job in the queue's storage. Only the non-transient
        // request fields below survive that round trip.
        super(new Params(1).persist());
        this.departmentId = departmentId;
        this.subcategoryId = subcategoryId;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.includeAvailable = includeAvailable;
        this.includeOutOfStock = includeOutOfStock;
        this.page = page;
        this.pageSize = pageSize;
        this.requestTag = requestTag;
    }

    /**
     * The component method for this type fills eventBus and apiService, and both must be set
     * before onRun uses them.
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
        // Checks session_token first and falls back to session_temporary_token when it is null or
        // blank. For example, an empty session_token makes the header use the temporary token's
        // value.
        String token = Preferences.getString(
                (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ?
                        Prefkey.session_temporary_token : Prefkey.session_token));
        // categoryId goes before subcategoryId here, although the fields are declared the other
        // way round; the order must match the ApiService method. page and pageSize are sent as
        // decimal strings, e.g. 2 becomes "2".
        Call<MultiEntityResponse> manyResponseCall = apiService.get_department_products(
                String.format("Token %s", token),
                departmentId,
                categoryId,
                subcategoryId,
                "available,out",
                includeAvailable,
                includeOutOfStock,
                sortOrder,
                "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                String.valueOf(page),
                String.valueOf(pageSize));
        // execute() blocks the job thread. A network IOException escapes onRun and reaches
        // shouldReRunOnThrowable. An HTTP error status returns normally and takes the else branch
        // with no retry.
        Response<MultiEntityResponse> response = manyResponseCall.execute();

        if (response.isSuccessful()) {
            MultiEntityResponse customResponse = response.body();
            // postOnMain hands the wrapper to subscribers on the main thread. The body can be null
            // for a successful response with no content.
            eventBus.postOnMain(new MultipleEntityResponseWrapper(customResponse, requestTag, ResponseStatus.SUCCESS));
        } else {
            // The whole Response is wrapped rather than a body, so subscribers can still read the
            // status code and error body.
            eventBus.postOnMain(new MultipleEntityResponseWrapper(response, requestTag, ResponseStatus.FAIL));
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // Called when the queue gives up on the job, including after the retry limit. throwable
        // may be null, and this path uses post instead of postOnMain.
        eventBus.post(new MultipleEntityResponseWrapper(throwable, requestTag, ResponseStatus.FAIL));
    }

    @Override
    public int getRetryLimit() {
        // The queue cancels the job once its run count reaches this value, so a thrown error
        // allows at most two runs in total.
        return 2;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // shouldRetry in BaseJob decides which throwables earn another attempt. Any other
        // throwable cancels the job and triggers onCancel.
        if (shouldRetry(throwable)) {
            // The delay starts from a 1000 ms base and doubles as runCount grows.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }
}
