/*
 * Fills AddressBookActivity's injected fields from an EventBus provider and an ApiController
 * provider. injectMembers first sets the base class's fields through
 * BaseNoRedirectionActivity_MembersInjector, then this class's own apiController and eventBus.
 * Each assignment calls get() separately, so whether the base and subclass fields share one
 * instance depends on the provider's scoping.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressBookActivity_MembersInjector implements MembersInjector<AddressBookActivity> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ApiController> apiControllerProvider;

    public AddressBookActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    /**
     * Factory that wraps the two providers in a new injector.
     */
    public static MembersInjector<AddressBookActivity> create(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new AddressBookActivity_MembersInjector(eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(AddressBookActivity instance) {
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        injectController(instance, apiControllerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

    public static void injectEventBus(AddressBookActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * Writes the package-private apiController field directly, so it must share the activity's
     * package.
     */
    public static void injectController(AddressBookActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }
}
