/*
 * Relays full-screen ad lifecycle callbacks into AdState.rewardedEvents and the
 * isFullScreenAdShowing flag. It hands control back through onClosed when the ad is dismissed or
 * fails to show. On impression it attaches a paid-event listener to the adapter's current
 * interstitialAd and then clears that slot.
 */
package ads

import app.ads.AdState
import app.ads.AdmobAdValue
import app.ads.events.AdDismissedEvent
import app.ads.events.AdErrorEvent
import app.ads.events.AdClickEvent
import android.os.RemoteException
import android.util.Log
import com.simple.ezad.adapter.AdmobConsentAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

class FullScreenCallback(
    private val onClosed: (Boolean) -> Unit,
    private val dismissed: Ref.BooleanRef,
    private val adapter: AdmobConsentAdapter,
    private val onShown: (AdmobAdValue) -> Unit,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        AdState.rewardedEvents.postValue(AdDismissedEvent())
        AdState.isFullScreenAdShowing = false
        // dismissed.element is read when the callback fires, so a value set after construction is
        // the one that reaches onClosed.
        onClosed(dismissed.element)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdState.rewardedEvents.setValue(AdErrorEvent(adError.code))
        onClosed(dismissed.element)
    }

    override fun onAdImpression() {
        adapter.interstitialAd?.let { ad ->
            val paidEventCallback = FullScreenEventCallback(onShown, 3, ad)
            // Register the paid event listener on the shown ad
            try {
                ad.setOnPaidEventListener(paidEventCallback)
            } catch (e: RemoteException) {
                Log.w("Ads", "#007 Could not call remote method.", e)
            }
        }
        // The slot is cleared even when no ad was present, so any later read of
        // adapter.interstitialAd after an impression sees null.
        adapter.interstitialAd = null
    }

    override fun onAdShowedFullScreenContent() {
        // This flag is cleared in onAdDismissedFullScreenContent when the ad is dismissed.
        AdState.isFullScreenAdShowing = true
        AdState.rewardedEvents.setValue(AdErrorEvent(-100))
    }

    override fun onAdClicked() {
        AdState.rewardedEvents.setValue(AdClickEvent)
    }

}
