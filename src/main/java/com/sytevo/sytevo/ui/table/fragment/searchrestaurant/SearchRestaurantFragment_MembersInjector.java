/*
 * Fills SearchRestaurantFragment's apiController and eventBus fields from two Dagger providers.
 * create builds the injector, and injectMembers takes one value from each provider on every call.
 * It writes those values through the static setters, which assign the fields directly, so the
 * fields cannot be private.
 */
package com.sytevo.sytevo.ui.table.fragment.searchrestaurant;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRestaurantFragment_MembersInjector implements MembersInjector<SearchRestaurantFragment> {
    public final Provider<ApiController> apiControllerProvider;
    public final Provider<EventBus> eventBusProvider;

    public SearchRestaurantFragment_MembersInjector(Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
        this.apiControllerProvider = apiControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<SearchRestaurantFragment> create(Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
        return new SearchRestaurantFragment_MembersInjector(apiControllerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(SearchRestaurantFragment instance) {
        // Each call fetches a new value from its provider; whether that value is shared depends on
        // the provider's binding.
        injectController(instance, apiControllerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

    public static void injectController(SearchRestaurantFragment instance, ApiController apiController) {
        instance.apiController = apiController;
    }

    public static void injectEventBus(SearchRestaurantFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
