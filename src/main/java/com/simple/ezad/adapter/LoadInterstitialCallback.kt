/*
 * Handles the result of the primary interstitial load, retrying once with the interstitial unit
 * from AdState.adUnitIds when that load fails.
 */
package com.simple.ezad.adapter

import app.ads.AdState
import com.simple.ezad.AdUnit
import com.simple.ezad.adapter.extension.loadInterstitialAd

internal class LoadInterstitialCallback(
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded) {
            onCompletion(true)
            return
        }

        val id = AdState.adUnitIds[AdUnit.INTERSTITIAL] ?: run {
            onCompletion(false)
            return
        }
        // onCompletion is passed on directly rather than wrapped, so this fallback is not retried
        // again here.
        adapter.loadInterstitialAd(
            interstitialAdId = id,
            onCompletion = onCompletion,
            checkShow = true
        )
    }
}
