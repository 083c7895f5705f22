package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import f.a_2
import kotlinx.coroutines.launch

class UriResultCallback(
    private val fragment: AddOtpDataFragment,
    private val mode: Int
) : a_2<Uri?> {

    /**
     * Every mode clears isScanning first, even when no image was picked (null uri), so scanning
     * can start again.
     */
    override fun e(uri: Uri?) {
        when (mode) {

            // Mode 0 passes the flow to observeOtpDataFlow; any other mode runs handleOtpDataFlow
            // in the lifecycle scope.
            0 -> {
                fragment.isScanning = false
                if (uri != null) {
                    fragment.observeOtpDataFlow(getDataFromUri(fragment, uri))
                }
            }

            else -> {
                fragment.isScanning = false
                if (uri != null) {
                    val extractedData = getDataFromUri(fragment, uri)
                    fragment.lifecycleScope.launch {
                        fragment.handleOtpDataFlow(extractedData, fragment)
                    }
                }
            }
        }
    }
}
