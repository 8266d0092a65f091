/*
 * Completes an UpdateProfileJob by assigning its Retrofit, ApiService, EventBus and ApiController
 * from the stored providers. The base-class field is set through BaseJob_MembersInjector and the
 * rest through the static setters below, in that order. injectMembers calls each provider's get()
 * once per job, so a restored job receives fresh references on every injection.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpdateProfileJob_MembersInjector implements MembersInjector<UpdateProfileJob> {
  /**
   * Feeds the field declared in the base job rather than in UpdateProfileJob.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public UpdateProfileJob_MembersInjector(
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
   * Factory form of the constructor; it adds no behaviour of its own.
   */
  public static MembersInjector<UpdateProfileJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new UpdateProfileJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(UpdateProfileJob instance) {
    // Base state first, so the subclass setters run on a job whose inherited field is already set.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * Public static so each field can be set on its own, outside injectMembers.
   */
  public static void injectMApiService(
      UpdateProfileJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(UpdateProfileJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(UpdateProfileJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
