// Stand-in for zxing-android-embedded's Size (com.journeyapps.barcodescanner.Size, not served), the
// surface size SurfaceCallback type 0 reports.
package app.callbacks

/** A width and height in pixels. */
data class PreviewSize(val width: Int, val height: Int)
