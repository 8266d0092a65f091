/*
 * Fills the injected fields of a TagsGetJob from Dagger providers. injectMembers sets the BaseJob
 * Retrofit field through BaseJob_MembersInjector, then the ApiService and EventBus fields, taking
 * a value from each Provider on every call. The static setters write the job's public fields
 * directly, and create wraps the constructor.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TagsGetJob_MembersInjector
    implements MembersInjector<TagsGetJob> {
  /**
   * Used only to pass to BaseJob_MembersInjector, because the Retrofit field is declared on
   * BaseJob.
   */
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public TagsGetJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TagsGetJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new TagsGetJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TagsGetJob instance) {
    // Sets the superclass member before this job's own fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(TagsGetJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(TagsGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
