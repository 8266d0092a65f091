/*
 * Dagger members injector for ProductCampaignJob. injectMembers sets BaseJob's Retrofit field
 * through BaseJob_MembersInjector and then the job's ApiService and EventBus fields through the
 * static helpers, taking one value from each Provider per call. create wraps the three providers
 * in a new injector.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductCampaignJob_MembersInjector implements MembersInjector<ProductCampaignJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public ProductCampaignJob_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ProductCampaignJob> create(Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider, Provider<EventBus> eventBusProvider) {
    return new ProductCampaignJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductCampaignJob instance) {
    // The superclass field is filled before the subclass fields.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Sets the public apiService field directly, despite the helper's different name.
   */
  public static void injectMApiService(ProductCampaignJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(ProductCampaignJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
