/*
 * Fills the injectable fields of a CartItemsJob from three Dagger providers. injectMembers sets
 * the Retrofit field through BaseJob's own injector first, then apiService and eventBus through
 * the static setters below. The static setters also let one field be set directly, without going
 * through the providers.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartItemsJob_MembersInjector implements MembersInjector<CartItemsJob> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<EventBus> eventBusProvider;

  public CartItemsJob_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.retrofitProvider = retrofitProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CartItemsJob> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new CartItemsJob_MembersInjector(retrofitProvider, apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CartItemsJob instance) {
    // Each provider's get() runs once per injectMembers call. Whether the job receives a fresh or
    // a shared instance depends on how that binding is scoped.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    injectMApiService(instance, apiServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectMApiService(CartItemsJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectEventBus(CartItemsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
