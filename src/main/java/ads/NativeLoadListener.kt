/*
 * Receives a loaded NativeAd. It shows the ad at once in an attached container, or else stores it
 * in adapter.nativeAd, then resets the shared reload counter and reports true. nativeAdBuilder
 * must hold the AdLoader before the first callback, or the call throws.
 */
package ads

import android.os.RemoteException
import android.util.Log
import android.widget.FrameLayout
import com.simple.ezad.adapter.AdmobConsentAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeLoadListener(
    private val nativeAdBuilder: Ref.ObjectRef<AdLoader>,
    private val container: FrameLayout?,
    private val flags: Int,
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: (Boolean) -> Unit
) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        val builder = nativeAdBuilder.element
            ?: throw UninitializedPropertyAccessException("lateinit property nativeAdBuilder has not been initialized")
        // Ignore the ad while the loader is still loading
        val isLoading = try {
            builder.isLoading
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to check if ad is loading.", e)
            // A failed check counts as not loading, so the ad is still handled.
            false
        }
        // An ad that arrives while the loader is busy is dropped without calling onCompletion or
        // resetting the counter.
        if (isLoading) return
        if (container != null && container.isAttachedToWindow) {
            NativeAdHelper.show(container, flags, ad)
        } else {
            adapter.nativeAd = ad
        }
        NativeAdHelper.reloadCount = 0
        onCompletion(true)
    }
}
