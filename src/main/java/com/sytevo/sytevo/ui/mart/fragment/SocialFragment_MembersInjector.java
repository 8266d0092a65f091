/*
 * Fills SocialFragment's apiController and eventBus fields from Dagger providers. Each
 * injectMembers call takes one instance from each provider and writes it directly to the public
 * field through the matching static helper. create wraps the two providers in a new injector, and
 * either helper can set a single field on its own.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFragment_MembersInjector implements MembersInjector<SocialFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public SocialFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SocialFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
    return new SocialFragment_MembersInjector(apiControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SocialFragment instance) {
    // The providers are asked again on every call, so any sharing between fragments comes from the
    // providers' scope.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(SocialFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(SocialFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
