package settings

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONArray

/** The app settings the Facebook SDK fetched for an app id: `FetchedAppSettings`. */
typealias AppSettings = com.facebook.internal.FetchedAppSettings

/** The Facebook SDK's app-settings lookup under the name the event filter calls. */
object AppSettingsManager {
    /** The settings of [applicationId], fetched if needed (Facebook's `FetchedAppSettingsManager.queryAppSettings`). */
    @JvmStatic
    fun getSettings(applicationId: String, forceRequery: Boolean): AppSettings? =
        FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery)
}

/** The Facebook SDK's JSON helper under the name the event filter calls. */
object SwipeItemTouchHelper {
    /** The strings of [array] in order (Facebook's `Utility.convertJSONArrayToList`). */
    @JvmStatic
    fun toStringList(array: JSONArray): List<String> = Utility.convertJSONArrayToList(array)
}
