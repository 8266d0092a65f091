/*
 * Injects a MostPopularProductsJob with Retrofit, ApiService and EventBus from providers.
 * injectMembers sets the base-class field through BaseJob_MembersInjector, then the two subclass
 * fields through the static setters, calling get() on each provider for every job.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MostPopularProductsJob_MembersInjector implements MembersInjector<MostPopularProductsJob> {
  /**
   * Source for the Retrofit field declared in BaseJob rather than in this job.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public MostPopularProductsJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that builds the injector exactly as the constructor does.
   */
  public static MembersInjector<MostPopularProductsJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new MostPopularProductsJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MostPopularProductsJob instance) {
    // This order matches the other job injectors: base-class field first, then the subclass
    // fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(MostPopularProductsJob instance, ApiService MApiService) {
    instance.apiService = MApiService;
  }

  /**
   * A static setter that a caller can use to set only this field on one job.
   */
  public static void injectEventBus(MostPopularProductsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
