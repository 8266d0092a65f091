/*
 * Fills the three dependency fields of an ExpressOrderAgainFragment through Dagger's
 * MembersInjector contract. The create method builds an injector holding one Provider per
 * dependency. injectMembers then pulls a value from each provider and passes it to the matching
 * static setter. Those setters can also be called on their own to set a single dependency.
 */
package com.sytevo.sytevo.ui.mart.fragment.orderagain;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressOrderAgainFragment_MembersInjector implements MembersInjector<ExpressOrderAgainFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public ExpressOrderAgainFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<ExpressOrderAgainFragment> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new ExpressOrderAgainFragment_MembersInjector(eventBusProvider, apiControllerProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ExpressOrderAgainFragment instance) {
    // get() is called on every injection, so whether fragments share an instance depends on each
    // provider's scope.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * The field is written directly, so eventBus on the fragment cannot be private.
   */
  public static void injectEventBus(ExpressOrderAgainFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(ExpressOrderAgainFragment instance,
      ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectItemsDao(ExpressOrderAgainFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
