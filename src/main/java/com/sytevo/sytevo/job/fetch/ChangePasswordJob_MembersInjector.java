/*
 * Fills a ChangePasswordJob's Retrofit, apiService and eventBus fields from Dagger providers.
 * injectMembers delegates the base-class Retrofit field to BaseJob's injector and sets the two
 * subclass fields with the static setters. create and the constructor take the providers in the
 * same order and build equivalent injectors.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangePasswordJob_MembersInjector implements MembersInjector<ChangePasswordJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ChangePasswordJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ChangePasswordJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new ChangePasswordJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ChangePasswordJob instance) {
    // The base-class field is set before the subclass fields. Each provider is asked for a value
    // on every call, so each injection gets whatever the binding's scope yields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static so this one field can be assigned on a given job without building an injector.
   */
  public static void injectMApiService(ChangePasswordJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(ChangePasswordJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
