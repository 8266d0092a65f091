/*
 * Injects a ShopsGetJob. The constructor stores providers for Retrofit, ApiService and EventBus,
 * and injectMembers takes one value from each and writes it into the job, starting with the
 * Retrofit field that BaseJob declares. The static injectMApiService and injectEventBus each
 * assign one field, so they can also be called on their own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ShopsGetJob_MembersInjector
    implements MembersInjector<ShopsGetJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ShopsGetJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<ShopsGetJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ShopsGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ShopsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(ShopsGetJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(ShopsGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
