/*
 * Static setter that stores the given API controller in BillActivity's injected controller field.
 */
package com.sytevo.sytevo.ui.bills.activity;

import com.sytevo.sytevo.api.controller.ApiController;

/**
 * Sets the injected fields of BillActivity.
 */
public final class BillActivity_MembersInjector {
  public static void injectController(BillActivity instance, ApiController controller) {
    instance.controller = controller;
  }
}
