package tasks

import com.simple.ezinapp.BillingCenter
import com.simple.ezinapp.callback.BillingCallback

/**
 * Ends a purchase flow the user cancelled (kind 1, the only kind posted): the pending purchase
 * callback is told and cleared.
 */
class ProcessingRunnable(val kind: Int) : Runnable {
    override fun run() {
        BillingCenter.purchaseCallback?.onError(BillingCallback.Error.USER_CANCEL)
        BillingCenter.purchaseCallback = null
    }
}
