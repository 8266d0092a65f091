/*
 * Supplies a UserCartItemsJob with its Retrofit, ApiService and EventBus. This job has no
 * ApiController, so there are three providers instead of four. The Retrofit instance goes through
 * the base job's injector, then the two job fields through the static setters, and each provider's
 * get() is called once per injectMembers call.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserCartItemsJob_MembersInjector implements MembersInjector<UserCartItemsJob> {
  /**
   * Feeds the base job's field, not one declared in UserCartItemsJob.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public UserCartItemsJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<UserCartItemsJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserCartItemsJob_MembersInjector(
        retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(UserCartItemsJob instance) {
    // The base field is set first, matching the order in UserCartItemsJob.inject.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static so a single field can be assigned without running injectMembers.
   */
  public static void injectMApiService(UserCartItemsJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(UserCartItemsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
