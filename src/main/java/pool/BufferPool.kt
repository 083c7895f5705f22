package pool

/** A pool of byte buffers: Ktor's `ByteBufferPool`. */
typealias BufferPool = io.ktor.utils.io.pool.ByteBufferPool
