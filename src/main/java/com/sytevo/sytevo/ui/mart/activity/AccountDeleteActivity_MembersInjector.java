/*
 * Fills the ApiController and EventBus fields of an AccountDeleteActivity from two providers.
 * injectMembers first sets the fields declared on BaseNoRedirectionActivity and then the
 * activity's own fields of the same types, so the base class and the subclass each hold a
 * reference.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDeleteActivity_MembersInjector implements MembersInjector<AccountDeleteActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public AccountDeleteActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with both providers.
   */
  public static MembersInjector<AccountDeleteActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
    return new AccountDeleteActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(AccountDeleteActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    // Each get() is a separate call, so the base-class and subclass fields share one instance only
    // when the provider returns the same object each time.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectController(AccountDeleteActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(AccountDeleteActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
