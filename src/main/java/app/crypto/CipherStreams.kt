/*
 * Runs a packet's bytes through a javax.crypto Cipher and returns a new packet holding the output.
 * The header lambda runs on a fresh ChannelState builder before any cipher output is written. The
 * packet is then drained into a borrowed source buffer, each chunk goes through update into a
 * destination buffer, and that output is appended to the builder. At end of input, doFinal adds
 * any last block.
 */
package app.crypto

import packet.ChannelState
import packet.ReadPacket
import io.ktor.utils.io.core.isEmpty
import pool.BufferPool
import reading.PacketReader
import writing.PacketWriter
import java.nio.ByteBuffer
import javax.crypto.Cipher

val bufferPool =
    BufferPool(
        128,
        65536,
    )

internal inline fun ReadPacket.cipherTransform(cipher: Cipher, header: ChannelState.() -> Unit): ReadPacket {
    val srcBuffer = io.ktor.network.util.DefaultByteBufferPool.borrow() as ByteBuffer
    var dstBuffer = bufferPool.borrow() as ByteBuffer
    // true while dstBuffer still belongs to the pool and must be returned to it
    var dstFromPool = true

    try {
        val builder = ChannelState()
        try {
            srcBuffer.clear()
            builder.header()

            while (true) {
                // Reads only when there is room. Otherwise it reports 0, so bytes already buffered
                // are consumed first.
                val read = if (srcBuffer.hasRemaining()) PacketReader.readAvailable(this, srcBuffer) else 0
                srcBuffer.flip()

                // Finishes only once the source buffer is empty and the packet is exhausted, so
                // buffered input always passes through update before doFinal.
                if (!srcBuffer.hasRemaining() && (read == -1 || isEmpty)) {
                    srcBuffer.hasRemaining()
                    dstBuffer.hasRemaining()

                    val outputSize = cipher.getOutputSize(0)
                    if (outputSize != 0) {
                        if (outputSize > dstBuffer.capacity()) {
                            PacketWriter.writeBuffer(builder, ByteBuffer.wrap(cipher.doFinal()))
                        } else {
                            dstBuffer.clear()
                            cipher.doFinal(EMPTY_BUFFER, dstBuffer)
                            dstBuffer.flip()

                            if (!dstBuffer.hasRemaining()) {
                                PacketWriter.writeBuffer(builder, ByteBuffer.wrap(cipher.doFinal()))
                            } else {
                                PacketWriter.writeBuffer(builder, dstBuffer)
                            }
                        }
                    }
                    return builder.build()
                }

                dstBuffer.clear()

                // If the pooled buffer is too small for this chunk, it goes back to the pool and a
                // right-sized heap buffer replaces it; the finally block must then not recycle it.
                if (cipher.getOutputSize(srcBuffer.remaining()) > dstBuffer.remaining()) {
                    if (dstFromPool) {
                        bufferPool.recycle(dstBuffer)
                    }
                    dstBuffer = ByteBuffer.allocate(cipher.getOutputSize(srcBuffer.remaining()))
                    dstFromPool = false
                }

                cipher.update(srcBuffer, dstBuffer)
                dstBuffer.flip()
                PacketWriter.writeBuffer(builder, dstBuffer)
                // compact keeps any input that update left unconsumed for the next round.
                srcBuffer.compact()
            }
        } catch (e: Throwable) {
            // Releases the partly built packet before rethrowing.
            builder.close()
            throw e
        }
    } finally {
        io.ktor.network.util.DefaultByteBufferPool.recycle(srcBuffer)
        if (dstFromPool) {
            bufferPool.recycle(dstBuffer)
        }
    }
}
