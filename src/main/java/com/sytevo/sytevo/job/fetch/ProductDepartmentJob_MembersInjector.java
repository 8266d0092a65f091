/*
 * Sets the injected fields of a ProductDepartmentJob from three providers. The Retrofit instance
 * belonging to the base job goes through BaseJob_MembersInjector, and the api service and event
 * bus are assigned directly. create and the constructor only store the providers. Every
 * injectMembers call asks each provider for a value again, and the static helpers set one field on
 * their own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductDepartmentJob_MembersInjector
    implements MembersInjector<ProductDepartmentJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> mApiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ProductDepartmentJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ProductDepartmentJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ProductDepartmentJob_MembersInjector(
        retrofitProvider, mApiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductDepartmentJob instance) {
    // The base class field is filled first, then the two subclass fields; none of the three
    // assignments reads another.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(ProductDepartmentJob instance, ApiService mApiService) {
    // Assigns the public field directly, which is why the job exposes apiService and eventBus as
    // public.
    instance.apiService = mApiService;
  }

  public static void injectEventBus(ProductDepartmentJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
