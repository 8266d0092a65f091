/*
 * Dagger injector that fills RelatedProductsActivity's injected fields from four providers.
 * injectMembers first sets the three fields inherited from the base activity through
 * BaseActivity_MembersInjector, then the activity's own controller and items DAO. Each provider's
 * get() runs at injection time, not when the injector is built.
 */
package com.sytevo.sytevo.ui.mart.activity.relatedproducts;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelatedProductsActivity_MembersInjector implements MembersInjector<RelatedProductsActivity> {
  public final Provider<EventBus> eventBusProvider;

  /**
   * get() is called on this provider twice per injection, once for the base field and once for
   * apiController; unless the binding is scoped, these can be two different controllers.
   */
  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public RelatedProductsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  /**
   * Factory the Dagger component uses; it only stores the providers.
   */
  public static MembersInjector<RelatedProductsActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider, Provider<ItemsDao> itemsDaoProvider) {
    return new RelatedProductsActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(RelatedProductsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectController(instance, controllerProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  /**
   * Static so the component or a subclass injector can set the field without an injector instance.
   */
  public static void injectController(RelatedProductsActivity instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectItemsDao(RelatedProductsActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
