/*
 * Fills the dependency fields of TableAddressActivity from providers. injectMembers first sets the
 * base activity's event bus, controller and API service through BaseActivity_MembersInjector, then
 * sets the activity's own apiController and eventBus. Each field gets the result of its own
 * provider get call.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableAddressActivity_MembersInjector implements MembersInjector<TableAddressActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TableAddressActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TableAddressActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new TableAddressActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  /**
   * These static setters write the activity's fields directly, so apiController and eventBus there
   * need to stay non-private.
   */
  public static void injectController(TableAddressActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(TableAddressActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  @Override
  public void injectMembers(TableAddressActivity instance) {
    // The base-class fields are set before the subclass's own fields.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }
}
