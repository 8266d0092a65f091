/*
 * Injects dependencies into ReviewAndConfirmActivity. injectMembers first fills the BaseActivity
 * fields for the event bus, API controller and API service, then sets this activity's own
 * controller and eventBus. Each field gets its own provider get() call, so the base and subclass
 * fields share an instance only when the provider returns the same one. create and the constructor
 * simply store the three providers for later injectMembers calls.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewAndConfirmActivity_MembersInjector implements MembersInjector<ReviewAndConfirmActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ReviewAndConfirmActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReviewAndConfirmActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ReviewAndConfirmActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  /**
   * The base fields are set before the subclass ones. controller must be set before onCreate
   * builds the presenter.
   */
  @Override
  public void injectMembers(ReviewAndConfirmActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(ReviewAndConfirmActivity instance,
      ApiController controller) {
    instance.controller = controller;
  }

  public static void injectEventBus(ReviewAndConfirmActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
