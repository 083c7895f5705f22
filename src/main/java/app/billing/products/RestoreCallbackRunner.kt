/*
 * Defers a restore outcome to a Runnable: kind 1 reports success, kind 2 reports a network error,
 * and 0 or any other kind reports a generic error.
 */
package app.billing.products

import com.simple.ezinapp.callback.RestoreCallback

class RestoreCallbackRunner(
    val callback: RestoreCallback,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> callback.onError(RestoreCallback.Error.ERROR)
            1 -> callback.onSuccess()
            2 -> callback.onError(RestoreCallback.Error.NETWORK)
            else -> callback.onError(RestoreCallback.Error.ERROR)
        }
    }
}
