/*
 * Fetches the user's cart items as a persisted job, caches them in preferences and reports the
 * result on the event bus. The constructor fixes whether product and shop details are requested
 * and the Request to echo back. onRun chooses the real or temporary credentials and enqueues the
 * call. The callback stores the item array as text before posting a SUCCESS
 * MultipleEntityResponseWrapper, or posts FAIL for error statuses and transport failures; onCancel
 * also posts FAIL.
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

public class UserCartItemsJob extends BaseJob {

    public final static String TAG= UserCartItemsJob.class.getSimpleName();

    /**
     * Returned with every posted wrapper so listeners can match results to their call.
     */
    public Request request;
    public boolean includeDetails;


    /**
     * Transient, so these must be re-injected after the job is restored from storage.
     */
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient EventBus eventBus;

    public UserCartItemsJob(boolean includeDetails,Request request)
    {


        // Priority 1 and persisted, like the other jobs in this package.
        super(new Params(1).persist());
        this.request=request;
        this.includeDetails=includeDetails;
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
        // The cause may be null when the queue cancels without a throwable.
        eventBus.post(new MultipleEntityResponseWrapper(throwable,request, ResponseStatus.FAIL));
    }

    @Override
    public void onRun() throws Throwable {

        AppLog.d(TAG);
        // The token falls back to the temporary one when session_token is blank, and the user id
        // falls back the same way.
        String auth_token= Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))?Prefkey.session_temporary_token:Prefkey.session_token);
        String user_id= Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id))?Prefkey.session_temporary_user_id:Prefkey.session_user_id);

           // Sends "product,shop" when includeDetails is true and null otherwise; the call
           // completes asynchronously after onRun returns.
           apiService.get_user_cart_items(String.format("Token %s",auth_token),user_id,includeDetails?"product,shop":null).enqueue(new Callback<MultiEntityResponse>() {

              @Override
               public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                     String code_number = "code:\"" + response.code() + "\"";
                     String message = "message:\"" + response.message() + "\"";

                if (response.isSuccessful()) {
                    MultiEntityResponse multiEntityResponse= response.body();
                    // Stored as the Arrays.toString form, e.g. "[a, b]" for two items, and "null"
                    // when data is null.
                    Preferences.setString(Prefkey.list_cart_item, Arrays.toString(multiEntityResponse.data));
                    eventBus.post(new MultipleEntityResponseWrapper(multiEntityResponse,request, ResponseStatus.SUCCESS));

                 }else
                    eventBus.post(new MultipleEntityResponseWrapper(response,request,ResponseStatus.FAIL));

              }

                        @Override
                        public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                            eventBus.post(new MultipleEntityResponseWrapper(t,request,ResponseStatus.FAIL));
                        }

                    });




    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables raised by onRun reach this; others cancel the job and trigger onCancel.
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
