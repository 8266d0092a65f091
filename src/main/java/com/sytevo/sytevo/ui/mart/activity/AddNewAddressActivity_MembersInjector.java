/*
 * Fills AddNewAddressActivity's injected fields from an EventBus provider and an ApiController
 * provider. injectMembers first sets the base class's fields through
 * BaseNoRedirectionActivity_MembersInjector, then this class's own eventBus and controller. Each
 * assignment calls get() on the provider separately, so whether the base and subclass fields share
 * one instance depends on how the provider is scoped.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewAddressActivity_MembersInjector implements MembersInjector<AddNewAddressActivity> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ApiController> apiControllerProvider;

    public AddNewAddressActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    /**
     * Factory that wraps the two providers in a new injector.
     */
    public static MembersInjector<AddNewAddressActivity> create(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new AddNewAddressActivity_MembersInjector(eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(AddNewAddressActivity instance) {
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectController(instance, apiControllerProvider.get());
    }

    /**
     * Writes the package-private field directly, so it must be in the activity's package.
     */
    public static void injectEventBus(AddNewAddressActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectController(AddNewAddressActivity instance, ApiController controller) {
        instance.controller = controller;
    }
}
