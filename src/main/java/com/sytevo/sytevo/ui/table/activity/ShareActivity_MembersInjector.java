/*
 * Fills a ShareActivity's injected fields from three providers. injectMembers first sets the event
 * bus, controller and API service that BaseActivity declares, then sets ShareActivity's own
 * apiController. apiControllerProvider.get() is called once for the base field and again for this
 * class's field.
 */
package com.sytevo.sytevo.ui.table.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
    public final Provider<EventBus> eventBusProvider;

    public final Provider<ApiController> apiControllerProvider;

    public final Provider<ApiService> apiServiceProvider;

    public ShareActivity_MembersInjector(Provider<EventBus> eventBusProvider,
            Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<ShareActivity> create(Provider<EventBus> eventBusProvider,
            Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
        return new ShareActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(ShareActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
        injectController(instance, apiControllerProvider.get());
    }

    /**
     * Static so the controller field can be set alone, without the other two providers.
     */
    public static void injectController(ShareActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }
}
