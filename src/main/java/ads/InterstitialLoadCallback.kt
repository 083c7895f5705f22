package ads

import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.AdExtensions
import app.ads.AdState
import adevents.AdLoadEvent

class InterstitialLoadCallback(
    private val adapter: AdmobConsentAdapter,
    private val adUnitId: String,
    private val callback: (Boolean) -> Unit,
    private val retry: Boolean
) : c3.a_2<m3.a_2>() {
    override fun z(interstitialAd: m3.a_2) {
        adapter.consentForm = interstitialAd
        AdExtensions.isInterstitialLoading = false
        callback(true)
        AdState.interstitialEvents.l(AdLoadEvent(-100))
    }

    /**
     * Allows one retry through the shared appOpenRequestCount. The first failure with retry set
     * reloads, and the second resets the count and reports false.
     */
    override fun y(adError: a3.i_2) {
        AdExtensions.appOpenRequestCount++
        AdExtensions.isInterstitialLoading = false
        if (AdExtensions.appOpenRequestCount <= 1 && retry) {
            AdExtensions.loadInterstitialAd(adapter, adUnitId, callback, retry)
        } else {
            AdExtensions.appOpenRequestCount = 0
            callback(false)
        }
        // The failure event is sent on every attempt, including the retried one.
        AdState.interstitialEvents.l(AdLoadEvent(adError.b))
    }
}
