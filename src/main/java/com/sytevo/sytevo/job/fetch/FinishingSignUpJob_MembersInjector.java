/*
 * Assigns four dependencies to a FinishingSignUpJob: the Retrofit instance, the API service, the
 * event bus and the API controller. Each call to injectMembers takes one value from each of the
 * four stored providers and writes it to the job, with Retrofit going through the base injector.
 * The static helpers let a component set any one of the job's own three fields directly.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FinishingSignUpJob_MembersInjector implements MembersInjector<FinishingSignUpJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * Extra provider compared with the other fetch injectors, because this job also needs a
   * controller to start the profile request after sign-up.
   */
  public final Provider<ApiController> apiControllerProvider;

  public FinishingSignUpJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<FinishingSignUpJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new FinishingSignUpJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(FinishingSignUpJob instance) {
    // Retrofit belongs to the base job, so the base injector sets it before the fields declared on
    // this job.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // The controller is assigned last; all four fields are set by the time the queue calls onRun.
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectMApiService(FinishingSignUpJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(FinishingSignUpJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Sets the apiController field that onResponse uses to request the user profile.
   */
  public static void injectController(FinishingSignUpJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
