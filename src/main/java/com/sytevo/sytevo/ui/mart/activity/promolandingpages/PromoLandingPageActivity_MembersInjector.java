/*
 * Assigns the ApiController to PromoLandingPageActivity's public controller field and sets nothing
 * else.
 */
package com.sytevo.sytevo.ui.mart.activity.promolandingpages;

import com.sytevo.sytevo.api.controller.ApiController;

/**
 * Sets the injected fields of PromoLandingPageActivity.
 */
public final class PromoLandingPageActivity_MembersInjector {
  public static void injectController(PromoLandingPageActivity instance, ApiController controller) {
    instance.controller = controller;
  }
}
