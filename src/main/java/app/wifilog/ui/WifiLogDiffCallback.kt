/*
 * Both checks compare log entries with equals, so two entries count as the same item only when all
 * their compared contents match too.
 */
package app.wifilog.ui

import app.ui.adapter.ItemDiffCallback
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB

object WifiLogDiffCallback : ItemDiffCallback() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as WifiScanLogDB
        val new = newItem as WifiScanLogDB
        return old == new
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as WifiScanLogDB
        val new = newItem as WifiScanLogDB
        return old == new
    }
}
