/*
 * Dagger members injector for ExpressCustomDepartmentFragment: it keeps one Provider each for the
 * event bus, API controller and items DAO, and injectMembers takes a value from each and writes it
 * into the fragment's public @Inject fields.
 */
package com.sytevo.sytevo.ui.mart.fragment.store;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressCustomDepartmentFragment_MembersInjector implements MembersInjector<ExpressCustomDepartmentFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public ExpressCustomDepartmentFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  /**
   * Factory for callers that hold only the three providers.
   */
  public static MembersInjector<ExpressCustomDepartmentFragment> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new ExpressCustomDepartmentFragment_MembersInjector(eventBusProvider, apiControllerProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ExpressCustomDepartmentFragment instance) {
    // Order is eventBus, controller, itemsDao; each static setter can also be called on its own
    // with a plain value.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectEventBus(ExpressCustomDepartmentFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(ExpressCustomDepartmentFragment instance,
      ApiController controller) {
    instance.controller = controller;
  }

  public static void injectItemsDao(ExpressCustomDepartmentFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
