/*
 * Static setters for ViewCartActivity's two @Inject fields. Each one assigns straight to a public
 * field, and onCreate needs both fields before it builds CartCaching and the presenter.
 */
package com.sytevo.sytevo.ui.mart.activity.cart;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;

/**
 * Sets the injected fields of ViewCartActivity.
 */
public final class ViewCartActivity_MembersInjector {
  public static void injectApiController(ViewCartActivity instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectItemsDao(ViewCartActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
