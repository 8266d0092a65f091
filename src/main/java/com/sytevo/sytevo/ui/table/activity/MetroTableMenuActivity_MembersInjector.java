/*
 * Fills the injected fields of a MetroTableMenuActivity from three providers. injectMembers first
 * sets the fields declared on BaseActivity through BaseActivity_MembersInjector, then sets the
 * activity's own eventBus, apiController and apiService fields through the static helpers below.
 * Each assignment calls its provider's get() once, so every provider is asked twice per injection.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetroTableMenuActivity_MembersInjector implements MembersInjector<MetroTableMenuActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public MetroTableMenuActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MetroTableMenuActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MetroTableMenuActivity_MembersInjector(eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MetroTableMenuActivity instance) {
    // Base-class fields are set before the subclass's own, so both levels hold a value from the
    // same provider. Whether they hold the same instance depends on the provider's scope.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, controllerProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectEventBus(MetroTableMenuActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(MetroTableMenuActivity instance,
      ApiController controller) {
    // The controller argument is stored in the field named apiController.
    instance.apiController = controller;
  }

  public static void injectApiService(MetroTableMenuActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
