package app.fetch

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * A Crashlytics key map waiting to be written (UserMetadata's SerializeableKeysMap, package-private
 * there): the keys marked as changed, the write queued for them, the metadata it belongs to, the
 * session id and whether the keys are internal ones (TaskRunnable type 12 writes them).
 */
class FetchState(
    @JvmField val target: Any?,
    @JvmField val key: String,
    @JvmField val mode: Boolean,
) {
    @JvmField
    val valuesReference = AtomicMarkableReference<Any?>(null, false)

    @JvmField
    val pendingWrite = AtomicReference<Runnable?>(null)
}
