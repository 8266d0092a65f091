/*
 * Fills a ConfirmedBookingActivity's injected fields from three providers. The inherited event
 * bus, API controller and API service fields are set first, then the activity's own apiController
 * field. The constructor and create just keep the providers. Each field gets its own get call only
 * when injectMembers runs.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmedBookingActivity_MembersInjector implements MembersInjector<ConfirmedBookingActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ConfirmedBookingActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ConfirmedBookingActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ConfirmedBookingActivity_MembersInjector(
        eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ConfirmedBookingActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // The controller provider is asked a second time here for the activity's own field, separately
    // from the inherited controller field set above.
    injectController(instance, controllerProvider.get());
  }

  /**
   * Static, so this one field can be set on an instance without building an injector.
   */
  public static void injectController(ConfirmedBookingActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
