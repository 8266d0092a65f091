/*
 * Fills the dependency fields of an ExpressStoreMainActivity from three Dagger providers held in
 * final fields. injectMembers must run before the activity touches those fields. It first sets the
 * event bus, ApiController and ApiService declared through BaseActivity_MembersInjector, then the
 * activity's own eventBus field through injectEventBus.
 */
package com.sytevo.sytevo.ui.mart.activity.store;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressStoreMainActivity_MembersInjector implements MembersInjector<ExpressStoreMainActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ExpressStoreMainActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ExpressStoreMainActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ExpressStoreMainActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ExpressStoreMainActivity instance) {
    // Base-class fields are written before the subclass field. Each get() is a separate call, so
    // the base event bus and the subclass eventBus are one object only when the provider returns
    // the same instance both times.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(ExpressStoreMainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
