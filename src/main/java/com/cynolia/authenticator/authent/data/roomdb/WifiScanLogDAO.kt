/*
 * Room access to tb_wifi_scan_log: a Flow of all logs with the latest scan first, plus insert,
 * update, bulk delete and clear-all.
 */
package com.cynolia.authenticator.authent.data.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface WifiScanLogDAO {

    @Query("SELECT*FROM tb_wifi_scan_log ORDER BY wifiLastScan DESC")
    fun getAllWifiScanLog(): Flow<List<WifiScanLogDB>>

    @Insert()
    suspend fun insertWifiLog( data: WifiScanLogDB)

    /**
     * Each item is matched to a row by its id, and items with no matching row are skipped.
     */
    @Delete()
    suspend fun deleteWifiLog(data: List<WifiScanLogDB>)

    @Query("DELETE FROM tb_wifi_scan_log")
    suspend fun deleteALlWifiLog()

    @Update()
    suspend fun updateWifi( data: WifiScanLogDB)
}
