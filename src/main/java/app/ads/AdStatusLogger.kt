package app.ads

import android.util.Log
import app.ui.callback.SwitchCallback
import adapters.AdapterResult
import adapters.InitializationResult

class AdStatusLogger(onCompletion: SwitchCallback) {
    @JvmField
    val onCompletion: (Boolean) -> Any? = onCompletion

    fun logAdapterStatuses(initializationStatus: InitializationResult) {
        val map = initializationStatus.adapterStatusMap
        val keys = map.keys
        val iterator = keys.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next()
            // The !! throws NullPointerException if a key maps to null.
            val status = (map.get(name) as AdapterResult?)!!
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", name,
                status.description,
                status.latency()
            ))
        }
        // Reports true after every adapter is logged, even when the map is empty.
        onCompletion.invoke(true)
    }
}
