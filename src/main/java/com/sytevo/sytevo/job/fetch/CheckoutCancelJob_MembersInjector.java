/*
 * Fills a CheckoutCancelJob's Retrofit, apiService, eventBus and apiController fields from Dagger
 * providers. injectMembers sets the base-class Retrofit field through BaseJob's injector, then
 * uses the static setters for the three subclass fields. create and the constructor produce
 * equivalent injectors.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutCancelJob_MembersInjector implements MembersInjector<CheckoutCancelJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * Provider for the apiController field; the job fields set through apiServiceProvider and
   * eventBusProvider come from the other two.
   */
  public final Provider<ApiController> apiControllerProvider;

  public CheckoutCancelJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<CheckoutCancelJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    // Takes the providers in the constructor's order: Retrofit, ApiService, EventBus,
    // ApiController.
    return new CheckoutCancelJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(CheckoutCancelJob instance) {
    // The base field is set first, then the subclass fields. Each provider's get() runs once per
    // injection, so how instances are shared depends on each binding's scope.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectMApiService(CheckoutCancelJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Static setter that writes one field on a given job, usable without any provider.
   */
  public static void injectController(CheckoutCancelJob instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  /**
   * Assigns the bus that the job's onCancel and Retrofit callbacks post through.
   */
  public static void injectEventBus(CheckoutCancelJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
