/*
 * Sets DeliveryAddressActivity's injected ApiController and EventBus by plain field assignment, so
 * both fields must stay accessible; the two setters do not depend on each other.
 */
package com.sytevo.sytevo.ui.mart.activity.deliveryaddress;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of DeliveryAddressActivity.
 */
public final class DeliveryAddressActivity_MembersInjector {
  public static void injectController(DeliveryAddressActivity instance, ApiController controller) {
    instance.controller = controller;
  }

  public static void injectEventBus(DeliveryAddressActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
