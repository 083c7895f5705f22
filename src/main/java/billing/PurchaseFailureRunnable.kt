package billing

import com.android.billingclient.api.Purchase
import com.simple.ezinapp.BillingCenter
import com.simple.ezinapp.callback.BillingCallback

/**
 * Reports a failed purchase flow to the pending purchase callback on the main thread, then clears
 * it: kind 0 is an item already owned, 1 a network error, any other kind an unknown error.
 */
class PurchaseFailureRunnable(val purchases: List<Purchase>?, val kind: Int) : Runnable {
    override fun run() {
        val error = when (kind) {
            0 -> BillingCallback.Error.ITEM_ALREADY_OWNED
            1 -> BillingCallback.Error.NETWORK_ERROR
            else -> BillingCallback.Error.UNKNOWN
        }
        BillingCenter.purchaseCallback?.onError(error)
        BillingCenter.purchaseCallback = null
    }
}
