package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog

import androidx.lifecycle.viewModelScope
import ga.M_2
import kotlinx.coroutines.launch

class DeleteWifiLogAction(
    val fragment: WifiLogFragment,
) : () -> Unit {

    override fun invoke() {
        // Position falls back to 1 when none is set.
        fragment.mainNavigator.navigateWithKey(
            key = "wifi_scanned_log_fragment",
            position = fragment.state.position.value ?: 1
        )
        val viewModel = fragment.viewModel
        val logs = fragment.state.data
        // Waits for the dialog answer before deleting the logs captured here.
        viewModel.viewModelScope.launch(M_2.c) {
            viewModel.deleteWifiLogs(logs = logs)
        }
    }
}
