/*
 * Fills a CustomerReferActivity's injected fields from Dagger providers. create and the
 * constructor only store the three providers. injectMembers then sets the event bus, controller
 * and API service declared on BaseActivity through BaseActivity_MembersInjector, and finally sets
 * this activity's own apiController.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerReferActivity_MembersInjector implements MembersInjector<CustomerReferActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CustomerReferActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CustomerReferActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CustomerReferActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(CustomerReferActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // apiControllerProvider.get() is called a second time here. The activity's field and
    // BaseActivity's controller hold one instance only if the provider returns the same object
    // each time.
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * Writes the package-visible field directly from the same package, which needs the field to be
   * non-private.
   */
  public static void injectApiController(
      CustomerReferActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
