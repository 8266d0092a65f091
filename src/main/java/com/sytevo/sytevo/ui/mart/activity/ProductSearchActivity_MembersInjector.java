/*
 * Injects ProductSearchActivity's dependencies from four Dagger providers. injectMembers first
 * fills the fields inherited from BaseActivity through that class's static helpers, then sets the
 * activity's own apiController, eventBus and itemsDao. The static inject methods let a component
 * set a single field without building an injector.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSearchActivity_MembersInjector implements MembersInjector<ProductSearchActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public ProductSearchActivity_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ProductSearchActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider, Provider<ItemsDao> itemsDaoProvider) {
    return new ProductSearchActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ProductSearchActivity instance) {
    // Base-class fields are set before the subclass's own, so superclass injection always happens
    // first.
    com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // get() is called again here rather than reusing the earlier result, so whether the base and
    // subclass fields hold the same ApiController or EventBus depends on how each provider is
    // scoped; an unscoped provider would supply two objects.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectController(ProductSearchActivity instance,
      ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(ProductSearchActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectItemsDao(ProductSearchActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
