package reading

/** The packet reader under the package the cipher code imports it from. */
typealias PacketReader = reader.PacketReader
