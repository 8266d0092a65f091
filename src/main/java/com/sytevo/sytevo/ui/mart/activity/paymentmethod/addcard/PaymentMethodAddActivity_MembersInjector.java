/*
 * Dagger members injector for the payment method screen: injectMembers fills the fields declared
 * on BaseActivity through that class's injector, then this activity's own apiController and
 * retrofit, each from a provider stored at construction. The static inject methods set one field
 * each, so generated component code can inject single fields without an instance of this class.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentMethodAddActivity_MembersInjector implements MembersInjector<PaymentMethodAddActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentMethodAddActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PaymentMethodAddActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new PaymentMethodAddActivity_MembersInjector(eventBusProvider, apiControllerProvider,
        apiServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(PaymentMethodAddActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // The ApiController provider is read twice, once for the BaseActivity controller field and
    // once for this activity's apiController; whether both get the same instance depends on that
    // provider's scope.
    injectApiController(instance, apiControllerProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectApiController(PaymentMethodAddActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectRetrofit(PaymentMethodAddActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
