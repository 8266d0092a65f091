/*
 * Dagger member injector for SavingsFragment. The constructor stores providers for the event bus,
 * the API controller and the items DAO. injectMembers asks each provider for a value and writes it
 * into the matching fragment field.
 */
package com.sytevo.sytevo.ui.mart.fragment.savings;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavingsFragment_MembersInjector implements MembersInjector<SavingsFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public SavingsFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  /**
   * Static factory that only wraps the three providers; nothing is resolved until injection.
   */
  public static MembersInjector<SavingsFragment> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    return new SavingsFragment_MembersInjector(eventBusProvider, controllerProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(SavingsFragment instance) {
    // Injection runs in the order event bus, controller, then DAO; a provider that throws leaves
    // the later fields unset.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectEventBus(SavingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(SavingsFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  /**
   * Plain field assignment, so a later call replaces any DAO set earlier.
   */
  public static void injectItemsDao(SavingsFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
