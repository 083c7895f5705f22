package delegate

import android.app.LocaleManager
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * AppCompat's application-locale state under the names the language task uses: the locales asked
 * for, the lock they are set under, and their application to the app (AppCompat keeps these
 * private and applies them through `AppCompatDelegate.setApplicationLocales`).
 */
object LocaleDelegate {
    /** Guards [requestedLocales] and [applyLocales]. */
    @JvmField
    val localeLock = Any()

    /** The application locales last asked for; AppCompat's current ones until a new list is set. */
    @JvmStatic
    var requestedLocales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()

    /**
     * The system's LocaleManager that AppCompat finds through its active delegates; that lookup is
     * private, so none is given here and the API 33 path of the caller, which reads the context's
     * LocaleManager itself, is the one taken.
     */
    @JvmStatic
    fun localeManager(): Any? = null

    /** Applies [requestedLocales] to the app and its activities. */
    @JvmStatic
    fun applyLocales() {
        AppCompatDelegate.setApplicationLocales(requestedLocales)
    }
}

/** Builds a platform locale list from comma-separated language tags (AppCompat's API 24 helper). */
object LocaleListFactory {
    @JvmStatic
    fun fromTags(tags: String): LocaleList = LocaleList.forLanguageTags(tags)
}

/** Sets the app's locales on the system's LocaleManager (AppCompat's API 33 helper). */
object LocaleManagerCalls {
    @JvmStatic
    fun setLocales(localeManager: Any, locales: LocaleList) {
        (localeManager as LocaleManager).applicationLocales = locales
    }
}
