/*
 * Dagger member injector for OrderAgainFragment. It holds one provider each for the event bus, the
 * API controller and the items DAO. injectMembers pulls one value from each provider and writes it
 * straight into the fragment's fields.
 */
package com.sytevo.sytevo.ui.mart.fragment.orderagain;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderAgainFragment_MembersInjector implements MembersInjector<OrderAgainFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public OrderAgainFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<OrderAgainFragment> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new OrderAgainFragment_MembersInjector(eventBusProvider, controllerProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(OrderAgainFragment instance) {
    // Values are fetched from the providers on every call, in the order event bus, controller,
    // DAO.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * Static setters let injection happen with a value supplied directly, without a provider. They
   * assign the fields directly, so those fields must be visible from this package.
   */
  public static void injectEventBus(OrderAgainFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(OrderAgainFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectItemsDao(OrderAgainFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
