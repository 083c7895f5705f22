/*
 * Declares the Wi-Fi scan log store, with suspend writes and deletes plus one flow of all logs
 * whose elements may be null.
 */
package com.cynolia.authenticator.authent.data.repository.wifi

import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import kotlinx.coroutines.flow.Flow

interface WifiScanDbRepository {
    suspend fun insertWifiLog(data: WifiScanLogDB)
    fun getAllWifiScanLog(): Flow<List<WifiScanLogDB?>>
    suspend fun updateWifi(data: WifiScanLogDB)
    suspend fun deleteWifiLog(data: List<WifiScanLogDB>)
    suspend fun deleteALlWifiLog()

}
