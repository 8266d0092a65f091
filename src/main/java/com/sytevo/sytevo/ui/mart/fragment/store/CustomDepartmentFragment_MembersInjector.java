/*
 * Fills the three @Inject fields of CustomDepartmentFragment from Dagger providers. injectMembers
 * calls each provider's get() once per call, in the order event bus, API controller, items DAO,
 * and passes each value to a static setter. The setters assign the public fields directly and can
 * also be called on their own.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomDepartmentFragment_MembersInjector implements MembersInjector<CustomDepartmentFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  /**
   * Providers are stored, not resolved, so each injection takes whatever its provider yields at
   * that moment.
   */
  public CustomDepartmentFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<CustomDepartmentFragment> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new CustomDepartmentFragment_MembersInjector(eventBusProvider, apiControllerProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(CustomDepartmentFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectEventBus(CustomDepartmentFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(CustomDepartmentFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectItemsDao(CustomDepartmentFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
