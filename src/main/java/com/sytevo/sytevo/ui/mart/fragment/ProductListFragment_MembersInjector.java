/*
 * Dagger member injector for ProductListFragment that fills its itemsDao, eventBus and
 * apiController fields. It draws them from three Providers supplied at construction. injectMembers
 * resolves each Provider and hands the result to the matching static setter.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  public final Provider<ItemsDao> itemsDaoProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public ProductListFragment_MembersInjector(Provider<ItemsDao> itemsDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider) {
    this.itemsDaoProvider = itemsDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
  }

  /**
   * Simply wraps the constructor; the Providers are kept and read only when injectMembers runs.
   */
  public static MembersInjector<ProductListFragment> create(Provider<ItemsDao> itemsDaoProvider,
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider) {
    return new ProductListFragment_MembersInjector(itemsDaoProvider, eventBusProvider, controllerProvider);
  }

  /**
   * Writes the apiController field directly, so that field must stay non-private and visible in
   * this package.
   */
  public static void injectController(ProductListFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(ProductListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectItemsDao(ProductListFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    // Order is DAO, event bus, controller; if a provider throws, injection stops with the earlier
    // fields already set.
    injectItemsDao(instance, itemsDaoProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
  }
}
