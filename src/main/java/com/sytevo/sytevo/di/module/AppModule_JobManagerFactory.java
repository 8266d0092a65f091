/*
 * Dagger factory that supplies the JobManager returned by AppModule.jobManager(), asking the
 * module again on each get().
 */
package com.sytevo.sytevo.di.module;

import com.birbit.android.jobqueue.JobManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides AppModule.jobManager().
 */
public final class AppModule_JobManagerFactory implements Factory<JobManager> {
  private final AppModule module;

  public AppModule_JobManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public JobManager get() {
    // The factory stores no JobManager itself. A null from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.jobManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_JobManagerFactory create(AppModule module) {
    return new AppModule_JobManagerFactory(module);
  }
}
