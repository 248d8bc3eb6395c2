/*
 * Implements StoreDatabase for Room at schema version 1. The open helper's delegate creates, drops
 * and validates the store and storeConfig tables and forwards lifecycle events to registered
 * callbacks. Room calls createOpenHelper when the database is built, then creates the tables on
 * first open and checks them after creation or migration, before any DAO call. storeDao hands
 * every caller one lazily built StoreDao_Impl, and clearAllTables empties both tables in one
 * transaction.
 */
package com.dalronix.customer.data.sources.room;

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

import com.dalronix.customer.data.sources.room.store.StoreDao;
import com.dalronix.customer.data.sources.room.store.StoreDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * StoreDatabase as Room's annotation processor would generate it: creates and checks the store
 * and storeConfig tables and hands out the StoreDao_Impl.
 */
public final class StoreDatabase_Impl extends StoreDatabase {
  /**
   * The field is volatile so that a DAO published inside storeDao's lock is seen fully built by
   * threads taking the unlocked fast path.
   */
  private volatile StoreDao _storeDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version and must equal the version in StoreDatabase's
    // @Database annotation. The delegate methods below are Room's hooks for creating, dropping and
    // checking tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // storeCode is the primary key, so an insert with REPLACE overwrites the row for that
        // code. Boolean isBeaconEnabled is stored as INTEGER, Float radius as REAL, and
        // floorEntityList as TEXT produced by RoomConverters.
        db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`storeCode` TEXT NOT NULL, `kanjiName` TEXT NOT NULL, `visitTimeStamp` TEXT NOT NULL, `storeTimeStamp` TEXT NOT NULL, `mapTimeStamp` TEXT NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `isBeaconEnabled` INTEGER NOT NULL, `floorEntityList` TEXT NOT NULL, PRIMARY KEY(`storeCode`))");
        // lat and longitude here are StoreConfigRoomItem's storeLat and storeLong, renamed by
        // @ColumnInfo. Every column is NOT NULL because every entity property is non-nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `storeConfig` (`storeCode` TEXT NOT NULL, `lat` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `isBeaconEnabled` INTEGER NOT NULL, `storeName` TEXT NOT NULL, `floorConfigList` TEXT NOT NULL, PRIMARY KEY(`storeCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema's identity hash. Later opens compare it with the hash given to
        // RoomOpenHelper, and a mismatch stops the open instead of reading tables laid out
        // differently.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e88c1ebfc87fc3f4c656590747d579c2')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room falls back to a destructive migration: both tables are dropped and the
        // callbacks are told. createAllTables then builds the tables afresh, so all cached stores
        // are gone.
        db.execSQL("DROP TABLE IF EXISTS `store`");
        db.execSQL("DROP TABLE IF EXISTS `storeConfig`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the database file is first created, after createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker sets up its
        // tracking through this database.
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
        // Clears any FTS sync triggers before a migration runs; Room takes this step for every
        // database.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds each table's expected columns from its entity. A TableInfo.Column takes the name,
      // SQL type, not-null flag, primary-key position (1 for storeCode, 0 for columns outside the
      // key) and default value.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(10);
        _columnsStore.put("storeCode", new TableInfo.Column("storeCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("kanjiName", new TableInfo.Column("kanjiName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("visitTimeStamp", new TableInfo.Column("visitTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("storeTimeStamp", new TableInfo.Column("storeTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("mapTimeStamp", new TableInfo.Column("mapTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("isBeaconEnabled", new TableInfo.Column("isBeaconEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("floorEntityList", new TableInfo.Column("floorEntityList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table expects foreign keys or indices, so an index added on disk outside Room
        // also fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(db, "store");
        // Any difference in a column's type, nullability or key position fails the check, as does
        // an extra or missing column. For example, a store table whose radius column is INTEGER
        // yields a message listing the Expected and Found layouts.
        if (!_infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "store(com.dalronix.customer.data.sources.room.store.StoreRoomItem).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        final HashMap<String, TableInfo.Column> _columnsStoreConfig = new HashMap<String, TableInfo.Column>(7);
        _columnsStoreConfig.put("storeCode", new TableInfo.Column("storeCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreConfig.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreConfig.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreConfig.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreConfig.put("isBeaconEnabled", new TableInfo.Column("isBeaconEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreConfig.put("storeName", new TableInfo.Column("storeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoreConfig.put("floorConfigList", new TableInfo.Column("floorConfigList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreConfig = new TableInfo("storeConfig", _columnsStoreConfig, _foreignKeysStoreConfig, _indicesStoreConfig);
        final TableInfo _existingStoreConfig = TableInfo.read(db, "storeConfig");
        // storeConfig is checked only after store has passed, so the message names the first table
        // that differs.
        if (!_infoStoreConfig.equals(_existingStoreConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "storeConfig(com.dalronix.customer.data.sources.room.store.StoreConfigRoomItem).\n"
                  + " Expected:\n" + _infoStoreConfig + "\n"
                  + " Found:\n" + _existingStoreConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e88c1ebfc87fc3f4c656590747d579c2", "e88c1ebfc87fc3f4c656590747d579c2");
    // config.name picks the database file. The callback above receives the open, create and
    // migrate events from the helper that the factory builds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only store and storeConfig are watched, with no shadow tables or views, so observers of
    // these tables are told when a write changes them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "store","storeConfig");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `store`");
      _db.execSQL("DELETE FROM `storeConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file so that VACUUM can shrink it.
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits within an
      // outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters that StoreDao_Impl declares it needs, so Room can check when the
    // database is built that each one was supplied.
    _typeConvertersMap.put(StoreDao.class, StoreDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both the spec set here and the migration list below are
    // empty.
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
  public StoreDao storeDao() {
    // The fast path reads the volatile field without locking. The second check inside the lock
    // keeps two threads from each building a StoreDao_Impl.
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }
}
