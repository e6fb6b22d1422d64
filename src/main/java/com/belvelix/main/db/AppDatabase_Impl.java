/*
 * Room's concrete database for AppDatabase, holding the single UserTimeEntity table and handing
 * out its UserTimeDao. createOpenHelper wraps a RoomOpenHelper delegate that creates, validates
 * and opens the schema at version 1. On open, the delegate stores the database and starts the
 * invalidation tracker that createInvalidationTracker set up to watch UserTimeEntity.
 * clearAllTables empties that table, and userDao lazily builds one shared DAO for all callers.
 */
package com.belvelix.main.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked first read in userDao sees a DAO only once another thread has
  // fully built it.
  private volatile UserTimeDao _userTimeDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version Room compares with the file's stored version to decide whether
    // migrations run. Of the two strings passed after this delegate, the first is the identity
    // hash and must equal the one written in createAllTables, or opening an existing file fails
    // Room's integrity check; the second is the legacy hash Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the only NOT NULL column; the four text columns accept null, which
        // onValidateSchema expects too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserTimeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tid` TEXT, `star_time` TEXT, `end_time` TEXT, `create_time` TEXT)");
        // room_master_table keeps one row holding the identity hash, so the next open can check
        // that the schema has not changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52cbf1f440e41f560e428c7333ec6ade')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `UserTimeEntity`");
        // Callbacks are told only after the table is gone, so they can react to the lost data.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored before the tracker is set up and callbacks run, so each of them sees an open
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room runs this before migrations; with no FTS tables in this schema there are no
        // triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 5 matches the five columns put below.
        final HashMap<String, TableInfo.Column> _columnsUserTimeEntity = new HashMap<String, TableInfo.Column>(5);
        // Arguments are name, type, NOT NULL, primary-key position (1 for id, 0 meaning none for
        // the rest), default value and origin.
        _columnsUserTimeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimeEntity.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimeEntity.put("star_time", new TableInfo.Column("star_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimeEntity.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTimeEntity.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTimeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTimeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTimeEntity = new TableInfo("UserTimeEntity", _columnsUserTimeEntity, _foreignKeysUserTimeEntity, _indicesUserTimeEntity);
        // Reads the table's actual shape from the opened file; any difference in columns, keys or
        // indices makes equals false.
        final TableInfo _existingUserTimeEntity = TableInfo.read(db, "UserTimeEntity");
        if (!_infoUserTimeEntity.equals(_existingUserTimeEntity)) {
          // A false result makes Room fail the open with this message, which shows the expected
          // and found tables side by side.
          return new RoomOpenHelper.ValidationResult(false, "UserTimeEntity(com.belvelix.main.db.UserTimeEntity).\n"
                  + " Expected:\n" + _infoUserTimeEntity + "\n"
                  + " Found:\n" + _existingUserTimeEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "52cbf1f440e41f560e428c7333ec6ade", "bb5222783441b4b0af5664744dce6048");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only UserTimeEntity is observed; there are no shadow or view tables, so both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserTimeEntity");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed, since the delete and
    // VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserTimeEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint writes WAL pages back into the main file so that VACUUM can then
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserTimeDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserTimeDao userDao() {
    // The fast path skips the lock once the DAO exists, and the second check inside the lock keeps
    // two threads from each building one.
    if (_userTimeDao != null) {
      return _userTimeDao;
    } else {
      synchronized(this) {
        if(_userTimeDao == null) {
          _userTimeDao = new UserTimeDao_Impl(this);
        }
        return _userTimeDao;
      }
    }
  }
}
