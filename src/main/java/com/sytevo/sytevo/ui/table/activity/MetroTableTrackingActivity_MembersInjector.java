/*
 * Fills the injected fields of a MetroTableTrackingActivity. The three BaseActivity fields are set
 * through BaseActivity_MembersInjector, then the activity's own controller field. Only the
 * controller provider is asked again for the subclass, so it gets two get() calls, and the event
 * bus and API service providers get one each.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetroTableTrackingActivity_MembersInjector implements MembersInjector<MetroTableTrackingActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public MetroTableTrackingActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MetroTableTrackingActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MetroTableTrackingActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MetroTableTrackingActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Runs after the base-class assignments, so the subclass's controller field is the one set
    // last.
    injectController(instance, controllerProvider.get());
  }

  public static void injectController(MetroTableTrackingActivity instance,
      ApiController controller) {
    // Targets the field named controller, the one onCreate hands to the presenter.
    instance.controller = controller;
  }
}
