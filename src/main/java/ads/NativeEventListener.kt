/*
 * Listens to a native ad's lifecycle and posts load, impression and click results to
 * AdState.nativeEvents. A failed load retries once through NativeAdHelper.load, then hides the
 * container and reports false. NativeAdHelper.reloadCount is shared with NativeLoadListener, which
 * resets it on success.
 */
package ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.AdmobAdValue
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.simple.ezad.adapter.AdmobConsentAdapter
import app.ads.AdState
import app.ads.events.AdClickEvent
import app.ads.events.AdErrorEvent
import app.ads.events.AdRequestResultEvent as AdLoadEvent

class NativeEventListener(
    private val adSlot: Int,
    private val container: FrameLayout?,
    private val adapter: AdmobConsentAdapter,
    private val onFailure: (Boolean) -> Unit,
    private val onLoaded: ((AdmobAdValue) -> Unit)?,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // First failure: the count becomes 1 and the ad reloads. Second failure: the count becomes
        // 2, is reset to 0, and the load gives up.
        NativeAdHelper.reloadCount++
        if (NativeAdHelper.reloadCount > 1) {
            NativeAdHelper.reloadCount = 0
            onFailure(false)
            container?.visibility = View.GONE
        } else {
            NativeAdHelper.load(adSlot, container, adapter, onFailure, null)
        }
        AdState.nativeEvents.setValue(AdLoadEvent(adError.code))
    }

    override fun onAdImpression() {
        // When adapter.nativeAd is null, the safe call skips the whole statement, cast included.
        // The ad is then cleared, so a later impression finds nothing to attach to.
        adapter.nativeAd?.setOnPaidEventListener(FullScreenEventCallback(onLoaded, 2, adapter.nativeAd as NativeAd))
        adapter.nativeAd = null
        AdState.nativeEvents.setValue(AdErrorEvent(-100))
    }

    override fun onAdClicked() {
        AdState.nativeEvents.setValue(AdClickEvent)
    }

    override fun onAdLoaded() {
        AdState.nativeEvents.setValue(AdLoadEvent(-100))
    }

}
