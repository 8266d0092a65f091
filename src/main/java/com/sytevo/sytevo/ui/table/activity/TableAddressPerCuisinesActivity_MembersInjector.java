/*
 * Sets the activity's injected fields from three providers. injectMembers first fills the fields
 * inherited from BaseActivity (event bus, controller and API service) through
 * BaseActivity_MembersInjector. It then sets this class's own apiController and eventBus fields.
 * Each field gets the value from its own separate get() call on the provider.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableAddressPerCuisinesActivity_MembersInjector implements MembersInjector<TableAddressPerCuisinesActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public TableAddressPerCuisinesActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<TableAddressPerCuisinesActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TableAddressPerCuisinesActivity_MembersInjector(
        eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TableAddressPerCuisinesActivity instance) {
    // The base-class fields are set before this class's fields.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // The activity's own fields are set from fresh get() calls, which is what onCreate reads when
    // it builds the presenter.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static setter, so other injectors can set the field without an instance of this class.
   */
  public static void injectEventBus(TableAddressPerCuisinesActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(TableAddressPerCuisinesActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
