/*
 * Handles a purchase query during restore, in two stages chosen by mode. Mode 0 is the first pass:
 * a non-OK code posts a RestoreCallbackRunner, while OK acknowledges the purchases through
 * BillingCenterRestoreLambda. That lambda may start a follow-up subscription query in mode 1. In
 * the follow-up stage, network errors and other failures post runners with distinct codes, and OK
 * hands off to BillingCenterRestoreNestedLambda.
 */
package com.simple.ezinapp

import app.billing.products.RestoreCallbackRunner
import com.simple.ezinapp.callback.RestoreCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

class PurchaseQueryListener(private val callback: RestoreCallback, private val mode: Int)
    : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(queryResult: BillingResult, purchases: MutableList<Purchase>) {

        when(mode) {
            0 -> {
                if (queryResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    BillingCenter.mainHandler.post(RestoreCallbackRunner(callback, 0))
                } else {
                    // Restore success depends on acknowledgement returning a token, not only on
                    // the OK code.
                    BillingCenter.acknowledgePurchases(purchases, BillingCenterRestoreLambda(callback))
                }
            }
            else -> {
                // Only this stage tells a network error apart from other failures.
                when (queryResult.responseCode) {
                    BillingClient.BillingResponseCode.NETWORK_ERROR ->
                        BillingCenter.mainHandler.post(RestoreCallbackRunner(callback, 2))
                    BillingClient.BillingResponseCode.OK -> {
                        BillingCenter.acknowledgePurchases(
                            purchases,
                            BillingCenterRestoreNestedLambda(callback)
                        )
                    }
                    else -> BillingCenter.mainHandler.post(RestoreCallbackRunner(callback, 3))
                }
            }
        }
    }
}
