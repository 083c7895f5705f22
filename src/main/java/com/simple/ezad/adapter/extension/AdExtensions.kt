package com.simple.ezad.adapter.extension

import app.ads.events.AdLoadingEvent.CallRequest as AdLoadingEvent
import app.ads.events.AdLoadingEvent.CallShow as AdShowingEvent
import ads.BannerLoadCallback
import ads.FullScreenCallback
import ads.InterstitialLoadCallback
import ads.RewardEarnedCallback
import ads.RewardedLoadCallback
import app.ads.AdState
import app.ads.AdmobAdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.simple.ezad.AdUnit
import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.AdExtensions.appOpenRequestCount
import com.simple.ezad.adapter.extension.AdExtensions.interstitialRequestCount
import com.simple.ezad.adapter.extension.AdExtensions.isAppOpenLoading
import com.simple.ezad.adapter.extension.AdExtensions.isInterstitialLoading
import com.simple.ezad.adapter.extension.AdExtensions.isRewardLoading
import kotlin.jvm.internal.Ref

/**
 * State shared by every AdmobConsentAdapter. While a loading flag is set, the matching
 * load and show calls return without calling onCompletion.
 * The loaders below are those of this file, in the form (adapter first) their callers use.
 */
object AdExtensions {
    var isAppOpenLoading = false
    var isInterstitialLoading = false
    var isRewardLoading = false
    var appOpenRequestCount = 0
    var interstitialRequestCount = 0

    fun loadAppOpenAd(adapter: AdmobConsentAdapter, onCompletion: (Boolean) -> Unit) =
        adapter.loadAppOpenAd(onCompletion)

    fun loadInterstitialAd(adapter: AdmobConsentAdapter, interstitialAdId: String, onCompletion: (Boolean) -> Unit, checkShow: Boolean) =
        adapter.loadInterstitialAd(interstitialAdId, onCompletion, checkShow)

    fun loadRewardedAd(adapter: AdmobConsentAdapter, onCompletion: (Boolean) -> Unit) =
        adapter.loadRewardedAd(onCompletion)
}

/**
 * Load App Open Ad.
 * - Completes with `true` if an ad is already loaded and with `false` if no ad unit is configured.
 * - Does nothing while a load is in progress.
 *
 * @param onCompletion The Completion handler with success state.
 */
fun AdmobConsentAdapter.loadAppOpenAd(
    onCompletion: (Boolean) -> Unit
) {
    // Return if App Open already exists.
    if (rewardedAd != null) return onCompletion(true)
    // A missing unit completes with false before the loading check, so isAppOpenLoading is never
    // set on that path.
    val unitId = AdState.adUnitIds[AdUnit.APP_OPEN] ?: return onCompletion(false)
    // A second request during a load returns silently. Only the first caller's onCompletion is
    // passed to the load callback.
    if (isAppOpenLoading) return
    AdState.appOpenEvents.setValue(AdLoadingEvent)
    // Set before the load starts, so calls made meanwhile are rejected.
    isAppOpenLoading = true
    val request = adRequest.value
    val loadCallback = RewardedLoadCallback(this, onCompletion)
    // Load ad
    AppOpenAd.load(activity, unitId, request, loadCallback)
}

/**
 * Load InterstitialAd
 * - If an ad instance already exists, complete with `true`; if an ad is loading, return.
 * - Otherwise, load a new InterstitialAd.
 *
 * @param interstitialAdId The ad unit id to load.
 * @param onCompletion The Completion handler with success state.
 */
fun AdmobConsentAdapter.loadInterstitialAd(
    interstitialAdId: String,
    onCompletion: (Boolean) -> Unit,
    checkShow: Boolean
) {
    // An existing ad completes with true without loading, and checkShow is ignored on that path.
    if (consentForm != null) return onCompletion(true)
    if (isInterstitialLoading) return
    /// Set loading state
    isInterstitialLoading = true
    AdState.interstitialEvents.setValue(AdLoadingEvent)
    // Load fresh ad
    InterstitialAd.load(
        activity,
        interstitialAdId,
        adRequest.value,
        InterstitialLoadCallback(this, interstitialAdId, onCompletion, checkShow)
    )
}

/**
 * Load RewardedAd.
 *
 * @param onCompletion The Completion handler with success state.
 */
