/*
 * Fills a CategoryActivity's injected fields from three providers: first the event bus, API
 * controller and API service fields it inherits, then its own apiController field. The constructor
 * and create only keep the providers. Nothing is obtained from them until injectMembers runs, and
 * then each field gets its own get call.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public CategoryActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CategoryActivity_MembersInjector(
        eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    // The inherited fields are set through the base class's injector. The controller provider is
    // then asked again for the activity's own field, so the two controller fields hold whatever
    // each get call returns.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectController(instance, controllerProvider.get());
  }

  /**
   * Static, so this single field can be set without building an injector.
   */
  public static void injectController(CategoryActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
