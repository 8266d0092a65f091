/*
 * Provides one static setter for each of the four @Inject fields of StoreSelectionActivity. Each
 * setter writes its argument straight into the matching public field with no null check, which is
 * why those fields cannot be private.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of StoreSelectionActivity.
 */
public final class StoreSelectionActivity_MembersInjector {
  public static void injectEventBus(StoreSelectionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(StoreSelectionActivity instance, ApiController controller) {
    instance.controller = controller;
  }

  public static void injectApiService(StoreSelectionActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectItemsDao(StoreSelectionActivity instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
