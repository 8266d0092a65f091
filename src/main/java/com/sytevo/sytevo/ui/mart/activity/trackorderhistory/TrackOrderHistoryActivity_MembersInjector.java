/*
 * Fills a TrackOrderHistoryActivity's injected fields from three providers: the event bus,
 * controller and api service fields declared on BaseActivity through BaseActivity_MembersInjector,
 * then the activity's own apiController. The static create method and the constructor just keep
 * the providers for injectMembers.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderhistory;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOrderHistoryActivity_MembersInjector implements MembersInjector<TrackOrderHistoryActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public TrackOrderHistoryActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TrackOrderHistoryActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TrackOrderHistoryActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TrackOrderHistoryActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // The base controller field and the activity's apiController each come from their own get()
    // call on the same provider.
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * Static setter that injectMembers uses to fill the activity's own apiController field.
   */
  public static void injectApiController(TrackOrderHistoryActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
