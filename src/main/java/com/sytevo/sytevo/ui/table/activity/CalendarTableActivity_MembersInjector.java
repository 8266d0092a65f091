/*
 * Fills the injected fields of CalendarTableActivity from event bus, API controller and API
 * service providers. injectMembers only calls BaseActivity's injector helpers, so only the fields
 * those helpers assign are set. CalendarTableActivity declares no injected fields of its own.
 * create and the constructor just keep the three providers, and each injectMembers call asks each
 * provider once.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarTableActivity_MembersInjector
        implements MembersInjector<CalendarTableActivity> {
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;
    public final Provider<ApiService> apiServiceProvider;

    public CalendarTableActivity_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<ApiController> apiControllerProvider,
            Provider<ApiService> apiServiceProvider) {

        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<CalendarTableActivity> create(
            Provider<EventBus> eventBusProvider,
            Provider<ApiController> apiControllerProvider,
            Provider<ApiService> apiServiceProvider) {
        return new CalendarTableActivity_MembersInjector(
                eventBusProvider, apiControllerProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(CalendarTableActivity instance) {

        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    }
}
