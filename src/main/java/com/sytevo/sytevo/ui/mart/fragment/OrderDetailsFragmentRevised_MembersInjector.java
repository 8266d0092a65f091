/*
 * Dagger member injector that sets the fragment's api field to an ApiController and its eventBus
 * field to an EventBus. Both values are drawn from Providers held since construction.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsFragmentRevised_MembersInjector implements MembersInjector<OrderDetailsFragmentRevised> {
  public final Provider<ApiController> controllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public OrderDetailsFragmentRevised_MembersInjector(Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider) {
    this.controllerProvider = controllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OrderDetailsFragmentRevised> create(Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider) {
    return(new OrderDetailsFragmentRevised_MembersInjector(controllerProvider, eventBusProvider));
  }

  /**
   * The static setters write the fragment's fields directly, so those fields must stay visible
   * from this package.
   */
  public static void injectController(OrderDetailsFragmentRevised instance, ApiController controller) {
    instance.api = controller;
  }

  public static void injectEventBus(OrderDetailsFragmentRevised instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  @Override
  public void injectMembers(OrderDetailsFragmentRevised instance) {
    // Each call to injectMembers calls get() once on each provider, controller first.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }
}
