/*
 * Digest holds a ChannelState that buffers packet bytes and hashes those bytes without consuming
 * them. recycle appends a copy of a packet to the state, and computeHash duplicates the buffered
 * chunk chain and streams it through a MessageDigest using a pooled ByteBuffer. Both lock on the
 * state, so an append never interleaves with hashing. The Suppress annotation lets the file reach
 * members such as state._pool that are otherwise not visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package tls

import chunk.ChunkBuffer
import chunkutil.ChunkBufferUtils
import io.ktor.network.util.DefaultByteBufferPool
import packet.ChannelState
import packet.ReadPacket
import io.ktor.utils.io.core.isEmpty
import reader.PacketReader
import java.io.Closeable
import java.security.MessageDigest

internal class Digest(val state: ChannelState) : Closeable {

    override fun close() {
        state.close()
    }

    override fun equals(other: Any?): Boolean = other is Digest && state == other.state

    override fun hashCode(): Int = state.hashCode()

    override fun toString(): String = "Digest(state=$state)"

    companion object {
        @JvmStatic
        fun computeHash(state: ChannelState, hashName: String): ByteArray {
            return synchronized(state) {
                val head = state.head ?: ChunkBuffer.Empty
                // Hash a copy of the buffered chain so the state itself stays untouched
                val copy = if (head === ChunkBuffer.Empty) {
                    ReadPacket.Empty
                } else {
                    // Each chunk is duplicated and relinked in order, so reading the copy moves
                    // only the copies' read positions.
                    var headCopy = head.duplicate()
                    var tailCopy = headCopy
                    var next = head.next
                    while (next != null) {
                        val nextCopy = next.duplicate()
                        tailCopy.next = nextCopy
                        next = next.next
                        tailCopy = nextCopy
                    }
                    // The copy's size is its total remaining bytes, and it uses the state's pool,
                    // so release returns its chunks there.
                    ReadPacket(headCopy, ChunkBufferUtils.totalSize(headCopy), state._pool)
                }
                try {
                    // An unknown hashName throws, and the outer finally still releases the copy.
                    val digest = MessageDigest.getInstance(hashName)!!
                    val buffer = DefaultByteBufferPool.borrow()

                    try {
                        while (!copy.isEmpty) {
                            val rc = PacketReader.readAvailable(copy, buffer)
                            if (rc == -1) break

                            // flip limits the buffer to what was just read. For example, 100 bytes
                            // read means update consumes exactly 100, and clear then readies the
                            // buffer for the next fill.
                            buffer.flip()
                            digest.update(buffer)
                            buffer.clear()
                        }

                        digest.digest()!!
                    } finally {
                        DefaultByteBufferPool.recycle(buffer)
                    }
                } finally {
                    copy.release()
                }
            }
        }

        @JvmStatic
        fun recycle(state: ChannelState, packet: ReadPacket) {
            synchronized(state) {
                if (!packet.isEmpty) {
                    // The caller keeps its packet because only a copy is stored, and empty packets
                    // are skipped.
                    state.writePacket(packet.copy())
                }
            }
        }
    }
}
