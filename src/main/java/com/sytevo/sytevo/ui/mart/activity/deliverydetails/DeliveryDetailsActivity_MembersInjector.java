/*
 * Fills the activity's injected fields from three providers: the event bus, API controller and API
 * service fields in BaseActivity, then the activity's own apiController. Each field is set from a
 * separate provider get call, so the two ApiController fields share one instance only if the
 * provider returns the same object each time.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverydetails;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryDetailsActivity_MembersInjector implements MembersInjector<DeliveryDetailsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DeliveryDetailsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DeliveryDetailsActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DeliveryDetailsActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(DeliveryDetailsActivity instance) {
    // The base-class fields are set first, then the subclass field.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // Calls apiControllerProvider.get again for the activity's own field, which initPresenter
    // later passes to the presenter.
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectApiController(DeliveryDetailsActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
