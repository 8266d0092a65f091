package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets AreasGetJob's injected fields, starting with the retrofit field it inherits from BaseJob.
 */
public final class AreasGetJob_MembersInjector implements MembersInjector<AreasGetJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public AreasGetJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AreasGetJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new AreasGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(AreasGetJob instance) {
    // The inherited field goes first; then apiService and eventBus are each drawn from their
    // provider on this call.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Exposed statically so apiService can be set on its own.
   */
  public static void injectMApiService(AreasGetJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(AreasGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
