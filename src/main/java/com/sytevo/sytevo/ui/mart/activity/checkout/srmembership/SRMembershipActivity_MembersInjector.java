/*
 * Supplies SRMembershipActivity's dependencies. It fills the event bus and controller fields the
 * activity inherits from BaseNoRedirectionActivity, plus the activity's own apiController field.
 * Both providers are stored at construction and read only inside injectMembers.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.srmembership;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SRMembershipActivity_MembersInjector implements MembersInjector<SRMembershipActivity> {
  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public SRMembershipActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<SRMembershipActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new SRMembershipActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(SRMembershipActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    // The controller provider is queried twice: once for the inherited field and once for the
    // activity's apiController, which onCreate hands to the presenter. Whether both calls return
    // the same object depends on the provider.
    injectApiController(instance, apiControllerProvider.get());
  }

  /**
   * A static setter, so the field can be filled with any controller without building an injector.
   */
  public static void injectApiController(SRMembershipActivity instance,
      ApiController apiController) {
    instance.apiController = apiController;
  }
}
