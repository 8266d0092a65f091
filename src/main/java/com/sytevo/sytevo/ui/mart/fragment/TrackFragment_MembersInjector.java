/*
 * Supplies a TrackFragment with its event bus and ApiController from Dagger providers.
 * injectMembers takes one value from each provider per call, event bus first, and stores both in
 * the fragment's public fields; the static setters let either field be set on its own.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackFragment_MembersInjector
    implements MembersInjector<TrackFragment> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public TrackFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<TrackFragment> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
    return new TrackFragment_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(TrackFragment instance) {
    // Each get() returns whatever the provider's scope dictates, either a shared instance or a new
    // one.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectEventBus(TrackFragment instance, EventBus eventBus) {
    // Writes straight into the fragment's field, so that field must stay non-private for this
    // assignment to compile.
    instance.eventBus = eventBus;
  }

  public static void injectController(TrackFragment instance, ApiController controller) {
    instance.apiController = controller;
  }
}
