package com.sytevo.sytevo.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database: cached cart items and aisle tabs.
 */
@Database(entities = {ProductItem.class, AisleItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ItemsDao itemsDao();
}
