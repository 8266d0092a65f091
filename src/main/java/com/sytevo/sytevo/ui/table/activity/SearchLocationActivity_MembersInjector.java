/*
 * Fills SearchLocationActivity's injectable fields: first the event bus, controller and API
 * service that belong to BaseActivity, then the activity's own apiController. The controller
 * provider is asked once for each of these two fields, so the two references are the same object
 * only if that provider returns a shared instance.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchLocationActivity_MembersInjector
        implements MembersInjector<SearchLocationActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SearchLocationActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SearchLocationActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SearchLocationActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  /**
   * Base-class fields are set before the subclass field, so both are ready by the time injection
   * returns.
   */
  @Override
  public void injectMembers(SearchLocationActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Static and working on the package-private field directly, so other code in this package can
   * set the controller without a full injection.
   */
  public static void injectController(SearchLocationActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
