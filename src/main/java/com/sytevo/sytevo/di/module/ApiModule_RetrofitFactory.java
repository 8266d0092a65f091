/*
 * Supplies Retrofit by calling the module's synchronized retrofit(), which builds the instance on
 * the first call and returns that cached instance afterwards, so every get() on one module yields
 * one Retrofit. A null result is rejected with NullPointerException.
 */
package com.sytevo.sytevo.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Provides ApiModule.retrofit().
 */
public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  public ApiModule_RetrofitFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.retrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_RetrofitFactory create(ApiModule module) {
    return new ApiModule_RetrofitFactory(module);
  }
}
