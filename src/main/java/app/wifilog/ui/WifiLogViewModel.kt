/*
 * Holds the Wi-Fi scan log screen state: the stored logs exposed as LiveData, a shared flow for
 * events, and deletion run off the caller's thread.
 */
package app.wifilog.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.deleteWifiLogs
import kotlinx.coroutines.launch
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepoImpl
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepository
import flow.SharedFlowFactory

class WifiLogViewModel(wifiScanDbRepository: WifiScanDbRepoImpl) : BaseViewModel() {
    /**
     * Kept as the interface type, though the constructor requires the concrete implementation.
     */
    val repository: WifiScanDbRepository = wifiScanDbRepository
    /**
     * asLiveData collects the repository flow only while the LiveData has active observers.
     */
    val wifiLogs = wifiScanDbRepository.getAllWifiScanLog().asLiveData()

    val events = SharedFlowFactory.create(0, 7, null)

    /** Deletes [logs] once the user confirms it in the dialog (see deleteWifiLogs). */
    fun deleteWifiLog(logs: List<WifiScanLogDB>) {
        // Runs in viewModelScope, so it is cancelled once the view model is cleared.
        viewModelScope.launch { deleteWifiLogs(logs) }
    }
}
