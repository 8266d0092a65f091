/*
 * Fills the fields the delivery instructions screen inherits from BaseActivity with one value each
 * from the event bus, API controller and API service providers, using
 * BaseActivity_MembersInjector's static setters. The providers are captured at construction and
 * only queried when injectMembers runs.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryInstructionsActivity_MembersInjector
    implements MembersInjector<DeliveryInstructionsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DeliveryInstructionsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DeliveryInstructionsActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DeliveryInstructionsActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DeliveryInstructionsActivity instance) {
    // Only inherited base-class fields are set here, since the activity declares no injected
    // fields of its own.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
