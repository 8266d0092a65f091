/*
 * Fills PaymentMethodActivity's injected fields from four providers. injectMembers first sets the
 * fields handled by BaseActivity's injector (event bus, controller and API service), then the
 * activity's own ApiController and Retrofit. The EventBus and ApiService providers feed only the
 * base-class setters. Each assignment calls get() separately, so the controller provider is asked
 * twice per injection.
 */
package com.sytevo.sytevo.ui.mart.activity.payment;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentMethodActivity_MembersInjector implements MembersInjector<PaymentMethodActivity> {

    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<Retrofit> retrofitProvider;

    public PaymentMethodActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider, Provider<Retrofit> retrofitProvider) {
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Static factory equivalent to the constructor; both only store the four providers, in the
     * same parameter order.
     */
    public static MembersInjector<PaymentMethodActivity> create(Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider, Provider<ApiService> apiServiceProvider, Provider<Retrofit> retrofitProvider) {
        return new PaymentMethodActivity_MembersInjector(eventBusProvider, apiControllerProvider, apiServiceProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(PaymentMethodActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseActivity_MembersInjector.injectController(instance, apiControllerProvider.get());
        BaseActivity_MembersInjector.injectApiService(instance, apiServiceProvider.get());
        // This second controller assignment targets the field the activity itself declares,
        // separate from the base-class setter above.
        injectController(instance, apiControllerProvider.get());
        injectRetrofit(instance, retrofitProvider.get());
    }

    /**
     * These static setters write one field on a given instance, so injectMembers and other callers
     * can set the activity's own controller and Retrofit directly.
     */
    public static void injectController(PaymentMethodActivity instance, ApiController apiController) {
        instance.apiController = apiController;
    }

    public static void injectRetrofit(PaymentMethodActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
