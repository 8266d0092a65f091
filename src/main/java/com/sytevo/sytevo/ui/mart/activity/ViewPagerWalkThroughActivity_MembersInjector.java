/*
 * Fills ViewPagerWalkThroughActivity's injected fields. It sets the event bus and API controller
 * inherited from BaseNoRedirectionActivity first, then the activity's own fields of the same
 * types.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewPagerWalkThroughActivity_MembersInjector implements MembersInjector<ViewPagerWalkThroughActivity> {
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;

    public ViewPagerWalkThroughActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    public static MembersInjector<ViewPagerWalkThroughActivity> create(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new ViewPagerWalkThroughActivity_MembersInjector(eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(ViewPagerWalkThroughActivity instance) {
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, this.eventBusProvider.get());
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, this.apiControllerProvider.get());
        // The activity's own fields are set after the inherited ones, each from a separate get()
        // call. Whether both calls return the same instance depends on the provider's scope.
        injectApiController(instance, this.apiControllerProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
    }

    /**
     * Writes straight to the public field; injectMembers calls it.
     */
    public static void injectApiController(ViewPagerWalkThroughActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }

    /**
     * Writes straight to the public eventBus field, which onResume and onPause use to register and
     * unregister.
     */
    public static void injectEventBus(ViewPagerWalkThroughActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
