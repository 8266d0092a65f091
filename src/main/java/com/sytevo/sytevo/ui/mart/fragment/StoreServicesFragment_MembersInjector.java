/*
 * Fills StoreServicesFragment's apiController and eventBus fields from two Dagger providers. Each
 * injectMembers call takes one instance from each provider and assigns it directly to the public
 * field through the static helpers. create builds the injector from the providers, and either
 * helper can also set one field on its own.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreServicesFragment_MembersInjector implements MembersInjector<StoreServicesFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public StoreServicesFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<StoreServicesFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
    return new StoreServicesFragment_MembersInjector(apiControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(StoreServicesFragment instance) {
    // Each injection asks the providers again, so whether instances are shared depends on the
    // providers' scope.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly, so it must be public on StoreServicesFragment.
   */
  public static void injectController(StoreServicesFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(StoreServicesFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
