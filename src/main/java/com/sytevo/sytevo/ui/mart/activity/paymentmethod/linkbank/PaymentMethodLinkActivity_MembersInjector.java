/*
 * Fills the activity's injected fields from three providers: first the fields inherited from
 * BaseActivity through its own injector, then the activity's apiController. create builds the
 * injector, and injectMembers must run before onCreate reads apiController to build the presenter.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodLinkActivity_MembersInjector implements MembersInjector<PaymentMethodLinkActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PaymentMethodLinkActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static factory that stores the three providers unchanged for later injectMembers calls.
   */
  public static MembersInjector<PaymentMethodLinkActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PaymentMethodLinkActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(PaymentMethodLinkActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // apiControllerProvider is asked a second time here, so the base controller and this field
    // share an instance only if the provider returns the same one each call.
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectApiController(PaymentMethodLinkActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
