package com.cynolia.authenticator.authent.data

/** Why the Wi-Fi security check gave no security type. */
enum class WifiScanError {
    WIFI_NOT_AVAILABLE
}
