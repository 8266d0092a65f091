/*
 * Fills a ProductWeightsJob's Retrofit, api service and event bus fields from three providers held
 * since construction or create. The base class's Retrofit field goes through
 * BaseJob_MembersInjector and the rest through the static helpers. Each injectMembers call reads
 * every provider again, and the helpers can set a single field alone.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductWeightsJob_MembersInjector implements MembersInjector<ProductWeightsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> mApiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ProductWeightsJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ProductWeightsJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ProductWeightsJob_MembersInjector(
        retrofitProvider, mApiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductWeightsJob instance) {
    // Base class first, then subclass fields; the assignments are independent of each other.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(ProductWeightsJob instance, ApiService mApiService) {
    // Writes the public field directly, with no check on the value.
    instance.apiService = mApiService;
  }

  public static void injectEventBus(ProductWeightsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
