/*
 * Wraps a chain of LockFreeQueueBuffer rings behind one volatile reference, starting with capacity
 * 8. Each operation reads the current ring, and when that ring reports full or frozen, it calls
 * grow and swings _cur to the successor by compare-and-set. Threads that lose the swing retry on
 * whichever ring won. add does not check for duplicates, and removal allows only one consumer.
 */
package concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class LockFreeSet<T : Any> {

    @Volatile
    private var _cur: Any = LockFreeQueueBuffer<T>(
        8
    )

    fun add(element: T): Boolean {
        while (true) {
            val cur =
                _cur as LockFreeQueueBuffer<T>
            when (cur.addLast(element)) {
                LockFreeQueueBuffer.ADDED -> return true
                // FULL also covers a frozen ring, and grow then returns the existing successor
                // instead of building another.
                LockFreeQueueBuffer.FULL -> {
                    CUR_UPDATER.compareAndSet(this,
                        cur,
                        cur.grow())
                }
                LockFreeQueueBuffer.CLOSED -> return false
                else -> {
                }
            }
        }
    }

    fun close() {
        while (true) {
            val cur =
                _cur as LockFreeQueueBuffer<T>
            if (cur.close()) return
            CUR_UPDATER.compareAndSet(this,
                cur,
                cur.grow())

        }
    }

    val isEmpty: Boolean
        get() = (_cur as LockFreeQueueBuffer<T>).isEmpty()

    companion object {
        @JvmField
        val CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater<LockFreeSet<*>, Any>(
            LockFreeSet::class.java, Any::class.java, "_cur")
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): T? {
        while (true) {
            val cur =
                _cur as LockFreeQueueBuffer<T>
            val result = cur.removeFirst()
            if (result !== LockFreeQueueBuffer.REMOVE_FROZEN) return result as T?
            // the buffer is frozen: move on to its successor
            CUR_UPDATER.compareAndSet(this,
                cur,
                cur.grow())
        }
    }
}
