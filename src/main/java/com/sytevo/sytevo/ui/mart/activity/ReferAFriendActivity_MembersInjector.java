/*
 * Injects ReferAFriendActivity's dependencies by passing the EventBus and ApiController from its
 * two providers to BaseNoRedirectionActivity's static injectors, which set the inherited fields.
 * The activity declares no injected fields of its own, so nothing else is set.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferAFriendActivity_MembersInjector implements MembersInjector<ReferAFriendActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> controllerProvider;

  public ReferAFriendActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<ReferAFriendActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> controllerProvider) {
    // Factory taking the providers in constructor order.
    return new ReferAFriendActivity_MembersInjector(eventBusProvider, controllerProvider);
  }

  @Override
  public void injectMembers(ReferAFriendActivity instance) {
    // Each provider is asked once per injection, and the EventBus is set before the ApiController.
    com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector.injectController(instance, controllerProvider.get());
  }
}
