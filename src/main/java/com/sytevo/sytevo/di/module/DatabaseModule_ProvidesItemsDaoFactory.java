/*
 * Dagger factory that supplies the ItemsDao that DatabaseModule builds, asking the module again on
 * each get() and rejecting a null DAO.
 */
package com.sytevo.sytevo.di.module;

import com.sytevo.sytevo.database.ItemsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides DatabaseModule.providesItemsDao().
 */
public final class DatabaseModule_ProvidesItemsDaoFactory implements Factory<ItemsDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesItemsDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ItemsDao get() {
    // providesItemsDao() builds a new Room database on every call, so this factory keeps no single
    // DAO of its own.
    return Preconditions.checkNotNull(module.providesItemsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvidesItemsDaoFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvidesItemsDaoFactory(module);
  }
}
