/*
 * Fills a HowItWorksActivity with the dependencies it inherits from BaseActivity. The three
 * providers passed to the constructor or to create are kept, and each injectMembers call takes a
 * value from each provider by calling get. Those values are stored through
 * BaseActivity_MembersInjector's static setters in a fixed order: event bus, controller, API
 * service.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowItWorksActivity_MembersInjector implements MembersInjector<HowItWorksActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public HowItWorksActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HowItWorksActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new HowItWorksActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(HowItWorksActivity instance) {
    // Only the BaseActivity fields are set; HowItWorksActivity declares no injected fields of its
    // own.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
