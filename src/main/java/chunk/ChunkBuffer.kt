package chunk

/** One buffer of a packet's chain: Ktor's `ChunkBuffer`. */
typealias ChunkBuffer = io.ktor.utils.io.core.internal.ChunkBuffer
