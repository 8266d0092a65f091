/*
 * Dagger members injector for CheckoutJob. Each injection pulls one instance from each of four
 * providers. Retrofit is handed to the base job's injector, and the API service, event bus and API
 * controller are written straight into the job's transient fields. create only wraps the
 * constructor, and the static inject methods let a single field be set without an injector object.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutJob_MembersInjector implements MembersInjector<CheckoutJob> {
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ApiController> apiControllerProvider;

    public CheckoutJob_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.eventBusProvider = eventBusProvider;
        this.apiControllerProvider = apiControllerProvider;
    }

    public static MembersInjector<CheckoutJob> create(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider, Provider<ApiController> apiControllerProvider) {
        return new CheckoutJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
    }

    @Override
    public void injectMembers(CheckoutJob instance) {
        // The base-class field is set before the subclass fields. get() runs on every call, so a
        // CheckoutJob reloaded from storage receives whatever the providers return at that moment
        // rather than anything saved.
        BaseJob_MembersInjector.injectRetrofit(instance, this.retrofitProvider.get());
        injectMApiService(instance, this.apiServiceProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
        injectController(instance, this.apiControllerProvider.get());
    }

    public static void injectMApiService(CheckoutJob instance, ApiService mApiService) {
        instance.apiService = mApiService;
    }

    public static void injectEventBus(CheckoutJob instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * This is a direct field write, so apiController must remain accessible from this package for
     * this class to compile.
     */
    public static void injectController(CheckoutJob instance, ApiController controller) {
        instance.apiController = controller;
    }
}
