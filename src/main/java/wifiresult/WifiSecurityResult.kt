package wifiresult

import com.cynolia.authenticator.authent.data.WifiSecurityType
import wifiscan.WifiScanResult

/** The Wi-Fi check read the connected network's security type ([securityType]). */
data class WifiSecurityResult(val securityType: WifiSecurityType) : WifiScanResult {
    val value: WifiSecurityType get() = securityType
}
