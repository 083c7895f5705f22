/*
 * Turns the consent form result into a yes or no for ad requests by ignoring the passed flag and
 * asking the adapter; when ads stay disallowed, the cached ads are dropped after the listener is
 * told.
 */
package com.simple.ezad.adapter

import listener.ConsentResultListener

internal class ConsentFormCallback(
    private val onComplete: ConsentResultListener,
    private val adapter: AdmobConsentAdapter
) : (Boolean) -> Unit {
    override fun invoke(canShowPersonalizedAds: Boolean) {
        val ableToShowAd = adapter.canRequestAds()
        onComplete(ableToShowAd)
        if (!adapter.canRequestAds()) {
            adapter.nativeAd?.destroy()
            adapter.nativeAd = null
            adapter.consentForm = null
            adapter.interstitialAd = null
            adapter.rewardedAd = null
        }
    }
}
