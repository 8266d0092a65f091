/*
 * Supplies ApiService to the graph by calling the module's apiService() on each get(). Each call
 * creates a new proxy from the module's cached Retrofit, and a null result throws
 * NullPointerException with the given message.
 */
package com.sytevo.sytevo.di.module;

import com.sytevo.sytevo.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides ApiModule.apiService().
 */
public final class ApiModule_ApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  public ApiModule_ApiServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(module.apiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ApiServiceFactory create(ApiModule module) {
    return new ApiModule_ApiServiceFactory(module);
  }
}
