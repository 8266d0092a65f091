/*
 * Injects a CheckoutSignJob from four Dagger providers. Retrofit goes through
 * BaseJob_MembersInjector, then the API service, event bus and controller are assigned to the
 * job's public fields. create merely wraps the constructor, and the static setters allow one field
 * to be set at a time.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutSignJob_MembersInjector implements MembersInjector<CheckoutSignJob> {
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;

    public CheckoutSignJob_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    public static MembersInjector<CheckoutSignJob> create(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new CheckoutSignJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(CheckoutSignJob instance) {
        // The base is injected first, then the subclass. Each provider is asked once per
        // injectMembers call, so the job gets whatever instance that provider's scope returns at
        // that moment.
        BaseJob_MembersInjector.injectRetrofit(instance, this.retrofitProvider.get());
        injectMApiService(instance, this.apiServiceProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
        injectController(instance, this.apiControllerProvider.get());
    }

    /**
     * This is a plain assignment. Passing null leaves the job's service null, and onRun would then
     * throw when it calls apiService.
     */
    public static void injectMApiService(CheckoutSignJob instance, ApiService mApiService) {
        instance.apiService = mApiService;
    }

    public static void injectEventBus(CheckoutSignJob instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectController(CheckoutSignJob instance, ApiController controller) {
        instance.apiController = controller;
    }
}
