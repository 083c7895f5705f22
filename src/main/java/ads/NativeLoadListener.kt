package ads

import android.os.RemoteException
import android.support.v4.media.session.a_2
import android.widget.FrameLayout
import com.simple.ezad.adapter.AdmobConsentAdapter
import com.google.android.gms.internal.ads.Ja
import kotlin.jvm.internal.Ref

class NativeLoadListener(
    private val nativeAdBuilder: Ref.ObjectRef<a3.c_2>,
    private val container: FrameLayout?,
    private val flags: Int,
    private val adapter: AdmobConsentAdapter,
    private val onCompletion: (Boolean) -> Unit
) :
    q3.b_2 {
    override fun d(ad: Ja) {
        // Throws the same exception as reading an uninitialized lateinit.
        val builder = nativeAdBuilder.element
            ?: throw UninitializedPropertyAccessException("lateinit property nativeAdBuilder has not been initialized")
        // Ignore the ad while the loader is still loading
        val isLoading = try {
            builder.b.g()
        } catch (e: RemoteException) {
            // If the loading check fails, the ad is treated as not loading and handled now.
            l3.f_2.j("Failed to check if ad is loading.", e)
            false
        }
        if (isLoading) return
        // Renders only into a container that is attached; otherwise the ad is kept on the adapter
        // for later display.
        if (container != null && container.isAttachedToWindow) {
            a_2.b(container, flags, ad)
        } else {
            adapter.nativeAd = ad
        }
        onCompletion(true)
    }
}
