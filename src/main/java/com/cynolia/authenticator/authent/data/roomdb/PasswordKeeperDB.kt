/*
 * Room row of tb_password_keeper that is also Parcelable, so it can be passed in Android bundles;
 * a pwID of 0 lets Room assign the key on insert.
 */
package com.cynolia.authenticator.authent.data.roomdb

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "tb_password_keeper")
@Parcelize
data class PasswordKeeperDB(
    @PrimaryKey(autoGenerate = true)
    var pwID : Long = 0,
    var folders : String,
    var domain : String,
    var icon : String,
    var userName : String,
    var password : String,
    var note : String,
): PasswordData(), Parcelable
