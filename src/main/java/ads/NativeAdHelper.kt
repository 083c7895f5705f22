package ads

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ads.AdState
import app.ads.AdmobAdValue
import app.ads.events.AdLoadingEvent
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.simple.ezad.AdUnit
import com.simple.ezad.adapter.AdmobConsentAdapter
import kotlin.jvm.internal.Ref

/** Loads native ads and shows them in a screen's ad container, in the layout the screen names. */
object NativeAdHelper {
    /** Failed loads in a row; NativeEventListener reloads once, then gives up and resets it. */
    @JvmField
    var reloadCount = 0

    /** Shows the ad in the container, in a NativeAdView inflated from layoutId. */
    @JvmStatic
    fun show(container: FrameLayout, layoutId: Int, nativeAd: NativeAd) {
        val adView = LayoutInflater.from(container.context).inflate(layoutId, container, false) as NativeAdView
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        adView.setNativeAd(nativeAd)
        AdState.nativeEvents.value = AdLoadingEvent.CallShow
    }

    /**
     * Shows a native ad in the container (none: the ad is only kept on the adapter). An ad kept
     * earlier is shown first, once the container is attached; otherwise one is loaded from the
     * native unit. onCompletion tells whether there is an ad; onPaidEvent gets what it earned.
     */
    @JvmStatic
    fun load(
        layoutId: Int,
        container: FrameLayout?,
        adapter: AdmobConsentAdapter,
        onCompletion: (Boolean) -> Unit,
        onPaidEvent: ((AdmobAdValue) -> Unit)?
    ) {
        adapter.nativeAd?.let { nativeAd ->
            if (container == null) return onCompletion(true)
            if (container.isAttachedToWindow) {
                show(container, layoutId, nativeAd)
                onCompletion(true)
            } else {
                container.addOnAttachStateChangeListener(
                    NativeAttachListener(container, onCompletion, container, layoutId, nativeAd)
                )
            }
            return
        }
        val unitId = AdState.adUnitIds[AdUnit.NATIVE] ?: return onCompletion(false)
        AdState.nativeEvents.value = AdLoadingEvent.CallRequest
        val adLoader = Ref.ObjectRef<AdLoader>()
        adLoader.element = AdLoader.Builder(adapter.activity, unitId)
            .forNativeAd(NativeLoadListener(adLoader, container, layoutId, adapter, onCompletion))
            .withAdListener(NativeEventListener(layoutId, container, adapter, onCompletion, onPaidEvent))
            .build()
        adLoader.element.loadAd(adapter.adRequest.value)
    }
}
