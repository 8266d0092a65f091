/*
 * Fills an AddPromoCodeActivity's injected fields: the three BaseActivity fields through the base
 * setters, then the activity's own apiController field through injectApiController. create is a
 * factory over the same constructor, taking one provider per dependency.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.promocode;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPromoCodeActivity_MembersInjector implements
    MembersInjector<AddPromoCodeActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public AddPromoCodeActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AddPromoCodeActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new AddPromoCodeActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(AddPromoCodeActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // apiControllerProvider is asked a second time here, so the base controller and this field
    // hold the same object only if the provider returns a shared instance.
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * A plain assignment, which works because the activity's field is public.
   */
  public static void injectApiController(AddPromoCodeActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
