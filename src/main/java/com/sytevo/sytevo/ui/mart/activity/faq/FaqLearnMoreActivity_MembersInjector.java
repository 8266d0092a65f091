/*
 * Fills the injected fields of a FaqLearnMoreActivity from two providers. injectMembers sets the
 * base activity's event bus and controller through BaseNoRedirectionActivity_MembersInjector, then
 * this class's own eventBus and apiController.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqLearnMoreActivity_MembersInjector implements MembersInjector<FaqLearnMoreActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiController> apiControllerProvider;

  public FaqLearnMoreActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<FaqLearnMoreActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new FaqLearnMoreActivity_MembersInjector(eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(FaqLearnMoreActivity instance) {
    // The base-class fields are set first, and every assignment makes its own get() call.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Static, so a caller can set one field without building an injector; it writes the
   * package-visible field directly.
   */
  public static void injectEventBus(FaqLearnMoreActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(FaqLearnMoreActivity instance, ApiController controller) {
    instance.apiController = controller;
  }
}
