/*
 * Opens the confirmation dialog for the selected Wi-Fi logs, then starts a deletion that waits for
 * the user's answer.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB

class DeleteWifiLogAction(
    val fragment: WifiLogFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.mainNavigator.navigateWithKey(
            key = "wifi_scanned_log_fragment",
            fragment.selectionViewModel.selectedCount.value ?: 1
        )
        val viewModel = fragment.viewModel
        // Selected items that are not WifiScanLogDB are dropped.
        val logs = fragment.selectionViewModel.selectedItems.filterIsInstance<WifiScanLogDB>()
        // deleteWifiLogs suspends on events.first(), so nothing is deleted until the listener
        // emits a confirmation.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.deleteWifiLogs(logs = logs)
        }
    }
}
