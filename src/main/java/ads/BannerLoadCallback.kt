package ads

import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.AdExtensions
import com.google.android.gms.internal.ads.Yb
import app.ads.AdState
import adevents.AdLoadEvent

class BannerLoadCallback(
    private val adapter: AdmobConsentAdapter,
    private val callback: (Boolean) -> Unit
) : c3.a_2<Yb>() {
    override fun z(interstitialAd: Yb) {
        adapter.interstitialAd = interstitialAd
        AdExtensions.isRewardLoading = false
        callback(true)
        AdState.rewardEvents.l(AdLoadEvent(-100))
    }

    override fun y(adError: a3.i_2) {
        // Allows one retry through interstitialRequestCount. The first failure reloads, and the
        // second resets the count and reports false.
        AdExtensions.interstitialRequestCount++
        AdExtensions.isRewardLoading = false
        if (AdExtensions.interstitialRequestCount > 1) {
            AdExtensions.interstitialRequestCount = 0
            callback(false)
        } else {
            AdExtensions.loadRewardedAd(adapter, callback)
        }
        // The failure event is sent on every attempt.
        AdState.rewardEvents.l(AdLoadEvent(adError.b))
    }
}
