/*
 * Fills a CheckoutActivity's injected fields from four providers. The BaseActivity fields (event
 * bus, controller and API service) are set first through BaseActivity_MembersInjector, then the
 * activity's own eventBus, apiController and itemsDao. Every assignment calls get() separately, so
 * whether the base and subclass copies are one instance depends on how the providers are scoped.
 * The constructor and create only store the providers.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  /**
   * Used only for the BaseActivity field; CheckoutActivity has no setter of its own for
   * ApiService.
   */
  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public CheckoutActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new CheckoutActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Runs after the base-class step, so each provider is queried again for the subclass fields.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectEventBus(
      CheckoutActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(
      CheckoutActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  /**
   * itemsDao has no base-class counterpart; its provider is read only here and in injectMembers.
   */
  public static void injectItemsDao(
      CheckoutActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
