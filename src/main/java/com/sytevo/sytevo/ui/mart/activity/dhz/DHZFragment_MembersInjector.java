/*
 * Sets the three injected fields of DHZFragment from Dagger providers. injectMembers gets one
 * instance from each provider, in the order event bus, API controller, items DAO, and writes it
 * straight into the fragment's public field. The static inject methods each set a single field and
 * need no injector instance, and create is a factory with the same effect as the constructor.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DHZFragment_MembersInjector implements MembersInjector<DHZFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public DHZFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<DHZFragment> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    return new DHZFragment_MembersInjector(eventBusProvider, apiControllerProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(DHZFragment instance) {
    // Each get() returns whatever instance the provider's scope gives, either shared or new.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectEventBus(DHZFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(DHZFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectItemsDao(DHZFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
