/*
 * Implements Dagger's MembersInjector for VerifyTokenJob. It holds a Provider for Retrofit,
 * ApiService and EventBus, and injectMembers takes one value from each. Retrofit is set through
 * BaseJob_MembersInjector. The two static helpers set apiService and eventBus, and they can also
 * be called directly.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VerifyTokenJob_MembersInjector implements MembersInjector<VerifyTokenJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public VerifyTokenJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<VerifyTokenJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new VerifyTokenJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(VerifyTokenJob instance) {
    // The base-class field is set first, then this class's two fields; the job needs all three
    // before onRun.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(VerifyTokenJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(VerifyTokenJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
