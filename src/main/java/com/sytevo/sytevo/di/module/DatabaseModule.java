package com.sytevo.sytevo.di.module;

import android.content.Context;

import androidx.room.Room;

import com.sytevo.sytevo.database.AppDatabase;
import com.sytevo.sytevo.database.ItemsDao;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The Room database of cached cart items and aisles.
 */
@Module
public class DatabaseModule {

    private final Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }

    /**
     * CartCaching reads the DAO on the thread it is called on, the main thread included.
     */
    @Provides
    @Singleton
    public ItemsDao providesItemsDao() {
        return Room.databaseBuilder(context, AppDatabase.class, "sytevo.db")
                .allowMainThreadQueries()
                .build()
                .itemsDao();
    }
}
