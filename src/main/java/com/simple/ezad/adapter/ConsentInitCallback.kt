/*
 * Finishes a consent request by initializing the ads SDK once per adapter, or answering at once
 * when consent blocks ads or initialization has already happened.
 */
package com.simple.ezad.adapter

import android.util.Log
import app.ads.AdStatusLogger
import com.google.android.gms.ads.MobileAds

internal class ConsentInitCallback(
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(canRequestAds: Boolean) {
        Log.d("AdmobConsentAdapter", "init() called with: canRequestAds = $canRequestAds")
        if (!canRequestAds) {
            onCompletion(false)
            return
        }
        // The ads SDK is initialized only once
        if (adapter.consentInitialized.getAndSet(true)) {
            onCompletion(true)
            return
        }

        val context = adapter.activity
        // After a fresh initialize, onCompletion is reached only through AdStatusLogger.
        val listener = AdStatusLogger(onCompletion)
        MobileAds.initialize(context, listener)
    }
}
