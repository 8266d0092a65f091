/*
 * Dagger factory that supplies the Context returned by AppModule.appContext(), asking the module
 * again on each get().
 */
package com.sytevo.sytevo.di.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides AppModule.appContext().
 */
public final class AppModule_AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_AppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null context fails here with NullPointerException instead of reaching the code that
    // injects it.
    return Preconditions.checkNotNull(module.appContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_AppContextFactory create(AppModule module) {
    return new AppModule_AppContextFactory(module);
  }
}
