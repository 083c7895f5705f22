package ads

import app.ads.AdmobAdValue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * The paid-event listener set on a shown ad: hands what the ad earned to onPaidEvent (none for a
 * reload that passed none). adKind tells which ad it is set on (0 app open, 1 interstitial,
 * 2 native, 3 rewarded).
 */
class FullScreenEventCallback(
    private val onPaidEvent: ((AdmobAdValue) -> Unit)?,
    val adKind: Int,
    val ad: Any
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        onPaidEvent?.invoke(AdmobAdValue(adValue))
    }
}
