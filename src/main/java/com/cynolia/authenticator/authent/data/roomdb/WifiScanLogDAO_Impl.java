/*
 * Stores Wi-Fi scan log rows in the wifi_scan_log table through Room. Insert, update,
 * delete-by-list and delete-all run as suspending calls, each inside an explicit transaction. A
 * Flow re-reads the whole table, newest scan first, whenever the table changes. Statement adapters
 * are built once in the constructor and bind entity fields to SQL placeholders. Dates pass through
 * one DateConverters instance as nullable Long values in both directions.
 */
package com.cynolia.authenticator.authent.data.roomdb;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiScanLogDAO_Impl implements WifiScanLogDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WifiScanLogDB> __insertionAdapterOfWifiScanLogDB;

  // This converter instance is used by both write adapters to turn the Date into a Long column
  // value, and by the read path to turn it back into a Date.
  private final DateConverters __dateConverters = new DateConverters();

  private final EntityDeletionOrUpdateAdapter<WifiScanLogDB> __deletionAdapterOfWifiScanLogDB;

  private final EntityDeletionOrUpdateAdapter<WifiScanLogDB> __updateAdapterOfWifiScanLogDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteALlWifiLog;

  public WifiScanLogDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiScanLogDB = new EntityInsertionAdapter<WifiScanLogDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL id
        // rather than 0. OR REPLACE makes an existing id overwrite its row instead of failing on
        // the conflict.
        return "INSERT OR REPLACE INTO `wifi_scan_log` (`id`,`wifi_name`,`wifi_security_result`,`wifi_last_scan`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final WifiScanLogDB entity) {
        // The id is a primitive long and is always bound. The name and security-result strings
        // become SQL NULL when they are absent.
        statement.bindLong(1, entity.getId());
        if (entity.getWifiName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWifiName());
        }
        if (entity.getWifiSecurityResult() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWifiSecurityResult());
        }
        // A null converter result is stored as NULL, so rows can lack a scan time.
        final Long _tmp = __dateConverters.fromDate(entity.getWifiLastScan());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfWifiScanLogDB = new EntityDeletionOrUpdateAdapter<WifiScanLogDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by id, so the other fields of the passed entity have no effect on
        // what is deleted.
        return "DELETE FROM `wifi_scan_log` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final WifiScanLogDB entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfWifiScanLogDB = new EntityDeletionOrUpdateAdapter<WifiScanLogDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice: slot 1 sets the column and slot 5 selects the row. An entity
        // whose id matches no row changes nothing, and a constraint violation aborts the
        // statement.
        return "UPDATE OR ABORT `wifi_scan_log` SET `id` = ?,`wifi_name` = ?,`wifi_security_result` = ?,`wifi_last_scan` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final WifiScanLogDB entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getWifiName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getWifiName());
        }
        if (entity.getWifiSecurityResult() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWifiSecurityResult());
        }
        final Long _tmp = __dateConverters.fromDate(entity.getWifiLastScan());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getId());
      }
    };
    // A single compiled statement is cached and shared across calls; each use must pair acquire
    // with release.
    this.__preparedStmtOfDeleteALlWifiLog = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wifi_scan_log";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Nothing has to be supplied from outside, because DateConverters is constructed directly in
    // this class.
    return Collections.emptyList();
  }

  @Override
  public Object insertWifiLog(final WifiScanLogDB data, final Continuation<? super Unit> continuation) {
    // The caller suspends until the callable finishes. If insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the transaction back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWifiScanLogDB.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWifiLog(final List<WifiScanLogDB> data, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The delete runs once per list element within the same transaction. An empty list
          // deletes nothing, and a failure part way through undoes the earlier deletes.
          __deletionAdapterOfWifiScanLogDB.handleMultiple(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateWifi(final WifiScanLogDB data, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of updated rows returned by handle is discarded, so a missing row goes
          // unreported.
          __updateAdapterOfWifiScanLogDB.handle(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteALlWifiLog(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is taken before the transaction starts and is returned in the outer
        // finally, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALlWifiLog.acquire();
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
          __preparedStmtOfDeleteALlWifiLog.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<WifiScanLogDB>> getAllWifiScanLog() {
    final String _sql = "SELECT * FROM wifi_scan_log ORDER BY wifi_last_scan DESC";
    // The query has no bind arguments, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming wifi_scan_log makes the flow run the callable again after every invalidation of that
    // table, emitting a fresh complete list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wifi_scan_log"}, new Callable<List<WifiScanLogDB>>() {
      @Override
      @NonNull
      public List<WifiScanLogDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and the lookup throws if a column
          // is absent.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWifiName = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_name");
          final int _cursorIndexOfWifiSecurityResult = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_result");
          final int _cursorIndexOfWifiLastScan = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_last_scan");
          // The list is sized to the row count before any row is read.
          final List<WifiScanLogDB> _result = new ArrayList<WifiScanLogDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WifiScanLogDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpWifiName;
            if (_cursor.isNull(_cursorIndexOfWifiName)) {
              _tmpWifiName = null;
            } else {
              _tmpWifiName = _cursor.getString(_cursorIndexOfWifiName);
            }
            final String _tmpWifiSecurityResult;
            if (_cursor.isNull(_cursorIndexOfWifiSecurityResult)) {
              _tmpWifiSecurityResult = null;
            } else {
              _tmpWifiSecurityResult = _cursor.getString(_cursorIndexOfWifiSecurityResult);
            }
            final Long _tmp;
            // A NULL scan time reaches toDate as a null Long.
            if (_cursor.isNull(_cursorIndexOfWifiLastScan)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfWifiLastScan);
            }
            final Date _tmpWifiLastScan = __dateConverters.toDate(_tmp);
            // Rows arrive in wifi_last_scan descending order. SQLite sorts NULLs lowest, so rows
            // without a scan time come last.
            _item = new WifiScanLogDB(_tmpId,_tmpWifiName,_tmpWifiSecurityResult,_tmpWifiLastScan);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is reused by every re-run of the flow, so it is released only when the
        // callable itself is finalized, not after each read.
        _statement.release();
      }
    });
  }
}
