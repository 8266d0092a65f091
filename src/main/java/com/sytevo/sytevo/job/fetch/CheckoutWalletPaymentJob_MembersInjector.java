/*
 * Sets the injected fields of a CheckoutWalletPaymentJob from three Dagger providers.
 * injectMembers fills the Retrofit field through BaseJob_MembersInjector, then the apiService and
 * eventBus fields through this class's static setters. The providers themselves are kept rather
 * than their values, so each injectMembers call asks every provider for an instance at that
 * moment.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutWalletPaymentJob_MembersInjector implements MembersInjector<CheckoutWalletPaymentJob> {
  /**
   * Supplies the Retrofit instance for the field that CheckoutWalletPaymentJob inherits from
   * BaseJob.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public CheckoutWalletPaymentJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CheckoutWalletPaymentJob> create(
      Provider<Retrofit> retrofitProvider, Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new CheckoutWalletPaymentJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  /**
   * Assigns the field directly, so the job's eventBus field must stay visible to this package.
   */
  public static void injectEventBus(CheckoutWalletPaymentJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMApiService(CheckoutWalletPaymentJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  @Override
  public void injectMembers(CheckoutWalletPaymentJob instance) {
    // The inherited BaseJob field is filled before the two fields declared on the job itself.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }
}
