/*
 * On each get(), asks the module for billApiService(), which builds a fresh BillApiService proxy
 * from the shared Retrofit. Any null is rejected with NullPointerException and the given message.
 */
package com.sytevo.sytevo.di.module;

import com.sytevo.sytevo.api.BillApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ApiModule.billApiService().
 */
public final class ApiModule_BillApiServiceFactory implements Factory<BillApiService> {
  private final ApiModule module;

  public ApiModule_BillApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public BillApiService get() {
    return Preconditions.checkNotNull(module.billApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_BillApiServiceFactory create(ApiModule module) {
    return new ApiModule_BillApiServiceFactory(module);
  }
}
