/*
 * Fills the fields of a CheckoutXenditTransactionJob from Dagger providers for Retrofit,
 * ApiService and EventBus. injectMembers delegates the inherited Retrofit field to
 * BaseJob_MembersInjector, then uses the static setters for the job's own apiService and eventBus.
 * Each injectMembers call asks every provider for a fresh get(), and it must run before the job's
 * onRun dereferences those fields.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutXenditTransactionJob_MembersInjector implements MembersInjector<CheckoutXenditTransactionJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public CheckoutXenditTransactionJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CheckoutXenditTransactionJob> create(
      Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new CheckoutXenditTransactionJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  /**
   * Writes the public transient field directly. The setter can be called alone to set just this
   * one dependency.
   */
  public static void injectEventBus(CheckoutXenditTransactionJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMApiService(CheckoutXenditTransactionJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  @Override
  public void injectMembers(CheckoutXenditTransactionJob instance) {
    // The BaseJob field is set first, followed by the fields declared on
    // CheckoutXenditTransactionJob.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }
}
