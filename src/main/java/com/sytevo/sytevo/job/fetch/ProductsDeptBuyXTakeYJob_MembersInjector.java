/*
 * Sets the Retrofit, api service and event bus fields on a ProductsDeptBuyXTakeYJob from providers
 * stored by the constructor or create. The base class's Retrofit field goes through
 * BaseJob_MembersInjector, and the other two through the static helpers. Each injectMembers call
 * takes new values from all three providers, and the helpers can set one field without the others.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductsDeptBuyXTakeYJob_MembersInjector
    implements MembersInjector<ProductsDeptBuyXTakeYJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> mApiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ProductsDeptBuyXTakeYJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ProductsDeptBuyXTakeYJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ProductsDeptBuyXTakeYJob_MembersInjector(
        retrofitProvider, mApiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductsDeptBuyXTakeYJob instance) {
    // Fills the base class field before the subclass ones; none of the steps depends on another.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, mApiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(
      ProductsDeptBuyXTakeYJob instance, ApiService mApiService) {
    // Plain assignment to the job's public field, which is why that field cannot be private.
    instance.apiService = mApiService;
  }

  public static void injectEventBus(ProductsDeptBuyXTakeYJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
