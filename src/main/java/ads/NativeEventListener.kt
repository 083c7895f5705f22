package ads

import android.support.v4.media.session.a_2
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.Ja
import com.simple.ezad.adapter.AdmobConsentAdapter
import app.ads.AdState
import adevents.AdClickEvent
import adevents.AdErrorEvent
import adevents.AdLoadEvent

class NativeEventListener(
    private val adSlot: Int,
    private val container: FrameLayout?,
    private val adapter: AdmobConsentAdapter,
    private val onFailure: (Boolean) -> Unit,
    private val onLoaded: (Int, NativeAd) -> Unit,
) : a3.a_2() {
    override fun b(adError: a3.i_2) {
        // The shared counter allows one reload; a second failure resets it to 0.
        a_2.a++
        if (a_2.a > 1) {
            a_2.a = 0
            onFailure(false)
        } else {
            a_2.m(adSlot, container, adapter, onFailure, null)
        }
        AdState.nativeEvents.l(AdLoadEvent(adError.b))
        onFailure(false)
        container?.visibility = View.GONE
    }

    override fun e() {
        // The paid-event callback is attached before the adapter reference is cleared. The cast is
        // only evaluated when nativeAd is not null.
        adapter.nativeAd?.j(FullScreenEventCallback(onLoaded, 2, adapter.nativeAd as Ja))
        adapter.nativeAd = null
        // Reports -100, as the other success paths do.
        AdState.nativeEvents.l(AdErrorEvent(-100))
    }

    override fun q() {
        AdState.nativeEvents.l(AdClickEvent)
    }

    override fun h() {
        AdState.nativeEvents.l(AdLoadEvent(-100))
    }

}
