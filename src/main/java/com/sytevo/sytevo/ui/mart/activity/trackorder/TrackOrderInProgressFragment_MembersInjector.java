/*
 * Dagger members injector for TrackOrderInProgressFragment. It holds one provider for EventBus and
 * one for ApiController, and injectMembers takes a value from each and writes it straight into the
 * fragment's public fields.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackOrderInProgressFragment_MembersInjector implements MembersInjector<TrackOrderInProgressFragment> {
    public final Provider<EventBus> eventBusProvider;

    public final Provider<ApiController> apiControllerProvider;

    public TrackOrderInProgressFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    public static MembersInjector<TrackOrderInProgressFragment> create(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new TrackOrderInProgressFragment_MembersInjector(eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(TrackOrderInProgressFragment instance) {
        // Both providers are queried on every call, so whether fragments share instances depends
        // on how the providers are scoped.
        injectEventBus(instance, eventBusProvider.get());
        injectController(instance, apiControllerProvider.get());
    }

    public static void injectEventBus(TrackOrderInProgressFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectController(TrackOrderInProgressFragment instance, ApiController apiController) {
        instance.apiController = apiController;
    }
}
