/*
 * Assigns an UpdateUserAreaJob's injected fields from four providers. The Retrofit instance goes
 * through the base job's injector first, then ApiService, EventBus and ApiController through this
 * class's static setters. injectMembers calls get() on each provider every time it runs, and it
 * must run before onRun because the job's own fields are transient and empty after a restore.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpdateUserAreaJob_MembersInjector implements MembersInjector<UpdateUserAreaJob> {
  /**
   * Supplies the one field that belongs to the base job.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public UpdateUserAreaJob_MembersInjector(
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
   * Static factory that forwards all four providers unchanged.
   */
  public static MembersInjector<UpdateUserAreaJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new UpdateUserAreaJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(UpdateUserAreaJob instance) {
    // Base field first, then the three subclass fields in declaration order.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Each static setter writes one public field directly.
   */
  public static void injectMApiService(
      UpdateUserAreaJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(UpdateUserAreaJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(UpdateUserAreaJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
