/*
 * Dagger members injector that fills ResetPasswordActivity's event bus and API controller fields
 * from providers. injectMembers sets the fields declared through BaseNoRedirectionActivity first
 * and then this class's own fields. It calls get() on a provider once for each field, so whether
 * the two fields share an instance depends on how the providers are scoped.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public ResetPasswordActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
    return new ResetPasswordActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // The base-class fields are set first, then the subclass's own fields.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectEventBus(ResetPasswordActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(ResetPasswordActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
