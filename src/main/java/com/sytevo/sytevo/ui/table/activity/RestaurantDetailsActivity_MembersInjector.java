/*
 * Fills the injectable fields of a RestaurantDetailsActivity from three providers. injectMembers
 * first sets the fields the base activity declares, through BaseActivity_MembersInjector. It then
 * sets the activity's own apiController and eventBus fields. Each assignment calls its provider's
 * get() separately, so whether base and subclass fields hold the same instance depends on how each
 * provider is scoped.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantDetailsActivity_MembersInjector implements MembersInjector<RestaurantDetailsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public RestaurantDetailsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory so callers can build the injector without naming the constructor; it adds
   * nothing beyond it.
   */
  public static MembersInjector<RestaurantDetailsActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RestaurantDetailsActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RestaurantDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Subclass fields are assigned after the base ones, so controllerProvider and eventBusProvider
    // are each asked for a value twice per injection.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(RestaurantDetailsActivity instance,
      ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(RestaurantDetailsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
