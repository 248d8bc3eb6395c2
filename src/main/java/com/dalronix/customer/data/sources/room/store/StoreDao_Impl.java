/*
 * Stores shop records in the `store` table and shop configuration records in the `storeConfig`
 * table, and reads them back as StoreRoomItem and StoreConfigRoomItem objects. Writes go through
 * two insertion adapters that use INSERT OR REPLACE, and through two shared statements that set a
 * visit timestamp or empty the `store` table. Each write runs in its own transaction. Reads bind
 * their parameters first, then map cursor columns to constructor arguments inside a Callable.
 * Floor lists are stored as strings and converted by RoomConverters in both directions. Every
 * public method takes a Continuation and hands its work to CoroutinesRoom.execute, so callers
 * suspend instead of blocking.
 */
package com.dalronix.customer.data.sources.room.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalronix.customer.common.utils.RoomConverters;
import com.dalronix.customer.domain.entities.FloorConfigEntity;
import com.dalronix.customer.domain.entities.FloorEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method here follows the same pattern. It builds a Callable that does the SQLite work and
 * passes it to CoroutinesRoom.execute. Writes pass inTransaction=true. Reads pass false together
 * with a CancellationSignal, so cancelling the calling coroutine can stop a running query.
 */
public final class StoreDao_Impl implements StoreDao {
  /**
   * Holds the database that every adapter, shared statement and query below is bound to. Each
   * transaction is begun and ended on this object.
   */
  private final RoomDatabase __db;

  /**
   * Writes StoreRoomItem rows to `store`. Because the SQL is INSERT OR REPLACE, a row that hits a
   * uniqueness constraint replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<StoreRoomItem> __insertionAdapterOfStoreRoomItem;

  /**
   * Writes StoreConfigRoomItem rows to `storeConfig`, with the same replace-on-conflict behaviour
   * as the store adapter.
   */
  private final EntityInsertionAdapter<StoreConfigRoomItem> __insertionAdapterOfStoreConfigRoomItem;

