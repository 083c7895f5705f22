package com.simple.ezinapp.callback

/**
 * Result of one purchase flow started by BillingCenter.purchase: the purchase token on success, or
 * the reason it failed.
 */
interface BillingCallback {
    fun onSuccess(purchaseToken: String)

    fun onError(error: Error)

    enum class Error {
        USER_CANCEL,
        ITEM_ALREADY_OWNED,
        NETWORK_ERROR,
        ITEM_UNAVAILABLE,
        UNKNOWN
    }
}
