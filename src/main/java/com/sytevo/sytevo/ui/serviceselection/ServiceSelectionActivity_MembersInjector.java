/*
 * Fills the injected fields of ServiceSelectionActivity from two providers, an event bus and an
 * API controller. injectMembers first sets the fields of BaseNoRedirectionActivity through that
 * class's static helpers, then sets the activity's own eventBus and apiController. create and the
 * constructor only keep the providers. Each static inject helper assigns a single field and can be
 * called on its own.
 */
package com.sytevo.sytevo.ui.serviceselection;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceSelectionActivity_MembersInjector
        implements MembersInjector<ServiceSelectionActivity> {
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;

    public ServiceSelectionActivity_MembersInjector(
            Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {

        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    public static MembersInjector<ServiceSelectionActivity> create(
            Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new ServiceSelectionActivity_MembersInjector(
                eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(ServiceSelectionActivity instance) {

        // Each assignment calls get() again, so the base and subclass fields share an instance
        // only when the provider returns the same object every time.
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        injectApiController(instance, apiControllerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

    public static void injectApiController(
            ServiceSelectionActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }

    public static void injectEventBus(ServiceSelectionActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
