/*
 * Fills an AuthenticationActivity's injected fields from two providers. injectMembers first sets
 * the eventBus and controller fields the activity inherits from BaseNoRedirectionActivity, and
 * then the activity's own fields of the same types. It calls get once per field, so each provider
 * is asked twice.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new AuthenticationActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    // The activity declares its own eventBus and apiController alongside the inherited ones, so
    // both sets must be filled. Without these calls the subclass fields stay null while onResume
    // uses eventBus.
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectEventBus(AuthenticationActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(AuthenticationActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
