/*
 * Sets the Retrofit, API service and event bus fields of a FavoriteProductsJob from three
 * providers held since construction. Each injectMembers call pulls one value from every provider
 * and assigns it, while the static helpers let a single field be set on its own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FavoriteProductsJob_MembersInjector implements MembersInjector<FavoriteProductsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public FavoriteProductsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FavoriteProductsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new FavoriteProductsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FavoriteProductsJob instance) {
    // The base job owns the Retrofit field, so the base injector handles it before the two fields
    // declared on this job.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes straight to the public field; no check is made on the value passed in.
   */
  public static void injectMApiService(FavoriteProductsJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(FavoriteProductsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
