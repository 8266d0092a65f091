/*
 * Writes the injected ApiController into a Web3dSecurePageActivity's controller field, which the
 * activity uses to build its presenter.
 */
package com.sytevo.sytevo.ui.mart.activity.webview;

import com.sytevo.sytevo.api.controller.ApiController;

/**
 * Sets the injected fields of Web3dSecurePageActivity.
 */
public final class Web3dSecurePageActivity_MembersInjector {
  public static void injectController(Web3dSecurePageActivity instance, ApiController controller) {
    instance.controller = controller;
  }
}
