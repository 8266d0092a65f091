/*
 * Fills the injected fields of a ForgotPasswordJob from three providers. The Retrofit field
 * declared in the base class is set first through the base injector's static helper, then
 * apiService and eventBus through this class's static setters. The same setters can also be called
 * alone to set a single field.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForgotPasswordJob_MembersInjector implements MembersInjector<ForgotPasswordJob> {
  /**
   * Reads the Retrofit instance for the field declared in BaseJob, which this class cannot set
   * directly.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ForgotPasswordJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<ForgotPasswordJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ForgotPasswordJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordJob instance) {
    // Each call to get() asks the provider again, so whether jobs share instances depends on how
    // the provider is bound.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the public field directly; a null argument simply leaves the job without a service.
   */
  public static void injectMApiService(ForgotPasswordJob instance, ApiService MApiService) {
    instance.apiService = MApiService;
  }

  public static void injectEventBus(ForgotPasswordJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
