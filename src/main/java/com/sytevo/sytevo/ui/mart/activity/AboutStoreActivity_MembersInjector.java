/*
 * Fills AboutStoreActivity's injected fields from three providers. injectMembers first sets the
 * base-class event bus, controller and API service through BaseActivity_MembersInjector. It then
 * sets the activity's own eventBus3 and apiController6, so both the base class and the subclass
 * end up holding an event bus and a controller.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutStoreActivity_MembersInjector implements MembersInjector<AboutStoreActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public AboutStoreActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that takes the same three providers as the constructor.
   */
  public static MembersInjector<AboutStoreActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new AboutStoreActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(AboutStoreActivity instance) {
    // Base-class fields are set before the subclass fields. Each get() call is separate, so
    // whether both levels share one instance depends on the provider.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Static setters let a single field be assigned without running injectMembers.
   */
  public static void injectEventBus(AboutStoreActivity instance, EventBus eventBus) {
    instance.eventBus3 = eventBus;
  }

  public static void injectController(AboutStoreActivity instance, ApiController controller) {
    instance.apiController6 = controller;
  }
}
