/*
 * Tracks one selectable channel's interest flags as a bit mask, along with the coroutines
 * suspended on each interest. setInterest changes bits in a compare-and-set loop, so updates from
 * concurrent callers are not lost. close runs its cleanup once: it zeroes the mask and fails each
 * waiting continuation with ClosedChannelCancellationException.
 */
package concurrent

import io.ktor.network.selector.ClosedChannelCancellationException
import io.ktor.network.selector.SelectInterest
import io.ktor.network.selector.InterestSuspensionsMap
import java.nio.channels.SelectableChannel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.resumeWithException

open class ChannelSelectionKey(
    @JvmField val channel: SelectableChannel
) : ChannelSelectable {
    @JvmField
    val closed = AtomicBoolean(false)
    @JvmField
    val handlers = InterestSuspensionsMap()

    @Volatile
    private var _interestedOps: Int = 0

    override fun getChannel(): SelectableChannel = channel

    override fun cancel() {
        close()
    }

    override fun close() {
        // The compare-and-set lets only the first close do the cleanup, and later calls return at
        // once.
        if (!closed.compareAndSet(false, true)) return

        _interestedOps = 0

        SelectInterest.values().forEach {
            val cont = handlers.removeSuspension(it)
            cont?.resumeWithException(ClosedChannelCancellationException())
        }
    }

    fun getInterestedOps(): Int = _interestedOps

    fun setInterest(interest: SelectInterest, enable: Boolean) {
        val mask = interest.flag

        var current: Int
        var updated: Int
        // Retries until no other thread changed the mask between the read and the write; for
        // example, with a mask of 1 and a flag of 4, enabling gives 5 and disabling gives 1 again.
        do {
            current = _interestedOps
            updated = if (enable) {
                current or mask
            } else {
                current and mask.inv()
            }
        } while (!INTEREST_UPDATER.compareAndSet(this, current, updated))
    }

    companion object {
        /**
         * The updater finds the field by name, so _interestedOps must stay a volatile Int with
         * exactly that name.
         */
        @JvmField
        val INTEREST_UPDATER: AtomicIntegerFieldUpdater<ChannelSelectionKey> =
            AtomicIntegerFieldUpdater.newUpdater(ChannelSelectionKey::class.java, "_interestedOps")
    }
}
