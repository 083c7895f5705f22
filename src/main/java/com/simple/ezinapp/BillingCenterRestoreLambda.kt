/*
 * Restore step after the first acknowledgement. A token posts success to the main thread. No token
 * starts a subscription purchase query, handled in mode 1.
 */
package com.simple.ezinapp

import com.simple.ezinapp.callback.RestoreCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

internal class BillingCenterRestoreLambda(private val callback: RestoreCallback) :
    (String?) -> Unit {
    override fun invoke(purchaseToken: String?) {
        if (purchaseToken != null) {
            BillingCenter.setPurchased(true)
            BillingCenter.mainHandler.post { callback.onSuccess() }
        } else {
            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            // Mode 1 hands the result to BillingCenterRestoreNestedLambda, which reports ERROR if
            // this query also yields no token.
            BillingCenter.billingClient.queryPurchasesAsync(
                queryParams,
                PurchaseQueryListener(callback, 1)
            )
        }
    }
}
