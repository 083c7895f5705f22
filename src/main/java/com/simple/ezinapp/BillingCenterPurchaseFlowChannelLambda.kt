/*
 * Builds the purchase flow channel as conflated, so a new outcome replaces any unread one.
 */
package com.simple.ezinapp

import kotlinx.coroutines.channels.Channel

internal object BillingCenterPurchaseFlowChannelLambda : () -> Channel<BillingCenterBillingResponse> {
    override fun invoke() = Channel<BillingCenterBillingResponse>(Channel.CONFLATED)
}
