/*
 * Picker result callback that clears the fragment's isScanning flag and, when a Uri comes back,
 * reads it through the fragment's getDataFromUri extension. A cancelled picker yields null, so
 * only the flag is reset.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.launch

class UriResultCallback(
    private val fragment: AddOtpDataFragment,
    private val mode: Int
) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(uri: Uri?) {
        when (mode) {

            // Mode 0 (the photo picker) and any other mode (the document picker) read the image
            // the same way.
            0 -> {
                // The flag is cleared before the null check, so a cancelled pick also lets
                // BarcodeDetectionHandler accept frames again.
                fragment.isScanning = false
                if (uri != null) {
                    with(fragment) { uri.getDataFromUri() }
                }
            }

            else -> {
                fragment.isScanning = false
                if (uri != null) {
                    with(fragment) { uri.getDataFromUri() }
                }
            }
        }
    }
}
