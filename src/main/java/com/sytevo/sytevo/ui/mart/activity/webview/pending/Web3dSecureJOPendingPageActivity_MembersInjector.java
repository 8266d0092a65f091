/*
 * Sets the activity's controller field to the given ApiController; nothing else is injected here,
 * and the field is written directly.
 */
package com.sytevo.sytevo.ui.mart.activity.webview.pending;

import com.sytevo.sytevo.api.controller.ApiController;

/**
 * Sets the injected fields of Web3dSecureJOPendingPageActivity.
 */
public final class Web3dSecureJOPendingPageActivity_MembersInjector {
  public static void injectController(Web3dSecureJOPendingPageActivity instance, ApiController controller) {
    instance.controller = controller;
  }
}
