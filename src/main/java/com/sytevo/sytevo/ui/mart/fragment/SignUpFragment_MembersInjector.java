/*
 * Fills SignUpFragment's two @Inject fields from Dagger providers. Each injectMembers call gets
 * one ApiController and one EventBus from the providers and assigns them to the public fields
 * through the static helpers. create builds an injector from the two providers, and the helpers
 * can also set a single field on their own.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public SignUpFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
    return new SignUpFragment_MembersInjector(apiControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // Each call asks the providers again, so whether fragments share one instance depends on how
    // the providers are scoped.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(SignUpFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(SignUpFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
