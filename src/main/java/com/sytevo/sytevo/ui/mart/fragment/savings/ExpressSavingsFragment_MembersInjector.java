/*
 * Dagger member injector for ExpressSavingsFragment, filling its event bus, API controller and
 * items DAO fields from three providers each time injectMembers runs.
 */
package com.sytevo.sytevo.ui.mart.fragment.savings;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressSavingsFragment_MembersInjector implements MembersInjector<ExpressSavingsFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ExpressSavingsFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<ExpressSavingsFragment> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new ExpressSavingsFragment_MembersInjector(eventBusProvider, controllerProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ExpressSavingsFragment instance) {
    // Each injection calls get on all three providers in turn; whether the same instance comes
    // back depends on how each provider is scoped.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * Static form of the field write, usable with an instance already in hand and no provider; it
   * overwrites any earlier value.
   */
  public static void injectEventBus(ExpressSavingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(ExpressSavingsFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectItemsDao(ExpressSavingsFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
