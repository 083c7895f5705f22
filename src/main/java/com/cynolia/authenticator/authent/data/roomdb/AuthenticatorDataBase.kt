/*
 * Declares the Room database over three entity tables at schema version 1 and exposes one DAO
 * getter per table. Callers build it with create, which opens the file named by FILE_NAME; Room
 * supplies the concrete subclass that implements the getters.
 */
package com.cynolia.authenticator.authent.data.roomdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Raising version needs a matching Migration or destructive fallback, or Room fails when opening
 * an existing file.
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

    companion object {
        /** The file the app's database lives in. */
        const val FILE_NAME = "authenticator.db"

        /** Builds the app's database (AuthenticatorDataBase_Impl) for the singleton component. */
        @JvmStatic
        fun create(context: Context): AuthenticatorDataBase =
            Room.databaseBuilder(context, AuthenticatorDataBase::class.java, FILE_NAME).build()
    }
}
