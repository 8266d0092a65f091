/*
 * Fills the four injectable fields of a Checkout3dFailedJob from Dagger providers. injectMembers
 * sets the Retrofit field through BaseJob's injector, then apiService, eventBus and apiController
 * through the static setters. Each static setter assigns one field on a given job, so a caller can
 * fill a single dependency without the providers.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Checkout3dFailedJob_MembersInjector implements MembersInjector<Checkout3dFailedJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the apiController field, the one dependency this injector has beyond the shared
   * three.
   */
  public final Provider<ApiController> apiControllerProvider;

  public Checkout3dFailedJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<Checkout3dFailedJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    // Builds the same injector as the constructor, with the providers in the same order: Retrofit,
    // ApiService, EventBus, then ApiController.
    return new Checkout3dFailedJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(Checkout3dFailedJob instance) {
    // The base-class field comes first, and then the subclass fields. Every get() is evaluated
    // once per call, so each injection takes whatever instance the binding's scope gives.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectMApiService(Checkout3dFailedJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Static and stateless: it writes the given controller straight into the job's public field.
   */
  public static void injectController(Checkout3dFailedJob instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(Checkout3dFailedJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
