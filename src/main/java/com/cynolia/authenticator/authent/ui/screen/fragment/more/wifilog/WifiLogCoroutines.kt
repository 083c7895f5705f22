package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog

import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB as WifiLog
import kotlinx.coroutines.flow.first
import app.wifilog.ui.WifiLogViewModel

// Deletes the logs only once the user has confirmed the deletion.
suspend fun WifiLogViewModel.deleteWifiLogs(logs: List<WifiLog>) {
    // Suspends until the first confirmation answer arrives; a false answer returns and keeps the
    // logs.
    if (!events.first()) {
        return
    }

    repository.deleteWifiLog(logs)
}

suspend fun WifiLogViewModel.setUserConfirmDelete(confirmed: Boolean) {
    events.emit(confirmed)
}
