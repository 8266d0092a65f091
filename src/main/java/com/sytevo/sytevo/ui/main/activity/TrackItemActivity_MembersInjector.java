/*
 * Fills a TrackItemActivity's injected fields from three providers. injectMembers first sets the
 * fields declared in BaseActivity through BaseActivity_MembersInjector. It then sets this class's
 * own eventBus and apiController.
 */
package com.sytevo.sytevo.ui.main.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackItemActivity_MembersInjector
    implements MembersInjector<TrackItemActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  /**
   * Used only for the base class's ApiService field.
   */
  public final Provider<ApiService> apiServiceProvider;

  public TrackItemActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TrackItemActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new TrackItemActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TrackItemActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());

    // Each field takes its own get call, so the base and subclass fields share an instance only
    // when the provider is scoped to return the same one.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectEventBus(TrackItemActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(TrackItemActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
