@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.events

import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason

/** The Facebook SDK's app-event queue flush. */
object EventFlusher {
    /** Sends the queued app events now and waits for it. */
    @JvmStatic
    fun flush(reason: FlushReason) = AppEventQueue.flushAndWait(reason)
}
