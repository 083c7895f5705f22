package ads

import C3.n_2
import app.ads.AdState
import adevents.AdDismissedEvent
import adevents.AdErrorEvent
import adevents.AdClickEvent
import android.os.RemoteException
import com.simple.ezad.adapter.AdmobConsentAdapter
import h3.M0_2
import com.google.android.gms.internal.ads.Yb
import kotlin.jvm.internal.Ref

class FullScreenCallback(
    private val onClosed: (Boolean) -> Unit,
    private val dismissed: Ref.BooleanRef,
    private val adapter: AdmobConsentAdapter,
    private val onShown: (Int, Yb) -> Unit,
) : l2.i_2() {
    override fun A() {
        AdState.rewardEvents.i(AdDismissedEvent())
        AdState.isFullScreenShowing = false
        // Passes along whether the caller recorded a dismissal.
        onClosed(dismissed.element)
    }

    override fun B(adError: n_2) {
        AdState.rewardEvents.l(AdErrorEvent(adError.b))
        onClosed(dismissed.element)
    }

    override fun C() {
        // Registers a paid-event callback once the ad is shown; a failed remote call is only
        // logged.
        adapter.interstitialAd?.let { ad ->
            val paidEventCallback = FullScreenEventCallback(onShown, 3, ad)
            // Register the paid event listener on the shown ad
            try {
                ad.a?.B1(M0_2(paidEventCallback))
            } catch (e: RemoteException) {
                l3.f_2.k("#007 Could not call remote method.", e)
            }
        }
        // Cleared even when registration fails, so the adapter never hands out this ad again.
        adapter.interstitialAd = null
    }

    override fun D() {
        // This flag is cleared in A when the ad is dismissed.
        AdState.isFullScreenShowing = true
        AdState.rewardEvents.l(AdErrorEvent(-100))
    }

    override fun z() {
        AdState.rewardEvents.l(AdClickEvent)
    }

}
