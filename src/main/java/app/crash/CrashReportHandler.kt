/*
 * Installs as an uncaught-exception handler that walks the exception and its chain of causes. At
 * the first stack frame that StackFrames.isRelevant accepts, it analyzes the exception and saves
 * one crash report. It then passes the exception on to the previous handler, if one was set.
 */
package app.crash

import analysis.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import report.InstrumentReports
import stacktrace.StackFrames

class CrashReportHandler(@JvmField val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        var cause: Throwable? = exception
        var caused: Throwable? = null

        // Report the crash once if any frame of the exception or its causes is relevant
        search@ while (cause != null && cause !== caused) {
            for (element in cause.stackTrace) {
                if (StackFrames.isRelevant(element)) {
                    ExceptionAnalyzer.analyze(exception)
                    InstrumentReports.create(exception, InstrumentData.Type.CrashReport)
                        .save()
                    break@search
                }
            }

            // Remembering the last throwable visited ends the walk when a throwable's cause is
            // itself, which would otherwise loop forever.
            caused = cause
            cause = cause.cause
        }

        previousHandler?.uncaughtException(thread, exception)
    }

    companion object {
        @JvmField
        var instance: CrashReportHandler? = null
    }
}
