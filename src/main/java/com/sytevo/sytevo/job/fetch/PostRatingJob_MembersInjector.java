/*
 * Dagger members injector for PostRatingJob that fills four fields: the Retrofit field on BaseJob,
 * then ApiService, EventBus and ApiController on the job. Each Provider is read once per
 * injectMembers call, so the job gets whatever instance that provider hands out. create is a
 * static factory whose arguments follow the constructor's order.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostRatingJob_MembersInjector implements MembersInjector<PostRatingJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * The extra dependency compared with the other fetch-job injectors, backing the job's
   * apiController field.
   */
  public final Provider<ApiController> apiControllerProvider;

  public PostRatingJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<PostRatingJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<ApiController> apiControllerProvider) {
    // Argument order must match the constructor, since all four parameters are Providers of
    // different types passed by position.
    return new PostRatingJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider, apiControllerProvider);
  }

  @Override
  public void injectMembers(PostRatingJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // Runs last, after the three fields shared with the other jobs.
    injectController(instance, apiControllerProvider.get());
  }

  /**
   * The helper names injectMApiService and injectController differ from the public fields they
   * assign.
   */
  public static void injectMApiService(PostRatingJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(PostRatingJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectController(PostRatingJob instance, ApiController controller) {
    instance.apiController = controller;
  }
}
