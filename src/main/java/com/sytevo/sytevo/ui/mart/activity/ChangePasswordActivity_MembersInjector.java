/*
 * Fills a ChangePasswordActivity's injected fields from three providers. The BaseActivity fields
 * (event bus, controller and API service) are set first through BaseActivity_MembersInjector, then
 * the activity's own apiController and eventBus. Every assignment calls get() separately, so
 * whether base and subclass fields share one instance depends on how the providers are scoped.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  /**
   * Used only for the BaseActivity field; the activity itself declares no ApiService.
   */
  public final Provider<ApiService> apiServiceProvider;

  public ChangePasswordActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<ChangePasswordActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ChangePasswordActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * These static setters assign a single field, so a caller can set it without building the
   * injector.
   */
  public static void injectEventBus(
      ChangePasswordActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(
      ChangePasswordActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
