/*
 * Waits for a view to be attached to a window, then reports true and shows nativeAd in container
 * for adSlot.
 */
package ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class NativeAttachListener(
    private val view: View,
    private val onAttached: (Boolean) -> Unit,
    private val container: FrameLayout,
    private val adSlot: Int,
    private val nativeAd: NativeAd
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // The listener removes itself from this.view before anything else, so later attaches of
        // that view do not show the ad again.
        this.view.removeOnAttachStateChangeListener(this)
        onAttached(true)
        NativeAdHelper.show(container, adSlot, nativeAd)
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
