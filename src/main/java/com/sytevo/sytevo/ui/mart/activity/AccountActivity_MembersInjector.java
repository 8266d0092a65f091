/*
 * Fills the injected fields of an AccountActivity from two providers. create wraps the providers,
 * and injectMembers sets the base-class fields through BaseNoRedirectionActivity_MembersInjector
 * and then this class's own eventBus and apiController.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public AccountActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<AccountActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new AccountActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  /**
   * Each assignment calls get() again, so whether the base-class and subclass fields share one
   * instance depends on the provider's scope.
   */
  @Override
  public void injectMembers(AccountActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * The static setters write the activity's public fields directly, without checks.
   */
  public static void injectController(AccountActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(AccountActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
