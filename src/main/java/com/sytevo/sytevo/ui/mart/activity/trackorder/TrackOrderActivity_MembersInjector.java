/*
 * Fills the dependency fields of a TrackOrderActivity from three Dagger providers. injectMembers
 * first sets the event bus, ApiController and ApiService declared through
 * BaseActivity_MembersInjector. It then sets the activity's own eventBus and apiController fields,
 * so two of the three dependencies are each written into two fields. It must run before the
 * activity reads any of them.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOrderActivity_MembersInjector implements MembersInjector<TrackOrderActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public TrackOrderActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TrackOrderActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new TrackOrderActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TrackOrderActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Each get() here is a new call on the provider, so these fields share the base-class objects
    // only when the provider yields the same instance on every call.
    injectEventBus(instance, eventBusProvider.get());
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectEventBus(TrackOrderActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectApiController(TrackOrderActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
