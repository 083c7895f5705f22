/*
 * Outcomes of a billing request, as carried on the purchase flow channel.
 */
package com.simple.ezinapp

enum class BillingCenterBillingResponse {
    OK,
    NETWORK_ERROR,
    USER_CANCEL,
    ITEM_UNAVAILABLE,
    SERVICE_UNAVAILABLE,
    UNKNOWN_ERROR
}
