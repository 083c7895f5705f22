package safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield under the names the event filter calls. */
object CrashGuard {
    /** True once [owner] has crashed and is shut off (Facebook's `CrashShieldHandler.isObjectCrashing`). */
    @JvmStatic
    fun isBlocked(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    /** Reports [throwable] thrown in [owner] and shuts it off (Facebook's `CrashShieldHandler.handleThrowable`). */
    @JvmStatic
    fun report(owner: Any, throwable: Throwable) = CrashShieldHandler.handleThrowable(throwable, owner)
}
