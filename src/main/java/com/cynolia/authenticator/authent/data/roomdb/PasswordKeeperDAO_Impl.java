/*
 * Implements PasswordKeeperDAO on a Room database for the password_keeper table, whose rows map to
 * PasswordKeeperDB through the seven columns pw_id, folder, domain, icon, username, password and
 * note. Writes go through an insertion adapter, an update adapter and two reusable delete
 * statements, all built once in the constructor. Queries compile a RoomSQLiteQuery per call and
 * copy each cursor row into an entity column by column. Methods taking a Continuation are
 * suspending calls routed through CoroutinesRoom, the two returning Flow re-run their query when
 * the table changes, and the rest block the calling thread; every write commits only after
 * setTransactionSuccessful.
 */
package com.cynolia.authenticator.authent.data.roomdb;


import android.database.Cursor;
import android.os.CancellationSignal;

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

import kotlin.Unit;

import androidx.room.util.StringUtil;

import dbutil.DbQuery;


import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

public final class PasswordKeeperDAO_Impl implements PasswordKeeperDAO {
  /**
   * Shared by every adapter and statement below; all queries and transactions run against this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT statement used by insertPassword; bind fills it from one entity per
   * insert.
   */
  private final EntityInsertionAdapter<PasswordKeeperDB> __insertionAdapterOfPasswordKeeperDB;

  /**
   * Used only by updatePassword; it locates the row to change by its pw_id.
   */
  private final EntityDeletionOrUpdateAdapter<PasswordKeeperDB> __updateAdapterOfPasswordKeeperDB;

