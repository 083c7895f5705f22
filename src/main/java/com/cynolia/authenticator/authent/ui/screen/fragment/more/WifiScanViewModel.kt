package com.cynolia.authenticator.authent.ui.screen.fragment.more

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/**
 * The Wi-Fi screen's state as its binding reads it: whether Wi-Fi is connected. Written only with
 * the members the binding reads; MoreFeatViewModel holds the screen's full state.
 */
class WifiScanViewModel : BaseViewModel() {
    @JvmField
    val isWifiConnected = MutableLiveData(false)
}
