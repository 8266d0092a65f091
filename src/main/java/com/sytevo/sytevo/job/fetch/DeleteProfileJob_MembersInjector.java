/*
 * Fills a DeleteProfileJob's @Inject fields from three Dagger providers. Each injectMembers call
 * asks every provider for a value and sets the BaseJob Retrofit through BaseJob_MembersInjector.
 * It then sets apiService and eventBus. The static setters can also be called on their own.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeleteProfileJob_MembersInjector implements MembersInjector<DeleteProfileJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public DeleteProfileJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<DeleteProfileJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new DeleteProfileJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DeleteProfileJob instance) {
    // The Retrofit for the base part goes in before the subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Overwrites any apiService already on the instance, with no null check.
   */
  public static void injectMApiService(DeleteProfileJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  /**
   * Overwrites the existing eventBus reference.
   */
  public static void injectEventBus(DeleteProfileJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
