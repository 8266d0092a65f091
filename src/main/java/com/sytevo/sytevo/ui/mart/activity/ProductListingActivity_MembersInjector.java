/*
 * Fills a ProductListingActivity's injected fields. The three base-activity fields are set first
 * through BaseActivity_MembersInjector. The activity's own apiController and eventBus fields are
 * then set from the same controller and event-bus providers. The two static inject methods each
 * write one field and can be called on their own.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListingActivity_MembersInjector implements MembersInjector<ProductListingActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ProductListingActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ProductListingActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ProductListingActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ProductListingActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // These get calls are separate from those in the base injection above. The base field and the
    // activity's field share an instance only if a provider returns the same one each time.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(ProductListingActivity instance, ApiController controller) {
    // Writes the activity's apiController field, which is distinct from the base controller field.
    instance.apiController = controller;
  }

  public static void injectEventBus(ProductListingActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
