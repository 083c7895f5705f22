/*
 * Handles an AppOpenAd load with no retry. Success stores the ad in adapter.rewardedAd, clears
 * isAppOpenLoading and reports true. Failure clears the flag, reports false and posts the error
 * code to AdState.appOpenEvents.
 */
package ads

import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.AdExtensions
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.ads.AdState
import app.ads.events.AdRequestResultEvent as AdLoadEvent

class RewardedLoadCallback(
    private val adapter: AdmobConsentAdapter,
    private val callback: (Boolean) -> Unit
) : AdLoadCallback<AppOpenAd>() {
    override fun onAdLoaded(rewardedAd: AppOpenAd) {
        adapter.rewardedAd = rewardedAd
        AdExtensions.isAppOpenLoading = false
        // In both outcomes the callback runs before the event is posted.
        callback(true)
        AdState.appOpenEvents.setValue(AdLoadEvent(-100))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdExtensions.isAppOpenLoading = false
        callback(false)
        AdState.appOpenEvents.setValue(AdLoadEvent(adError.code))
    }
}
