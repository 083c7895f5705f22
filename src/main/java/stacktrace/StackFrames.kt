package stacktrace

import com.facebook.internal.instrument.InstrumentUtility

/** The Facebook SDK's stack-frame check under the name the crash handler calls. */
object StackFrames {
    /** True for a frame of the Facebook/Meta SDK (Facebook's `InstrumentUtility.isFromFbOrMeta`). */
    @JvmStatic
    fun isRelevant(element: StackTraceElement): Boolean = InstrumentUtility.isFromFbOrMeta(element)
}
