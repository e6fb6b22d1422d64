/*
 * Room implementation of UserTimeDao over the given database. Inserts go through a prepared
 * insertion adapter that binds entity getters into a parameterised statement inside one
 * transaction. Reads run a fixed query and map each cursor row back through the entity setters.
 * Neither method may run inside a suspending transaction.
 */
package com.belvelix.main.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserTimeDao_Impl implements UserTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserTimeEntity> __insertionAdapterOfUserTimeEntity;

  public UserTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTimeEntity = new EntityInsertionAdapter<UserTimeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id. Any other id
        // is inserted as given, and a conflicting id aborts the statement.
        return "INSERT OR ABORT INTO `UserTimeEntity` (`id`,`tid`,`star_time`,`end_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTimeEntity value) {
        stmt.bindLong(1, value.getId());
        // The entity getters turn null into an empty string, so for UserTimeEntity values these
        // bindNull branches are not reached and empty strings are stored instead.
        if (value.getTid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTid());
        }
        if (value.getStar_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStar_time());
        }
        if (value.getEnd_time() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnd_time());
        }
        if (value.getCreate_time() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreate_time());
        }
      }
    };
  }

  @Override
  public void insertAll(final UserTimeEntity... users) {
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the call, so insertAll(a, b) with a
    // failing b stores neither.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserTimeEntity.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserTimeEntity> getAll() {
    final String _sql = "SELECT * FROM usertimeentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name and throw if a column is missing, so the table
      // layout must match the entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfStarTime = CursorUtil.getColumnIndexOrThrow(_cursor, "star_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<UserTimeEntity> _result = new ArrayList<UserTimeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserTimeEntity _item;
        _item = new UserTimeEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTid;
        // A NULL tid from the database becomes an empty string through the setter, and the same
        // holds for the three time columns.
        _tmpTid = _cursor.getString(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final String _tmpStar_time;
        _tmpStar_time = _cursor.getString(_cursorIndexOfStarTime);
        _item.setStar_time(_tmpStar_time);
        final String _tmpEnd_time;
        _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEnd_time(_tmpEnd_time);
        final String _tmpCreate_time;
        _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement both run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
