/*
 * Sets the dependencies of a ViewReceiptActivity from three providers. injectMembers first fills
 * the event bus, controller and API service fields that BaseActivity declares, then sets
 * apiController55 through injectApiController.
 */
package com.sytevo.sytevo.ui.mart.activity.viewreceipt;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewReceiptActivity_MembersInjector implements MembersInjector<ViewReceiptActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call. apiControllerProvider is asked
   * twice, once for the base field and once for apiController55, rather than reusing the first
   * value.
   */
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ViewReceiptActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ViewReceiptActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ViewReceiptActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ViewReceiptActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * Static, so it can assign the field without an injector instance; the field must stay
   * non-private for this assignment to compile.
   */
  public static void injectApiController(ViewReceiptActivity instance,
      ApiController apiController) {
    instance.apiController55 = apiController;
  }
}
