/*
 * Fills FaqQuestionsActivity's injected fields from two providers. injectMembers first sets the
 * base class's EventBus and ApiController, then this activity's own fields of the same types. It
 * calls each provider's get() separately for every assignment, so whether both fields receive the
 * same instance depends on how the provider is scoped.
 */
package com.sytevo.sytevo.ui.mart.activity.faq;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqQuestionsActivity_MembersInjector implements MembersInjector<FaqQuestionsActivity> {

    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;

    public FaqQuestionsActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    /**
     * Static factory that does the same as the constructor: it only stores the two providers.
     */
    public static MembersInjector<FaqQuestionsActivity> create(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new FaqQuestionsActivity_MembersInjector(eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(FaqQuestionsActivity instance) {
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectController(instance, apiControllerProvider.get());
    }

    /**
     * The static setters write one field on a given instance, so injectMembers and other callers
     * can reuse them without holding providers.
     */
    public static void injectEventBus(FaqQuestionsActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectController(FaqQuestionsActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }
}
