/*
 * Implements Dagger's MembersInjector for WeightsJob. It keeps Providers for Retrofit, ApiService
 * and EventBus, and injectMembers takes a value from each and writes it into the job. Retrofit is
 * set through BaseJob_MembersInjector. The static helpers set apiService and eventBus, and they
 * are usable on their own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WeightsJob_MembersInjector implements MembersInjector<WeightsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public WeightsJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<WeightsJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new WeightsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(WeightsJob instance) {
    // The base-class field is set before the subclass fields; a job missing any of the three is
    // not ready to run.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(WeightsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(WeightsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
