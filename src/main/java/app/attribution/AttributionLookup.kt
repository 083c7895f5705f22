package app.attribution

import android.content.Context
import com.facebook.internal.AttributionIdentifiers

/** The Facebook SDK's attribution identifiers of the device (`AttributionIdentifiers`). */
object AttributionLookup {
    /** The identifiers, fetched or cached; null when none can be had. */
    @JvmStatic
    fun fetch(context: Context): AttributionIdentifiers? = AttributionIdentifiers.getAttributionIdentifiers(context)
}

/** The attribution id of the identifiers. */
fun AttributionIdentifiers.attributionId(): String? = attributionId