  /**
   * A compiled UPDATE that is reused across calls. Every acquire() must be matched by a release()
   * so the next caller can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStoreTimeStamp;

  /**
   * A reused DELETE statement, with the same acquire/release pairing as the update statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStore;

  public StoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreRoomItem = new EntityInsertionAdapter<StoreRoomItem>(__db) {
      @Override
      protected String createQuery() {
        // The ten placeholders map, in order, to the ten column names. The bind method below must
        // use exactly this numbering.
        return "INSERT OR REPLACE INTO `store` (`storeCode`,`kanjiName`,`visitTimeStamp`,`storeTimeStamp`,`mapTimeStamp`,`lat`,`longitude`,`radius`,`isBeaconEnabled`,`floorEntityList`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StoreRoomItem value) {
        // SupportSQLiteStatement.bindString does not accept null, so each nullable string is bound
        // as SQL NULL instead. The same check is repeated for every string column.
        if (value.getStoreCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoreCode());
        }
        if (value.getKanjiName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKanjiName());
        }
        if (value.getVisitTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVisitTimeStamp());
        }
        if (value.getStoreTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreTimeStamp());
        }
        if (value.getMapTimeStamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMapTimeStamp());
        }
        // Coordinates and radius are primitives, so they are bound directly with no null check.
        stmt.bindDouble(6, value.getStoreLat());
        stmt.bindDouble(7, value.getStoreLong());
        stmt.bindDouble(8, value.getRadius());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read methods map any
        // nonzero value back to true.
        final int _tmp = value.isBeaconEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The floor list is serialised to one string column by RoomConverters. If the converter
        // returns null, the column is stored as NULL. The read side turns it back into a list with
        // toFloorEntity.
        final String _tmp_1 = RoomConverters.INSTANCE.fromFloorEntity(value.getFloorEntityList());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfStoreConfigRoomItem = new EntityInsertionAdapter<StoreConfigRoomItem>(__db) {
      @Override
      protected String createQuery() {
        // The seven placeholders follow this column order: storeCode, lat, longitude, radius,
        // isBeaconEnabled, storeName, floorConfigList. The bind indices below depend on that
        // order.
        return "INSERT OR REPLACE INTO `storeConfig` (`storeCode`,`lat`,`longitude`,`radius`,`isBeaconEnabled`,`storeName`,`floorConfigList`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StoreConfigRoomItem value) {
        if (value.getStoreCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoreCode());
        }
        stmt.bindDouble(2, value.getStoreLat());
        stmt.bindDouble(3, value.getStoreLong());
        stmt.bindDouble(4, value.getRadius());
        final int _tmp = value.isBeaconEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getStoreName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStoreName());
        }
        // The config floor list goes through the matching converter pair, fromFloorConfigEntity
        // here and toFloorConfigEntity in getAllStoresConfig.
        final String _tmp_1 = RoomConverters.INSTANCE.fromFloorConfigEntity(value.getFloorConfigList());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfUpdateStoreTimeStamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new timestamp and the second is the store code. This is the
        // reverse of the argument order in updateStoreTimeStamp. If no row matches, nothing
        // changes and no row is inserted.
        final String _query = "UPDATE store SET visitTimeStamp = ? WHERE storeCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row from `store`. The `storeConfig` table is
        // not touched.
        final String _query = "DELETE FROM store";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted in one transaction. If any row throws, endTransaction runs without
   * the success flag and none of the rows are kept. An empty list commits an empty transaction.
   */
  @Override
  public Object insertStores(final List<StoreRoomItem> list,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoreRoomItem.insert(list);
          // This line is reached only if every insert succeeded. Otherwise the finally block ends
          // the transaction unmarked and the database rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Saves configuration rows the same way insertStores saves store rows: one transaction for the
   * whole list, with each row replacing any conflicting one.
   */
  @Override
  public Object insertConfigStores(final List<StoreConfigRoomItem> list,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoreConfigRoomItem.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces a single store row, using the same adapter and transaction handling as
   * insertStores.
   */
  @Override
  public Object insertStore(final StoreRoomItem store,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoreRoomItem.insert(store);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets visitTimeStamp only on an existing row whose storeCode matches. A null timeStamp writes
   * NULL. A null storeCode binds NULL, and `storeCode = NULL` is never true in SQL, so that call
   * changes no rows.
   */
  @Override
  public Object updateStoreTimeStamp(final String storeCode, final String timeStamp,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire() may hand back the same compiled statement used by earlier calls. Parameters
        // are rebound on every call, and the outer finally returns the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoreTimeStamp.acquire();
        int _argIndex = 1;
        if (timeStamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStamp);
        }
        _argIndex = 2;
        if (storeCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, storeCode);
        }
        // The two try levels have separate jobs. The inner finally always ends the transaction.
        // The outer finally releases the statement, even if beginTransaction itself throws.
        try {
          __db.beginTransaction();
          try {
            // The count of affected rows is thrown away. A store code that is not in the table
            // completes normally, just as a successful update does.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStoreTimeStamp.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Clears all store rows in one transaction, using the shared DELETE statement with the same
   * acquire/release structure as updateStoreTimeStamp.
   */
  @Override
  public Object deleteStore(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStore.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteStore.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the matching StoreRoomItem, or to null when no row matches. The parameter is bound
   * on the calling thread before the query is dispatched.
   */
  @Override
  public Object getStoreByCode(final String storeCode,
      Continuation<? super StoreRoomItem> $completion) {
    final String _sql = "SELECT * FROM store WHERE storeCode = ?";
    // Takes a pooled query object sized for one argument. The finally block inside the Callable
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StoreRoomItem>() {
      @Override
      public StoreRoomItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so the order of columns in SELECT *
          // does not matter. A column missing from the result makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCode");
          final int _cursorIndexOfKanjiName = CursorUtil.getColumnIndexOrThrow(_cursor, "kanjiName");
          final int _cursorIndexOfVisitTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTimeStamp");
          final int _cursorIndexOfStoreTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTimeStamp");
          final int _cursorIndexOfMapTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "mapTimeStamp");
          final int _cursorIndexOfStoreLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfStoreLong = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfIsBeaconEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBeaconEnabled");
          final int _cursorIndexOfFloorEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorEntityList");
          final StoreRoomItem _result;
          // Only the first row is read. If several rows matched, the rest would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpStoreCode;
            if (_cursor.isNull(_cursorIndexOfStoreCode)) {
              _tmpStoreCode = null;
            } else {
              _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
            }
            final String _tmpKanjiName;
            if (_cursor.isNull(_cursorIndexOfKanjiName)) {
              _tmpKanjiName = null;
            } else {
              _tmpKanjiName = _cursor.getString(_cursorIndexOfKanjiName);
            }
            final String _tmpVisitTimeStamp;
            if (_cursor.isNull(_cursorIndexOfVisitTimeStamp)) {
              _tmpVisitTimeStamp = null;
            } else {
              _tmpVisitTimeStamp = _cursor.getString(_cursorIndexOfVisitTimeStamp);
            }
            final String _tmpStoreTimeStamp;
            if (_cursor.isNull(_cursorIndexOfStoreTimeStamp)) {
              _tmpStoreTimeStamp = null;
            } else {
              _tmpStoreTimeStamp = _cursor.getString(_cursorIndexOfStoreTimeStamp);
            }
            final String _tmpMapTimeStamp;
            if (_cursor.isNull(_cursorIndexOfMapTimeStamp)) {
              _tmpMapTimeStamp = null;
            } else {
              _tmpMapTimeStamp = _cursor.getString(_cursorIndexOfMapTimeStamp);
            }
            final double _tmpStoreLat;
            _tmpStoreLat = _cursor.getDouble(_cursorIndexOfStoreLat);
            final double _tmpStoreLong;
            _tmpStoreLong = _cursor.getDouble(_cursorIndexOfStoreLong);
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpIsBeaconEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBeaconEnabled);
            // Example: a stored 1 gives true, 0 gives false, and any other nonzero integer also
            // gives true.
            _tmpIsBeaconEnabled = _tmp != 0;
            final String _tmpFloorEntityList;
            if (_cursor.isNull(_cursorIndexOfFloorEntityList)) {
              _tmpFloorEntityList = null;
            } else {
              _tmpFloorEntityList = _cursor.getString(_cursorIndexOfFloorEntityList);
            }
            // The raw string, or null when the column is NULL, is handed to
            // RoomConverters.toFloorEntity to rebuild the floor list.
            final List<FloorEntity> _tmpFloorEntityList_1 = RoomConverters.INSTANCE.toFloorEntity(_tmpFloorEntityList);
            _result = new StoreRoomItem(_tmpStoreCode,_tmpKanjiName,_tmpVisitTimeStamp,_tmpStoreTimeStamp,_tmpMapTimeStamp,_tmpStoreLat,_tmpStoreLong,_tmpRadius,_tmpIsBeaconEnabled,_tmpFloorEntityList_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor before releasing the query object, on both the success path and the
          // exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row of `store`. With no ORDER BY, the row order is whatever SQLite returns. An
   * empty table gives an empty list, never null.
   */
  @Override
  public Object getAllStores(Continuation<? super List<StoreRoomItem>> $completion) {
    final String _sql = "SELECT * FROM store";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StoreRoomItem>>() {
      @Override
      public List<StoreRoomItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCode");
          final int _cursorIndexOfKanjiName = CursorUtil.getColumnIndexOrThrow(_cursor, "kanjiName");
          final int _cursorIndexOfVisitTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTimeStamp");
          final int _cursorIndexOfStoreTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTimeStamp");
          final int _cursorIndexOfMapTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "mapTimeStamp");
          final int _cursorIndexOfStoreLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfStoreLong = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfIsBeaconEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBeaconEnabled");
          final int _cursorIndexOfFloorEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorEntityList");
          // The list is sized to the cursor's row count, so it does not need to grow while the
          // rows are added.
          final List<StoreRoomItem> _result = new ArrayList<StoreRoomItem>(_cursor.getCount());
          // moveToNext() starts before the first row, so the loop visits each row once and ends
          // right away when there are none.
          while(_cursor.moveToNext()) {
            final StoreRoomItem _item;
            final String _tmpStoreCode;
            if (_cursor.isNull(_cursorIndexOfStoreCode)) {
              _tmpStoreCode = null;
            } else {
              _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
            }
            final String _tmpKanjiName;
            if (_cursor.isNull(_cursorIndexOfKanjiName)) {
              _tmpKanjiName = null;
            } else {
              _tmpKanjiName = _cursor.getString(_cursorIndexOfKanjiName);
            }
            final String _tmpVisitTimeStamp;
            if (_cursor.isNull(_cursorIndexOfVisitTimeStamp)) {
              _tmpVisitTimeStamp = null;
            } else {
              _tmpVisitTimeStamp = _cursor.getString(_cursorIndexOfVisitTimeStamp);
            }
            final String _tmpStoreTimeStamp;
            if (_cursor.isNull(_cursorIndexOfStoreTimeStamp)) {
              _tmpStoreTimeStamp = null;
            } else {
              _tmpStoreTimeStamp = _cursor.getString(_cursorIndexOfStoreTimeStamp);
            }
            final String _tmpMapTimeStamp;
            if (_cursor.isNull(_cursorIndexOfMapTimeStamp)) {
              _tmpMapTimeStamp = null;
            } else {
              _tmpMapTimeStamp = _cursor.getString(_cursorIndexOfMapTimeStamp);
            }
            final double _tmpStoreLat;
            _tmpStoreLat = _cursor.getDouble(_cursorIndexOfStoreLat);
            final double _tmpStoreLong;
            _tmpStoreLong = _cursor.getDouble(_cursorIndexOfStoreLong);
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpIsBeaconEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBeaconEnabled);
            _tmpIsBeaconEnabled = _tmp != 0;
            final String _tmpFloorEntityList;
            if (_cursor.isNull(_cursorIndexOfFloorEntityList)) {
              _tmpFloorEntityList = null;
            } else {
              _tmpFloorEntityList = _cursor.getString(_cursorIndexOfFloorEntityList);
            }
            final List<FloorEntity> _tmpFloorEntityList_1 = RoomConverters.INSTANCE.toFloorEntity(_tmpFloorEntityList);
            // Each row is mapped exactly as in getStoreByCode. If a column is added to the entity,
            // both mappings must change together.
            _item = new StoreRoomItem(_tmpStoreCode,_tmpKanjiName,_tmpVisitTimeStamp,_tmpStoreTimeStamp,_tmpMapTimeStamp,_tmpStoreLat,_tmpStoreLong,_tmpRadius,_tmpIsBeaconEnabled,_tmpFloorEntityList_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every configuration row, or an empty list when the table is empty. The column mapping
   * mirrors the seven-column insert in __insertionAdapterOfStoreConfigRoomItem.
   */
  @Override
  public Object getAllStoresConfig(
      Continuation<? super List<StoreConfigRoomItem>> $completion) {
    final String _sql = "SELECT * FROM storeConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StoreConfigRoomItem>>() {
      @Override
      public List<StoreConfigRoomItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCode");
          final int _cursorIndexOfStoreLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfStoreLong = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfIsBeaconEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isBeaconEnabled");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeName");
          final int _cursorIndexOfFloorConfigList = CursorUtil.getColumnIndexOrThrow(_cursor, "floorConfigList");
          final List<StoreConfigRoomItem> _result = new ArrayList<StoreConfigRoomItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreConfigRoomItem _item;
            final String _tmpStoreCode;
            if (_cursor.isNull(_cursorIndexOfStoreCode)) {
              _tmpStoreCode = null;
            } else {
              _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
            }
            final double _tmpStoreLat;
            _tmpStoreLat = _cursor.getDouble(_cursorIndexOfStoreLat);
            final double _tmpStoreLong;
            _tmpStoreLong = _cursor.getDouble(_cursorIndexOfStoreLong);
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpIsBeaconEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBeaconEnabled);
            _tmpIsBeaconEnabled = _tmp != 0;
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final String _tmpFloorConfigList;
            if (_cursor.isNull(_cursorIndexOfFloorConfigList)) {
              _tmpFloorConfigList = null;
            } else {
              _tmpFloorConfigList = _cursor.getString(_cursorIndexOfFloorConfigList);
            }
            // The stored string is rebuilt into a FloorConfigEntity list before the item is
            // constructed.
            final List<FloorConfigEntity> _tmpFloorConfigList_1 = RoomConverters.INSTANCE.toFloorConfigEntity(_tmpFloorConfigList);
            _item = new StoreConfigRoomItem(_tmpStoreCode,_tmpStoreLat,_tmpStoreLong,_tmpRadius,_tmpIsBeaconEnabled,_tmpStoreName,_tmpFloorConfigList_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the stored visitTimeStamp for one store. Null is returned both when no row matches
   * and when the column holds NULL, so callers cannot tell the two cases apart.
   */
  @Override
  public Object getLastVisitTimeStamp(final String storeCode,
      Continuation<? super String> $completion) {
    final String _sql = "SELECT visitTimeStamp FROM store WHERE storeCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // The query selects a single column, so index 0 is that column and no name lookup is
            // needed.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the stored mapTimeStamp, using the same lookup and the same double meaning of null
   * as getLastVisitTimeStamp.
   */
  @Override
  public Object getMapTimeStamp(final String storeCode,
      Continuation<? super String> $completion) {
    final String _sql = "SELECT mapTimeStamp FROM store WHERE storeCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCode);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // A NULL value is returned as a Java null rather than as an empty string.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports no converter classes. Floor-list conversion is done by calling RoomConverters.INSTANCE
   * directly in the adapters and the read methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
