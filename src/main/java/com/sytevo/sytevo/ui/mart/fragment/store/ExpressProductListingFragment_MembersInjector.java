/*
 * Fills the three dependency fields of an ExpressProductListingFragment from Dagger providers.
 * injectMembers asks each provider once, in the order controller, event bus, DAO, and writes each
 * result through a static setter. Those setters can also be called directly with a ready value.
 * The fragment's fields must be non-private and in this package for the setters to assign them.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressProductListingFragment_MembersInjector implements MembersInjector<ExpressProductListingFragment> {
  public final Provider<ApiController> controllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public ExpressProductListingFragment_MembersInjector(Provider<ApiController> controllerProvider,
      Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.controllerProvider = controllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<ExpressProductListingFragment> create(
      Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new ExpressProductListingFragment_MembersInjector(controllerProvider, eventBusProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ExpressProductListingFragment instance) {
    // Each injectMembers call runs get on every provider again; whether that yields a shared or a
    // fresh object depends on the provider's binding.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectController(
      ExpressProductListingFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(ExpressProductListingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectItemsDao(ExpressProductListingFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
