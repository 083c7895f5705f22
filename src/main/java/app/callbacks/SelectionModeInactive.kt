package app.callbacks

import com.journeyapps.barcodescanner.Size

/**
 * The camera preview state that zxing-android-embedded's CameraPreview keeps private
 * (currentSurfaceSize, startPreviewIfReady), which SurfaceCallback type 0 reports the surface to.
 * No screen of the app creates one: the QR scanner uses Play Services Vision.
 */
class SelectionModeInactive {
    /** The size of the preview's surface, null while it has none. */
    var surfaceSize: Size? = null

    /** Starts the preview once it has a surface. */
    fun refresh() {}

    companion object {
        /** Forgets the preview's surface and starts it over (TaskRunnable type 0). */
        @JvmStatic
        fun reset(preview: SelectionModeInactive) {
            preview.surfaceSize = null
            preview.refresh()
        }
    }
}
