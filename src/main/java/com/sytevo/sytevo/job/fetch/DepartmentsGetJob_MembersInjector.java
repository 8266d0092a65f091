/*
 * Assigns the Retrofit, API service and event bus dependencies to a DepartmentsGetJob, taking one
 * fresh value from each stored provider whenever injectMembers is called. Build it with create or
 * the constructor; nothing else is kept between calls.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DepartmentsGetJob_MembersInjector implements MembersInjector<DepartmentsGetJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public DepartmentsGetJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DepartmentsGetJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new DepartmentsGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DepartmentsGetJob instance) {
    // The Retrofit field sits on the base job, so the base injector fills it first and this class
    // then sets the subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Public and static so the same assignment can be made for a single field without an injector
   * instance.
   */
  public static void injectMApiService(DepartmentsGetJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(DepartmentsGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
