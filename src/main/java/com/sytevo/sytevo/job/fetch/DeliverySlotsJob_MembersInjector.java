/*
 * Fills a DeliverySlotsJob's @Inject fields from three Dagger providers. Each injectMembers call
 * asks every provider for a value, passes the Retrofit to BaseJob_MembersInjector, then sets
 * apiService and eventBus. Whether repeated calls share instances depends on how the bindings are
 * scoped.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeliverySlotsJob_MembersInjector implements MembersInjector<DeliverySlotsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public DeliverySlotsJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * A static factory equivalent to the constructor.
   */
  public static MembersInjector<DeliverySlotsJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new DeliverySlotsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DeliverySlotsJob instance) {
    // The base part is filled before the subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * A direct field assignment that replaces any apiService set earlier.
   */
  public static void injectMApiService(DeliverySlotsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Replaces any eventBus already set on the instance.
   */
  public static void injectEventBus(DeliverySlotsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