  /**
   * Compiled once and reused between calls through acquire and release, because its SQL text never
   * changes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteALlPassword;

  /**
   * Reused like the statement above; its single parameter is the folder name bound per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePasswordsByFolder;

  public PasswordKeeperDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPasswordKeeperDB = new EntityInsertionAdapter<PasswordKeeperDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a pwID of 0 into NULL, so an entity with id 0 is written without a key of
        // its own; any other id, say 5, is written as 5, and OR REPLACE then replaces an existing
        // row that collides on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `password_keeper` (`pw_id`,`folder`,`domain`,`icon`,`username`,`password`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PasswordKeeperDB value) {
        // Positions 1 to 7 follow the column list in createQuery; changing the order on one side
        // only would write values into the wrong columns.
        statement.bindLong(1, value.getPwID());
        // Each null string is bound as SQL NULL; bindString is not called with null.
        if (value.getFolders() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFolders());
        }
        if (value.getDomain() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDomain());
        }
        if (value.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIcon());
        }
        if (value.getUserName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserName());
        }
        if (value.getPassword() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPassword());
        }
        if (value.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getNote());
        }
      }
    };
    this.__updateAdapterOfPasswordKeeperDB = new EntityDeletionOrUpdateAdapter<PasswordKeeperDB>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the row whose pw_id equals parameter 8 is touched; OR ABORT makes a constraint
        // violation undo this statement and raise an error.
        return "UPDATE OR ABORT `password_keeper` SET `pw_id` = ?,`folder` = ?,`domain` = ?,`icon` = ?,`username` = ?,`password` = ?,`note` = ? WHERE `pw_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PasswordKeeperDB value) {
        // Positions 1 to 7 repeat the insert binding, so pw_id is written back with the value it
        // is matched on.
        statement.bindLong(1, value.getPwID());
        if (value.getFolders() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFolders());
        }
        if (value.getDomain() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDomain());
        }
        if (value.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIcon());
        }
        if (value.getUserName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserName());
        }
        if (value.getPassword() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPassword());
        }
        if (value.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getNote());
        }
        // The WHERE key takes the same id as position 1; if no row has that id, nothing changes
        // and no error is raised.
        statement.bindLong(8, value.getPwID());
      }
    };
    this.__preparedStmtOfDeleteALlPassword = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM password_keeper";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePasswordsByFolder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM password_keeper WHERE folder = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column is a long or a string, so no type converters are needed.
    return Collections.emptyList();
  }

  /**
   * Blocking call that empties the whole table in one statement.
   */
  @Override
  public void deleteALlPassword() {
    // Room check that this blocking method is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and given back in the outer finally, so it returns for
    // reuse even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteALlPassword.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this call, endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteALlPassword.release(_stmt);
    }
  }

  @Override
  public Object deletePassword(final List<Long> ids, final Continuation<? super Unit> passwordIds) {
    // Suspends the caller until the callable finishes; the true argument marks the work as a write
    // transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The IN list gets one placeholder per id; for ids [3, 7, 9] the SQL becomes "DELETE FROM
        // password_keeper WHERE pw_id IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM password_keeper WHERE pw_id IN (");
        final int _inputSize = ids.size();
        // With an empty list no placeholders are appended and the clause reads "IN ()".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call rather than shared, because the SQL text depends on the list
        // size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind positions are 1-based and follow the list order, so ids [3, 7, 9] bind to positions
        // 1, 2 and 3.
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null element is bound as NULL, which equals no pw_id, so it deletes nothing.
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
    }, passwordIds);
  }

  @Override
  public Object deletePasswordsByFolder(final String folderName, final Continuation<? super Unit> folder) {
    // Suspending delete run as a write transaction, reusing the shared statement instead of
    // compiling one.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before binding so the folder value lands on the instance that
        // is executed and later released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePasswordsByFolder.acquire();
        // A null name binds NULL, and "folder = NULL" is never true in SQL, so rows whose folder
        // is NULL are not deleted this way.
        if (folderName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, folderName);
        }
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
          // Released only after the transaction ends, whether it committed or threw.
          __preparedStmtOfDeletePasswordsByFolder.release(_stmt);
        }
      }
    }, folder);
  }

  /**
   * Blocking query returning each distinct folder once, in the order SQLite yields them.
   */
  @Override
  public List<String> getAllFolder() {
    // DISTINCT also collapses all NULL folders into one row, which appears as a single null
    // element.
    final String _sql = "SELECT DISTINCT folder FROM password_keeper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that this blocking read is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbQuery.query(__db, _statement);
    try {
      // The row count pre-sizes the list; an empty table gives an empty list, not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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
      // The cursor is closed and the query returned to Room's pool even if reading a row throws.
      _statement.release();
    }
  }

  /**
   * Returns a Flow that runs the query on collection and again after each change to the table.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<List<PasswordKeeperDB>> getAllPassword() {
    // SQLite sorts NULL before any other value in ascending order, so rows with no folder come
    // first.
    final String _sql = "SELECT * FROM password_keeper ORDER BY folder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names password_keeper as the table to observe, so any write to it triggers a
    // new query; false means each read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"password_keeper"}, new Callable<List<PasswordKeeperDB>>() {
      @Override
      @NonNull
      public List<PasswordKeeperDB> call() throws Exception {
        final Cursor _cursor = DbQuery.query(__db, _statement);
        try {
          // Column positions are looked up by name once per run, so the loop does not rely on the
          // column order of SELECT *.
          final int _cursorIndexOfPwID = cursorutil.CursorColumns.columnIndex(_cursor, "pw_id");
          final int _cursorIndexOfFolders = cursorutil.CursorColumns.columnIndex(_cursor, "folder");
          final int _cursorIndexOfDomain = cursorutil.CursorColumns.columnIndex(_cursor, "domain");
          final int _cursorIndexOfIcon = cursorutil.CursorColumns.columnIndex(_cursor, "icon");
          final int _cursorIndexOfUserName = cursorutil.CursorColumns.columnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = cursorutil.CursorColumns.columnIndex(_cursor, "password");
          final int _cursorIndexOfNote = cursorutil.CursorColumns.columnIndex(_cursor, "note");
          final List<PasswordKeeperDB> _result = new ArrayList<PasswordKeeperDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordKeeperDB _item;
            final long _tmpPwID;
            // pw_id is read as a primitive long with no null check, unlike the string columns.
            _tmpPwID = _cursor.getLong(_cursorIndexOfPwID);
            final String _tmpFolders;
            if (_cursor.isNull(_cursorIndexOfFolders)) {
              _tmpFolders = null;
            } else {
              _tmpFolders = _cursor.getString(_cursorIndexOfFolders);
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
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            // Arguments follow the constructor order: id, folder, domain, icon, username,
            // password, note.
            _item = new PasswordKeeperDB(_tmpPwID,_tmpFolders,_tmpDomain,_tmpIcon,_tmpUserName,_tmpPassword,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement must stay usable for the next
          // re-run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing the statement in call() would break re-runs of the flow, so it is released
        // only when this callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Suspending lookup for a row whose domain, username and password all match the arguments;
   * resolves to null when there is none.
   */
  @Override
  public Object getDuplicateEntry(final String domain, final String username,
      final String password, final Continuation<? super PasswordKeeperDB> continuation) {
    // Comparisons use =, so a null argument never matches a NULL column; LIMIT 1 stops after the
    // first match.
    final String _sql = "SELECT * FROM password_keeper WHERE domain = ? AND username = ? AND password = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (domain == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, domain);
    }
    if (username == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, username);
    }
    if (password == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, password);
    }
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PasswordKeeperDB>() {
      @Override
      public PasswordKeeperDB call() throws Exception {
        final Cursor _cursor = DbQuery.query(__db, _statement);
        try {
          final int _cursorIndexOfPwID = cursorutil.CursorColumns.columnIndex(_cursor, "pw_id");
          final int _cursorIndexOfFolders = cursorutil.CursorColumns.columnIndex(_cursor, "folder");
          final int _cursorIndexOfDomain = cursorutil.CursorColumns.columnIndex(_cursor, "domain");
          final int _cursorIndexOfIcon = cursorutil.CursorColumns.columnIndex(_cursor, "icon");
          final int _cursorIndexOfUserName = cursorutil.CursorColumns.columnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = cursorutil.CursorColumns.columnIndex(_cursor, "password");
          final int _cursorIndexOfNote = cursorutil.CursorColumns.columnIndex(_cursor, "note");
          final PasswordKeeperDB _result;
          // An empty result leaves moveToFirst false and the method yields null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpPwID;
            _tmpPwID = _cursor.getLong(_cursorIndexOfPwID);
            final String _tmpFolders;
            if (_cursor.isNull(_cursorIndexOfFolders)) {
              _tmpFolders = null;
            } else {
              _tmpFolders = _cursor.getString(_cursorIndexOfFolders);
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
            }
            else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            }
            else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            }
            else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            }
            else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _result = new PasswordKeeperDB(_tmpPwID,_tmpFolders,_tmpDomain,_tmpIcon,_tmpUserName,_tmpPassword,_tmpNote);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so the statement is released inside call(), unlike in the two
          // Flow queries.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking lookup of one entry by domain; returns null when no row matches.
   */
  @Override
  public PasswordKeeperDB getPasswordByDomain(final String domain) {
    // There is no LIMIT; when several rows share a domain only the first is read, and the query
    // does not fix which one that is.
    final String _sql = "SELECT * FROM password_keeper WHERE domain = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (domain == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, domain);
    }
    // Room check that this blocking read is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbQuery.query(__db, _statement);
    try {
      final int _cursorIndexOfPwID = cursorutil.CursorColumns.columnIndex(_cursor, "pw_id");
      final int _cursorIndexOfFolders = cursorutil.CursorColumns.columnIndex(_cursor, "folder");
      final int _cursorIndexOfDomain = cursorutil.CursorColumns.columnIndex(_cursor, "domain");
      final int _cursorIndexOfIcon = cursorutil.CursorColumns.columnIndex(_cursor, "icon");
      final int _cursorIndexOfUserName = cursorutil.CursorColumns.columnIndex(_cursor, "username");
      final int _cursorIndexOfPassword = cursorutil.CursorColumns.columnIndex(_cursor, "password");
      final int _cursorIndexOfNote = cursorutil.CursorColumns.columnIndex(_cursor, "note");
      final PasswordKeeperDB _result;
      if (_cursor.moveToFirst()) {
        final long _tmpPwID;
        _tmpPwID = _cursor.getLong(_cursorIndexOfPwID);
        final String _tmpFolders;
        if (_cursor.isNull(_cursorIndexOfFolders)) {
          _tmpFolders = null;
        } else {
          _tmpFolders = _cursor.getString(_cursorIndexOfFolders);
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
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result = new PasswordKeeperDB(_tmpPwID,_tmpFolders,_tmpDomain,_tmpIcon,_tmpUserName,_tmpPassword,_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Flow of all entries in one folder, re-queried whenever the table changes.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<List<PasswordKeeperDB>> getPasswordByFolder(final String folder) {
    final String _sql = "SELECT * FROM password_keeper WHERE folder = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null folder binds NULL, which "folder = ?" never matches, so the flow emits empty lists.
    if (folder == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, folder);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"password_keeper"}, new Callable<List<PasswordKeeperDB>>() {
      @Override
      @NonNull
      public List<PasswordKeeperDB> call() throws Exception {
        final Cursor _cursor = DbQuery.query(__db, _statement);
        try {
          final int _cursorIndexOfPwID = cursorutil.CursorColumns.columnIndex(_cursor, "pw_id");
          final int _cursorIndexOfFolders = cursorutil.CursorColumns.columnIndex(_cursor, "folder");
          final int _cursorIndexOfDomain = cursorutil.CursorColumns.columnIndex(_cursor, "domain");
          final int _cursorIndexOfIcon = cursorutil.CursorColumns.columnIndex(_cursor, "icon");
          final int _cursorIndexOfUserName = cursorutil.CursorColumns.columnIndex(_cursor, "username");
          final int _cursorIndexOfPassword = cursorutil.CursorColumns.columnIndex(_cursor, "password");
          final int _cursorIndexOfNote = cursorutil.CursorColumns.columnIndex(_cursor, "note");
          final List<PasswordKeeperDB> _result = new ArrayList<PasswordKeeperDB>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PasswordKeeperDB _item;
            final long _tmpPwID;
            _tmpPwID = _cursor.getLong(_cursorIndexOfPwID);
            final String _tmpFolders;
            if (_cursor.isNull(_cursorIndexOfFolders)) {
              _tmpFolders = null;
            } else {
              _tmpFolders = _cursor.getString(_cursorIndexOfFolders);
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
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item = new PasswordKeeperDB(_tmpPwID,_tmpFolders,_tmpDomain,_tmpIcon,_tmpUserName,_tmpPassword,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on finalization for the same reason as in getAllPassword: each re-run of the
        // flow needs the bound statement.
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by username that returns the first matching row or null.
   */
  @Override
  public PasswordKeeperDB getPasswordByUsername(final String username) {
    // As with the domain lookup, duplicates are not rejected and any extra matching rows are
    // ignored.
    final String _sql = "SELECT * FROM password_keeper WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbQuery.query(__db, _statement);
    try {
      final int _cursorIndexOfPwID = cursorutil.CursorColumns.columnIndex(_cursor, "pw_id");
      final int _cursorIndexOfFolders = cursorutil.CursorColumns.columnIndex(_cursor, "folder");
      final int _cursorIndexOfDomain = cursorutil.CursorColumns.columnIndex(_cursor, "domain");
      final int _cursorIndexOfIcon = cursorutil.CursorColumns.columnIndex(_cursor, "icon");
      final int _cursorIndexOfUserName = cursorutil.CursorColumns.columnIndex(_cursor, "username");
      final int _cursorIndexOfPassword = cursorutil.CursorColumns.columnIndex(_cursor, "password");
      final int _cursorIndexOfNote = cursorutil.CursorColumns.columnIndex(_cursor, "note");
      final PasswordKeeperDB _result;
      if (_cursor.moveToFirst()) {
        final long _tmpPwID;
        _tmpPwID = _cursor.getLong(_cursorIndexOfPwID);
        final String _tmpFolders;
        if (_cursor.isNull(_cursorIndexOfFolders)) {
          _tmpFolders = null;
        } else {
          _tmpFolders = _cursor.getString(_cursorIndexOfFolders);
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
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result = new PasswordKeeperDB(_tmpPwID,_tmpFolders,_tmpDomain,_tmpIcon,_tmpUserName,_tmpPassword,_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and query are released even if reading the row throws.
      _statement.release();
    }
  }

  /**
   * Suspending insert as a write transaction; the adapter's INSERT OR REPLACE means an entity
   * colliding with an existing key overwrites that row.
   */
  @Override
  public Object insertPassword(final PasswordKeeperDB passwordKeeperDB,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // nullif in the adapter's SQL gives an entity with pwID 0 no fixed key in the stored
          // row.
          __insertionAdapterOfPasswordKeeperDB.insert(passwordKeeperDB);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending update of the row whose pw_id equals the entity's id.
   */
  @Override
  public Object updatePassword(final PasswordKeeperDB data,
      final Continuation<? super Unit> passwordKeeperDB) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is discarded, so updating an id that
          // has no row completes quietly.
          __updateAdapterOfPasswordKeeperDB.handle(data);
          // Without this call, endTransaction rolls the update back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, passwordKeeperDB);
  }
}
