/*
 * Supplies a SingleEntityJob with Retrofit, ApiService and EventBus from stored providers, in that
 * order; Retrofit goes into the field BaseJob declares, through BaseJob_MembersInjector. The
 * constructor and create() only keep the providers. injectMembers fetches values from them on each
 * call, and the two static methods each assign one job field directly.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SingleEntityJob_MembersInjector
    implements MembersInjector<SingleEntityJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public SingleEntityJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SingleEntityJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new SingleEntityJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SingleEntityJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns the public apiService field directly, so it works on any instance without going
   * through injectMembers.
   */
  public static void injectMApiService(SingleEntityJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(SingleEntityJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
