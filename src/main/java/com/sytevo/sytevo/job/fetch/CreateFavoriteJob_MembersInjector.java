/*
 * Fills the @Inject fields of a CreateFavoriteJob from four Dagger providers. Each injectMembers
 * call asks every provider for a value with get(). It passes the Retrofit to
 * BaseJob_MembersInjector, then sets apiService, eventBus and apiController in that order. Whether
 * repeated calls get the same instances depends on how the bindings are scoped. The static inject
 * methods each set one field and can be called on their own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CreateFavoriteJob_MembersInjector implements MembersInjector<CreateFavoriteJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public CreateFavoriteJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<CreateFavoriteJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new CreateFavoriteJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(CreateFavoriteJob instance) {
    // The Retrofit for the BaseJob part is set before the subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Assigns the public field directly with no null check, replacing any earlier value.
   */
  public static void injectMApiService(CreateFavoriteJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(CreateFavoriteJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Overwrites whatever apiController the instance already holds.
   */
  public static void injectController(CreateFavoriteJob instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
