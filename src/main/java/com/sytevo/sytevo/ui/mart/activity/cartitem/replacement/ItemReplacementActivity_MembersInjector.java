/*
 * Fills the injected fields of an ItemReplacementActivity from three providers. It first sets the
 * three BaseActivity fields through that class's injector, and then sets the activity's own
 * apiController.
 */
package com.sytevo.sytevo.ui.mart.activity.cartitem.replacement;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemReplacementActivity_MembersInjector
    implements MembersInjector<ItemReplacementActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ItemReplacementActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<ItemReplacementActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ItemReplacementActivity_MembersInjector(
        eventBusProvider,
        controllerProvider,
        apiServiceProvider);
  }

  @Override
  public void injectMembers(ItemReplacementActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Calls get() a second time, so the two fields hold the same controller only if the provider
    // returns the same object each time.
    injectApiController(instance, controllerProvider.get());
  }

  public static void injectApiController(
      ItemReplacementActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
