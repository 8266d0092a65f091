/*
 * Sets the three fields ProductImageActivity inherits from the base activity: the event bus, the
 * controller and the api service. Each comes from its own provider. The activity declares no
 * injected fields of its own, so nothing else is set.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductImageActivity_MembersInjector implements MembersInjector<ProductImageActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ProductImageActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ProductImageActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ProductImageActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ProductImageActivity instance) {
    // Each provider's get is called once per injection. Whether instances are shared depends on
    // how each provider is scoped.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
