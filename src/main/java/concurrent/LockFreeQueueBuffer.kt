/*
 * Implements a fixed-size ring that many threads may append to and one thread may remove from.
 * Head, tail and two flags are packed into one long that is changed only by compare-and-set. When
 * the ring fills, grow freezes it and copies the pending elements into a ring twice as large,
 * linked through _next. Appenders and the remover that see the frozen flag follow grow to that
 * successor, and a slot that was reserved but not yet written is copied as a Placeholder that the
 * late appender replaces.
 */
package concurrent

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import util.Marker

class LockFreeQueueBuffer<T : Any> (val capacity: Int)
{
    /**
     * Capacity must be a power of two so that index and mask maps a growing index onto a slot; for
     * example, capacity 8 gives mask 7, and index 13 lands in slot 5.
     */
    val mask = capacity - 1

    val array = AtomicReferenceArray<Any?>(capacity)

    // state bits:
    //  0..29 - index of the next element to remove (head)
    // 30..59 - index of the next slot to add to (tail)
    // 60     - frozen: the content is moved to the next buffer
    // 61     - closed
    @Volatile
    private var _state: Long = 0L

    @Volatile
    private var _next: Any? = null


    init {
        if (mask > (1 shl 30) - 1) throw IllegalStateException("Check failed.")
        if ((capacity and mask) != 0) throw IllegalStateException("Check failed.")
    }

    /**
     * Reserves a slot by advancing tail first and writes outside the compare-and-set. FULL is
     * returned both when there is no room and when the buffer is frozen.
     */
    fun addLast(element: T): Int {
        var state: Long
        var tail: Int
        do {
            state = _state
            if (state and (STATE_FROZEN_ADD_SET or STATE_CLOSED) != 0L) {
                return if ((state and STATE_CLOSED) != 0L) CLOSED else FULL
            }

            tail = ((state and 0x0fffffffc0000000L) shr 30).toInt()
            val head = (state and 0x3fffffffL).toInt()

            // Keeps a gap before the head; for example, with capacity 8 and head 0, appends are
            // refused once tail reaches 6.
            if (((tail + 2) and mask) == (head and mask)) {
                return FULL
            }
        } while (!STATE_UPDATER.compareAndSet(this, state,
                (state and 0x0fffffffc0000000L.inv()) or (((tail + 1) and 0x3fffffff).toLong() shl 30)))

        array[tail and mask] = element
        // while buffers are frozen, the element also has to reach the copy of its slot
        var cur = this
        // If grow copied this buffer after the reservation, the successor may hold a Placeholder
        // for this index, so it is replaced, and the same is done for each later successor. A slot
        // without the matching Placeholder means the copy already held the element.
        while (cur._state and STATE_FROZEN_ADD_SET != 0L) {
            cur = cur.grow()

            val placeHolderIndex = cur.mask and tail
            val placeholderSlot = cur.array[placeHolderIndex]
            if (placeholderSlot is Placeholder && placeholderSlot.index == tail) {
                cur.array[placeHolderIndex] = element
            } else {
                break
            }
        }

        return ADDED
    }


    /**
     * Returns false when the buffer is frozen, so the caller must close the successor instead.
     */
    fun close(): Boolean {
        var state: Long
        do {
            state = _state
            if (state and STATE_CLOSED != 0L) return true // already closed
            if (state and STATE_FROZEN_ADD_SET != 0L) return false // frozen
        } while (!STATE_UPDATER.compareAndSet(this, state, state or STATE_CLOSED))
        return true
    }

    fun isEmpty(): Boolean {
        val state = _state
        return state and (0x3fffffffL) == state and (0x0fffffffc0000000L) shr (30)
    }

    @Suppress("UNCHECKED_CAST")
    fun grow(): LockFreeQueueBuffer<T> {
        // Once the frozen bit is set, no compare-and-set on this state can succeed, so head and
        // tail stay fixed for the copy.
        while (true) {
            var state = _state

            if (state and STATE_FROZEN_ADD_SET == 0L) {
                val frozenState = state or STATE_FROZEN_ADD_SET
                if (!STATE_UPDATER.compareAndSet(this, state, frozenState)) continue
                state = frozenState
            }

            while (true) {
                val next = _next as LockFreeQueueBuffer<T>?
                if (next != null) return next

                // Several threads may each build a copy, but only the first compare-and-set on
                // _next wins, and the inner loop then returns that winner to every caller.
                val newBuffer = LockFreeQueueBuffer<T>(capacity * 2)
                var index = (state and 0x3fffffffL).toInt()
                val tail = ((state and 0x0fffffffc0000000L) shr 30).toInt()
                // copy the pending elements; slots still being written get a placeholder
                while (true) {
                    val slot = index and mask
                    if (slot == (mask and tail)) break
                    // Indices stay absolute; for example, index 13 moves from slot 5 of 8 to slot
                    // 13 of 16. A null slot was reserved but not yet written.
                    newBuffer.array[newBuffer.mask and index] = array[slot] ?: Placeholder(index)
                    index++
                }
                newBuffer._state = state and STATE_FROZEN_ADD_SET.inv()
                NEXT_UPDATER.compareAndSet(this, null, newBuffer)
            }
        }
    }


    /**
     * Returns the element, or null when the ring is empty or the head slot is not yet written, or
     * REMOVE_FROZEN so the caller switches buffers.
     */
    fun removeFirst(): Any? {
        val state = _state
        if (state and STATE_FROZEN_ADD_SET != 0L) {
            return REMOVE_FROZEN
        }

        val head = (state and 0x3fffffffL).toInt()
        val headSlot = mask and head
        val tailSlot = ((state and 0x0fffffffc0000000L) shr 30).toInt() and mask

        if (tailSlot == headSlot) return null // empty

        // an element is still being added to this slot
        val element = array[headSlot] ?: return null
        if (element is Placeholder) return null

        val newHead = ((head + 1) and 0x3fffffff).toLong()
        if (STATE_UPDATER.compareAndSet(this, state, (state and 0x3fffffffL.inv()) or newHead)) {
            array[mask and head] = null
            return element
        }

        // the state changed meanwhile: move the head in the current buffer
        var cur = this
        while (true) {
            val curState = cur._state
            val currentDqIndex = (curState and 0x3fffffffL).toInt()
            if (currentDqIndex != head) {
                error("This queue can have only one consumer")
            }

            // A producer froze the buffer after the first read; the element sits at the same index
            // in the successor, so advancing head there removes it.
            if (curState and STATE_FROZEN_ADD_SET != 0L) {
                cur = cur.grow()
            } else if (STATE_UPDATER.compareAndSet(cur, curState, (curState and 0x3fffffffL.inv()) or newHead)) {
                cur.array[cur.mask and currentDqIndex] = null
                return element
            }
        }
    }

    companion object {
        const val ADDED = 0
        const val FULL = 1
        const val CLOSED = 2

        // bit 61 in state signals that the buffer is closed
        private const val STATE_CLOSED = 0x2000000000000000L

        // bit 60 in state signals that the buffer is frozen and moves on to the next one
        private const val STATE_FROZEN_ADD_SET = 0x1000000000000000L

        @JvmField
        val REMOVE_FROZEN = Marker(24)

        @JvmField
        val NEXT_UPDATER: AtomicReferenceFieldUpdater<LockFreeQueueBuffer<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueueBuffer::class.java, Any::class.java, "_next")

        @JvmField
        val STATE_UPDATER: AtomicLongFieldUpdater<LockFreeQueueBuffer<*>> =
            AtomicLongFieldUpdater.newUpdater(LockFreeQueueBuffer::class.java, "_state")
    }
}
