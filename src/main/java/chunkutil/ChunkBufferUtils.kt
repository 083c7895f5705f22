@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package chunkutil

import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.remainingAll

/** Chunk-chain helpers of Ktor I/O under the names the TLS code calls. */
object ChunkBufferUtils {
    /** The bytes remaining in the whole chain starting at [head] (Ktor's `remainingAll`). */
    @JvmStatic
    fun totalSize(head: ChunkBuffer): Long = head.remainingAll()
}
