/*
 * Fills a ReviewItemsActivity's injected fields from three providers. injectMembers first sets the
 * event bus, controller and API service through BaseActivity_MembersInjector, then sets the
 * activity's own apiController field; create is a static factory that does the same as the
 * constructor.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.review;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewItemsActivity_MembersInjector implements MembersInjector<ReviewItemsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ReviewItemsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReviewItemsActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new ReviewItemsActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ReviewItemsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // The controller provider is called twice, so whether the base and the activity fields hold
    // the same instance depends on that provider's scope.
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectApiController(ReviewItemsActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
