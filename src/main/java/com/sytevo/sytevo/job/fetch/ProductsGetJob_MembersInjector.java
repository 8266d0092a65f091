/*
 * Dagger injector for ProductsGetJob. It holds providers for Retrofit, ApiService and EventBus.
 * injectMembers draws one value from each and sets the BaseJob field before the job's own
 * apiService and eventBus.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductsGetJob_MembersInjector implements MembersInjector<ProductsGetJob> {
  /**
   * Read on every injectMembers call, so the scope of each binding decides whether jobs share an
   * instance.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ProductsGetJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Only stores the providers. No dependency is created until injectMembers runs.
   */
  public static MembersInjector<ProductsGetJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ProductsGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It assigns the field with no check.
   */
  public static void injectMApiService(ProductsGetJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(ProductsGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
