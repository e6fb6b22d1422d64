package com.belvelix.main.db;

import android.content.Context;

import androidx.room.Room;

public class DbUtils {

    public static AppDatabase getDb(Context context) {

        // Every call builds a separate instance over the same database file.
        return Room.databaseBuilder(context, AppDatabase.class, "database-belvelix")
                .allowMainThreadQueries()   //允许在UI线程中操作
                .build();
    }
}
