/*
 * Dagger members injector for CustomDepartmentActivity. It first fills the BaseActivity fields,
 * then assigns the activity's own eventBus, apiController and itemsDao fields from the same
 * providers.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomDepartmentActivity_MembersInjector implements MembersInjector<CustomDepartmentActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public CustomDepartmentActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  /**
   * Factory that wraps the four providers in a new injector.
   */
  public static MembersInjector<CustomDepartmentActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider, Provider<ItemsDao> itemsDaoProvider) {
    return new CustomDepartmentActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(CustomDepartmentActivity instance) {
    // Each provider's get() is called once per assignment. The EventBus and ApiController
    // providers are each called twice, so the base and subclass fields hold the same object only
    // if the provider returns a shared instance.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
    // itemsDao is only assigned on the activity itself, not through BaseActivity_MembersInjector.
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * Writes to the activity's apiController field, not the base-class field set by injectController
   * above.
   */
  public static void injectController(CustomDepartmentActivity instance,
      ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(CustomDepartmentActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Direct field write, which requires itemsDao to be visible from this package.
   */
  public static void injectItemsDao(CustomDepartmentActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
