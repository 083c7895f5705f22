package com.simple.ezad.adapter.extension

import I3.v_2
import event.AdLoadingEvent
import event.AdShowingEvent
import ads.BannerLoadCallback
import ads.FullScreenCallback
import ads.InterstitialLoadCallback
import ads.RewardEarnedCallback
import ads.RewardedLoadCallback
import app.ads.AdState
import app.ui.callback.AdValueListener
import app.ui.callback.SwitchCallback
import android.os.RemoteException
import com.google.android.gms.internal.ads.H5_2
import com.google.android.gms.internal.ads.T6_2
import com.google.android.gms.internal.ads.Yb
import com.google.android.gms.internal.ads.k9_2
import com.google.android.gms.internal.ads.s7_2
import com.simple.ezad.AdUnit
import com.simple.ezad.adapter.AdmobConsentAdapter
import h3.r_2
import h3.s_2
import kotlin.jvm.internal.Ref

/**
 * Top-level state shared by every AdmobConsentAdapter. While a loading flag is set, the matching
 * load and show calls return without calling onCompletion.
 */
private var isAppOpenLoading = false
private var isInterstitialLoading = false
private var isRewardLoading = false
private var appOpenRequestCount = 0
private var interstitialRequestCount = 0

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
    val unitId = AdState.adUnits[AdUnit.APP_OPEN] ?: return onCompletion(false)
    // A second request during a load returns silently. Only the first caller's onCompletion is
    // passed to the load callback.
    if (isAppOpenLoading) return
    AdState.appOpenEvents.l(AdLoadingEvent)
    // Set before the load starts, so calls made meanwhile are rejected.
    isAppOpenLoading = true
    val request = adRequest.value
    val loadCallback = RewardedLoadCallback(this, onCompletion)
    val context = activity
    // Load ad
    v_2.j(context, "Context cannot be null.")
    v_2.j(request, "AdRequest cannot be null.")
    v_2.d("#008 Must be called on the main UI thread.")
    T6_2.a(context)
    // When both flags are true, the load runs on a background executor. Otherwise H5_2 loads on
    // the main thread that v_2.d requires.
    if (s7_2.d.q() as Boolean) {
        val flag = T6_2.Aa
        if (r_2.d.c.a(flag) as Boolean) {
            // Load on a background executor
            l3.a_2.b.execute(c3.b_2(context, unitId, request, loadCallback, 0))
            return
        }
    }
    H5_2(context, unitId, request.a, 3, loadCallback).a()
}

/**
 * Load InterstitialAd
 * - If an ad instance already exists, complete with `true`; if an ad is loading, return.
 * - Otherwise, load a new InterstitialAd.
 *
 * @param adUnit The ad unit id to load.
 * @param onCompletion The Completion handler with success state.
 */
fun AdmobConsentAdapter.loadInterstitialAd(
    adUnit: String,
    onCompletion: (Boolean) -> Unit,
    showOnLoad: Boolean
) {
    // An existing ad completes with true without loading, and showOnLoad is ignored on that path.
    if (consentForm != null) return onCompletion(true)
    if (isInterstitialLoading) return
    /// Set loading state
    isInterstitialLoading = true
    AdState.interstitialEvents.l(AdLoadingEvent)
    // Load fresh ad
    m3.a_2.a(
        activity,
        adUnit,
        adRequest.value,
        InterstitialLoadCallback(this, adUnit, onCompletion, showOnLoad)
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
    val unitID = AdState.adUnits[AdUnit.REWARD_VIDEO] ?: return onCompletion(false)
    if (isRewardLoading) return
    isRewardLoading = true
    AdState.rewardedEvents.l(AdLoadingEvent)
    Yb.a(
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
fun AdmobConsentAdapter.showAppOpenExt(
    onCompletion: () -> Unit,
    handleAdPaidEvent: AdValueListener,
    showOnLoad: Boolean
) {
    if (isAppOpenLoading) return
    // Returns without calling onCompletion while any full-screen ad is showing.
    if (AdState.isFullScreenAdShowing) return
    // With no ad, onCompletion runs immediately. A load starts only if canRequestAds; otherwise
    // the completion receives false directly.
    val unwrappedAd = rewardedAd ?: run {
        onCompletion()
        if (canRequestAds) loadAppOpenAd(AppOpenOnCompletion) else AppOpenOnCompletion(false)
        return
    }
    val callback = FullScreenAdCallback(
        invokeOnShow = showOnLoad,
        onCompletion = onCompletion,
        adController = this,
        ad = unwrappedAd,
        onPaidEvent = handleAdPaidEvent
    )
    // The content callback must be attached before b(activity), or show and dismiss events are not
    // delivered to it.
    unwrappedAd.b.d = callback
    unwrappedAd.b(activity)
    AdState.appOpenEvents.l(AdShowingEvent)
}

/**
 * Show Interstitial Ad.
 *
 * @param loadIfMissing Status to load ad if its missing.
 * @param invokeOnShow When true, [onCompletion] runs once the ad is shown; otherwise after it is dismissed.
 * @param onCompletion The Completion handler
 *
 */
fun AdmobConsentAdapter.showInterstitialExt(
    loadIfMissing: Boolean,
    invokeOnShow: Boolean,
    onCompletion: () -> Unit,
    handleAdPaidEvent: Function2<*, *, Unit>
) {
    if (isInterstitialLoading) return
    val unwrappedAd = consentForm ?: run {
        // Without loadIfMissing, a missing ad completes immediately.
        if (!loadIfMissing) return onCompletion()
        loadInterstitial(
            InterstitialShowCallback(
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
    val interstitialImpl = unwrappedAd as k9_2
    try {
        // Registration is skipped when c is null. A RemoteException is logged and the show still
        // proceeds.
        interstitialImpl.c?.o2(s_2(callback))
    } catch (e: RemoteException) {
        l3.f_2.k("#007 Could not call remote method.", e)
    }
    unwrappedAd.b(activity)
    AdState.interstitialEvents.l(AdShowingEvent)
}

/**
 * Show Rewarded Ad.
 *
 * @param loadIfMissing Status to load ad if its missing.
 * @param onCompletion The Completion handler
 *
 */
fun AdmobConsentAdapter.showRewardVideoExt(
    loadIfMissing: Boolean,
    onCompletion: SwitchCallback,
    handleAdPaidEvent: AdValueListener
) {
    // Return while a rewarded ad is loading
    if (isRewardLoading) return
    val unwrappedAd = interstitialAd ?: run {
        // Without loadIfMissing, a missing ad completes with true.
        if (!loadIfMissing) return onCompletion(true)
        // Callback Code.
        val closure = RewardedShowCallback(
            this,
            onCompletion,
            handleAdPaidEvent
        )
        // Load new one
        if (canRequestAds) loadRewardedAd(closure) else closure(false)
        return
    }

    // One flag shared by FullScreenCallback and RewardEarnedCallback, so both see the same reward
    // state.
    val earned = Ref.BooleanRef()
    // Attached before b(...) so that the callback receives this show's events.
    unwrappedAd.c.d = FullScreenCallback(
        onCompletion,
        earned,
        this,
        handleAdPaidEvent
    )
    AdState.rewardedEvents.l(AdShowingEvent)
    unwrappedAd.b(activity, RewardEarnedCallback(0, earned))
}
