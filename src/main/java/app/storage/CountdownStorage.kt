package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * When the countdown of the sale-off offer (InApp08) ends, in epoch milliseconds; kept in the
 * app's preferences so that the offer counts down from its stored start across screens and starts.
 */
object CountdownStorage {
    private const val KEY = "iap08_countdown_expiry"
    private var prefs: SharedPreferences? = null

    /** Opens the storage in the app's preferences (the app calls it at start). */
    fun init(context: Context) {
        prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    }

    var expiry: Long
        get() = prefs?.getLong(KEY, 0L) ?: 0L
        set(value) {
            prefs?.edit()?.putLong(KEY, value)?.apply()
        }
}
