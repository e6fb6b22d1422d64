/*
 * Room DAO for the user time table, offering a batch insert of entities and a full, unfiltered
 * read.
 */
package com.belvelix.main.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UserTimeDao {
    @Insert
    void insertAll(UserTimeEntity... users);

    @Query("SELECT * FROM usertimeentity")
    List<UserTimeEntity> getAll();

}
