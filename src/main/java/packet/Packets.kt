package packet

/** A packet being read: Ktor's `ByteReadPacket`. */
typealias ReadPacket = io.ktor.utils.io.core.ByteReadPacket

/** A packet being built: Ktor's `BytePacketBuilder`. */
typealias ChannelState = io.ktor.utils.io.core.BytePacketBuilder
