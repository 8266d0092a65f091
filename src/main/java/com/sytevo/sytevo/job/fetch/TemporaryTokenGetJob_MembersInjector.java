/*
 * Fills the injected fields of a TemporaryTokenGetJob from Dagger providers. injectMembers sets
 * the Retrofit field declared on BaseJob through BaseJob_MembersInjector, then the ApiService,
 * EventBus and ApiController fields, taking a value from each Provider on every call. The static
 * setters assign the job's public fields directly, so those fields must stay non-private. create
 * is a factory that forwards to the constructor.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TemporaryTokenGetJob_MembersInjector
    implements MembersInjector<TemporaryTokenGetJob> {
  /**
   * Used only as input to BaseJob_MembersInjector, since the job's own class declares no Retrofit
   * field.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public TemporaryTokenGetJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<TemporaryTokenGetJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new TemporaryTokenGetJob_MembersInjector(retrofitProvider, apiServiceProvider,
        eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(TemporaryTokenGetJob instance) {
    // Superclass member first, then this job's fields. Each Provider.get runs again on every
    // injection.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectMApiService(TemporaryTokenGetJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(TemporaryTokenGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Sets the controller the success callback uses to request the profile.
   */
  public static void injectController(TemporaryTokenGetJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
