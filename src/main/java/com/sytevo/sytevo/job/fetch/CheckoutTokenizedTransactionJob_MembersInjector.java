/*
 * Supplies a CheckoutTokenizedTransactionJob with its Retrofit instance, API service and event bus
 * from three Dagger providers. Retrofit is routed through the base job's injector, and the other
 * two are assigned directly. The static setters can also be called alone to set one field.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutTokenizedTransactionJob_MembersInjector implements MembersInjector<CheckoutTokenizedTransactionJob> {
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<EventBus> eventBusProvider;

    public CheckoutTokenizedTransactionJob_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
        this.retrofitProvider = retrofitProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<CheckoutTokenizedTransactionJob> create(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
        return new CheckoutTokenizedTransactionJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(CheckoutTokenizedTransactionJob instance) {
        // The base-class field is set first. Each get() happens on every injectMembers call, so a
        // reloaded job receives the providers' current instances.
        BaseJob_MembersInjector.injectRetrofit(instance, this.retrofitProvider.get());
        injectMApiService(instance, this.apiServiceProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
    }

    public static void injectMApiService(CheckoutTokenizedTransactionJob instance, ApiService mApiService) {
        instance.apiService = mApiService;
    }

    /**
     * This overwrites any event bus already on the job. onCancel and both callbacks post through
     * this field, so it must be set before the job runs or is cancelled.
     */
    public static void injectEventBus(CheckoutTokenizedTransactionJob instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
