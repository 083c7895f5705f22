package utils

import android.graphics.Path

/** Lottie's path helper under the name the trim-path code calls. */
object PathUtils {
    /** Trims [path] to the fractions [start]..[end], shifted by [offset] (Lottie's `Utils.applyTrimPathIfNeeded`). */
    @JvmStatic
    fun applyTrimPath(path: Path, start: Float, end: Float, offset: Float) =
        com.airbnb.lottie.utils.Utils.applyTrimPathIfNeeded(path, start, end, offset)
}
