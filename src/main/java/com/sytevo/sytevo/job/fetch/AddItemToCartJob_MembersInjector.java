/*
 * Static setters that write the ApiService, EventBus and ApiController into an AddItemToCartJob's
 * transient fields. A persisted job must receive these again after it is read back.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of AddItemToCartJob.
 */
public final class AddItemToCartJob_MembersInjector {
  public static void injectMApiService(AddItemToCartJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(AddItemToCartJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(AddItemToCartJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
