/*
 * Last restore step: sets the purchased flag from the token and reports success or ERROR directly
 * on the current thread, without posting.
 */
package com.simple.ezinapp

import com.simple.ezinapp.callback.RestoreCallback

internal class BillingCenterRestoreNestedLambda(private val callback: RestoreCallback) : (String?) -> Unit {
    override fun invoke(token: String?) {
        if (token != null) {
            BillingCenter.setPurchased(true)
            callback.onSuccess()
        } else {
            BillingCenter.setPurchased(false)
            callback.onError(RestoreCallback.Error.ERROR)
        }
    }
}
