package concurrent

import java.io.Closeable
import java.nio.channels.SelectableChannel

/** A channel registered for selection that can be cancelled and closed (the selection key's side of Ktor's `Selectable`). */
interface ChannelSelectable : Closeable {
    fun getChannel(): SelectableChannel

    fun cancel()
}
