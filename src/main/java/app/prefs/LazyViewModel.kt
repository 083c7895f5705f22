package app.prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

/**
 * Firebase Messaging's queue kept in shared preferences (SharedPreferencesQueue, package-private
 * there): the items, the preferences, the key and the separator they are joined with.
 */
class LazyViewModel(
    @JvmField val prefs: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    @JvmField
    val pending = ArrayDeque<String>()
}
