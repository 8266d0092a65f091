/*
 * Fills the two injected fields of a NearbyFragmentList. It keeps an ApiController provider and an
 * EventBus provider from construction. injectMembers asks each provider for a value and passes it
 * to a static setter, which writes the fragment field directly. The setters can also be called
 * alone with a ready value.
 */
package com.sytevo.sytevo.ui.table.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyFragmentList_MembersInjector implements MembersInjector<NearbyFragmentList> {
    public final Provider<ApiController> controllerProvider;
    public final Provider<EventBus> eventBusProvider;

    public NearbyFragmentList_MembersInjector(Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider) {
        this.controllerProvider = controllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<NearbyFragmentList> create(Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider) {
        return new NearbyFragmentList_MembersInjector(controllerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(NearbyFragmentList nearbyFragmentList) {
        // The controller is set first, but neither setter reads the other field, so the order does
        // not matter. Each get() asks its provider afresh, so sharing depends on the provider's
        // scope.
        injectController(nearbyFragmentList, this.controllerProvider.get());
        injectEventBus(nearbyFragmentList, this.eventBusProvider.get());
    }

    public static void injectController(NearbyFragmentList nearbyFragmentList, ApiController apiController) {
        nearbyFragmentList.apiController = apiController;
    }

    public static void injectEventBus(NearbyFragmentList nearbyFragmentList, EventBus eventBus) {
        nearbyFragmentList.eventBus = eventBus;
    }
}
