/*
 * Lazily builds one shared Room database, using double-checked locking on a volatile field.
 */
package com.belvelix.main.db;

import android.content.Context;

import androidx.room.Room;

public class DbUtils {

    private static volatile AppDatabase sDb;

    public static AppDatabase getDb(Context context) {

        // Every call returns the same shared instance over the database file.
        if (sDb == null) {
            synchronized (DbUtils.class) {
                if (sDb == null) {
                    // The application context keeps the singleton from holding an activity alive.
                    // Main-thread queries are allowed, so DAO calls may block the UI thread.
                    sDb = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "database-belvelix")
                            .allowMainThreadQueries()   //允许在UI线程中操作
                            .build();
                }
            }
        }
        return sDb;
    }
}
