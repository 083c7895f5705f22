/*
 * Routes the ad SDK's full-screen events for one shown App Open or Interstitial ad into the
 * AdState event streams and the adapter's ad slots. The constructor used fixes both mode and the
 * concrete ad type, and each callback branches on mode. It shares AdState.isFullScreenAdShowing
 * with showAppOpenAd, and on dismissal it starts the next load, so an instance must be attached to
 * its ad before show(activity).
 */
package com.simple.ezad.adapter.extension

import app.ads.events.AdClickEvent
import app.ads.events.AdDismissedEvent
import app.ads.events.AdErrorEvent
import android.os.RemoteException
import android.util.Log
import app.ads.AdState
import app.ads.AdmobAdValue
import ads.FullScreenEventCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.simple.ezad.adapter.AdmobConsentAdapter

/**
 * Full Screen Content Callback for Interstitial/AppOpen Ad.
 * Mode 0 handles the App Open ad, mode 1 the Interstitial ad.
 */
class FullScreenAdCallback : FullScreenContentCallback {
    private val onCompletion: () -> Unit
    private val adController: AdmobConsentAdapter
    private val onPaidEvent: (AdmobAdValue) -> Unit
    /**
     * Held as Any so one class serves both ad types; onAdImpression casts it back by mode, which
     * holds only because each constructor pairs its ad type with its own mode.
     */
    private val ad: Any
    /**
     * Set to 0 by the App Open constructor and 1 by the Interstitial one; no other value is ever
     * assigned.
     */
    private val mode: Int

    constructor(
        invokeOnShow: Boolean,
        onCompletion: () -> Unit,
        adController: AdmobConsentAdapter,
        ad: AppOpenAd,
        onPaidEvent: (AdmobAdValue) -> Unit,
    ) {
        this.mode = 0
        this.ad = ad
        this.adController = adController
        this.onPaidEvent = onPaidEvent
        this.onCompletion = onCompletion
        this.invokeOnShow = invokeOnShow
    }

    constructor(
        ad: InterstitialAd,
        adController: AdmobConsentAdapter,
        onPaidEvent: (AdmobAdValue) -> Unit,
        invokeOnShow: Boolean,
        onCompletion: () -> Unit,
    ) {
        this.mode = 1
        this.ad = ad
        this.adController = adController
        this.onPaidEvent = onPaidEvent
        this.onCompletion = onCompletion
        this.invokeOnShow = invokeOnShow
    }

    /**
     * Mode 1 runs onCompletion in onAdShowedFullScreenContent when invokeOnShow is true and in
     * onAdDismissedFullScreenContent when false. Mode 0 uses the opposite, matching showOnLoad in
     * showAppOpenAd.
     */
    private val invokeOnShow: Boolean

    /**
     * Only Interstitial clicks produce an event; App Open clicks are ignored.
     */
    override fun onAdClicked() {
        when (mode) {
            0 -> {}
            1 -> {
                Log.e("hahaha", "onAdClicked: ")
                AdState.interstitialEvents.setValue(AdClickEvent)
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                // Resetting the flag lets a later showAppOpenAd call get past its
                // isFullScreenAdShowing check.
                AdState.isFullScreenAdShowing = false
                AdState.appOpenEvents.postValue(AdDismissedEvent())
                // Cleared before loadAppOpenAd below, since that loader completes with true and
                // fetches nothing while rewardedAd is non-null, which would keep the dismissed ad
                // and skip the reload.
                adController.rewardedAd = null
                // Completion closure
                if (invokeOnShow) onCompletion()
                // Load new App Open instance
                adController.loadAppOpenAd(AppOpenDismissedCallback)
            }
            1 -> {
                Log.e("hahaha", "onAdDismissedFullScreenContent: ")
                AdState.interstitialEvents.postValue(AdDismissedEvent())
                AdState.isFullScreenAdShowing = false
                if (!invokeOnShow) onCompletion()
                // Load new one
                adController.initInterstitialAd(onCompletion = InterstitialDismissedCallback)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (mode) {
            0 -> AdState.appOpenEvents.setValue(AdErrorEvent(error.code))
            1 -> {
                Log.e("hahaha", "onAdFailedToShowFullScreenContent: ")
                // Runs whatever invokeOnShow is, since a failed show is followed by neither the
                // showed nor the dismissed callback, so the caller would otherwise never be
                // completed.
                onCompletion()
                AdState.interstitialEvents.setValue(AdErrorEvent(error.code))
            }
        }
    }

    override fun onAdImpression() {
        when (mode) {
            0 -> {
                val appOpenAd = ad as AppOpenAd
                val paidListener = FullScreenEventCallback(onPaidEvent, 0, appOpenAd)
                // A RemoteException is logged and swallowed, so the ad carries no paid listener
                // but the rest of this branch still runs.
                try {
                    appOpenAd.setOnPaidEventListener(paidListener)
                } catch (e: RemoteException) {
                    Log.w("Ads", "#007 Could not call remote method.", e)
                }
            }
            1 -> {
                Log.e("hahaha", "onAdImpression: ")
                val interstitial = ad as InterstitialAd
                val paidListener = FullScreenEventCallback(onPaidEvent, 1, interstitial)
                try {
                    interstitial.setOnPaidEventListener(paidListener)
                } catch (e: RemoteException) {
                    Log.w("Ads", "#007 Could not call remote method.", e)
                }
                // Clearing the slot at impression makes later loadInterstitialAd and
                // showInterstitialAd calls treat the interstitial as missing rather than reuse
                // this already shown ad.
                adController.consentForm = null
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                // Set on show and cleared only on dismissal, so showAppOpenAd returns early while
                // either ad type is on screen.
                AdState.isFullScreenAdShowing = true
                AdState.appOpenEvents.setValue(AdErrorEvent(-100))
                if (!invokeOnShow) onCompletion()
            }
            1 -> {
                Log.e("hahaha", "onAdShowedFullScreenContent: ")
                AdState.isFullScreenAdShowing = true
                if (invokeOnShow) onCompletion()
                AdState.interstitialEvents.setValue(AdErrorEvent(-100))
            }
        }
    }
}
