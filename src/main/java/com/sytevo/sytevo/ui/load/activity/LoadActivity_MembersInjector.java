/*
 * Fills a LoadActivity's injected fields from three providers. injectMembers first sets the event
 * bus, controller and API service through the base activity's injector, then sets the activity's
 * own apiController field through injectController. Because apiControllerProvider.get() is called
 * twice, the base and subclass fields hold the same instance only if that provider returns one
 * shared object.
 */
package com.sytevo.sytevo.ui.load.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadActivity_MembersInjector implements MembersInjector<LoadActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public LoadActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Works the same as the constructor: it stores the providers without calling them, so no
   * dependency is created until injectMembers runs.
   */
  public static MembersInjector<LoadActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new LoadActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(LoadActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Runs after the base fields are set, and assigns the controller to the field that
    // LoadActivity declares itself.
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * A plain field write with no null check, so a caller can inject a chosen controller directly.
   */
  public static void injectController(LoadActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
