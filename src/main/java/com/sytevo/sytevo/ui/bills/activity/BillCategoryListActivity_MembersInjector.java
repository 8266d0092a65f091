/*
 * Dagger MembersInjector that fills BillCategoryListActivity's injected fields from three
 * providers. injectMembers first sets the EventBus, controller and ApiService fields declared on
 * BaseActivity through BaseActivity_MembersInjector. It then sets the subclass field
 * apiController2.
 */
package com.sytevo.sytevo.ui.bills.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillCategoryListActivity_MembersInjector implements MembersInjector<BillCategoryListActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public final Provider<ApiService> apiServiceProvider;

  public BillCategoryListActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BillCategoryListActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
    return new BillCategoryListActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BillCategoryListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    // apiControllerProvider.get() is called a second time here; whether both controller fields
    // share one instance depends on the provider's scope.
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Assigns the field directly, so apiController2 must stay non-private for this to compile.
   */
  public static void injectController(BillCategoryListActivity instance,
      ApiController controller) {
    instance.apiController2 = controller;
  }
}
