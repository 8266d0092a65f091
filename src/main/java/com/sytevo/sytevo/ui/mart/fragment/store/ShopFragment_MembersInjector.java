package com.sytevo.sytevo.ui.mart.fragment.store;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of ShopFragment.
 */
public final class ShopFragment_MembersInjector {
  public static void injectController(ShopFragment instance, ApiController controller) {
    instance.api = controller;
  }

  public static void injectEventBus(ShopFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectItemsDao(ShopFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
