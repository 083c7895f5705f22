package wifiresult

import com.cynolia.authenticator.authent.data.WifiScanError
import wifiscan.WifiScanResult

/** The Wi-Fi check found no network to judge, for the reason [error]. */
data class WifiScanErrorResult(val error: WifiScanError) : WifiScanResult
