/*
 * Fills the injectable fields of a DepartmentWithAisleGetJob from three providers given at
 * construction, either directly or through create. injectMembers reads each provider once per call
 * and assigns the results, so a job injected twice gets whatever the providers hand out at that
 * moment.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DepartmentWithAisleGetJob_MembersInjector implements MembersInjector<DepartmentWithAisleGetJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public DepartmentWithAisleGetJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DepartmentWithAisleGetJob> create(
      Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new DepartmentWithAisleGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DepartmentWithAisleGetJob instance) {
    // The Retrofit field belongs to the base job, so the base injector sets it before this job's
    // own fields are assigned.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static so a component can set this one field on an existing job without building an injector.
   */
  public static void injectMApiService(DepartmentWithAisleGetJob instance,
      ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(DepartmentWithAisleGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
