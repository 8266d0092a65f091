/*
 * Dagger factory that supplies the EventBus returned by AppModule.provideEventBus(), asking the
 * module again on each get().
 */
package com.sytevo.sytevo.di.module;

import com.sytevo.sytevo.service.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides AppModule.provideEventBus().
 */
public final class AppModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public AppModule_ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Jobs post their results through the bus this returns. A null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideEventBusFactory create(AppModule module) {
    return new AppModule_ProvideEventBusFactory(module);
  }
}
