/*
 * Routes billing client purchase updates by response code. OK with purchases goes through
 * acknowledgement to BillingCenterPurchasesUpdatedLambda, which notifies the pending callback and
 * sends the outcome. Each other code posts a runnable to the main thread and sends its mapped
 * outcome on the purchase flow channel right away.
 */
package com.simple.ezinapp

import billing.PurchaseFailureRunnable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import tasks.ProcessingRunnable

class PurchaseUpdateListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // purchases is nullable here; null and empty are treated alike.
                if (!purchases.isNullOrEmpty()) {
                    // For this case the channel send happens inside the lambda, after
                    // acknowledgement finishes.
                    BillingCenter.acknowledgePurchases(purchases, BillingCenterPurchasesUpdatedLambda(billingResult, purchases))
                } else {
                    // OK without purchases clears the pending callback and sends nothing, so a
                    // channel waiter gets no outcome for this update.
                    BillingCenter.purchaseCallback = null
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                BillingCenter.mainHandler.post(ProcessingRunnable(1))
                // The send follows the post, so the channel can deliver before the posted runnable
                // has run.
                BillingCenter.purchaseFlowChannel.value.trySend(
                    BillingCenter.responseCodeToEnum(billingResult.responseCode)
                )
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // The second argument marks the failure kind: 0 for already owned, 1 for a network
                // error, 2 for any other code.
                BillingCenter.mainHandler.post(PurchaseFailureRunnable(purchases, 0))
                BillingCenter.purchaseFlowChannel.value.trySend(
                    BillingCenter.responseCodeToEnum(billingResult.responseCode)
                )
            }
            BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                BillingCenter.mainHandler.post(PurchaseFailureRunnable(purchases, 1))
                BillingCenter.purchaseFlowChannel.value.trySend(
                    BillingCenter.responseCodeToEnum(billingResult.responseCode)
                )
            }
            else -> {
                BillingCenter.mainHandler.post(PurchaseFailureRunnable(purchases, 2))
                BillingCenter.purchaseFlowChannel.value.trySend(
                    BillingCenter.responseCodeToEnum(billingResult.responseCode)
                )
            }
        }
    }
}
