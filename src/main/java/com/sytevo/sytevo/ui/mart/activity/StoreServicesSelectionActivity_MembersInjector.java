/*
 * Fills the injected fields of a StoreServicesSelectionActivity from four Dagger providers. The
 * providers are captured once, through create or the constructor, and injectMembers then writes
 * the values into the activity. The fields declared on the base activity are filled first, through
 * BaseActivity_MembersInjector, and the activity's own fields second, through the static setters
 * below. Each field write makes its own get() call. Whether the base-class and subclass fields end
 * up holding the same object therefore depends only on how each provider is scoped.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreServicesSelectionActivity_MembersInjector implements MembersInjector<StoreServicesSelectionActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public StoreServicesSelectionActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<StoreServicesSelectionActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider, Provider<ItemsDao> itemsDaoProvider) {
    return new StoreServicesSelectionActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(StoreServicesSelectionActivity instance) {
    // Base-class fields go first, then the subclass's fields of the same types. The event bus,
    // controller and API service providers are therefore each queried twice.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    // Only the item DAO has no base-class counterpart, so it is written solely into the subclass
    // field.
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * The static setters write the fields directly, so these activity fields must stay visible to
   * this package. The setters also let a caller inject a single field without building an
   * injector.
   */
  public static void injectEventBus(StoreServicesSelectionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(StoreServicesSelectionActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectApiService(StoreServicesSelectionActivity instance,
      ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectItemsDao(StoreServicesSelectionActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
