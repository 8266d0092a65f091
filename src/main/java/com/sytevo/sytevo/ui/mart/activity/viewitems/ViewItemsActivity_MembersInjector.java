/*
 * Fills the dependencies of a ViewItemsActivity through Dagger's MembersInjector interface. The
 * event bus, API controller and API service providers are captured at construction. injectMembers
 * first sets the base-activity fields through BaseActivity_MembersInjector, then sets the
 * activity's own apiController.
 */
package com.sytevo.sytevo.ui.mart.activity.viewitems;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewItemsActivity_MembersInjector implements MembersInjector<ViewItemsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ViewItemsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that returns a new injector holding the three given providers.
   */
  public static MembersInjector<ViewItemsActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new ViewItemsActivity_MembersInjector(eventBusProvider, apiControllerProvider,
        apiServiceProvider);
  }

  @Override
  public void injectMembers(ViewItemsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // The controller provider is asked again for the activity's own field. Whether that gives the
    // same instance as the base field depends on how the provider is bound.
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectApiController(ViewItemsActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
