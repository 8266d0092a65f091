/*
 * Fills the dependency fields of a RatingRunnerActivity for Dagger. It holds the event bus, API
 * controller and API service providers. injectMembers takes a value from each provider to fill the
 * fields inherited from BaseActivity before setting the activity's own apiController. The
 * ApiController provider is asked twice, so the two fields share an instance only if that provider
 * returns one shared object.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingRunnerActivity_MembersInjector
    implements MembersInjector<RatingRunnerActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public RatingRunnerActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RatingRunnerActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RatingRunnerActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(RatingRunnerActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // This field has to be set here because onCreate hands it to the RatingPresenter it builds.
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectApiController(RatingRunnerActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
