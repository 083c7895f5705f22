/*
 * Receives Vision barcode detections and passes the raw value of a lone detected code to the
 * fragment's getData.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import android.util.SparseArray
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Detector.Detections
import kotlinx.coroutines.launch

class BarcodeDetectionHandler(private val fragment: AddOtpDataFragment) : Detector.Processor<Barcode> {

    override fun receiveDetections(detections: Detections<Barcode>) {
        // If any of these three flags is set, the whole frame is dropped, so setting
        // isProcessingScan below keeps later frames out until it is reset.
        if (fragment.isDetectorReady || fragment.isScanning || fragment.viewModel.isProcessingScan) return

        val qrCodeArray = detections.detectedItems as SparseArray<*>
        // Only a single detected code is handled
        if (qrCodeArray.size() == 1) {
            val data = (qrCodeArray.valueAt(0) as Barcode).rawValue
            // The flag is set before getData so that detections arriving while the data is handled
            // return early at the check above.
            fragment.viewModel.isProcessingScan = true
            fragment.getData(data)
        }
    }

    /** Called when the detector is released; the handler holds nothing to free. */
    override fun release() {}
}
