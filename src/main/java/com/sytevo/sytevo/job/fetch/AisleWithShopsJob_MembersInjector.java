/*
 * Fills the injected fields of an AisleWithShopsJob from three providers, calling get once per
 * field each time injectMembers runs. The Retrofit instance goes to the base job's field through
 * BaseJob_MembersInjector, while apiService and eventBus are set on the job directly. The static
 * setters let a single field be assigned without building an injector.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AisleWithShopsJob_MembersInjector implements MembersInjector<AisleWithShopsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public AisleWithShopsJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AisleWithShopsJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new AisleWithShopsJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AisleWithShopsJob instance) {
    // The base class field is filled first, matching the job's own inject, which calls
    // super.inject before injecting the subclass.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(AisleWithShopsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(AisleWithShopsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
