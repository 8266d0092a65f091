/*
 * Provides a FavoritesGetJob with its Retrofit, API service and event bus by reading the three
 * stored providers each time injectMembers runs. create and the constructor do the same thing, and
 * the static helpers set one field each.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FavoritesGetJob_MembersInjector implements MembersInjector<FavoritesGetJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public FavoritesGetJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FavoritesGetJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new FavoritesGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(FavoritesGetJob instance) {
    // Retrofit is declared on the base job, so the base injector sets it before the fields this
    // job declares.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Plain field write; the job keeps whatever instance the provider returned.
   */
  public static void injectMApiService(FavoritesGetJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(FavoritesGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
