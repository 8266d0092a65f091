/*
 * Fills the apiController, eventBus and itemsDao fields of an ExpressSearchStoreFragment from
 * three Dagger providers. injectMembers asks each provider for a value at call time, in
 * controller, event bus, then DAO order, and passes each value to its matching static setter.
 * Those static setters can also be called directly to set a single field without any provider.
 */
package com.sytevo.sytevo.ui.mart.fragment.search;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpressSearchStoreFragment_MembersInjector implements MembersInjector<ExpressSearchStoreFragment> {
    /**
     * Providers are stored rather than values, so each injectMembers call fetches again; whether
     * that yields a new or shared instance depends on how the provider is bound.
     */
    public final Provider<ApiController> apiControllerProvider;

    public final Provider<EventBus> eventBusProvider;

    public final Provider<ItemsDao> itemsDaoProvider;

    public ExpressSearchStoreFragment_MembersInjector(Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
        this.apiControllerProvider = apiControllerProvider;
        this.eventBusProvider = eventBusProvider;
        this.itemsDaoProvider = itemsDaoProvider;
    }

    public static MembersInjector<ExpressSearchStoreFragment> create(Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider, Provider<ItemsDao> itemsDaoProvider) {
        return new ExpressSearchStoreFragment_MembersInjector(apiControllerProvider, eventBusProvider, itemsDaoProvider);
    }

    @Override
    public void injectMembers(ExpressSearchStoreFragment instance) {
        injectController(instance, this.apiControllerProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
        injectItemsDao(instance, this.itemsDaoProvider.get());
    }

    public static void injectController(ExpressSearchStoreFragment instance, ApiController controller) {
        instance.apiController = controller;
    }

    public static void injectEventBus(ExpressSearchStoreFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectItemsDao(ExpressSearchStoreFragment instance, ItemsDao itemsDao) {
        instance.itemsDao = itemsDao;
    }
}
