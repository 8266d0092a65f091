/*
 * Dagger injector that sets the apiController field of a TrackOrderReceivedFragment from a
 * Provider of ApiController.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import com.sytevo.sytevo.api.controller.ApiController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOrderReceivedFragment_MembersInjector implements MembersInjector<TrackOrderReceivedFragment> {
  public final Provider<ApiController> controllerProvider;

  public TrackOrderReceivedFragment_MembersInjector(Provider<ApiController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<TrackOrderReceivedFragment> create(
      Provider<ApiController> controllerProvider) {
    return new TrackOrderReceivedFragment_MembersInjector(controllerProvider);
  }

  @Override
  public void injectMembers(TrackOrderReceivedFragment instance) {
    // The provider is queried on each injection, so whether fragments share one ApiController
    // depends on the provider's scope.
    injectController(instance, controllerProvider.get());
  }

  /**
   * Static so injection code can set the field directly on an instance without building an
   * injector.
   */
  public static void injectController(TrackOrderReceivedFragment instance,
      ApiController controller) {
    instance.apiController = controller;
  }
}
