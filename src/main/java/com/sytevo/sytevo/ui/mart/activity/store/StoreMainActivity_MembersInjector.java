/*
 * Fills the dependency fields of a StoreMainActivity from three Dagger providers held in final
 * fields. injectMembers must run before the activity uses those fields. It sets the event bus,
 * ApiController and ApiService declared through BaseActivity_MembersInjector, then the activity's
 * own eventBus64 through injectEventBus.
 */
package com.sytevo.sytevo.ui.mart.activity.store;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreMainActivity_MembersInjector implements MembersInjector<StoreMainActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public StoreMainActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<StoreMainActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new StoreMainActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(StoreMainActivity instance) {
    // Base-class fields are written first. The second eventBusProvider.get() below is a separate
    // call, so eventBus64 and the base event bus are one object only if the provider returns the
    // same instance both times.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly, so eventBus64 must stay non-private and reachable from this package.
   */
  public static void injectEventBus(StoreMainActivity instance, EventBus eventBus) {
    instance.eventBus64 = eventBus;
  }
}
