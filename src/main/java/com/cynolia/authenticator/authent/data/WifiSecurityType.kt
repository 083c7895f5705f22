package com.cynolia.authenticator.authent.data

/**
 * The security of the connected Wi-Fi network; [type] is Android's security-type number as the
 * network capabilities print it ("Security type: N"), -1 for none that is known here.
 */
enum class WifiSecurityType(val type: Int) {
    SECURITY_NONE(0),
    SECURITY_WEP(1),
    SECURITY_PSK(2),
    UNKNOWN(-1)
}
