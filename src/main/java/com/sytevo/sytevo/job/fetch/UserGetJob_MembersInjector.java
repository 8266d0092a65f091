/*
 * Implements Dagger's MembersInjector for UserGetJob. It keeps one Provider per dependency, and
 * injectMembers takes a value from each and writes it into the job's fields. Retrofit is set
 * through BaseJob_MembersInjector. The two static helpers set apiService and eventBus, and they
 * can also be called on their own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserGetJob_MembersInjector implements MembersInjector<UserGetJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public UserGetJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<UserGetJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(UserGetJob instance) {
    // The base-class field is set before this class's own fields, so the job is complete only
    // after all three calls.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(UserGetJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(UserGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
