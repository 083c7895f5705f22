package com.simple.ezinapp

import androidx.fragment.app.FragmentActivity
import com.simple.ezinapp.callback.BillingCallback

/**
 * Starts the purchase of [productId] in the form the intro offer sheet calls it: [onResult] gets
 * the failure (null once bought) and the purchase's token (null on a failure).
 */
fun BillingCenter.purchase(
    activity: FragmentActivity,
    productId: String,
    onResult: (BillingCallback.Error?, String?) -> Unit,
) = purchase(object : BillingCallback {
    override fun onSuccess(purchaseToken: String) = onResult(null, purchaseToken)

    override fun onError(error: BillingCallback.Error) = onResult(error, null)
}, productId, activity)
