/*
 * Fills the two injected fields of a CitySearchFragment. The object keeps one ApiController
 * provider and one EventBus provider from construction. injectMembers asks each provider for a
 * value and passes it to a static setter, which writes the fragment field directly. Code that
 * already holds a value can call the static setters alone, without the providers.
 */
package com.sytevo.sytevo.ui.table.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySearchFragment_MembersInjector implements MembersInjector<CitySearchFragment> {
    public final Provider<ApiController> controllerProvider;
    public final Provider<EventBus> eventBusProvider;

    public CitySearchFragment_MembersInjector(Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider) {
        this.controllerProvider = controllerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<CitySearchFragment> create(Provider<ApiController> controllerProvider, Provider<EventBus> eventBusProvider) {
        return new CitySearchFragment_MembersInjector(controllerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(CitySearchFragment citySearchFragment) {
        // get() is called afresh on each injection, so whether fragments share one controller or
        // bus depends on how that provider is scoped.
        injectController(citySearchFragment, this.controllerProvider.get());
        injectEventBus(citySearchFragment, this.eventBusProvider.get());
    }

    public static void injectController(CitySearchFragment citySearchFragment, ApiController apiController) {
        citySearchFragment.apiController = apiController;
    }

    public static void injectEventBus(CitySearchFragment citySearchFragment, EventBus eventBus) {
        citySearchFragment.eventBus = eventBus;
    }
}
