/*
 * Injects ProductListingFragment's apiController, eventBus and itemsDao fields using three Dagger
 * providers held as final fields. The static create method and the constructor only store the
 * providers. injectMembers later pulls one value from each provider and assigns it through the
 * matching static setter. Those setters can be called directly to set a single field.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListingFragment_MembersInjector implements MembersInjector<ProductListingFragment> {
  public final Provider<ApiController> controllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public ProductListingFragment_MembersInjector(Provider<ApiController> controllerProvider,
      Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.controllerProvider = controllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<ProductListingFragment> create(
      Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new ProductListingFragment_MembersInjector(controllerProvider, eventBusProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ProductListingFragment instance) {
    // Calls run controller, event bus, DAO; if a provider throws, the fields after it are not set.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * Overwrites the field unconditionally, including with null if null is passed.
   */
  public static void injectController(ProductListingFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(ProductListingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectItemsDao(ProductListingFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
