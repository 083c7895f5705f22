package writing

import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.writeFully
import java.nio.ByteBuffer

/** Packet writing of Ktor I/O under the names the cipher code calls. */
object PacketWriter {
    /** Appends the remaining bytes of [buffer] to [builder] (Ktor's `writeFully`). */
    @JvmStatic
    fun writeBuffer(builder: BytePacketBuilder, buffer: ByteBuffer) = builder.writeFully(buffer)
}
