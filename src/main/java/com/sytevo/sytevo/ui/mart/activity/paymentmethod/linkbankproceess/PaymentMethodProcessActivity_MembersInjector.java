/*
 * Fills the activity's injected fields from three providers. injectMembers first sets the event
 * bus, controller and API service declared on BaseActivity through that class's helpers, then sets
 * this class's own apiController. apiControllerProvider.get() is called twice, so the two
 * controller fields share one instance only if that provider returns the same object each time.
 * create is a static factory that does the same as the constructor.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodProcessActivity_MembersInjector implements MembersInjector<PaymentMethodProcessActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public PaymentMethodProcessActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PaymentMethodProcessActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PaymentMethodProcessActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(PaymentMethodProcessActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * Writes the public field directly from another class, which is why the activity's apiController
   * cannot be private.
   */
  public static void injectApiController(PaymentMethodProcessActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
