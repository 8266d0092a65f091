/*
 * Fills the injected fields of a NearbyActivity. The three BaseActivity fields are set through
 * BaseActivity_MembersInjector, then the activity's own apiController and eventBus fields. The
 * controller and event bus providers are each asked twice per injection, the API service provider
 * once.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyActivity_MembersInjector implements MembersInjector<NearbyActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public NearbyActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<NearbyActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    // create only wraps the providers, and nothing is fetched until injectMembers runs.
    return new NearbyActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(NearbyActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // The subclass fields are set after the base ones, controller before event bus. Neither
    // assignment depends on the other.
    injectController(instance, controllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(NearbyActivity instance, ApiController controller) {
    // The controller argument is stored in the field named apiController.
    instance.apiController = controller;
  }

  public static void injectEventBus(NearbyActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
