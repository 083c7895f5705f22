@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.indexing

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexer
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/** The Facebook SDK's app-indexing step that the guarded task runs. */
typealias AppIndexingTask = Runnable

/** Maps a font file given by a content URI into memory (`TypefaceCompatUtil.mmap`). */
object FileMapper {
    @JvmStatic
    fun map(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}

/**
 * The Facebook SDK's codeless app-indexing session (CodelessManager keeps it private): the device
 * session id, whether indexing is on, the indexer to start and whether a session check is running.
 */
object SessionIds {
    @JvmField
    val appIndexingEnabled = AtomicBoolean(false)

    @JvmField
    var deviceSessionId: String? = null

    @JvmField
    var indexer: ViewIndexer? = null

    @JvmField
    @Volatile
    var checkingSession = false

    /** The device session id the SDK reports app-indexing under. */
    @JvmStatic
    fun getCurrentDeviceSessionID(): String? = deviceSessionId ?: CodelessManager.getCurrentDeviceSessionID()
}

/** Starts the indexer's periodic view-tree upload. */
fun ViewIndexer.start() = schedule()
