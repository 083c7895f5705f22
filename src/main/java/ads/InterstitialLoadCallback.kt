/*
 * Handles an InterstitialAd load. Success stores the ad in adapter.consentForm, resets
 * appOpenRequestCount and the loading flag, then reports true. Failure may retry once through
 * AdExtensions.loadInterstitialAd.
 */
package ads

import com.simple.ezad.adapter.AdmobConsentAdapter
import com.simple.ezad.adapter.extension.AdExtensions
import app.ads.AdState
import app.ads.events.AdRequestResultEvent as AdLoadEvent
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLoadCallback(
    private val adapter: AdmobConsentAdapter,
    private val adUnitId: String,
    private val callback: (Boolean) -> Unit,
    private val retry: Boolean
) : AdLoadCallback<InterstitialAd>() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        adapter.consentForm = interstitialAd
        AdExtensions.appOpenRequestCount = 0
        AdExtensions.isInterstitialLoading = false
        callback(true)
        AdState.interstitialEvents.setValue(AdLoadEvent(-100))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdExtensions.appOpenRequestCount++
        AdExtensions.isInterstitialLoading = false
        // A retry happens only when retry is true and this is the first failure. With retry false,
        // the first failure already resets the counter and reports false.
        if (AdExtensions.appOpenRequestCount <= 1 && retry) {
            AdExtensions.loadInterstitialAd(adapter, adUnitId, callback, retry)
        } else {
            AdExtensions.appOpenRequestCount = 0
            callback(false)
        }
        // Posted after every failure, including one that started a retry.
        AdState.interstitialEvents.setValue(AdLoadEvent(adError.code))
    }
}
