/*
 * Reads string values from a private shared-preferences file named after the package, keyed by the
 * Information enum.
 */
package com.simple.ezad

import android.content.Context

class PreferencesCenter(val context: Context) {
    val prefs by lazy { context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE) }

    /**
     * A missing key yields the entry's default value.
     */
    fun getString(param: Information): String =
        prefs.getString(param.key, param.defaultValue) ?: ""

    enum class Information(val key: String, val defaultValue: String = "") {
        USER_CONSENT_CHOICE("IABTCF_PurposeConsents", ""),
    }
}
