package callback

/** Called on the main thread once a Wi-Fi check result has been written to the log. */
typealias WifiResultCallback = () -> Unit
