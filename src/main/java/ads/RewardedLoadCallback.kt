package ads

import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.AdExtensions
import com.google.android.gms.internal.ads.x5_2
import app.ads.AdState
import adevents.AdLoadEvent

class RewardedLoadCallback(
    private val adapter: AdmobConsentAdapter,
    private val callback: (Boolean) -> Unit
) : c3.a_2<x5_2>() {
    /**
     * The ad is stored and the loading flag cleared before the callback runs, so the caller sees a
     * ready state.
     */
    override fun z(rewardedAd: x5_2) {
        adapter.rewardedAd = rewardedAd
        AdExtensions.isAppOpenLoading = false
        callback(true)
        // Success is reported as -100 rather than an error code.
        AdState.appOpenEvents.l(AdLoadEvent(-100))
    }

    override fun y(adError: a3.i_2) {
        AdExtensions.isAppOpenLoading = false
        callback(false)
        AdState.appOpenEvents.l(AdLoadEvent(adError.b))
    }
}
