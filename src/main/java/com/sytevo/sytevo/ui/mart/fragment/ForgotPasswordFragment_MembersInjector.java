/*
 * Fills the two injected fields of ForgotPasswordFragment, ApiController and EventBus. create
 * stores one Provider for each. injectMembers draws a value from each Provider and assigns them
 * through the static helpers, the controller first and the event bus second. The helpers write the
 * fragment's public fields directly, so both fields must keep non-private access.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector
  implements MembersInjector<ForgotPasswordFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
    return new ForgotPasswordFragment_MembersInjector(apiControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(
      ForgotPasswordFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(
      ForgotPasswordFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
