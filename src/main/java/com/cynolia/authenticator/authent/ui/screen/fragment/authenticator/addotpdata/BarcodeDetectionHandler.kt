package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import android.util.SparseArray
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.vision.barcode.Barcode
import d1.a_2
import kotlinx.coroutines.launch

class BarcodeDetectionHandler(private val fragment: AddOtpDataFragment) {

    fun handleDetections(detections: a_2) {
        // Detections are dropped while any of these three flags is set.
        if (fragment.isDetectorReady || fragment.isScanning || fragment.viewModel.isProcessingScan) return

        val qrCodeArray = detections.d as SparseArray<*>
        // Only a single detected code is handled
        if (qrCodeArray.size() == 1) {
            val data = (qrCodeArray.valueAt(0) as Barcode).e
            // Set before launching, so later frames are ignored until the flag is cleared.
            fragment.viewModel.isProcessingScan = true
            val dataFlow = getData(fragment, data)
            fragment.lifecycleScope.launch {
                fragment.handleOtpDataFlow(dataFlow, fragment)
            }
        }
    }
}
