/*
 * A callable action for the language settings screen whose behaviour depends on kind. Kind 0 only
 * navigates back. Any other kind applies the selected language when it differs from the current
 * locale, then posts a delayed TaskRunnable on the main thread instead of navigating back. On API
 * 33 and up, the locale goes to the platform LocaleManager as the app locales. Below that, it is
 * stored in LocaleDelegate and applied under its lock.
 */
package app.language

import app.callbacks.TaskRunnable
import locales.LocaleTagList
import android.app.LocaleManager
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import com.cynolia.authenticator.authent.data.model.LanguageItem
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.language.LanguageFragment
import delegate.LocaleDelegate
import delegate.LocaleListFactory
import delegate.LocaleManagerCalls
import java.util.Locale
import java.util.Objects

class LocaleApplyTask(
    val fragment: LanguageFragment,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.navigateBack()
            else -> {
                val currentLocaleTag = fragment.currentLocale.toString()
                val selectedLocaleTag = (fragment.languageAdapter.selectedItem as LanguageItem?)?.locale
                // The locales are compared as strings. A null selected item gives null, which
                // never equals the current tag, so the branch is entered.
                if (currentLocaleTag != selectedLocaleTag) {
                    val newLocaleTag = fragment.selectedLanguage?.locale
                    // A null or empty tag from selectedLanguage skips the change and falls through
                    // to navigateBack.
                    if (!newLocaleTag.isNullOrEmpty() && newLocaleTag != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            val context = fragment.context
                            if (context != null) {
                                // Example: tag "fr-CA" becomes a one-entry LocaleList. A null
                                // context or service skips the change, but the delayed task is
                                // still posted.
                                context.getSystemService(LocaleManager::class.java)?.applicationLocales =
                                    LocaleList(Locale.forLanguageTag(newLocaleTag))
                            }
                        } else {
                            val localeListCompat = LocaleTagList.forLanguageTags(newLocaleTag)
                            Objects.requireNonNull(localeListCompat)

                            if (Build.VERSION.SDK_INT >= 33) {
                                val localeManager =
                                    LocaleDelegate.localeManager()
                                if (localeManager != null) {
                                    LocaleManagerCalls.setLocales(
                                        localeManager,
                                        LocaleListFactory.fromTags(localeListCompat.toLanguageTags()),
                                    )
                                }
                            } else if (localeListCompat != LocaleDelegate.requestedLocales) {
                                synchronized (LocaleDelegate.localeLock) {
                                    LocaleDelegate.requestedLocales = localeListCompat
                                    LocaleDelegate.applyLocales()
                                }
                            }
                        }
                        // Skips navigateBack; the posted runnable runs 200 ms later on the main
                        // looper.
                        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(18, fragment), 200)
                        return
                    }
                }
                fragment.navigateBack()
            }
        }
    }
}
