/*
 * Fills the RecentTableAddressFragment's two @Inject fields from Dagger providers. The fragment's
 * onCreate needs the ApiController already in place to build its presenter, so injectMembers has
 * to run before that point.
 */
package com.sytevo.sytevo.ui.table.fragment.recent;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentTableAddressFragment_MembersInjector implements MembersInjector<RecentTableAddressFragment> {
    public final Provider<ApiController> apiControllerProvider;
    public final Provider<EventBus> eventBusProvider;

    public RecentTableAddressFragment_MembersInjector(Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
        this.apiControllerProvider = apiControllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<RecentTableAddressFragment> create(
            Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
        return new RecentTableAddressFragment_MembersInjector(apiControllerProvider, eventBusProvider);
    }

    /**
     * Calls get() on each provider for every injection, so whether the fragment gets a shared or a
     * new instance depends on how each dependency is scoped in the component.
     */
    @Override
    public void injectMembers(RecentTableAddressFragment instance) {
        RecentTableAddressFragment_MembersInjector.injectController(instance, apiControllerProvider.get());
        RecentTableAddressFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    }

    /**
     * Static setters allow a field to be assigned directly, for example with a test double,
     * without building providers.
     */
    public static void injectController(RecentTableAddressFragment instance, ApiController apiController) {
        instance.apiController = apiController;
    }

    public static void injectEventBus(RecentTableAddressFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
