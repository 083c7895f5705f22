package wifiresult

import com.cynolia.authenticator.authent.data.WifiSecurityType
import wifiscan.WifiScanResult

/** The Wi-Fi check read the connected network's security [type]. */
data class WifiSecurityResult(val type: WifiSecurityType) : WifiScanResult
