/*
 * Sets a SearchStoreFragment's apiController, eventBus and itemsDao fields from three Dagger
 * providers. injectMembers reads the providers when it runs, in the order controller, event bus,
 * DAO, and assigns each value through a static helper. Each helper sets just one field and needs
 * no provider, so it can be used on its own.
 */
package com.sytevo.sytevo.ui.mart.fragment.search;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStoreFragment_MembersInjector implements MembersInjector<SearchStoreFragment> {
    /**
     * Each injectMembers call asks these providers again; the provider's binding, not this class,
     * decides whether a value is reused.
     */
    public final Provider<ApiController> apiControllerProvider;

    public final Provider<EventBus> eventBusProvider;

    public final Provider<ItemsDao> itemsDaoProvider;

    public SearchStoreFragment_MembersInjector(Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
        this.apiControllerProvider = apiControllerProvider;
        this.eventBusProvider = eventBusProvider;
        this.itemsDaoProvider = itemsDaoProvider;
    }

    public static MembersInjector<SearchStoreFragment> create(Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
        return new SearchStoreFragment_MembersInjector(apiControllerProvider, eventBusProvider, itemsDaoProvider);
    }

    @Override
    public void injectMembers(SearchStoreFragment instance) {
        injectController(instance, this.apiControllerProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
        injectItemsDao(instance, this.itemsDaoProvider.get());
    }

    public static void injectController(SearchStoreFragment instance, ApiController controller) {
        instance.apiController = controller;
    }

    public static void injectEventBus(SearchStoreFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectItemsDao(SearchStoreFragment instance, ItemsDao itemsDao) {
        instance.itemsDao = itemsDao;
    }
}
