/*
 * close forwards its nullable argument unchanged to closeQuietly; JvmStatic makes it static for
 * Java.
 */
package app.util

import androidx.core.graphics.TypefaceCompatUtil
import java.io.Closeable

/** Closes streams, ignoring failures (`TypefaceCompatUtil.closeQuietly`). */
object IoUtils {
    @JvmStatic
    fun close(closeable: Closeable?) = TypefaceCompatUtil.closeQuietly(closeable)
}
