/*
 * Fills the schedule activity's injected fields from three providers. The base-class fields (event
 * bus, controller, API service) are set first, then the activity's own eventBus and controller.
 * Each assignment calls its provider's get() separately, so eventBus and controller are each
 * requested twice. Whether both calls return the same instance depends on the provider's scoping.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ScheduleActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ScheduleActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new ScheduleActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // The base fields must be set before onCreate and onResume, which use the activity's eventBus
    // and controller.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Static setters allow a single field to be assigned without building the injector.
   */
  public static void injectEventBus(ScheduleActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(ScheduleActivity instance, ApiController controller) {
    instance.controller = controller;
  }
}
