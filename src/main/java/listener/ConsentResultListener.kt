package listener

/** Told whether ads may be requested once the consent form has closed. */
typealias ConsentResultListener = (Boolean) -> Unit
