/*
 * Fills the @Inject fields of TrackOrderListActivity from three Dagger providers. injectMembers
 * first sets the BaseActivity fields through BaseActivity_MembersInjector, then the activity's own
 * apiController and apiService. The ApiController and ApiService providers are each asked twice,
 * once for the base field and once for the subclass field. So each pair shares one object only if
 * its provider returns the same instance on every get().
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderlist;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOrderListActivity_MembersInjector
    implements MembersInjector<TrackOrderListActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public TrackOrderListActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Only stores the providers; nothing is created until injectMembers calls them.
   */
  public static MembersInjector<TrackOrderListActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new TrackOrderListActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TrackOrderListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectApiController(instance, apiControllerProvider.get());
    // The base fields are set before the subclass fields, each from its own get() call.
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Direct field writes, which compile only while the activity fields stay non-private.
   */
  public static void injectApiController(TrackOrderListActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectApiService(TrackOrderListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
