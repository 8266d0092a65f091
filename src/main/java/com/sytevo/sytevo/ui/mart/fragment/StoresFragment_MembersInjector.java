/*
 * Fills the two injected fields of a StoresFragment, an ApiController and an EventBus, from Dagger
 * providers. injectMembers asks each provider for a value on every call, controller first and then
 * event bus, while the static inject methods let a caller set either field directly without going
 * through providers.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoresFragment_MembersInjector
    implements MembersInjector<StoresFragment> {
  public final Provider<ApiController> controllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public StoresFragment_MembersInjector(Provider<ApiController> controllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.controllerProvider = controllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<StoresFragment> create(
      Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider) {
    return new StoresFragment_MembersInjector(controllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(StoresFragment instance) {
    // Each get() returns whatever the provider's scope dictates, which may be a shared instance or
    // a new one.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(StoresFragment instance, ApiController controller) {
    // Assigns straight into the fragment's field, so that field has to stay visible to this
    // package for the assignment to compile.
    instance.apiController = controller;
  }

  public static void injectEventBus(StoresFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
