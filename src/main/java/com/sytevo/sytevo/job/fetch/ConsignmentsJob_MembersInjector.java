/*
 * Injects a ConsignmentsJob from Dagger providers for Retrofit, ApiService and EventBus.
 * injectMembers sets the inherited Retrofit field through BaseJob_MembersInjector, then the job's
 * apiService and eventBus via the static setters. Each provider is asked for an instance on every
 * call.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConsignmentsJob_MembersInjector implements MembersInjector<ConsignmentsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ConsignmentsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ConsignmentsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ConsignmentsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  /**
   * Assigns the field directly, so the field must remain accessible to this package.
   */
  public static void injectEventBus(ConsignmentsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMApiService(ConsignmentsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  @Override
  public void injectMembers(ConsignmentsJob instance) {
    // The inherited field is set before the fields declared on ConsignmentsJob.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }
}
