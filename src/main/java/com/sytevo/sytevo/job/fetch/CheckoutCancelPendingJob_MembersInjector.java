/*
 * Fills a CheckoutCancelPendingJob's injectable fields from three Dagger providers. The Retrofit
 * instance is passed to the base job's injector, and the API service and event bus are assigned
 * directly. The static setters let a single field be set without building an injector object.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutCancelPendingJob_MembersInjector implements MembersInjector<CheckoutCancelPendingJob> {
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<EventBus> eventBusProvider;

    public CheckoutCancelPendingJob_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
        this.retrofitProvider = retrofitProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<CheckoutCancelPendingJob> create(Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
        return new CheckoutCancelPendingJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(CheckoutCancelPendingJob instance) {
        // The base-class field is set first, then this class's fields. Each provider's get() runs
        // once per injectMembers call, so the provider's scoping decides whether several jobs
        // share one instance.
        BaseJob_MembersInjector.injectRetrofit(instance, this.retrofitProvider.get());
        injectMApiService(instance, this.apiServiceProvider.get());
        injectEventBus(instance, this.eventBusProvider.get());
    }

    /**
     * This is a plain field assignment, so the target field must stay visible from this package.
     */
    public static void injectMApiService(CheckoutCancelPendingJob instance, ApiService mApiService) {
        instance.apiService = mApiService;
    }

    public static void injectEventBus(CheckoutCancelPendingJob instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
