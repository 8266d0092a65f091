/*
 * Fills a SignUpJob's four injected fields from providers held since construction: the inherited
 * Retrofit field, then ApiService, EventBus and ApiController. create() builds the same object as
 * the constructor. injectMembers asks each provider for a value on every call and writes it
 * through a static setter, so each field can also be set on its own with injectMApiService,
 * injectEventBus or injectController.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SignUpJob_MembersInjector implements MembersInjector<SignUpJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public final Provider<ApiController> apiControllerProvider;

  public SignUpJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<SignUpJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new SignUpJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(SignUpJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // ApiController is the one dependency this job needs beyond those of the other fetch jobs; the
    // sign-up callback uses it for the profile request and the analytics post.
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectMApiService(SignUpJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(SignUpJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(SignUpJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
