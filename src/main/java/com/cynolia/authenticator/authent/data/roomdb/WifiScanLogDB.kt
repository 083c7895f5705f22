/*
 * Room row for one Wi-Fi scan result; an id of 0 lets Room assign the key, and storing
 * wifiLastScan needs a Date type converter.
 */
package com.cynolia.authenticator.authent.data.roomdb

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

import java.util.Date

@Entity(tableName = "tb_wifi_scan_log")
@Parcelize
data class WifiScanLogDB(
    @PrimaryKey(autoGenerate = true)
    var id : Long = 0,
    var wifiName: String,
    var wifiSecurityResult: String,
    var wifiLastScan: Date,
): Parcelable
