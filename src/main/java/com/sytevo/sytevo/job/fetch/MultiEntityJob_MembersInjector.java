/*
 * Dagger members injector that fills a MultiEntityJob's injectable fields from three providers.
 * create builds it. injectMembers first sets the Retrofit field of BaseJob through
 * BaseJob_MembersInjector, then sets the ApiService and EventBus fields through the static
 * helpers, reading each Provider once per call.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MultiEntityJob_MembersInjector implements MembersInjector<MultiEntityJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public MultiEntityJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MultiEntityJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new MultiEntityJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MultiEntityJob instance) {
    // The superclass field is set before the subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns straight to the public apiService field; the helper name differs from the field name.
   */
  public static void injectMApiService(MultiEntityJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(MultiEntityJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
