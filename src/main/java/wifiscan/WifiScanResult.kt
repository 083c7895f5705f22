package wifiscan

/**
 * The outcome of one check of the connected Wi-Fi network: its security type
 * ([wifiresult.WifiSecurityResult]) or why there is none ([wifiresult.WifiScanErrorResult]).
 */
interface WifiScanResult
