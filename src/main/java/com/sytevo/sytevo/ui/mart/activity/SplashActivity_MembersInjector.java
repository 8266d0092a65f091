/*
 * Fills the injectable fields of a SplashActivity from the event bus, controller and API service
 * providers. injectMembers first passes the event bus and controller to the no-redirection base
 * activity's injector. It then sets the activity's own controller, event bus and API service
 * through the static setters. The API service goes only to the activity's own field and never to
 * the base injector. Each setter call makes a separate get(), so base and subclass fields hold one
 * object only when a provider returns the same instance.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public SplashActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    return new SplashActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  /**
   * The controller and event bus providers are each asked twice here, once for each class level.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, controllerProvider.get());
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectController(SplashActivity instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(SplashActivity instance, EventBus eventBus) {
    instance.eventBus=eventBus;
  }

  public static void injectApiService(SplashActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
