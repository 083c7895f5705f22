/*
 * Keeps deprecated-event rules parsed from the app's settings and strips events with deprecated
 * names from outgoing lists. loadDeprecatedEvents fills deprecatedEventNames and deprecatedEvents
 * from a JSON object keyed by event name. filterDeprecatedEvents then drops matching events, but
 * only while filterEnabled is true. Both methods return early when CrashGuard blocks this class.
 */
package app.events

import com.facebook.appevents.AppEvent
import org.json.JSONObject
import safety.CrashGuard
import sdk.SdkContext
import settings.AppSettings
import settings.AppSettingsManager
import settings.SwipeItemTouchHelper

object AppEventFilter {
    /** Events that are kept but have deprecated parameters */
    @JvmField
    val deprecatedEvents: MutableList<DeprecatedEvent> = ArrayList()
    @JvmField
    val deprecatedEventNames = HashSet<String>()
    @JvmField
    var filterEnabled = false

    /**
     * Removes the events whose names are marked as deprecated from the list of events
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashGuard.isBlocked(AppEventFilter::class.java)) {
            return
        }
        try {
            if (!filterEnabled) {
                return
            }

            // Removing through the iterator lets the list shrink while it is walked; removing
            // inside a for-each over the list would throw ConcurrentModificationException.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event: AppEvent = iter.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iter.remove()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.report(AppEventFilter::class.java, th)
        }
    }

    /**
     * Reads the deprecated events and their deprecated params from the app settings
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        // Synchronized on the object, so two loads cannot interleave their writes to the shared
        // collections.
        if (CrashGuard.isBlocked(this)) {
            return
        }
        // Malformed JSON or any other Exception ends the load quietly, keeping whatever was added
        // so far; only non-Exception throwables reach CrashGuard.
        try {
            val eventsAppSetting: AppSettings? = AppSettingsManager.getSettings(SdkContext.getApplicationId(), false)
            if (eventsAppSetting != null) {
                val sDeprecatedEvents: String? = eventsAppSetting.restrictiveDataSetting
                // A null or empty setting leaves both collections as they were.
                if (sDeprecatedEvents != null && sDeprecatedEvents.length > 0) {
                    val eventArray = JSONObject(sDeprecatedEvents)
                    // Only the parameter list is cleared here; names added by earlier loads stay
                    // in deprecatedEventNames.
                    deprecatedEvents.clear()
                    val keys = eventArray.keys()

                    while (keys.hasNext()) {
                        val key = keys.next()
                        val event: JSONObject? = eventArray.getJSONObject(key)
                        if (event != null) {
                            // Example:
                            // {"A":{"is_deprecated_event":true},"B":{"deprecated_param":["x"]}}
                            // adds A to the name set and a DeprecatedEvent for B with params [x].
                            // A missing flag reads as false.
                            val isDeprecated = event.optBoolean("is_deprecated_event")
                            if (isDeprecated) {
                                deprecatedEventNames.add(key)
                            } else {
                                val jsonParams = event.optJSONArray("deprecated_param")
                                val params: MutableList<String> = ArrayList()

                                val deprecatedEvent = DeprecatedEvent()
                                deprecatedEvent.eventName = key
                                // An event without a deprecated_param array keeps this empty list.
                                deprecatedEvent.deprecatedParams = params

                                if (jsonParams != null) {
                                    val result = SwipeItemTouchHelper.toStringList(jsonParams)
                                    deprecatedEvent.deprecatedParams = result
                                }
                                deprecatedEvents.add(deprecatedEvent)
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
        } catch (th: Throwable) {
            CrashGuard.report(this, th)
        }
    }
}
