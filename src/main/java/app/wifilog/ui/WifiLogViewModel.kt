package app.wifilog.ui

import androidx.lifecycle.k_2
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepoImpl
import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepository
import flow.SharedFlowFactory

class WifiLogViewModel(wifiScanDbRepository: WifiScanDbRepoImpl) : BaseViewModel() {
    /**
     * Exposed as the interface type so callers depend only on WifiScanDbRepository.
     */
    val repository: WifiScanDbRepository = wifiScanDbRepository
    val wifiLogs = k_2.a(wifiScanDbRepository.getAllWifiScanLog())

    val events = SharedFlowFactory.create(0, 7, null)
}
