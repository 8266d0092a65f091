package com.sytevo.sytevo.di.module;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.squareup.otto.ThreadEnforcer;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.service.EventBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application's shared objects. Jobs are injected by the JobManager when they are added and
 * again when a persisted job is read back, so their transient fields are always set.
 */
@Module
public class AppModule {

    private final SyteVo application;

    public AppModule(SyteVo application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public JobManager jobManager() {
        Configuration configuration = new Configuration.Builder(application)
                .injector(job -> ((BaseJob) job).inject(application.getAppComponent()))
                .build();
        return new JobManager(configuration);
    }

    @Provides
    @Singleton
    public Context appContext() {
        return application;
    }

    /**
     * Jobs post their results from their own threads, so the bus accepts posts from any thread.
     */
    @Provides
    @Singleton
    public EventBus provideEventBus() {
        return new EventBus(ThreadEnforcer.ANY);
    }

    @Provides
    @Singleton
    public ApiController apiController() {
        return new ApiController(application.getAppComponent());
    }
}
