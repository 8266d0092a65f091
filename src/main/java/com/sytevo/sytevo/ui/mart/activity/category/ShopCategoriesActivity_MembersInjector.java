/*
 * Sets the dependency fields of ShopCategoriesActivity from four providers when injectMembers is
 * called. The fields declared on BaseActivity are filled first through
 * BaseActivity_MembersInjector, then this activity's itemsDao and apiController. The ApiController
 * provider is asked twice, once for the base field and once for the activity's own field. The two
 * fields therefore hold the same object only if that provider returns the same instance.
 */
package com.sytevo.sytevo.ui.mart.activity.category;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCategoriesActivity_MembersInjector implements MembersInjector<ShopCategoriesActivity> {
  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ItemsDao> itemsDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ShopCategoriesActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and passes them through unchanged.
   */
  public static MembersInjector<ShopCategoriesActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new ShopCategoriesActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ShopCategoriesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * These static setters write the public fields directly, so the fields must stay public and
   * non-final for injection to work.
   */
  public static void injectItemsDao(ShopCategoriesActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }

  public static void injectController(ShopCategoriesActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
