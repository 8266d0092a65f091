/*
 * Dagger members injector for the activity. It first fills the base-activity fields (event bus,
 * controller, API service) through BaseActivity_MembersInjector, then sets the activity's own
 * eventBus and apiController fields. Each provider's get() is called once per field it fills.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverytimeslots;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryTimeslotsActivity_MembersInjector implements MembersInjector<DeliveryTimeslotsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DeliveryTimeslotsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DeliveryTimeslotsActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DeliveryTimeslotsActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DeliveryTimeslotsActivity instance) {
    // The base-class fields are injected before the subclass fields, so the subclass's eventBus
    // and apiController receive their own provider results last.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
  }

  /**
   * Static, so these setters can be used without an injector instance.
   */
  public static void injectEventBus(DeliveryTimeslotsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(DeliveryTimeslotsActivity instance,
      ApiController controller) {
    instance.apiController = controller;
  }
}
