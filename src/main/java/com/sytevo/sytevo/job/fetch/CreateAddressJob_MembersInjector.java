/*
 * Fills a CreateAddressJob from four Dagger providers. injectMembers sets the inherited Retrofit
 * field through BaseJob_MembersInjector, then apiService, eventBus and apiController through the
 * static setters, in that order. The providers are stored rather than their results, so every
 * injectMembers call takes a new get() from each one. Injection must finish before the job's onRun
 * uses these fields.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CreateAddressJob_MembersInjector implements MembersInjector<CreateAddressJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * The only provider this injector has beyond those used for the other fetch jobs. It feeds the
   * job's apiController field.
   */
  public final Provider<ApiController> apiControllerProvider;

  public CreateAddressJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<CreateAddressJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    return new CreateAddressJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  /**
   * Writes the public transient apiController field directly. Each setter can be used alone to
   * replace one dependency.
   */
  public static void injectController(CreateAddressJob instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  public static void injectEventBus(CreateAddressJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMApiService(CreateAddressJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  @Override
  public void injectMembers(CreateAddressJob instance) {
    // The base class field comes first. The controller is the last field set.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectController(instance, apiControllerProvider.get());
  }
}
