/*
 * Receives the Mobile Ads SDK initialization result, logs one debug line per adapter with its
 * description and latency, and then signals completion through the stored function.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.initialization.AdapterStatus as AdapterResult
import com.google.android.gms.ads.initialization.InitializationStatus as InitializationResult
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdStatusLogger(onCompletion: (Boolean) -> Unit) : OnInitializationCompleteListener {
    @JvmField
    val onCompletion: (Boolean) -> Any? = onCompletion

    override fun onInitializationComplete(initializationStatus: InitializationResult) {
        val map = initializationStatus.adapterStatusMap
        val keys = map.keys
        val iterator = keys.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next()
            val status = (map.get(name) as AdapterResult?)!!
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", name,
                status.description,
                status.latency
            ))
        }
        // Called once after the loop, even when the adapter map is empty, and the argument is
        // always true.
        onCompletion.invoke(true)
    }
}
