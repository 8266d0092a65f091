/*
 * Dagger members injector for AdyenFormActivity: it holds one provider each for EventBus,
 * ApiController and ApiService, and injectMembers takes an instance from each and passes it to
 * BaseActivity_MembersInjector's static inject methods, filling the base class's dependencies.
 * create is a static factory equal to the constructor.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdyenFormActivity_MembersInjector implements MembersInjector<AdyenFormActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public AdyenFormActivity_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AdyenFormActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AdyenFormActivity_MembersInjector(
        eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(AdyenFormActivity instance) {
    // get() runs on every injection, so each provider's scope decides whether a new or shared
    // instance arrives.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
