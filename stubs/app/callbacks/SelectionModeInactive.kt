// Stand-in for zxing-android-embedded's CameraPreview (com.journeyapps.barcodescanner, not served),
// whose surface callback the R8-merged app.callbacks.SurfaceCallback holds as its type 0: the surface
// size the preview keeps (currentSurfaceSize) and the preview start it retries (startPreviewIfReady).
// No screen of the app creates one.
package app.callbacks

/** The camera preview that SurfaceCallback type 0 reports the surface to. */
class SelectionModeInactive {
    /** The size of the preview's surface, null while it has none. */
    var surfaceSize: PreviewSize? = null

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
