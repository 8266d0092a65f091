/*
 * Dagger members injector for PendingCheckoutsJob. injectMembers sets the Retrofit field inherited
 * from BaseJob first, then the job's own ApiService and EventBus fields, each from its Provider.
 * The static create method only forwards its three providers to the constructor.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PendingCheckoutsJob_MembersInjector implements MembersInjector<PendingCheckoutsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public PendingCheckoutsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PendingCheckoutsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new PendingCheckoutsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(PendingCheckoutsJob instance) {
    // Inherited field first, through the base class's own injector.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Direct assignment to the public apiService field; the helper's "MApiService" name is kept as
   * is.
   */
  public static void injectMApiService(PendingCheckoutsJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(PendingCheckoutsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
