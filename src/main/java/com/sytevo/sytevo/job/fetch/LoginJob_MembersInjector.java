/*
 * Fills the four injected fields of a LoginJob: the Retrofit field in the base class, then
 * apiService, eventBus and apiController. injectMembers calls get() on each provider for every job
 * it injects, and each field can also be set on its own through the matching static method. This
 * injector has one more provider than the other job injectors because LoginJob also needs
 * ApiController to start its follow-up fetches.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginJob_MembersInjector implements MembersInjector<LoginJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * The extra provider LoginJob needs to request the profile and favorites after a successful
   * sign-in.
   */
  public final Provider<ApiController> apiControllerProvider;

  /**
   * The parameter order (Retrofit, ApiService, EventBus, ApiController) must match at every call
   * site, including create.
   */
  public LoginJob_MembersInjector(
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
   * Static factory that passes all four providers unchanged to the constructor.
   */
  public static MembersInjector<LoginJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new LoginJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(LoginJob instance) {
    // The base field is set first; apiController is set last, but every field is in place before
    // the job's onRun uses them.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectMApiService(LoginJob instance, ApiService MApiService) {
    instance.apiService = MApiService;
  }

  public static void injectEventBus(LoginJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Without this step apiController would stay null, and the success path in LoginJob would fail
   * when it requests the follow-up fetches.
   */
  public static void injectController(LoginJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
