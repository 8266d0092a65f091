/*
 * Fills a DHZProductsJob's @Inject fields from three Dagger providers. Each injectMembers call
 * asks every provider for a value, hands the Retrofit to BaseJob_MembersInjector first, then sets
 * apiService and eventBus. The static inject methods each set a single field directly.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DHZProductsJob_MembersInjector implements MembersInjector<DHZProductsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public DHZProductsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * A static factory equivalent to calling the constructor.
   */
  public static MembersInjector<DHZProductsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new DHZProductsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DHZProductsJob instance) {
    // The base part is filled before the subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(DHZProductsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * A plain field assignment with no null check, so a null provider result is stored as it is.
   */
  public static void injectEventBus(DHZProductsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
