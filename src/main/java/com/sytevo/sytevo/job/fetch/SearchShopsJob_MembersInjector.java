/*
 * Sets a SearchShopsJob's dependency fields from three providers: the Retrofit instance for the
 * BaseJob part, then the ApiService and EventBus declared on the job. create() and the constructor
 * only hold the providers. Each injectMembers call asks every provider for a value, so a provider
 * that is not scoped hands each job its own instance.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchShopsJob_MembersInjector
    implements MembersInjector<SearchShopsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public SearchShopsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SearchShopsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new SearchShopsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SearchShopsJob instance) {
    // The base class field is set first, through the base class's own injector, before the
    // subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(SearchShopsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(SearchShopsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
