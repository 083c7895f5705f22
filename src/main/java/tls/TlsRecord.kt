package tls

import io.ktor.network.tls.TLSRecordType
import io.ktor.network.tls.TLSVersion
import packet.ReadPacket

/**
 * Represents a TLS record
 *
 * @property type is a content type field
 * @property version is a protocol version for a record
 * @property packet contains the record data (payload)
 */
class TlsRecord(val type: TLSRecordType, val version: TLSVersion, val packet: ReadPacket) {

    /**
     * Construct a TLS record with version TLS 1.2
     *
     * @param type is a content type field
     * @param packet contains record data (payload)
     */
    constructor(type: TLSRecordType, packet: ReadPacket) : this(
        type,
        TLSVersion.TLS12,
        packet
    )
}
