package app.guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield, keyed by the class whose code it guards. */
object ExceptionGuard {
    /** True once code of [owner] has crashed and is shut off. */
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    /** Reports [throwable] thrown in code of [owner] and shuts that code off. */
    @JvmStatic
    fun handle(owner: Any, throwable: Throwable) = CrashShieldHandler.handleThrowable(throwable, owner)
}
