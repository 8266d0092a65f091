/*
 * Dagger injector that fills a ProductsDeptOnSaleJob's injected fields from three providers.
 * injectMembers takes one value from each provider, passing the Retrofit to BaseJob's injector
 * before it sets the job's own apiService and eventBus through the static helpers. The base-class
 * field is therefore assigned first.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductsDeptOnSaleJob_MembersInjector implements MembersInjector<ProductsDeptOnSaleJob> {
  /**
   * The providers are stored, not called. Each injectMembers call asks them again, so an unscoped
   * binding gives every job its own instance.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ProductsDeptOnSaleJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ProductsDeptOnSaleJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ProductsDeptOnSaleJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductsDeptOnSaleJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Public and static, so the component can write the field without building an injector. It only
   * assigns the value.
   */
  public static void injectMApiService(ProductsDeptOnSaleJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(ProductsDeptOnSaleJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
