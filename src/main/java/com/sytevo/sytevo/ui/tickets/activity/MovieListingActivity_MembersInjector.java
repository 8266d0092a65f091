/*
 * Dagger members injector for MovieListingActivity, shaped like MovieActivity's. Three providers
 * are captured at construction, and on each injectMembers call each one is asked for a value that
 * is passed to the matching BaseActivity static setter. MovieListingActivity declares no injected
 * fields of its own, so only the event bus, API controller and API service inherited from
 * BaseActivity are set.
 */
package com.sytevo.sytevo.ui.tickets.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieListingActivity_MembersInjector implements MembersInjector<MovieListingActivity> {

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public MovieListingActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider
  ) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MovieListingActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MovieListingActivity_MembersInjector(
        eventBusProvider, controllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MovieListingActivity instance) {
    // Injection order is event bus, controller, then API service, and each get() runs again on
    // every call.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, controllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
  }
}
