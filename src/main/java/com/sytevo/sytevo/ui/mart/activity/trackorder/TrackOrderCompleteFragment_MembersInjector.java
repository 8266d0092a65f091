/*
 * Sets the apiController field of a TrackOrderCompleteFragment from one Dagger provider. Unlike
 * the activity injectors, it writes no base-class fields, so injectMembers leaves every other
 * field of the fragment untouched. It must run before the fragment uses apiController.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import com.sytevo.sytevo.api.controller.ApiController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOrderCompleteFragment_MembersInjector implements MembersInjector<TrackOrderCompleteFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public TrackOrderCompleteFragment_MembersInjector(
      Provider<ApiController> apiControllerProvider) {
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<TrackOrderCompleteFragment> create(
      Provider<ApiController> apiControllerProvider) {
    return new TrackOrderCompleteFragment_MembersInjector(apiControllerProvider);
  }

  @Override
  public void injectMembers(TrackOrderCompleteFragment instance) {
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectController(TrackOrderCompleteFragment instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
