/*
 * Handles the result of a RewardedAd load. Success stores the ad on the adapter, clears the
 * loading flag and the request counter, and reports true. Failure retries once through
 * AdExtensions.loadRewardedAd before reporting false.
 */
package ads

import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.AdExtensions
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import app.ads.AdState
import app.ads.events.AdRequestResultEvent as AdLoadEvent

class BannerLoadCallback(
    private val adapter: AdmobConsentAdapter,
    private val callback: (Boolean) -> Unit
) : AdLoadCallback<RewardedAd>() {
    override fun onAdLoaded(interstitialAd: RewardedAd) {
        adapter.interstitialAd = interstitialAd
        AdExtensions.isRewardLoading = false
        AdExtensions.interstitialRequestCount = 0
        callback(true)
        AdState.rewardedEvents.setValue(AdLoadEvent(-100))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The shared counter allows one retry. The first failure makes it 1 and reloads; the
        // second makes it 2, resets it to 0 and reports false.
        AdExtensions.interstitialRequestCount++
        AdExtensions.isRewardLoading = false
        if (AdExtensions.interstitialRequestCount > 1) {
            AdExtensions.interstitialRequestCount = 0
            callback(false)
        } else {
            AdExtensions.loadRewardedAd(adapter, callback)
        }
        // Posted after every failure, including one that started a retry.
        AdState.rewardedEvents.setValue(AdLoadEvent(adError.code))
    }
}