fun AdmobConsentAdapter.loadRewardedAd(
    onCompletion: (Boolean) -> Unit
) {
    // An existing ad completes with true. A missing REWARD_VIDEO unit completes with false and
    // emits no loading event.
    if (interstitialAd != null) return onCompletion(true)
    val unitID = AdState.adUnitIds[AdUnit.REWARD_VIDEO] ?: return onCompletion(false)
    if (isRewardLoading) return
    isRewardLoading = true
    AdState.rewardedEvents.setValue(AdLoadingEvent)
    RewardedAd.load(
        activity,
        unitID,
        adRequest.value,
        BannerLoadCallback(this, onCompletion)
    )
}

/**
 * Show AppOpen Ad.
 *
 * @param onCompletion The Completion handler
 * @param showOnLoad When true, [onCompletion] runs after the ad is dismissed; otherwise once it is shown.
 */
fun AdmobConsentAdapter.showAppOpenAd(
    onCompletion: () -> Unit,
    handleAdPaidEvent: (AdmobAdValue) -> Unit,
    showOnLoad: Boolean
) {
    if (isAppOpenLoading) return
    // Returns without calling onCompletion while any full-screen ad is showing.
    if (AdState.isFullScreenAdShowing) return
    // With no ad, onCompletion runs immediately. A load starts only if canRequestAds; otherwise
    // the completion receives false directly.
    val unwrappedAd = rewardedAd ?: run {
        onCompletion()
        if (canRequestAds()) loadAppOpenAd(AppOpenOnCompletion) else AppOpenOnCompletion(false)
        return
    }
    val callback = FullScreenAdCallback(
        invokeOnShow = showOnLoad,
        onCompletion = onCompletion,
        adController = this,
        ad = unwrappedAd,
        onPaidEvent = handleAdPaidEvent
    )
    // The content callback must be attached before show(activity), or show and dismiss events are
    // not delivered to it.
    unwrappedAd.setFullScreenContentCallback(callback)
    unwrappedAd.show(activity)
    AdState.appOpenEvents.setValue(AdShowingEvent)
}

/**
 * Show Interstitial Ad.
 *
 * @param loadIfMissing Status to load ad if its missing.
 * @param invokeOnShow When true, [onCompletion] runs once the ad is shown; otherwise after it is dismissed.
 * @param onCompletion The Completion handler
 *
 */
fun AdmobConsentAdapter.showInterstitialAd(
    loadIfMissing: Boolean,
    invokeOnShow: Boolean,
    onCompletion: () -> Unit,
    handleAdPaidEvent: (AdmobAdValue) -> Unit
) {
    if (isInterstitialLoading) return
    val unwrappedAd = consentForm ?: run {
        // Without loadIfMissing, a missing ad completes immediately.
        if (!loadIfMissing) return onCompletion()
        initInterstitialAd(
            onCompletion = InterstitialShowCallback(
                this,
                onCompletion,
                handleAdPaidEvent
            )
        )
        return
    }
    val callback = FullScreenAdCallback(
        ad = unwrappedAd,
        adController = this,
        onPaidEvent = handleAdPaidEvent,
        invokeOnShow = invokeOnShow,
        onCompletion = onCompletion
    )
    unwrappedAd.setFullScreenContentCallback(callback)
    unwrappedAd.show(activity)
    AdState.interstitialEvents.setValue(AdShowingEvent)
}

/**
 * Show Rewarded Ad.
 *
 * @param loadIfMissing Status to load ad if its missing.
 * @param onCompletion The Completion handler
 *
 */
fun AdmobConsentAdapter.showRewardedAd(
    loadIfMissing: Boolean,
    onCompletion: (Boolean) -> Unit,
    handleAdPaidEvent: (AdmobAdValue) -> Unit
) {
    // Return while a rewarded ad is loading
    if (isRewardLoading) return
    val unwrappedAd = interstitialAd ?: run {
        // Without loadIfMissing, a missing ad completes with false.
        if (!loadIfMissing) return onCompletion(false)
        // Callback Code.
        val closure = RewardedShowCallback(
            this,
            onCompletion,
            handleAdPaidEvent
        )
        // Load new one
        if (canRequestAds()) loadRewardedAd(closure) else closure(false)
        return
    }

    // One flag shared by FullScreenCallback and RewardEarnedCallback, so both see the same reward
    // state.
    val earned = Ref.BooleanRef()
    // Attached before show(...) so that the callback receives this show's events.
    unwrappedAd.setFullScreenContentCallback(FullScreenCallback(
        onCompletion,
        earned,
        this,
        handleAdPaidEvent
    ))
    AdState.rewardedEvents.setValue(AdShowingEvent)
    unwrappedAd.show(activity, RewardEarnedCallback(earned))
}
