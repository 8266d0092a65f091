/*
 * Dagger uses this injector to fill a ProductActivity's dependency fields after the activity is
 * created, taking each value from a Provider. injectMembers first passes the event bus, API
 * controller and API service to the BaseActivity injector for the superclass fields. It then sets
 * the activity's own eventBus, apiController and itemsDao fields through the static helpers below.
 */
package com.sytevo.sytevo.ui.mart.activity.product;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductActivity_MembersInjector implements MembersInjector<ProductActivity> {
  /**
   * There is one provider per dependency; the event bus and controller providers feed both the
   * superclass fields and the subclass fields.
   */
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public ProductActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<ProductActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new ProductActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(ProductActivity instance) {
    // Superclass fields are set before the subclass ones, and the ApiService goes only to the
    // superclass.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // This is a second get() call, so whether this eventBus is the same object as the base one
    // depends on how the provider is scoped.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectEventBus(ProductActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(ProductActivity instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectItemsDao(ProductActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
