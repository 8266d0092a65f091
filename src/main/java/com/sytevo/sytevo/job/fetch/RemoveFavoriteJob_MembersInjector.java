/*
 * Dagger injector for RemoveFavoriteJob. It takes a fourth provider, for ApiController, alongside
 * Retrofit, ApiService and EventBus. injectMembers draws one value from each: the Retrofit goes
 * through BaseJob's injector first, then apiService, eventBus and apiController are set by the
 * static helpers in that order.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoveFavoriteJob_MembersInjector implements MembersInjector<RemoveFavoriteJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * Like the other providers, it is read once per injectMembers call.
   */
  public final Provider<ApiController> apiControllerProvider;

  public RemoveFavoriteJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  /**
   * Only stores the four providers. No dependency is created until injectMembers runs, and the
   * arguments must come in the order the constructor expects.
   */
  public static MembersInjector<RemoveFavoriteJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new RemoveFavoriteJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(RemoveFavoriteJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // Set last, after the base and the other subclass fields.
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectMApiService(RemoveFavoriteJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(RemoveFavoriteJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Assigns the job's apiController field directly, with no check on the value.
   */
  public static void injectController(RemoveFavoriteJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
