/*
 * Fills an UpdateAddressJob's fields from the providers it is built with. The Retrofit instance
 * goes through the base class's setter and the three job services through this class's static
 * setters, so a job restored from storage becomes usable again. injectMembers calls get() on each
 * provider once per job, so each job gets whatever instance its provider returns at that moment.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpdateAddressJob_MembersInjector implements MembersInjector<UpdateAddressJob> {
  /**
   * The only provider whose field is declared in the base job and is not set directly here.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public UpdateAddressJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  /**
   * Static factory that just forwards the four providers to the constructor.
   */
  public static MembersInjector<UpdateAddressJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new UpdateAddressJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(UpdateAddressJob instance) {
    // Base fields are set before the subclass fields, in the same order UpdateAddressJob.inject
    // uses.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Static setters let other injectors assign a single field without a full injectMembers pass.
   */
  public static void injectMApiService(
      UpdateAddressJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(UpdateAddressJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(UpdateAddressJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
