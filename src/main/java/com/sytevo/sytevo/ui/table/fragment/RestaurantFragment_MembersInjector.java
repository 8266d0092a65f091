/*
 * Fills RestaurantFragment's two @Inject fields from Dagger providers. create wraps both
 * providers. injectMembers calls get on each provider and assigns the result through the static
 * helpers, ApiController first and then EventBus.
 */
package com.sytevo.sytevo.ui.table.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantFragment_MembersInjector implements MembersInjector<RestaurantFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public RestaurantFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RestaurantFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
    return new RestaurantFragment_MembersInjector(apiControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(RestaurantFragment instance) {
    // onCreate builds the presenter from apiController, so this has to run before that.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(RestaurantFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(RestaurantFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
