/*
 * Fills a ReferralInviteListActivity's injected fields from three providers held since
 * construction. injectMembers sets the fields declared on BaseActivity first (event bus,
 * controller and ApiService) and then the activity's own apiController. This order means the base
 * class's fields are set before the subclass field, all in one call.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralInviteListActivity_MembersInjector implements MembersInjector<ReferralInviteListActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public ReferralInviteListActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReferralInviteListActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    // Only stores the providers; none of them is asked for a value until injectMembers runs.
    return new ReferralInviteListActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ReferralInviteListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    // apiControllerProvider is asked twice, once for the base field here and once for the subclass
    // field below; whether both get the same object depends on the provider's scope.
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectApiController(ReferralInviteListActivity instance,
      ApiController apiController) {
    // Writes straight into the public field; loadReferralList calls getReferralList on it.
    instance.apiController = apiController;
  }
}
