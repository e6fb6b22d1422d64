/*
 * Room database with a single table of UserTimeEntity rows, reached through one DAO accessor.
 */
package com.belvelix.main.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {UserTimeEntity.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserTimeDao userDao();
}
