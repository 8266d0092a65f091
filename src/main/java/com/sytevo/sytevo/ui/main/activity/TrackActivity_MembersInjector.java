/*
 * Dagger member injector that fills TrackActivity's inherited BaseActivity fields and then the
 * eventBus and controller fields it declares itself. Each assignment makes its own get() call, so
 * the event bus and controller providers are each called twice per injection.
 */
package com.sytevo.sytevo.ui.main.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackActivity_MembersInjector implements MembersInjector<TrackActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  /**
   * Used only for the BaseActivity field; TrackActivity declares no field of its own for it.
   */
  public final Provider<ApiService> apiServiceProvider;

  public TrackActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<TrackActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new TrackActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);}

  @Override
  public void injectMembers(TrackActivity instance) {
    // Base class fields are set first, then the fields TrackActivity declares.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Direct field writes, which rely on these fields staying public.
   */
  public static void injectEventBus(TrackActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(TrackActivity instance, ApiController controller) {
    instance.controller = controller;
  }
}
