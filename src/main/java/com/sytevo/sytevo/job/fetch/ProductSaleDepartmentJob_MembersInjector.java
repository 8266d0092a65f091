/*
 * Sets the Retrofit, api service and event bus fields on a ProductSaleDepartmentJob from stored
 * providers. The Retrofit field belonging to the base class goes through BaseJob_MembersInjector,
 * and the other two through the static helpers below. Each injectMembers call requests fresh
 * values from every provider, and the helpers can also set a single field on their own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductSaleDepartmentJob_MembersInjector
    implements MembersInjector<ProductSaleDepartmentJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> mApiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ProductSaleDepartmentJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ProductSaleDepartmentJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ProductSaleDepartmentJob_MembersInjector(
        retrofitProvider, mApiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductSaleDepartmentJob instance) {
    // The base field is injected first; the order carries no dependency, because each assignment
    // stands alone.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(
      ProductSaleDepartmentJob instance, ApiService mApiService) {
    // Direct assignment to the public job field; no check is made for a null service.
    instance.apiService = mApiService;
  }

  public static void injectEventBus(ProductSaleDepartmentJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
