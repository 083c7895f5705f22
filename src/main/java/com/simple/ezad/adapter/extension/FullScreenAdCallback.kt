package com.simple.ezad.adapter.extension

import C3.n_2
import event.AdClickEvent
import event.AdDismissedEvent
import event.AdErrorEvent
import android.os.RemoteException
import android.util.Log
import app.ads.AdState
import app.ui.callback.AdValueListener
import ads.FullScreenEventCallback
import com.google.android.gms.internal.ads.k9_2
import com.google.android.gms.internal.ads.x5_2
import com.simple.ezad.adapter.AdmobConsentAdapter
import h3.M0_2
import l2.i_2
import l3.f_2
import m3.a_2

/**
 * Full Screen Content Callback for Interstitial/AppOpen Ad.
 * Mode 0 handles the App Open ad, mode 1 the Interstitial ad.
 */
class FullScreenAdCallback : i_2 {
    private val onCompletion: () -> Unit
    private val adController: AdmobConsentAdapter
    private val onPaidEvent: Function2<*, *, *>
    private val ad: Any
    private val mode: Int

    constructor(
        invokeOnShow: Boolean,
        onCompletion: () -> Unit,
        adController: AdmobConsentAdapter,
        ad: x5_2,
        onPaidEvent: AdValueListener,
    ) {
        this.mode = 0
        this.ad = ad
        this.adController = adController
        this.onPaidEvent = onPaidEvent
        this.onCompletion = onCompletion
        this.invokeOnShow = invokeOnShow
    }

    constructor(
        ad: a_2,
        adController: AdmobConsentAdapter,
        onPaidEvent: Function2<*, *, Unit>,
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
     * Mode 1 runs onCompletion in D when invokeOnShow is true and in A when false. Mode 0 uses the
     * opposite, matching showOnLoad in showAppOpenExt.
     */
    private val invokeOnShow: Boolean

    override fun z() {
        when (mode) {
            0 -> {}
            1 -> {
                Log.e("hahaha", "onAdClicked: ")
                AdState.interstitialEvents.l(AdClickEvent)
            }
        }
    }

    override fun A() {
        when (mode) {
            0 -> {
                AdState.isFullScreenAdShowing = false
                AdState.appOpenEvents.i(AdDismissedEvent())
                // Clears the stored App Open ad so that loadAppOpenAd below requests a new one
                // instead of completing with true at once.
                adController.rewardedAd = null
                // Completion closure
                if (invokeOnShow) onCompletion()
                // Load new App Open instance
                adController.loadAppOpenAd(AppOpenDismissedCallback)
            }
            1 -> {
                Log.e("hahaha", "onAdDismissedFullScreenContent: ")
                AdState.interstitialEvents.i(AdDismissedEvent())
                // Resetting this lets later show calls pass their isFullScreenAdShowing check.
                AdState.isFullScreenAdShowing = false
                if (!invokeOnShow) onCompletion()
                // Load new one
                adController.loadInterstitial(InterstitialDismissedCallback)
            }
        }
    }

    override fun B(error: n_2) {
        when (mode) {
            0 -> AdState.appOpenEvents.l(AdErrorEvent(error.b))
            1 -> {
                Log.e("hahaha", "onAdFailedToShowFullScreenContent: ")
                // In mode 1, onCompletion runs on failure whatever invokeOnShow is. Mode 0 does
                // not call it here.
                onCompletion()
                AdState.interstitialEvents.l(AdErrorEvent(error.b))
            }
        }
    }

    override fun C() {
        when (mode) {
            0 -> {
                val appOpenAd = ad as x5_2
                // The mode value is passed through so the listener knows which ad kind it wraps.
                val paidListener = FullScreenEventCallback(onPaidEvent, 0, appOpenAd)
                try {
                    appOpenAd.a.z3(M0_2(paidListener))
                } catch (e: RemoteException) {
                    f_2.k("#007 Could not call remote method.", e)
                }
            }
            1 -> {
                Log.e("hahaha", "onAdImpression: ")
                val interstitial = ad as a_2
                val paidListener = FullScreenEventCallback(onPaidEvent, 1, interstitial)
                val interstitialImpl = interstitial as k9_2
                try {
                    interstitialImpl.c?.j2(M0_2(paidListener))
                } catch (e: RemoteException) {
                    f_2.k("#007 Could not call remote method.", e)
                }
                // Clears the stored interstitial after its impression, so later load and show
                // calls do not reuse it.
                adController.consentForm = null
            }
        }
    }

    override fun D() {
        when (mode) {
            0 -> {
                // Set before onCompletion, so a show call made from inside the completion returns
                // early.
                AdState.isFullScreenAdShowing = true
                AdState.appOpenEvents.l(AdErrorEvent(-100))
                if (!invokeOnShow) onCompletion()
            }
            1 -> {
                Log.e("hahaha", "onAdShowedFullScreenContent: ")
                // Set before onCompletion, for the same reason as in mode 0.
                AdState.isFullScreenAdShowing = true
                if (invokeOnShow) onCompletion()
                AdState.interstitialEvents.l(AdErrorEvent(-100))
            }
        }
    }
}
