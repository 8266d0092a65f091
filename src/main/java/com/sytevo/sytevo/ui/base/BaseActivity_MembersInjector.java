/*
 * Static setters that fill BaseActivity's injected fields (the API controller, the API service and
 * the event bus). Each one writes the given object straight into the instance field, null
 * included.
 */
package com.sytevo.sytevo.ui.base;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of BaseActivity.
 */
public final class BaseActivity_MembersInjector {
  public static void injectController(BaseActivity instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectApiService(BaseActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(BaseActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
