/*
 * Gates AdMob loading and showing behind the consent state held by a UMPCenter built from the
 * activity. requestConsent refreshes consent info and, through ConsentInitCallback, initializes
 * the ads SDK at most once per adapter. loadAndShowConsentForm sends the form result through
 * ConsentFormCallback, which clears the cached ad fields when ads are no longer allowed. Every
 * load and show method checks canRequestAds first and calls its completion at once when that is
 * false. Interstitial loads try the primary unit and then fall back through
 * LoadInterstitialCallback.
 */
package com.simple.ezad.adapter

import app.ads.AdState
import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdmobAdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.ump.UserMessagingPlatform
import com.simple.ezad.AdUnit
import com.simple.ezad.UMPCenter
import com.simple.ezad.adapter.extension.loadInterstitialAd
import com.simple.ezad.adapter.extension.showInterstitialAd
import com.simple.ezad.adapter.extension.showRewardedAd
import consent.ConsentFormDismissListener
import consent.ConsentUpdateListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import listener.ConsentResultListener

/*
 * Manage all admob ad stuffs
 */
@SuppressLint("StaticFieldLeak")
class AdmobConsentAdapter(val activity: AppCompatActivity) {

    private val consentSettings = UMPCenter(activity)

    /**
     * Returns true only when the consent information allows requests and, for consentStatus 2 or
     * 3, userConsentChoice is non-empty; for example, status 2 with an empty choice returns false.
     */
    fun canRequestAds(): Boolean {
            if (consentSettings.consentInformation.canRequestAds()) {
                // For these consent statuses the stored choice must start with '1'
                if (consentStatus == 2 || consentStatus == 3) {
                    if (consentSettings.userConsentChoice.length <= 0) {
                        return false
                    }
                    val consent = consentSettings.userConsentChoice
                    if (consent.first() != '1') {
                        return false
                    }
                }
                return true
            }
            return false
        }

    /**
     * Before any request it reports 0, never a stored status.
     */
    val consentStatus: Int
        get() = consentSettings.consentInformation.consentStatus

    var consentForm: InterstitialAd? = null
    var interstitialAd: RewardedAd? = null
    var rewardedAd: AppOpenAd? = null
    var nativeAd: NativeAd? = null
    /**
     * Shared with ConsentInitCallback, which flips it with getAndSet so MobileAds.initialize runs
     * only for the first allowed consent result of this adapter.
     */
    val consentInitialized = AtomicBoolean(false)

    /**
     * Built by AdRequestProvider on the first read of value, and the same request is returned on
     * later reads.
     */
    val adRequest = lazy(AdRequestProvider)

    fun requestConsent(onCompletion: (Boolean) -> Unit) {
        val onRequestComplete = ConsentInitCallback(this, onCompletion)
        val isCompleted = Ref.BooleanRef()
        // Both listeners are built the same way and share isCompleted and onRequestComplete, so
        // success and failure end on the same path.
        val onSuccess = ConsentUpdateListener(consentSettings, isCompleted, onRequestComplete)
        val onFailure = ConsentUpdateListener(consentSettings, isCompleted, onRequestComplete)
        val consentInformation = consentSettings.consentInformation
        val requestParameters = consentSettings.requestParameters
        // The consent info update ends later, on the main thread
        consentInformation.requestConsentInfoUpdate(activity, requestParameters, onSuccess, onFailure)
        // When earlier consent already allows ads, the caller is answered right away without
        // waiting for the update, and isCompleted is set first on the same reference the listeners
        // hold.
        if (consentSettings.consentInformation.canRequestAds()) {
            isCompleted.element = true
            onRequestComplete(true)
        }
    }


    /**
     * Both paths report through ConsentFormCallback. When ads may already be requested, the dismiss
     * listener gets null at once and no form is loaded.
     */
    fun loadAndShowConsentForm(onCompletion: ConsentResultListener) {
        val onComplete = ConsentFormCallback(onCompletion, this)
        val dismissListener = ConsentFormDismissListener(onComplete, consentSettings)
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissListener)
    }

    fun initInterstitialAd(isHighFloor: Boolean = true, onCompletion: (Boolean) -> Unit = {}) {
        if (!canRequestAds()) {
            onCompletion(false)
            return
        }
        val callback = LoadInterstitialCallback(this, onCompletion)
        // With isHighFloor false the id is null, so callback(false) runs and
        // LoadInterstitialCallback goes straight to the unit in AdState.adUnitIds.
        val id = if (isHighFloor) AdState.primaryAdUnitIds[AdUnit.INTERSTITIAL] else null
        if (id == null) {
            callback(false)
        } else {
            // checkShow is false for this primary attempt, while the fallback attempt passes true.
            loadInterstitialAd(
                interstitialAdId = id,
                onCompletion = callback,
                checkShow = false
            )
        }
    }

    fun showInterstitial(
        withFullScreenContent: Boolean,
        isInternalNavigation: Boolean,
        onCompletion: () -> Unit,
        handleAdPaidEvent: (AdmobAdValue) -> Unit
    ) {
        if (canRequestAds()) {
            showInterstitialAd(
                withFullScreenContent,
                isInternalNavigation,
                onCompletion,
                handleAdPaidEvent
            )
        } else {
            // Without consent the caller's flow still continues, with no ad shown.
            onCompletion()
        }
    }

    fun loadRewardedAd(
        isInternalNavigation: Boolean,
        onCompletion: (Boolean) -> Unit,
        handleAdPaidEvent: (AdmobAdValue) -> Unit
    ) {
        if (canRequestAds()) {
            showRewardedAd(isInternalNavigation, onCompletion, handleAdPaidEvent)
        } else {
            // Without consent onCompletion gets true and showRewardedAd is not called.
            onCompletion(true)
        }
    }
}
