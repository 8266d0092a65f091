/*
 * Fills the injectable fields of a SearchActivity from four providers that are held from
 * construction onward, whether it is built through create or the constructor. injectMembers first
 * hands the event bus, controller and API service to the base activity's injector. It then sets
 * this activity's own controller, event bus and items DAO through the static inject methods, which
 * other code can also call directly. Each field gets its own get() call, so a base field and the
 * matching subclass field share one object only when the provider returns the same instance.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public SearchActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new SearchActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  /**
   * Base-class fields are set before the activity's own fields, and the controller and event bus
   * providers are each asked twice, once for each class level.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * These static setters write straight to the activity's package-visible fields and do no null
   * check.
   */
  public static void injectController(SearchActivity instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(SearchActivity instance, EventBus eventBus) {
    instance.eventBus=eventBus;
  }

  public static void injectItemsDao(SearchActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
