/*
 * Fills LoginFragment's injected ApiController and EventBus fields. create keeps a Provider for
 * each. injectMembers takes one value from each Provider and assigns them through the static
 * injectController and injectEventBus helpers, in that order. Because the helpers write the public
 * fields directly, renaming or hiding either field means changing these helpers as well.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public LoginFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
    return new LoginFragment_MembersInjector(apiControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(
      LoginFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(LoginFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
