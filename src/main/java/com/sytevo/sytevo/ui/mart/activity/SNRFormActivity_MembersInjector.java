/*
 * Dagger members injector that fills the activity's dependencies from three providers.
 * injectMembers first sets the fields declared in BaseActivity through that class's injector, then
 * sets this class's own eventBus and apiController fields. Each assignment makes its own get call,
 * so every field receives whatever its provider returns on that separate call.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SNRFormActivity_MembersInjector implements MembersInjector<SNRFormActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SNRFormActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SNRFormActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SNRFormActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(SNRFormActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // The subclass fields are assigned after the base-class ones, each from a new provider call.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Writes the package-visible eventBus field directly; the activity uses this field for its
   * injected bus.
   */
  public static void injectEventBus(SNRFormActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(SNRFormActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
