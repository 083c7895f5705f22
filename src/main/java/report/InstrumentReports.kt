package report

import com.facebook.internal.instrument.InstrumentData

/** The Facebook SDK's instrument reports under the name the crash handler calls. */
object InstrumentReports {
    /** A report of [exception] of the given [type] (Facebook's `InstrumentData.Builder.build`). */
    @JvmStatic
    fun create(exception: Throwable, type: InstrumentData.Type): InstrumentData = InstrumentData.Builder.build(exception, type)
}
