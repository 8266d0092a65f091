/*
 * Static setters that write an API controller and an event bus straight into
 * BaseNoRedirectionActivity's fields. Unlike BaseActivity's injector, this one sets no API
 * service.
 */
package com.sytevo.sytevo.ui.base;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of BaseNoRedirectionActivity.
 */
public final class BaseNoRedirectionActivity_MembersInjector {
  public static void injectController(BaseNoRedirectionActivity instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(BaseNoRedirectionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
