/*
 * Writes the injected ApiController directly into DeliverableReplacementActivity's public field,
 * so that field cannot be private.
 */
package com.sytevo.sytevo.ui.mart.activity.deliverablereplacements;

import com.sytevo.sytevo.api.controller.ApiController;

/**
 * Sets the injected fields of DeliverableReplacementActivity.
 */
public final class DeliverableReplacementActivity_MembersInjector {
  public static void injectApiController(DeliverableReplacementActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
