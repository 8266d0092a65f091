/*
 * Fills a FilterByCategoriesActivity's injected fields from three providers. injectMembers first
 * sets the event bus, controller and API service fields that the activity has as a BaseActivity,
 * through BaseActivity_MembersInjector. It then sets the activity's own apiController field. The
 * controller provider is queried twice, once for each of those two fields.
 */
package com.sytevo.sytevo.ui.mart.activity.sortfilter;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterByCategoriesActivity_MembersInjector
    implements MembersInjector<FilterByCategoriesActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public FilterByCategoriesActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory so a Dagger component can build the injector without calling the constructor
   * directly.
   */
  public static MembersInjector<FilterByCategoriesActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new FilterByCategoriesActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(FilterByCategoriesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // This is a separate get() call from the one above, so the two controller fields hold the same
    // object only if the binding is scoped.
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * Static and package-visible field access let component code set this one field without running
   * the base injections; the value is stored as given.
   */
  public static void injectApiController(
      FilterByCategoriesActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
