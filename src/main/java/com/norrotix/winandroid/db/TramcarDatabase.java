/*
 * Opens one shared Room database file for the MinersBean table and hands out its DAO. The first
 * getInstance call builds the database, and later calls return that same object.
 */
package com.norrotix.winandroid.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(entities = {MinersBean.class}, version = 2, exportSchema = false)
public abstract class TramcarDatabase extends RoomDatabase {

    private static final String DB_NAME = "tramcar.db";

    private static volatile TramcarDatabase instance;

    // Synchronized so that two first callers cannot build two instances; the context is used only
    // on the first call.
    public static synchronized TramcarDatabase getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    private static TramcarDatabase create(final Context context) {
        return Room.databaseBuilder(
                context,
                TramcarDatabase.class,
                DB_NAME).fallbackToDestructiveMigration().build();
    }

    public abstract MinsDao getMinsDao();
}
