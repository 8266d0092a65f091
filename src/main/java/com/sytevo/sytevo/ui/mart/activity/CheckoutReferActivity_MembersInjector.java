/*
 * Dagger members injector for CheckoutReferActivity. It fills the BaseActivity fields first, then
 * the activity's own apiController10, all from the three providers given at construction.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutReferActivity_MembersInjector implements MembersInjector<CheckoutReferActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public CheckoutReferActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Factory that simply wraps the three providers in a new injector.
   */
  public static MembersInjector<CheckoutReferActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new CheckoutReferActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(CheckoutReferActivity instance) {
    // Each get() call is made separately, so the base controller and apiController10 are the same
    // object only if the provider returns a shared instance.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * Writes the field directly, which works because apiController10 is public on the activity.
   */
  public static void injectApiController(CheckoutReferActivity instance,
      ApiController apiController10) {
    instance.apiController10 = apiController10;
  }
}
