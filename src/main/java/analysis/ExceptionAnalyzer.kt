package analysis

/** The Facebook SDK's crash analysis under the name the crash handler calls. */
object ExceptionAnalyzer {
    /** Records which SDK features the crash touched (Facebook's `ExceptionAnalyzer.execute`). */
    @JvmStatic
    fun analyze(exception: Throwable) = com.facebook.internal.instrument.ExceptionAnalyzer.execute(exception)
}
