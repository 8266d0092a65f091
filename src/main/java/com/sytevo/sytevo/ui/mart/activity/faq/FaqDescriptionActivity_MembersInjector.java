/*
 * Fills the injected fields of a FaqDescriptionActivity from two providers. The base activity's
 * event bus and controller are set first through BaseNoRedirectionActivity_MembersInjector, then
 * this class's own eventBus and apiController fields.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqDescriptionActivity_MembersInjector implements MembersInjector<FaqDescriptionActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  public FaqDescriptionActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<FaqDescriptionActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new FaqDescriptionActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(FaqDescriptionActivity instance) {
    // The four assignments each call get() separately, and the base-class fields are set before
    // the subclass ones.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it works without an injector instance.
   */
  public static void injectEventBus(FaqDescriptionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(FaqDescriptionActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
