/*
 * Extension functions on the scan view model animate progressState while honouring the isStopped
 * and isScanning flags, halt that animation and cancel scanJob, or store a scan log row through
 * wifiScanRepository and then call back on the main thread.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more

import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Date
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatViewModel as WifiScanViewModel

// Moves the progress from 1 to 100 in three phases of different speed, waiting while paused.
private suspend fun WifiScanViewModel.startScanningWifi(){
    // Values 1–40 step every 30 ms (about 1.2 s), 41–70 every 100 ms (about 3 s) and 71–100 every
    // 15 ms (about 0.45 s); while isStopped the counter holds and the flag is polled every 100 ms.
    var noSupportDevicePercentage = 1
    while (noSupportDevicePercentage < 41) {
        if (isStopped){
            delay(100)
            continue
        }
        if (!isScanning) return

        progressState.value = noSupportDevicePercentage
        delay(30)

        noSupportDevicePercentage++
    }

    var notVulnerablePercentage = 41
    while (notVulnerablePercentage < 71) {
        if (isStopped){
            delay(100)
            continue
        }
        if (!isScanning) return

        progressState.value = notVulnerablePercentage
        delay(100)

        notVulnerablePercentage++
    }

    var suspicion = 71
    while (suspicion < 101) {
        if (isStopped){
            delay(100)
            continue
        }
        if (!isScanning) return
        progressState.value = suspicion
        delay(15)

        suspicion++
    }
    isScanning = false
}

private suspend fun WifiScanViewModel.stopProgress(onDone: () -> Unit) {
    // isScanning is cleared before the cancel, so the progress loop also exits at its next check.
    isScanning = false
    progressState.value = 0
    scanJob?.cancel()
    delay(100)
    onDone()
}

private suspend fun WifiScanViewModel.insertNewWifiResult(ssid: String, security: String, onResult: () -> Unit){
    val wifi = WifiScanLogDB(
        wifiName = ssid,
        wifiLastScan = Date(),
        wifiSecurityResult = security
    )
    wifiScanRepository.insertWifiLog(wifi)
    delay(100)
    // The row is written first, and the callback then runs on the main dispatcher.
    withContext(Dispatchers.Main){
        onResult()
    }
}
