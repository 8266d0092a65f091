/*
 * Fills the injected fields of a StoresActivity from four Dagger providers, which are captured
 * once through create or the constructor. injectMembers writes the base activity's event bus,
 * controller and API service fields through BaseActivity_MembersInjector. It then writes the
 * subclass's own event bus, controller and item DAO fields through the static setters. Each write
 * makes its own get() call, so any sharing between the base and subclass values comes from
 * provider scoping.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoresActivity_MembersInjector implements MembersInjector<StoresActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public StoresActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<StoresActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new StoresActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(StoresActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    // The API service goes only into the base-class field, because this activity declares no field
    // of its own for it.
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
    // The item DAO must be in place before onCreate, which builds CartCaching from it.
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * The static setters assign the activity's fields directly, so those fields must remain
   * accessible to this package.
   */
  public static void injectEventBus(StoresActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(StoresActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectItemsDao(StoresActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
