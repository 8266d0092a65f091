/*
 * Supplies an ExpressShopFragment with its API controller, event bus and items DAO taken from
 * Dagger providers. create and the constructor only keep the providers, and nothing is fetched
 * until injectMembers runs. injectMembers then calls get on each provider and hands the values to
 * the static setters, which assign the fragment's fields directly.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressShopFragment_MembersInjector implements MembersInjector<ExpressShopFragment> {
  public final Provider<ApiController> controllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public ExpressShopFragment_MembersInjector(Provider<ApiController> controllerProvider,
      Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.controllerProvider = controllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<ExpressShopFragment> create(Provider<ApiController> controllerProvider,
      Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
    return new ExpressShopFragment_MembersInjector(controllerProvider, eventBusProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ExpressShopFragment instance) {
    // The order here is fixed, but the setters are independent, so reordering them changes only
    // the order in which the providers are asked.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectController(ExpressShopFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(ExpressShopFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectItemsDao(ExpressShopFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
