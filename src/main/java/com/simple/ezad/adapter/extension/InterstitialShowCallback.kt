/*
 * Retries a pending Interstitial show once loading ends, whatever loaded is; loadIfMissing false
 * makes a failed load complete the caller at once instead of loading again, and completion follows
 * dismissal.
 */
package com.simple.ezad.adapter.extension

import app.ads.AdmobAdValue
import com.simple.ezad.adapter.AdmobConsentAdapter

internal class InterstitialShowCallback(
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: () -> Unit,
    private val handleAdPaidEvent: (AdmobAdValue) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        adapter.showInterstitialAd(
            loadIfMissing = false,
            invokeOnShow = false,
            onCompletion = onCompletion,
            handleAdPaidEvent = handleAdPaidEvent
        )
    }
}
