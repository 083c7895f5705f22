/*
 * Final step of a purchase update after acknowledgement. It sets the purchased flag from whether a
 * token came back, notifies the pending purchase callback once, and sends the outcome on the
 * purchase flow channel.
 */
package com.simple.ezinapp

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.simple.ezinapp.callback.BillingCallback.Error

internal class BillingCenterPurchasesUpdatedLambda(
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>
) : (String?) -> Unit {
    override fun invoke(purchase: String?) {
        if (purchase != null) {
            BillingCenter.setPurchased(true)
            BillingCenter.purchaseCallback?.onSuccess(purchase)
        } else {
            BillingCenter.setPurchased(false)
            BillingCenter.purchaseCallback?.let {
                purchases.firstOrNull()?.purchaseToken
                it.onError(Error.UNKNOWN)
            }
        }
        // Cleared before the channel send so that a callback hears about at most one purchase.
        BillingCenter.purchaseCallback = null
        // The outcome comes from the update's response code, not from whether acknowledgement
        // produced a token.
        BillingCenter.purchaseFlowChannel.value.trySend(
            BillingCenter.responseCodeToEnum(billingResult.responseCode)
        )
    }
}
