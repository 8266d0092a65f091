/*
 * Supplies SignUpActivity's injected fields from two Dagger providers. injectMembers first fills
 * the fields inherited from BaseNoRedirectionActivity through that class's injector, and then
 * fills this class's own eventBus and apiController. Each field assignment calls get() separately,
 * so whether the base class and subclass share one instance depends on how the providers are
 * scoped. The static inject methods write the package-visible fields directly.
 */
package com.sytevo.sytevo.ui.mart.activity.authentication;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<ApiController> apiControllerProvider;

    public SignUpActivity_MembersInjector(Provider<EventBus> eventBusProvider,
                                          Provider<ApiController> apiControllerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    public static MembersInjector<SignUpActivity> create(
            Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new SignUpActivity_MembersInjector(eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(SignUpActivity instance) {
        // The base class fields are set before the subclass fields.
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectController(instance, apiControllerProvider.get());
    }

    public static void injectEventBus(SignUpActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectController(SignUpActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }
}
