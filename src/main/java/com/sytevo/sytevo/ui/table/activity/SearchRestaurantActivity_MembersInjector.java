/*
 * Fills the three BaseActivity fields of SearchRestaurantActivity (event bus, controller and API
 * service) from their providers. The activity has no injected fields of its own, so nothing else
 * is set. Each provider is asked once for every injection.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRestaurantActivity_MembersInjector
        implements MembersInjector<SearchRestaurantActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SearchRestaurantActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SearchRestaurantActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SearchRestaurantActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  /**
   * The order matches the base-class setters; every value comes from a fresh get() call on its
   * provider.
   */
  @Override
  public void injectMembers(SearchRestaurantActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
