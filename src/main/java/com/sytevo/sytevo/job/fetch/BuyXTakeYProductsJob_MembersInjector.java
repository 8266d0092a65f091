/*
 * Fills the injected fields of a BuyXTakeYProductsJob from three providers, calling get once per
 * field on each injectMembers call. The Retrofit field lives in the base job and is set through
 * BaseJob_MembersInjector, while apiService and eventBus are assigned on the job itself. The
 * static setters allow one field to be set without creating the injector.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BuyXTakeYProductsJob_MembersInjector
    implements MembersInjector<BuyXTakeYProductsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public BuyXTakeYProductsJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BuyXTakeYProductsJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new BuyXTakeYProductsJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(BuyXTakeYProductsJob instance) {
    // The base job's Retrofit is injected before the subclass fields, in the same order as the
    // job's own inject, which calls super.inject first.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(BuyXTakeYProductsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(BuyXTakeYProductsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
