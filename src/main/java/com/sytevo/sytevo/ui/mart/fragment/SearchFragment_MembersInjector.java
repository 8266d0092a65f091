/*
 * Fills SearchFragment's three injected fields from Dagger providers. create wraps the providers,
 * and injectMembers asks each provider for one value and hands it to the matching static setter,
 * which writes straight into the fragment's public field. The static setters can also be called on
 * their own to set a single field.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ItemsDao> itemsDaoProvider;

  public SearchFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
    this.itemsDaoProvider = itemsDaoProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider,
      Provider<ItemsDao> itemsDaoProvider) {
    return new SearchFragment_MembersInjector(apiControllerProvider, eventBusProvider, itemsDaoProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Runs in the order ApiController, EventBus, ItemsDao, querying each provider once per call.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectItemsDao(instance, itemsDaoProvider.get());
  }

  public static void injectController(SearchFragment instance, ApiController controller) {
    instance.apiController = controller;
  }

  public static void injectEventBus(SearchFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectItemsDao(SearchFragment instance, ItemsDao itemsDao) {
    instance.itemsDao = itemsDao;
  }
}
