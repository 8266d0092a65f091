/*
 * Fills a ConsignmentJob's dependencies from Dagger providers. The inherited Retrofit field is set
 * through BaseJob_MembersInjector, then the job's apiService and eventBus through static setters.
 * Every injectMembers call takes a new get() from each provider.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConsignmentJob_MembersInjector implements MembersInjector<ConsignmentJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ConsignmentJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ConsignmentJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ConsignmentJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  /**
   * Direct field assignment, so the target field must stay non-private and reachable from this
   * package.
   */
  public static void injectEventBus(ConsignmentJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMApiService(ConsignmentJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  @Override
  public void injectMembers(ConsignmentJob instance) {
    // The base class field is filled before the fields that ConsignmentJob declares.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }
}
