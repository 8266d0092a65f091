/*
 * Dagger factory that supplies the ApiController returned by AppModule.apiController(), calling
 * that method again on every get() and rejecting a null result.
 */
package com.sytevo.sytevo.di.module;

import com.sytevo.sytevo.api.controller.ApiController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides AppModule.apiController().
 */
public final class AppModule_ApiControllerFactory implements Factory<ApiController> {
  private final AppModule module;

  public AppModule_ApiControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiController get() {
    // The factory keeps no instance of its own. A null from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.apiController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ApiControllerFactory create(AppModule module) {
    return new AppModule_ApiControllerFactory(module);
  }
}
