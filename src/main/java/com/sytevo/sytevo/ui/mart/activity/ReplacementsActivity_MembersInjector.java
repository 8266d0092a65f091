/*
 * Fills the injected fields of a ReplacementsActivity from three providers. injectMembers first
 * sets the event bus, controller and API service that the base activity declares, then sets the
 * activity's own apiController. create and the constructor only store the providers, so nothing is
 * fetched until injectMembers runs.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplacementsActivity_MembersInjector
    implements MembersInjector<ReplacementsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ReplacementsActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReplacementsActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ReplacementsActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ReplacementsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // This fetches from the provider a second time. The base field and this field share one
    // instance only if the provider returns the same object on each get.
    ReplacementsActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
  }

  public static void injectController(ReplacementsActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
