/*
 * Passes cause and exception to SuppressedMethodHolder's stored method, skipping the call when
 * none is set.
 */
package app.util.exception

open class ThrowableHelper() {
    constructor(marker: Int) : this()

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
