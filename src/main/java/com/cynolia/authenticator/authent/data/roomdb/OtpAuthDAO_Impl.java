/*
 * Stores and reads one-time-password account rows in the SQLite table otp_auth_data through Room,
 * implementing OtpAuthDAO. Writes use objects prepared in the constructor: an insertion adapter
 * and an update adapter that bind all nineteen columns of an OtpAuthDB, and reusable shared
 * statements for the fixed delete and folder-move queries. The id-list delete instead compiles a
 * fresh statement per call. Reads map each cursor row back to an OtpAuthDB in the same column
 * order, passing four fields through converter instances held on the class. Suspending methods run
 * their writes in a transaction via CoroutinesRoom.execute, two reads return Flows that re-query
 * when the table changes, and the rest block the calling thread.
 */
package com.cynolia.authenticator.authent.data.roomdb;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;


/**
 * Implements OtpAuthDAO over one RoomDatabase. Every query targets otp_auth_data, and all
 * statements and converters are created once per instance and shared by its methods.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class OtpAuthDAO_Impl implements OtpAuthDAO {
  // The database that every statement, cursor and transaction in this class goes through. It also
  // owns the invalidation tracker that drives the two Flows.
  private final RoomDatabase __db;

  // Binds an OtpAuthDB into the INSERT OR REPLACE statement and keeps the compiled statement, so
  // repeated inserts skip recompiling the SQL.
  private final EntityInsertionAdapter __insertionAdapterOfOtpAuthDB;

  // Each converter is a plain field, one instance per kind. The insert binder, the update binder
  // and every reader share it, so whatever it returns on write is what its reverse method receives
  // on read.
  private final AuthTypeConverter __authTypeConverter = new AuthTypeConverter();

  private final AlgorithmConverter __algorithmConverter = new AlgorithmConverter();

  private final SourceLinkConverter __sourceLinkConverter = new SourceLinkConverter();

  // Turns the token object into a string for the token column and back. That column is the last
  // one in both statement lists.
  private final OtpCodeConverter __otpCodeConverter = new OtpCodeConverter();

  // Binds an OtpAuthDB into the UPDATE OR ABORT statement, which matches the row by id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOtpAuthDB;

  // Each shared statement compiles its SQL on first use and reuses one compiled copy between
  // calls. It must be acquired before binding and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOtpAuth;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFolderForItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOtpAuthByFolder;

  // Builds all adapters and shared statements up front. None of them touches the database yet,
  // because createQuery runs only when a statement is first acquired.
  public OtpAuthDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtpAuthDB = new EntityInsertionAdapter<OtpAuthDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Conflict resolution is REPLACE. If the bound id, or any other unique constraint,
        // collides with an existing row, SQLite deletes that row and inserts this one, so
        // insertOtpAuth also works as an upsert. nullif(?, 0) turns an id of 0 into NULL, so an
        // entity built with id 0 is not stored under the literal key 0. For example, id 0 binds
        // NULL, while id 5 binds 5 and overwrites row 5 if it exists.
        return "INSERT OR REPLACE INTO `otp_auth_data` (`id`,`link`,`folder`,`username`,`domain`,`icon`,`issuer`,`auth_type`,`secret`,`digits`,`period`,`algorithm`,`calculate_module`,`hotp_counter`,`hotp_counter_timestamp`,`source`,`backup_code`,`note`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtpAuthDB entity) {
        // Parameter 1 feeds the nullif above, so the id is bound as a plain long even when it is
        // 0.
        statement.bindLong(1, entity.getId());
        // Each nullable string column follows the same pattern: a null property binds SQL NULL,
        // because bindString does not accept a null value.
        if (entity.getLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLink());
        }
        if (entity.getFolder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFolder());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsername());
        }
        if (entity.getDomain() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDomain());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIcon());
        }
        if (entity.getIssuer() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIssuer());
        }
        // The auth type is stored as whatever string the converter returns, and a null result
        // binds NULL. Reads hand that same string back to toAuthType, so the two converter
        // directions must round-trip.
        final String _tmp = __authTypeConverter.fromAuthType(entity.getAuthType());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (entity.getSecret() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecret());
        }
        // Digits and period are primitive ints, so they are bound directly with no null branch.
        // This adapter cannot write NULL into either column.
        statement.bindLong(10, entity.getDigits());
        statement.bindLong(11, entity.getPeriod());
        final String _tmp_1 = __algorithmConverter.fromAlgorithm(entity.getAlgorithm());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // The boolean is stored as an integer: 1 for true, 0 for false. Readers treat any non-zero
        // value as true.
        final int _tmp_2 = entity.getCalculateModule() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        // The HOTP counter and its timestamp are boxed, so null stays distinct from 0. A counter
        // of null binds NULL, while a counter of 0 binds the number 0.
        if (entity.getHotpCounter() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getHotpCounter());
        }
        if (entity.getHotpCounterTimestamp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getHotpCounterTimestamp());
        }
        final String _tmp_3 = __sourceLinkConverter.fromSourceLink(entity.getSource());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        if (entity.getBackupCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBackupCode());
        }
        if (entity.getNote() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNote());
        }
        // The token object is flattened to a string by the code converter into parameter 19, the
        // last value in the insert's column list.
        final String _tmp_4 = __otpCodeConverter.fromCode(entity.getToken());
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_4);
        }
      }
    };
    this.__updateAdapterOfOtpAuthDB = new EntityDeletionOrUpdateAdapter<OtpAuthDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation cancel this statement and undo its changes.
        // The exception then leaves the transaction in updateOtpAuth unmarked, so it rolls back.
        // Rows are matched by the WHERE id, so an entity whose id is in no row changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `otp_auth_data` SET `id` = ?,`link` = ?,`folder` = ?,`username` = ?,`domain` = ?,`icon` = ?,`issuer` = ?,`auth_type` = ?,`secret` = ?,`digits` = ?,`period` = ?,`algorithm` = ?,`calculate_module` = ?,`hotp_counter` = ?,`hotp_counter_timestamp` = ?,`source` = ?,`backup_code` = ?,`note` = ?,`token` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtpAuthDB entity) {
        // Unlike the insert, parameter 1 has no nullif wrapper, so the id is written back
        // unchanged. It equals the WHERE value bound at parameter 20.
        statement.bindLong(1, entity.getId());
        if (entity.getLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLink());
        }
        if (entity.getFolder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFolder());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsername());
        }
        if (entity.getDomain() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDomain());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIcon());
        }
        if (entity.getIssuer() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIssuer());
        }
        final String _tmp = __authTypeConverter.fromAuthType(entity.getAuthType());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (entity.getSecret() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecret());
        }
        statement.bindLong(10, entity.getDigits());
        statement.bindLong(11, entity.getPeriod());
        final String _tmp_1 = __algorithmConverter.fromAlgorithm(entity.getAlgorithm());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final int _tmp_2 = entity.getCalculateModule() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getHotpCounter() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getHotpCounter());
        }
        if (entity.getHotpCounterTimestamp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getHotpCounterTimestamp());
        }
        // The source field goes through the source-link converter. It must round-trip with
        // toSourceLink on the read side, or a row that is read, edited and updated would change
        // this column without anyone asking.
        final String _tmp_3 = __sourceLinkConverter.fromSourceLink(entity.getSource());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        if (entity.getBackupCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBackupCode());
        }
        if (entity.getNote() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNote());
        }
        final String _tmp_4 = __otpCodeConverter.fromCode(entity.getToken());
        if (_tmp_4 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_4);
        }
        // Parameter 20 is the WHERE id. Binding the same getId() as parameter 1 keeps the row's
        // key stable, so only the other eighteen columns are rewritten in place.
        statement.bindLong(20, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllOtpAuth = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so the statement removes every row in the table.
        final String _query = "DELETE FROM otp_auth_data";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFolderForItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the folder value to write and parameter 2 is the row id.
        // updateFolderForItem binds them in that order.
        final String _query = "UPDATE otp_auth_data SET folder = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOtpAuthByFolder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The test is equality on folder, so a NULL argument matches no rows: NULL = NULL is not
        // true in SQL. Rows with a NULL folder cannot be deleted through this statement.
        final String _query = "DELETE FROM otp_auth_data WHERE folder = ?";
        return _query;
      }
    };
  }

  // Suspends until the row is written. Passing true to CoroutinesRoom.execute runs the callable on
  // Room's transaction dispatcher rather than on the caller's thread.
  @Override
  public Object insertOtpAuth(final OtpAuthDB data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The order is begin, mark successful, then end. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // write back.
        __db.beginTransaction();
        try {
          // The adapter binds the entity and runs the INSERT OR REPLACE. The row id this produces
          // is not returned to the caller.
          __insertionAdapterOfOtpAuthDB.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites every column of the row whose id matches data's id, inside one transaction on
  // Room's transaction dispatcher.
  @Override
  public Object updateOtpAuth(final OtpAuthDB data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter's bind and runs the UPDATE. The
          // count of affected rows it returns is not passed on, so a caller cannot tell whether
          // any row matched.
          __updateAdapterOfOtpAuthDB.handle(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a cold Flow of the whole table: each emission re-runs the SELECT and produces a new
  // list. Room's invalidation tracker watches otp_auth_data, so any write to that table through
  // this database triggers a fresh emission.
  @Override
  public Flow getAllOtpAuth() {
    final String _sql = "SELECT * FROM otp_auth_data";
    // The query has no parameters, so the pooled statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable does not run inside a transaction. The table-name array is what the
    // invalidation tracker observes, so changes to other tables do not re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"otp_auth_data"}, new Callable<List<OtpAuthDB>>() {
      @Override
      @NonNull
      public List<OtpAuthDB> call() throws Exception {
        // A new cursor is opened for each emission. false asks DBUtil not to copy the cursor into
        // memory first, and null attaches no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query, not once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
          // schema that drops or renames one fails here instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
          final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
          final int _cursorIndexOfCalculateModule = CursorUtil.getColumnIndexOrThrow(_cursor, "calculate_module");
          final int _cursorIndexOfHotpCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter");
          final int _cursorIndexOfHotpCounterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter_timestamp");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfBackupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_code");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          // Capacity is set to the row count, so the list does not grow while rows are added. An
          // empty table yields an empty list, not null.
          final List<OtpAuthDB> _result = new ArrayList<OtpAuthDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            // The id is read with getInt, so it is limited to the int range even though the
            // adapters bind it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLink;
            // Nullable text columns are checked with isNull before getString, so SQL NULL reaches
            // the entity as a Java null.
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpIssuer;
            if (_cursor.isNull(_cursorIndexOfIssuer)) {
              _tmpIssuer = null;
            } else {
              _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
            }
            final AuthType _tmpAuthType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAuthType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAuthType);
            }
            // The raw string, or null, goes through toAuthType. The converter decides what a null
            // or unrecognised string becomes.
            _tmpAuthType = __authTypeConverter.toAuthType(_tmp);
            final String _tmpSecret;
            if (_cursor.isNull(_cursorIndexOfSecret)) {
              _tmpSecret = null;
            } else {
              _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
            }
            final int _tmpDigits;
            _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
            final int _tmpPeriod;
            _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
            final Algorithm _tmpAlgorithm;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAlgorithm);
            }
            _tmpAlgorithm = __algorithmConverter.toAlgorithm(_tmp_1);
            final boolean _tmpCalculateModule;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCalculateModule);
            // Any non-zero integer decodes to true. For example, a stored 1 or 2 both give true,
            // and 0 gives false.
            _tmpCalculateModule = _tmp_2 != 0;
            final Integer _tmpHotpCounter;
            if (_cursor.isNull(_cursorIndexOfHotpCounter)) {
              _tmpHotpCounter = null;
            } else {
              // The counter is read only when it is not NULL, then boxed into an Integer,
              // mirroring the null branch the adapters use when binding.
              _tmpHotpCounter = _cursor.getInt(_cursorIndexOfHotpCounter);
            }
            final Long _tmpHotpCounterTimestamp;
            if (_cursor.isNull(_cursorIndexOfHotpCounterTimestamp)) {
              _tmpHotpCounterTimestamp = null;
            } else {
              // The timestamp is read with getLong, which keeps the full 64-bit value the adapters
              // bound. The counter, by contrast, is read as an int.
              _tmpHotpCounterTimestamp = _cursor.getLong(_cursorIndexOfHotpCounterTimestamp);
            }
            final SourceLink _tmpSource;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = __sourceLinkConverter.toSourceLink(_tmp_3);
            final String _tmpBackupCode;
            if (_cursor.isNull(_cursorIndexOfBackupCode)) {
              _tmpBackupCode = null;
            } else {
              _tmpBackupCode = _cursor.getString(_cursorIndexOfBackupCode);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Code _tmpToken;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfToken);
            }
            _tmpToken = __otpCodeConverter.toCode(_tmp_4);
            // The constructor arguments follow the same nineteen-column order as the insert and
            // update statements. Adding a column means changing both binders, both query strings
            // and every reader in this class.
            _result.add(new OtpAuthDB(_tmpId,_tmpLink,_tmpFolder,_tmpUsername,_tmpDomain,_tmpIcon,_tmpIssuer,_tmpAuthType,_tmpSecret,_tmpDigits,_tmpPeriod,_tmpAlgorithm,_tmpCalculateModule,_tmpHotpCounter,_tmpHotpCounterTimestamp,_tmpSource,_tmpBackupCode,_tmpNote,_tmpToken));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter or a column lookup throws.
          _cursor.close();
        }
      }

      // The query is shared by every run of the flow, so it is released only when this callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of every row whose link equals url, returned as a new list. Several rows can
  // share a link, so the result may hold more than one entry, or none.
  @Override
  public List<OtpAuthDB> getOtpAuthByLink(final String url) {
    final String _sql = "SELECT * FROM otp_auth_data WHERE link = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and link = NULL is never true in SQL. The result is then an empty
    // list, even if rows with a NULL link exist.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Room throws IllegalStateException here when the thread carries a coroutine context inherited
    // from a suspending transaction that it is not actually inside. This keeps the blocking read
    // from running outside that transaction unnoticed.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. Rows are then mapped with the same steps as the Flow
    // readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
      final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
      final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
      final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
      final int _cursorIndexOfCalculateModule = CursorUtil.getColumnIndexOrThrow(_cursor, "calculate_module");
      final int _cursorIndexOfHotpCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter");
      final int _cursorIndexOfHotpCounterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfBackupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_code");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final List<OtpAuthDB> _result = new ArrayList<OtpAuthDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpIssuer;
        if (_cursor.isNull(_cursorIndexOfIssuer)) {
          _tmpIssuer = null;
        } else {
          _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
        }
        final AuthType _tmpAuthType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAuthType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAuthType);
        }
        _tmpAuthType = __authTypeConverter.toAuthType(_tmp);
        final String _tmpSecret;
        if (_cursor.isNull(_cursorIndexOfSecret)) {
          _tmpSecret = null;
        } else {
          _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
        }
        final int _tmpDigits;
        // Digits and period are read with getInt and have no isNull check, so the entity always
        // receives a primitive value for them.
        _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
        final int _tmpPeriod;
        _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        final Algorithm _tmpAlgorithm;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAlgorithm);
        }
        _tmpAlgorithm = __algorithmConverter.toAlgorithm(_tmp_1);
        final boolean _tmpCalculateModule;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCalculateModule);
        _tmpCalculateModule = _tmp_2 != 0;
        final Integer _tmpHotpCounter;
        if (_cursor.isNull(_cursorIndexOfHotpCounter)) {
          _tmpHotpCounter = null;
        } else {
          _tmpHotpCounter = _cursor.getInt(_cursorIndexOfHotpCounter);
        }
        final Long _tmpHotpCounterTimestamp;
        if (_cursor.isNull(_cursorIndexOfHotpCounterTimestamp)) {
          _tmpHotpCounterTimestamp = null;
        } else {
          _tmpHotpCounterTimestamp = _cursor.getLong(_cursorIndexOfHotpCounterTimestamp);
        }
        final SourceLink _tmpSource;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSource);
        }
        _tmpSource = __sourceLinkConverter.toSourceLink(_tmp_3);
        final String _tmpBackupCode;
        if (_cursor.isNull(_cursorIndexOfBackupCode)) {
          _tmpBackupCode = null;
        } else {
          _tmpBackupCode = _cursor.getString(_cursorIndexOfBackupCode);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final Code _tmpToken;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfToken);
        }
        _tmpToken = __otpCodeConverter.toCode(_tmp_4);
        _result.add(new OtpAuthDB(_tmpId,_tmpLink,_tmpFolder,_tmpUsername,_tmpDomain,_tmpIcon,_tmpIssuer,_tmpAuthType,_tmpSecret,_tmpDigits,_tmpPeriod,_tmpAlgorithm,_tmpCalculateModule,_tmpHotpCounter,_tmpHotpCounterTimestamp,_tmpSource,_tmpBackupCode,_tmpNote,_tmpToken));
      }
      return _result;
    } finally {
      _cursor.close();
      // Release comes last, after the cursor is closed. It returns the statement to Room's pool,
      // so _statement must not be touched afterwards.
      _statement.release();
    }
  }

  // Blocking lookup that filters on the issuer column using the serviceType argument. Like
  // getOtpAuthByLink, it returns a new list, possibly empty, and a null argument matches nothing.
  @Override
  public List<OtpAuthDB> getOtpAuthByServiceType(final String serviceType) {
    final String _sql = "SELECT * FROM otp_auth_data WHERE issuer = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
      final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
      final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
      final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
      final int _cursorIndexOfCalculateModule = CursorUtil.getColumnIndexOrThrow(_cursor, "calculate_module");
      final int _cursorIndexOfHotpCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter");
      final int _cursorIndexOfHotpCounterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfBackupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_code");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final List<OtpAuthDB> _result = new ArrayList<OtpAuthDB>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpFolder;
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _tmpFolder = null;
        } else {
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpIssuer;
        if (_cursor.isNull(_cursorIndexOfIssuer)) {
          _tmpIssuer = null;
        } else {
          _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
        }
        final AuthType _tmpAuthType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAuthType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAuthType);
        }
        _tmpAuthType = __authTypeConverter.toAuthType(_tmp);
        final String _tmpSecret;
        if (_cursor.isNull(_cursorIndexOfSecret)) {
          _tmpSecret = null;
        } else {
          _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
        }
        final int _tmpDigits;
        _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
        final int _tmpPeriod;
        _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        final Algorithm _tmpAlgorithm;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAlgorithm);
        }
        _tmpAlgorithm = __algorithmConverter.toAlgorithm(_tmp_1);
        final boolean _tmpCalculateModule;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCalculateModule);
        _tmpCalculateModule = _tmp_2 != 0;
        final Integer _tmpHotpCounter;
        if (_cursor.isNull(_cursorIndexOfHotpCounter)) {
          _tmpHotpCounter = null;
        } else {
          _tmpHotpCounter = _cursor.getInt(_cursorIndexOfHotpCounter);
        }
        final Long _tmpHotpCounterTimestamp;
        if (_cursor.isNull(_cursorIndexOfHotpCounterTimestamp)) {
          _tmpHotpCounterTimestamp = null;
        } else {
          _tmpHotpCounterTimestamp = _cursor.getLong(_cursorIndexOfHotpCounterTimestamp);
        }
        final SourceLink _tmpSource;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSource);
        }
        _tmpSource = __sourceLinkConverter.toSourceLink(_tmp_3);
        final String _tmpBackupCode;
        if (_cursor.isNull(_cursorIndexOfBackupCode)) {
          _tmpBackupCode = null;
        } else {
          _tmpBackupCode = _cursor.getString(_cursorIndexOfBackupCode);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final Code _tmpToken;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfToken);
        }
        _tmpToken = __otpCodeConverter.toCode(_tmp_4);
        // One entity is added per row, in cursor order. The query has no ORDER BY, so that order
        // is whatever SQLite returns.
        _result.add(new OtpAuthDB(_tmpId,_tmpLink,_tmpFolder,_tmpUsername,_tmpDomain,_tmpIcon,_tmpIssuer,_tmpAuthType,_tmpSecret,_tmpDigits,_tmpPeriod,_tmpAlgorithm,_tmpCalculateModule,_tmpHotpCounter,_tmpHotpCounterTimestamp,_tmpSource,_tmpBackupCode,_tmpNote,_tmpToken));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending delete of every row whose folder equals str, run in one transaction. It returns
  // Unit and does not report how many rows were removed.
  @Override
  public Object deleteOtpAuthByFolder(final String str,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the single shared compiled statement when it is free, or a new one
        // while another call holds it. Concurrent callers therefore never bind into the same
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtpAuthByFolder.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction begins. A null str binds NULL, which matches no
        // rows under folder = ?.
        if (str == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, str);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of affected rows, which is not used here.
            // Zero matching rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the statement to the shared slot even if the delete or the
          // transaction throws, so the next caller can reuse the compiled query.
          __preparedStmtOfDeleteOtpAuthByFolder.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking delete of all rows. It is the only write in this class that runs on the caller's
  // thread instead of going through CoroutinesRoom.
  @Override
  public void deleteAllOtpAuth() {
    // Same guard as in the blocking reads: it refuses to run on a coroutine context inherited from
    // a suspending transaction this thread is not part of.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOtpAuth.acquire();
    try {
      // The transaction makes the delete all-or-nothing. Flow readers of the table re-query once
      // it ends.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllOtpAuth.release(_stmt);
    }
  }

  // Moves one row, chosen by id, to another folder: currentFolder is the value written into that
  // row's folder column. The call runs in its own transaction on Room's transaction dispatcher.
  @Override
  public Object updateFolderForItem(final int id, final String currentFolder,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFolderForItem.acquire();
        int _argIndex = 1;
        if (currentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, currentFolder);
        }
        // The id goes to parameter 2, the WHERE id = ? slot. Swapping the order would write the id
        // into folder and match the wrong row.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfUpdateFolderForItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending delete of every row whose id is in list, done with one statement inside one
  // transaction.
  @Override
  public Object deleteOtpAuth(final List<Integer> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Query prefix, then one placeholder per id
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM otp_auth_data WHERE id IN (");
        final int _inputSize = list.size();
        // For a list of 3 ids this appends ?,?,? and gives DELETE FROM otp_auth_data WHERE id IN
        // (?,?,?). An empty list appends nothing, and SQLite treats the resulting IN () as
        // matching no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the list size, so a fresh statement is compiled for each call
        // instead of using a shared one.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are filled in list order starting at 1: for [4, 9], id 4 goes to parameter
        // 1 and 9 to parameter 2. Duplicate ids change nothing, since IN only tests membership.
        for (Integer _item : list) {
          // A null element binds NULL. id IN (...) never matches NULL, so that element deletes
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read of the distinct folder values in the table. The query has no ORDER BY, so there
  // is no guaranteed order.
  @Override
  public List<String> getAllFolder() {
    // DISTINCT collapses repeated values. Rows with a NULL folder count as one value, so the
    // returned list can contain a single null entry.
    final String _sql = "SELECT DISTINCT folder FROM otp_auth_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so it is read by position 0 rather than by name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Flow of the rows in one folder. The folder argument is bound once, when the Flow is created,
  // and every emission re-runs the query with that same value.
  @Override
  public Flow getOtpAuthByFolder(final String str) {
    final String _sql = "SELECT * FROM otp_auth_data WHERE folder = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound outside the callable, so all emissions reuse it. A null str yields a
    // Flow of empty lists, because folder = NULL is never true.
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    // Like getAllOtpAuth, it re-queries on any change to otp_auth_data, including changes to rows
    // in other folders, and emits the full filtered list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"otp_auth_data"}, new Callable<List<OtpAuthDB>>() {
      @Override
      @NonNull
      public List<OtpAuthDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIssuer = CursorUtil.getColumnIndexOrThrow(_cursor, "issuer");
          final int _cursorIndexOfAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_type");
          final int _cursorIndexOfSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "secret");
          final int _cursorIndexOfDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "digits");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _cursorIndexOfAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithm");
          final int _cursorIndexOfCalculateModule = CursorUtil.getColumnIndexOrThrow(_cursor, "calculate_module");
          final int _cursorIndexOfHotpCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter");
          final int _cursorIndexOfHotpCounterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "hotp_counter_timestamp");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfBackupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_code");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final List<OtpAuthDB> _result = new ArrayList<OtpAuthDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpIssuer;
            if (_cursor.isNull(_cursorIndexOfIssuer)) {
              _tmpIssuer = null;
            } else {
              _tmpIssuer = _cursor.getString(_cursorIndexOfIssuer);
            }
            final AuthType _tmpAuthType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAuthType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAuthType);
            }
            _tmpAuthType = __authTypeConverter.toAuthType(_tmp);
            final String _tmpSecret;
            if (_cursor.isNull(_cursorIndexOfSecret)) {
              _tmpSecret = null;
            } else {
              _tmpSecret = _cursor.getString(_cursorIndexOfSecret);
            }
            final int _tmpDigits;
            _tmpDigits = _cursor.getInt(_cursorIndexOfDigits);
            final int _tmpPeriod;
            _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
            final Algorithm _tmpAlgorithm;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAlgorithm)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAlgorithm);
            }
            _tmpAlgorithm = __algorithmConverter.toAlgorithm(_tmp_1);
            final boolean _tmpCalculateModule;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCalculateModule);
            // calculate_module decodes with the same non-zero test as the other readers, matching
            // the 1 or 0 that the adapters write.
            _tmpCalculateModule = _tmp_2 != 0;
            final Integer _tmpHotpCounter;
            if (_cursor.isNull(_cursorIndexOfHotpCounter)) {
              _tmpHotpCounter = null;
            } else {
              _tmpHotpCounter = _cursor.getInt(_cursorIndexOfHotpCounter);
            }
            final Long _tmpHotpCounterTimestamp;
            if (_cursor.isNull(_cursorIndexOfHotpCounterTimestamp)) {
              _tmpHotpCounterTimestamp = null;
            } else {
              _tmpHotpCounterTimestamp = _cursor.getLong(_cursorIndexOfHotpCounterTimestamp);
            }
            final SourceLink _tmpSource;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = __sourceLinkConverter.toSourceLink(_tmp_3);
            final String _tmpBackupCode;
            if (_cursor.isNull(_cursorIndexOfBackupCode)) {
              _tmpBackupCode = null;
            } else {
              _tmpBackupCode = _cursor.getString(_cursorIndexOfBackupCode);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Code _tmpToken;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfToken);
            }
            _tmpToken = __otpCodeConverter.toCode(_tmp_4);
            _result.add(new OtpAuthDB(_tmpId,_tmpLink,_tmpFolder,_tmpUsername,_tmpDomain,_tmpIcon,_tmpIssuer,_tmpAuthType,_tmpSecret,_tmpDigits,_tmpPeriod,_tmpAlgorithm,_tmpCalculateModule,_tmpHotpCounter,_tmpHotpCounterTimestamp,_tmpSource,_tmpBackupCode,_tmpNote,_tmpToken));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every run of the flow, so it is released only when this callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: the four converters are created directly as fields of this class, so no
  // converter instance has to be provided from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
