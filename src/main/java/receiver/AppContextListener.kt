/*
 * Turns each connectivity broadcast into one online flag for the callback, read from the active
 * network's capabilities when the broadcast arrives.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Reports whether the device is online each time the connectivity broadcast arrives. */
class AppContextListener(private val onChange: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
        // A missing manager, no active network or no capabilities all give null, and null == true
        // is false, so each counts as offline.
        onChange(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }
}
