package com.simple.ezinapp.callback

/**
 * Result of a purchase restore started by BillingCenter.queryInAppPurchases.
 */
interface RestoreCallback {
    fun onSuccess()

    fun onError(error: Error)

    enum class Error {
        ERROR,
        NETWORK
    }
}
