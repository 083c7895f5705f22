/*
 * Implements WifiScanDbRepository by handing each call unchanged to WifiScanLogDAO, so all
 * storage, threading and change notification come from that DAO.
 */
package com.cynolia.authenticator.authent.data.repository.wifi

import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDAO
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import kotlinx.coroutines.flow.Flow

class WifiScanDbRepoImpl(
     private val wifiScanLogDAO: WifiScanLogDAO
): WifiScanDbRepository {
    override suspend fun insertWifiLog(data: WifiScanLogDB) {
        wifiScanLogDAO.insertWifiLog(data)
    }

    /**
     * The DAO's flow is returned as is, so its list elements stay nullable and collectors must
     * handle null entries.
     */
    override fun getAllWifiScanLog(): Flow<List<WifiScanLogDB?>> {
        return wifiScanLogDAO.getAllWifiScanLog()
    }

    override suspend fun updateWifi(data: WifiScanLogDB) {
        wifiScanLogDAO.updateWifi(data)
    }

    override suspend fun deleteWifiLog(data: List<WifiScanLogDB>) {
        wifiScanLogDAO.deleteWifiLog(data)
    }

    override suspend fun deleteALlWifiLog() {
        wifiScanLogDAO.deleteALlWifiLog()
    }

}
