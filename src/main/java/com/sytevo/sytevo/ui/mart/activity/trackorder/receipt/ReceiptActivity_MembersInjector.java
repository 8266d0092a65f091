/*
 * Fills a ReceiptActivity's injected fields from three providers. The event bus, the API
 * controller and the API service go into the inherited BaseActivity fields through that class's
 * static helpers. The activity's own apiController field is then set from a second call to the
 * controller provider.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.receipt;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptActivity_MembersInjector implements MembersInjector<ReceiptActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ReceiptActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that simply wraps the constructor with the same three providers.
   */
  public static MembersInjector<ReceiptActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new ReceiptActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ReceiptActivity instance) {
    // Base-class fields are set before the activity's own field. apiControllerProvider.get() is
    // called twice, so whether both fields share one instance depends on how the provider is
    // scoped.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * Writes the public field directly, so it can also be used on its own to set the controller on
   * any instance.
   */
  public static void injectApiController(ReceiptActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
