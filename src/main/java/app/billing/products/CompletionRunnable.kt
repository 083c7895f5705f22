package app.billing.products

import com.appsflyer.AFLogger

class CompletionRunnable(
    val kind: Int,
    val onCompletion: Function1<*, *>,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 invokes onCompletion with null; other kinds hand it to the AppsFlyer log.
            0 -> (onCompletion as Function1<Any?, Any?>).invoke(null)
            else -> AFLogger.afDebugLog(onCompletion.toString())
        }
    }
}
