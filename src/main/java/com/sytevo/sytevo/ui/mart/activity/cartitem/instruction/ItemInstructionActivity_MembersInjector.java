/*
 * Assigns the ApiController straight into ItemInstructionActivity's field, so that field must stay
 * visible to this package.
 */
package com.sytevo.sytevo.ui.mart.activity.cartitem.instruction;

import com.sytevo.sytevo.api.controller.ApiController;

/**
 * Sets the injected fields of ItemInstructionActivity.
 */
public final class ItemInstructionActivity_MembersInjector {
  public static void injectApiController(ItemInstructionActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
