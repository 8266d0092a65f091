/*
 * Fills TrackMyOrderActivity's injected fields from its providers. It sets the fields inherited
 * from BaseActivity first, then the activity's own eventBus and apiController.
 */
package com.sytevo.sytevo.ui.mart.activity;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackMyOrderActivity_MembersInjector implements MembersInjector<TrackMyOrderActivity> {
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;
    /**
     * Used only for the field inherited from BaseActivity.
     */
    public final Provider<ApiService> apiServiceProvider;

    public TrackMyOrderActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<TrackMyOrderActivity> create(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider) {
        return new TrackMyOrderActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(TrackMyOrderActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, this.eventBusProvider.get());
        BaseActivity_MembersInjector.injectController(instance, this.apiControllerProvider.get());
        BaseActivity_MembersInjector.injectApiService(instance, this.apiServiceProvider.get());
        // The activity's own fields get their own get() calls, separate from the base-class calls
        // above. Whether both receive the same instance depends on the provider's scope.
        injectEventBus(instance, this.eventBusProvider.get());
        injectController(instance, this.apiControllerProvider.get());
    }

    /**
     * Writes straight to the public field. injectMembers uses it after the base-class fields are
     * set.
     */
    public static void injectEventBus(TrackMyOrderActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectController(TrackMyOrderActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }
}
