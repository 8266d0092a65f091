/*
 * Dagger injector for PromotionsJob. injectMembers takes one value from each of three providers
 * and hands the Retrofit to BaseJob's injector before it sets apiService and eventBus.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PromotionsJob_MembersInjector implements MembersInjector<PromotionsJob> {
  /**
   * Stored by the constructor and not called until injectMembers, so building the injector creates
   * no dependencies.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public PromotionsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PromotionsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new PromotionsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(PromotionsJob instance) {
    // The base-class field is set first, then the subclass fields through the static helpers
    // below.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static so the component can call it directly. It writes the public field as given.
   */
  public static void injectMApiService(PromotionsJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(PromotionsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
