/*
 * Hands out pooled objects by kind: kind 0 gets a 2048-char array, any other kind gets Initial
 * wrapping a fresh direct buffer; recycle and close do nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util

import io.ktor.utils.io.internal.BUFFER_SIZE
import io.ktor.utils.io.internal.ReadWriteBufferState.Initial
import java.nio.ByteBuffer

class BufferPool(val kind: Int) : app.pool.InstancePool {

    override fun recycle(instance: Any) {}

    /**
     * Each call allocates anew, and nothing returned to recycle is reused.
     */
    override fun create(): Any {
        return when (kind) {
            0 -> CharArray(2048)
            else -> {
                val byteBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE)
                Initial(byteBuffer)
            }
        }
    }

    override fun close() {}
}
