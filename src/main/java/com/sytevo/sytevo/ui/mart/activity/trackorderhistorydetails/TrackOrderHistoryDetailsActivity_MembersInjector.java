/*
 * Fills the @Inject fields of TrackOrderHistoryDetailsActivity from three Dagger providers.
 * injectMembers first sets the fields inherited from BaseActivity (event bus, controller, API
 * service) through BaseActivity_MembersInjector, then sets the activity's own apiController. The
 * ApiController provider is asked twice, once for each field. So the two fields hold the same
 * object only if that provider returns the same instance each time.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOrderHistoryDetailsActivity_MembersInjector
    implements MembersInjector<TrackOrderHistoryDetailsActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public TrackOrderHistoryDetailsActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Only stores the providers and does not call them, so no dependency is created until
   * injectMembers runs.
   */
  public static MembersInjector<TrackOrderHistoryDetailsActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TrackOrderHistoryDetailsActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TrackOrderHistoryDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // This get() call is separate from the one two lines above.
    injectApiController(instance, apiControllerProvider.get());
  }

  public static void injectApiController(TrackOrderHistoryDetailsActivity instance,
      ApiController apiController) {
    // This direct assignment needs the activity field to be reachable from this package; making it
    // private would break compilation.
    instance.apiController = apiController;
  }
}
