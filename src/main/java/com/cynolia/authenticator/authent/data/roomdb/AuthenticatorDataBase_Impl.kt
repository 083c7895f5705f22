/*
 * Implements the abstract database for Room by building the SQLite open helper whose delegate
 * creates, drops and validates the otp_auth_data, wifi_scan_log and password_keeper tables. On
 * open, RoomOpenHelper creates the tables for a new file, checks the stored identity hash and runs
 * onValidateSchema when needed. onOpen then records the database and starts the invalidation
 * tracker before the user callbacks run. The DAOs are built lazily on first request, and
 * clearAllTables empties all three tables in one transaction before compacting the file.
 */
package com.cynolia.authenticator.authent.data.roomdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AuthenticatorDataBase_Impl : AuthenticatorDataBase() {
  /**
   * Each DAO is built on first access and then reused; lazy's default synchronized mode yields one
   * instance even when threads race.
   */
  private val _otpAuthDAO: Lazy<OtpAuthDAO> = lazy {
    OtpAuthDAO_Impl(this)
  }

  private val _wifiScanLogDAO: Lazy<WifiScanLogDAO> = lazy {
    WifiScanLogDAO_Impl(this)
  }

  private val _passwordKeeperDAO: Lazy<PasswordKeeperDAO> = lazy {
    PasswordKeeperDAO_Impl(this)
  }

  /**
   * Room calls this while initialising the database; the helper it returns opens the file named in
   * config and sends lifecycle events to the delegate below.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) carries the schema version and must stay equal to version = 1 in the @Database
    // annotation. The two strings after the delegate are the identity hash, which is written into
    // room_master_table, and the legacy hash, which is checked on files that have no master table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // Runs for a file with no schema yet, and again after dropAllTables during a destructive
      // migration.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Columns here must agree with those checked in onValidateSchema; hotp_counter and
        // hotp_counter_timestamp are the only nullable ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `otp_auth_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT NOT NULL, `folder` TEXT NOT NULL, `username` TEXT NOT NULL, `domain` TEXT NOT NULL, `icon` TEXT NOT NULL, `issuer` TEXT NOT NULL, `auth_type` TEXT NOT NULL, `secret` TEXT NOT NULL, `digits` INTEGER NOT NULL, `period` INTEGER NOT NULL, `algorithm` TEXT NOT NULL, `calculate_module` INTEGER NOT NULL, `hotp_counter` INTEGER, `hotp_counter_timestamp` INTEGER, `source` TEXT NOT NULL, `backup_code` TEXT NOT NULL, `note` TEXT NOT NULL, `token` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_scan_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wifi_name` TEXT NOT NULL, `wifi_security_result` TEXT NOT NULL, `wifi_last_scan` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `password_keeper` (`pw_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder` TEXT NOT NULL, `domain` TEXT NOT NULL, `icon` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `note` TEXT NOT NULL)")
        // The master table keeps a single row, id 42, holding the same identity hash passed to
        // RoomOpenHelper, so later opens can tell whether the schema changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00063e1006936472799d37d97d7eb7b0')")
      }

      // Used for destructive migration. Each registered callback's onDestructiveMigration runs
      // after the three tables are gone, and createAllTables then rebuilds them empty.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `otp_auth_data`")
        db.execSQL("DROP TABLE IF EXISTS `wifi_scan_log`")
        db.execSQL("DROP TABLE IF EXISTS `password_keeper`")
        // mCallbacks may be null, so each loop over it is guarded.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Forwards first creation of the file to registered callbacks, after createAllTables has
      // run.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is set and the tracker initialised before callbacks run, so a callback's onOpen
      // already sees a fully set-up database.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes Room's FTS sync triggers before any migration runs.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks each table read from the file against the expected columns and returns at the first
      // mismatch. The message holds both the expected and the found layout, so a faulty migration
      // can be traced. Foreign keys and indices are expected to be empty for all three tables.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 19 equals the number of columns in otp_auth_data.
        val _columnsOtpAuthData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
        // Column arguments are name, SQLite type, not-null flag, primary-key position (1 for the
        // key, 0 otherwise), default value and origin.
        _columnsOtpAuthData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("link", TableInfo.Column("link", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("folder", TableInfo.Column("folder", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("domain", TableInfo.Column("domain", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("issuer", TableInfo.Column("issuer", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("auth_type", TableInfo.Column("auth_type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("secret", TableInfo.Column("secret", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("digits", TableInfo.Column("digits", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("period", TableInfo.Column("period", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("algorithm", TableInfo.Column("algorithm", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("calculate_module", TableInfo.Column("calculate_module", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here to match the nullable column in createAllTables; changing only one
        // side fails validation.
        _columnsOtpAuthData.put("hotp_counter", TableInfo.Column("hotp_counter", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("hotp_counter_timestamp", TableInfo.Column("hotp_counter_timestamp",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("source", TableInfo.Column("source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("backup_code", TableInfo.Column("backup_code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("note", TableInfo.Column("note", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOtpAuthData.put("token", TableInfo.Column("token", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOtpAuthData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOtpAuthData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOtpAuthData: TableInfo = TableInfo("otp_auth_data", _columnsOtpAuthData,
            _foreignKeysOtpAuthData, _indicesOtpAuthData)
        // read queries the live table structure, and equals compares the columns, foreign keys and
        // indices.
        val _existingOtpAuthData: TableInfo = read(db, "otp_auth_data")
        // Returning false makes RoomOpenHelper throw IllegalStateException carrying this message,
        // so the database does not open.
        if (!_infoOtpAuthData.equals(_existingOtpAuthData)) {
          return RoomOpenHelper.ValidationResult(false,
              "otp_auth_data(com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB).\n Expected:\n" +
              _infoOtpAuthData + "\n Found:\n" + _existingOtpAuthData)
        }
        // The same check for wifi_scan_log, which has four columns.
        val _columnsWifiScanLog: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsWifiScanLog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiScanLog.put("wifi_name", TableInfo.Column("wifi_name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiScanLog.put("wifi_security_result", TableInfo.Column("wifi_security_result",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWifiScanLog.put("wifi_last_scan", TableInfo.Column("wifi_last_scan", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWifiScanLog: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWifiScanLog: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWifiScanLog: TableInfo = TableInfo("wifi_scan_log", _columnsWifiScanLog,
            _foreignKeysWifiScanLog, _indicesWifiScanLog)
        val _existingWifiScanLog: TableInfo = read(db, "wifi_scan_log")
        if (!_infoWifiScanLog.equals(_existingWifiScanLog)) {
          return RoomOpenHelper.ValidationResult(false,
              "wifi_scan_log(com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB).\n Expected:\n" +
              _infoWifiScanLog + "\n Found:\n" + _existingWifiScanLog)
        }
        // password_keeper has seven columns and uses pw_id, not id, as its primary key.
        val _columnsPasswordKeeper: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsPasswordKeeper.put("pw_id", TableInfo.Column("pw_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPasswordKeeper.put("folder", TableInfo.Column("folder", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPasswordKeeper.put("domain", TableInfo.Column("domain", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPasswordKeeper.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPasswordKeeper.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPasswordKeeper.put("password", TableInfo.Column("password", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPasswordKeeper.put("note", TableInfo.Column("note", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPasswordKeeper: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPasswordKeeper: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPasswordKeeper: TableInfo = TableInfo("password_keeper", _columnsPasswordKeeper,
            _foreignKeysPasswordKeeper, _indicesPasswordKeeper)
        val _existingPasswordKeeper: TableInfo = read(db, "password_keeper")
        if (!_infoPasswordKeeper.equals(_existingPasswordKeeper)) {
          return RoomOpenHelper.ValidationResult(false,
              "password_keeper(com.cynolia.authenticator.authent.data.roomdb.PasswordKeeperDB).\n Expected:\n" +
              _infoPasswordKeeper + "\n Found:\n" + _existingPasswordKeeper)
        }
        // Reached only when all three tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "00063e1006936472799d37d97d7eb7b0", "75060e03b533419982f79b3ae819e30e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Uses the factory from config, so whichever SQLite implementation the builder chose is the
    // one that opens the file.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches the three tables by name; the empty maps mean there are no FTS shadow tables and no
   * views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "otp_auth_data", "wifi_scan_log",
        "password_keeper")
  }

  /**
   * Empties every table but keeps the schema; assertNotMainThread throws when this is called on
   * the main thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    // The three deletes commit together; if one throws, endTransaction runs without
    // setTransactionSuccessful, so all of them roll back.
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `otp_auth_data`")
      _db.execSQL("DELETE FROM `wifi_scan_log`")
      _db.execSQL("DELETE FROM `password_keeper`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Forces a full WAL checkpoint before compacting; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction
      if (!_db.inTransaction()) {
        // Skipped when this is called inside an outer transaction, since endTransaction then only
        // closes the nested one.
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes it needs, so Room can match converters
   * supplied through the builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(OtpAuthDAO::class.java, OtpAuthDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(WifiScanLogDAO::class.java, WifiScanLogDAO_Impl.getRequiredConverters())
    _typeConvertersMap.put(PasswordKeeperDAO::class.java, PasswordKeeperDAO_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because the schema declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Empty because no auto-migrations are declared for this schema.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the single lazily built instance belonging to this database.
   */
  public override fun getOtpAuthDAO(): OtpAuthDAO = _otpAuthDAO.value

  public override fun getWifiScanLogDAO(): WifiScanLogDAO = _wifiScanLogDAO.value

  public override fun getPasswordKeeperDAO(): PasswordKeeperDAO = _passwordKeeperDAO.value
}
