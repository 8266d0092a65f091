/*
 * Each get() returns the module's payMayaApiService(), a new PayMayaApiService proxy made from the
 * same cached Retrofit as the other services. A null result throws NullPointerException with the
 * given message.
 */
package com.sytevo.sytevo.di.module;

import com.sytevo.sytevo.api.PayMayaApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ApiModule.payMayaApiService().
 */
public final class ApiModule_PayMayaApiServiceFactory implements Factory<PayMayaApiService> {
  private final ApiModule module;

  public ApiModule_PayMayaApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PayMayaApiService get() {
    return Preconditions.checkNotNull(module.payMayaApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_PayMayaApiServiceFactory create(ApiModule module) {
    return new ApiModule_PayMayaApiServiceFactory(module);
  }
}
