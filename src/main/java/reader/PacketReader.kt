package reader

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readAvailable
import java.nio.ByteBuffer

/** Packet reading of Ktor I/O under the names the TLS and cipher code call. */
object PacketReader {
    /** Copies as many bytes as fit from [packet] into [buffer]; -1 at the end (Ktor's `readAvailable`). */
    @JvmStatic
    fun readAvailable(packet: ByteReadPacket, buffer: ByteBuffer): Int = packet.readAvailable(buffer)
}
