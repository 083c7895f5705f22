package com.cynolia.authenticator.authent.data.roomdb

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing any entity's columns needs a new version and a migration, or schema validation fails on
 * open.
 */
@Database(
    entities = [OtpAuthDB::class, WifiScanLogDB::class, PasswordKeeperDB::class],
    version = 1,
    exportSchema = true
)
abstract class AuthenticatorDataBase: RoomDatabase() {
    abstract fun getOtpAuthDAO(): OtpAuthDAO
    abstract fun getWifiScanLogDAO(): WifiScanLogDAO
    abstract fun getPasswordKeeperDAO(): PasswordKeeperDAO
}
