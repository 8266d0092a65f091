/*
 * Fills DHZActivity's injected fields from three providers through Dagger's MembersInjector. First
 * the base-activity fields are set through BaseActivity_MembersInjector, then the activity's own
 * event bus and controller fields. Each field gets its own provider get call, so whether the base
 * fields and the activity's own fields share an instance depends on the provider's scope.
 */
package com.sytevo.sytevo.ui.mart.activity.dhz;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DHZActivity_MembersInjector implements MembersInjector<DHZActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public DHZActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DHZActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new DHZActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DHZActivity instance) {
    // The base-class fields are set before the subclass fields; the API service goes only to the
    // base class.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectEventBus(DHZActivity instance, EventBus eventBus) {
    instance.eventBus22 = eventBus;
  }

  public static void injectController(DHZActivity instance, ApiController apiController) {
    instance.apiController35 = apiController;
  }
}
