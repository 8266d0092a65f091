package com.sytevo.sytevo.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.model.APIError;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Error;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Base of the app's jobs. The JobManager's injector calls inject(AppComponent) when a job is
 * added and again when a persisted job is read back, since injected fields are transient.
 */
public abstract class BaseJob extends Job {

    @Inject
    public transient Retrofit retrofit;

    protected BaseJob(Params params) {
        super(params);
    }

    /**
     * Sets the fields BaseJob owns; each job then asks the component for its own.
     */
    public void inject(AppComponent appComponent) {
        BaseJob_MembersInjector.injectRetrofit(this, appComponent.retrofit());
    }

    /**
     * A network failure (the request could not be sent or its reply not read) is worth another
     * run; any other throwable is a fault that a rerun would repeat.
     */
    protected boolean shouldRetry(Throwable throwable) {
        return throwable instanceof IOException;
    }

    /**
     * Reads the API error of a failed reply ({"errors": ...}); when the body holds none, the HTTP
     * status and reason phrase stand in.
     */
    public APIError parseError(Response<?> response) {
        try {
            Error error = retrofit.<Error>responseBodyConverter(Error.class, new Annotation[0])
                    .convert(response.errorBody());
            return new APIError(error.errorEntity.code, error.errorEntity.detail);
        } catch (Exception e) {
            return new APIError(response.code(), response.message());
        }
    }

    public interface ResponseResultListener {
        void onResponseSuccess(Entity entity);

        void onResponseFail(Object error);
    }

    public interface ResponseResultSingleListener {
        void onResponseSuccess(Entity entity, List<Entity> included);

        void onResponseFail(Object error);
    }

    public interface ResponseResultMultiListListener {
        void onResponseSuccess(List<Entity> data, List<Entity> included);

        void onResponseFail(Object error);
    }

    public interface ResponseResultListListener {
        void onResponseSuccess(List<Entity> data);

        void onResponseFail(Object error);
    }

    public interface ResponseResultEmptyListener {
        void onResponseSuccess(String result, List<String> included);

        void onResponseFail(Response<Void> result);

        void onResponseFailObj(Object error);
    }
}
