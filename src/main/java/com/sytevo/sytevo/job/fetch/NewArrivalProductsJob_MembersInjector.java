/*
 * Dagger members injector for NewArrivalProductsJob. injectMembers fills the BaseJob Retrofit
 * field first, then the job's ApiService and EventBus fields, pulling one value from each Provider
 * per call. create is a static factory that takes the same three providers in the constructor's
 * order.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewArrivalProductsJob_MembersInjector implements MembersInjector<NewArrivalProductsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public NewArrivalProductsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NewArrivalProductsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new NewArrivalProductsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NewArrivalProductsJob instance) {
    // The base-class field is delegated to BaseJob_MembersInjector so that injector keeps the
    // knowledge of BaseJob's fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Sets the public apiService field directly; the "MApiService" helper name does not match the
   * field name.
   */
  public static void injectMApiService(NewArrivalProductsJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(NewArrivalProductsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
