/*
 * Assigns DeliveryAddressMapActivity's ApiController and EventBus by direct field writes, so both
 * fields must stay accessible from this package; the setters can run in any order.
 */
package com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of DeliveryAddressMapActivity.
 */
public final class DeliveryAddressMapActivity_MembersInjector {
  public static void injectController(DeliveryAddressMapActivity instance, ApiController controller) {
    instance.controller = controller;
  }

  public static void injectEventBus(DeliveryAddressMapActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
