/*
 * Fills a TippingActivity's injected fields from three providers. First it sets the EventBus,
 * ApiController and ApiService fields held by BaseActivity, through BaseActivity_MembersInjector,
 * and then it sets the activity's own controller field. The providers are asked for values only
 * inside injectMembers, not when the injector is built.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.tipping;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TippingActivity_MembersInjector
        implements MembersInjector<TippingActivity> {
    /**
     * Providers are stored as given and read on each injectMembers call.
     */
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;
    public final Provider<ApiService> apiServiceProvider;

    public TippingActivity_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<ApiController> apiControllerProvider,
            Provider<ApiService> apiServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<TippingActivity> create(
            Provider<EventBus> eventBusProvider,
            Provider<ApiController> apiControllerProvider,
            Provider<ApiService> apiServiceProvider) {
        return new TippingActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(TippingActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
        // The ApiController provider is asked a second time here, separately from the base-class
        // call, for the subclass's own controller field.
        injectController(instance, apiControllerProvider.get());
    }

    public static void injectController(
            TippingActivity instance, ApiController controller) {
        instance.controller = controller;
    }
}
