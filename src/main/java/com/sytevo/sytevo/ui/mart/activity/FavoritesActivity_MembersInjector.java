/*
 * Assigns the injected fields of a FavoritesActivity from Dagger providers. injectMembers first
 * fills the BaseActivity fields through BaseActivity_MembersInjector, then this class's eventBus,
 * apiController and itemsDao. Each field gets its own get() call, so whether base and subclass
 * fields share one instance depends on each provider's scope. The ApiService provider only feeds
 * the base class.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public FavoritesActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  /**
   * Factory that captures the four providers; no object is fetched until injectMembers runs.
   */
  public static MembersInjector<FavoritesActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new FavoritesActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // Base-class fields are set before the activity's own, with a separate provider call for each.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * Static setters write the public fields directly, so they can also be called without a
   * provider.
   */
  public static void injectEventBus(FavoritesActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(FavoritesActivity instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectItemsDao(FavoritesActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
