/*
 * Sets a LoginActivity's injected fields from an event bus provider and an API controller
 * provider. injectMembers fills the fields inherited from BaseNoRedirectionActivity first, then
 * the activity's own fields of the same types, and asks a provider again for each field.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public LoginActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new LoginActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    // Without these two calls, LoginActivity's own eventBus and apiController stay null, and
    // onResume, login and every reply handler that uses them would fail.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectEventBus(LoginActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(LoginActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
