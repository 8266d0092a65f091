/*
 * Fills a ReferActivity's injected fields from providers held since construction. injectMembers
 * first sets the event bus and controller fields declared on BaseNoRedirectionActivity, then the
 * activity's own apiController.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferActivity_MembersInjector implements MembersInjector<ReferActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public ReferActivity_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  /**
   * Only wraps the constructor; the providers are not asked for anything until injectMembers runs.
   */
  public static MembersInjector<ReferActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new ReferActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(ReferActivity instance) {
    // Each get() call asks the provider again, so whether the base controller and this activity's
    // controller are the same object depends on how that provider is scoped.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectController(ReferActivity instance, ApiController apiController) {
    // Writes straight into the public field; ReferActivity.sendEmailInvite is what reads it.
    instance.apiController = apiController;
  }
}
