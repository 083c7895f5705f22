package ads

import android.util.Log

/**
 * Completion of an ad loaded ahead at the start (kind 4: the app-open ad, 5: the native ad): it
 * notes whether an ad is ready; the ad itself stays on the adapter until a screen shows it.
 */
class AdCompletionCallback(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        Log.d("AdCompletionCallback", "${if (kind == 4) "app-open" else "native"} ad preloaded: $loaded")
    }
}
