/*
 * Counts acknowledgement answers for one batch of purchases and, once every purchase has answered,
 * posts a single token or null to the main thread. The counter and the result slot are refs shared
 * by all instances in the batch.
 */
package com.simple.ezinapp

import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

internal class BillingCenterHasAcknowledgedPurchaseLambda(
    private val retryCount: Ref.IntRef,
    private val result: Ref.ObjectRef<String?>,
    private val purchase: Purchase,
    private val purchases: List<Purchase>,
    private val function: (String?) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(purchase: Boolean) {
        retryCount.element++
        if (purchase) {
            // Later successes overwrite earlier ones, so the reported token is the last
            // acknowledged one.
            result.element = this.purchase.purchaseToken
        }
        // Fires only on the final answer: with 3 purchases, the third call reaches 3 >= 3.
        if (retryCount.element >= purchases.size) {
            BillingCenter.mainHandler.post {
                function(result.element)
            }
        }
    }
}
