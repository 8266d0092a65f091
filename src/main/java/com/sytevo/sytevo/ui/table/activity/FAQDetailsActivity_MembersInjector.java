/*
 * Fills a FAQDetailsActivity's three inherited fields, the event bus, API controller and API
 * service, each from its own provider. The constructor and create only keep the providers until
 * injectMembers runs.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQDetailsActivity_MembersInjector implements MembersInjector<FAQDetailsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public FAQDetailsActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<FAQDetailsActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new FAQDetailsActivity_MembersInjector(
        eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(FAQDetailsActivity instance) {
    // Only the base class's fields are set. Unlike the other injectors here, this activity has no
    // apiController field of its own to fill.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
