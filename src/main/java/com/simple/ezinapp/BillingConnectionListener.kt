package com.simple.ezinapp

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.jvm.internal.Ref

/**
 * Connection listener of the billing client: once connected the product details are fetched; a
 * dropped connection is started again while [attempts] (the calls made so far) is at most 3.
 */
class BillingConnectionListener(private val attempts: Ref.IntRef) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            BillingCenter.queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        if (attempts.element <= 3) {
            BillingCenter.AcknowledgeCompat(attempts)
        }
    }
}
