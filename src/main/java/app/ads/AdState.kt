package app.ads

import androidx.lifecycle.MutableLiveData
import app.ads.events.AdEvent
import com.simple.ezad.AdUnit

/**
 * State shared by the ads layer: the AdMob ad unit ids, one event stream per ad format, and whether
 * a full-screen ad is on screen.
 */
object AdState {
    /** The unit id of each format (for the interstitial, the fallback after the primary one). */
    val adUnitIds: Map<AdUnit, String> = mapOf(
        AdUnit.INTERSTITIAL to "ca-app-pub-3940256099942544/1033173712",
        AdUnit.REWARD_VIDEO to "ca-app-pub-3940256099942544/5224354917",
        AdUnit.NATIVE to "ca-app-pub-3940256099942544/2247696110",
        AdUnit.APP_OPEN to "ca-app-pub-3940256099942544/9257395921",
    )

    /** The high-floor unit ids, tried first. */
    val primaryAdUnitIds: Map<AdUnit, String> = mapOf(
        AdUnit.INTERSTITIAL to "ca-app-pub-3940256099942544/8691691433",
    )

    val appOpenEvents = MutableLiveData<AdEvent>()
    val interstitialEvents = MutableLiveData<AdEvent>()
    val rewardedEvents = MutableLiveData<AdEvent>()
    val nativeEvents = MutableLiveData<AdEvent>()

    var isFullScreenAdShowing = false
}
