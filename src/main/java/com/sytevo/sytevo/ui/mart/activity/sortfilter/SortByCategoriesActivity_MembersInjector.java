/*
 * Fills a SortByCategoriesActivity's injected fields from three providers. injectMembers sets only
 * the event bus, controller and API service fields that the activity has as a BaseActivity,
 * through BaseActivity_MembersInjector. Unlike the filter screen's injector, it sets no field of
 * the activity's own.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortByCategoriesActivity_MembersInjector
    implements MembersInjector<SortByCategoriesActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public SortByCategoriesActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that a Dagger component calls to build the injector.
   */
  public static MembersInjector<SortByCategoriesActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SortByCategoriesActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(SortByCategoriesActivity instance) {
    // Each get() is queried once per injection, and the three fields are set in this fixed order.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
