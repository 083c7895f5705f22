/*
 * SettingsAction is a function object: invoking it runs the single branch chosen by the integer
 * given at construction, so each settings entry can get its own instance as a click listener.
 * Branches reach through the fragment to its mainNavigator, preferencesCenter, iapFlowCenter or
 * Context, and the class keeps no state beyond its two constructor values. The fragment must be
 * attached when the email branch runs, since requireContext throws otherwise.
 */
package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.animation.ActionCallback
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.SettingsFragment
import app.iap.event.LinkRequest
import utils.AppResourceUtils

// Click handlers of the settings screen, selected by [action]
class SettingsAction(
    private val fragment: SettingsFragment,
    private val action: Int,
) : () -> Unit {
    /**
     * Any action value not matched below, including negatives, opens the tutorial screen.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.mainNavigator.navigateTo(R.id.appearanceFragment)
            }

            1 -> {
                // Terms and policy share one LinkRequest destination and differ only in the
                // keyType string.
                fragment.mainNavigator.navigateToDirections(LinkRequest(keyType = "TYPE_TERM"))
            }

            2 -> {
                fragment.mainNavigator.navigateToDirections(LinkRequest(keyType = "TYPE_POLICY"))
            }

            3 -> {
                fragment.mainNavigator.navigateTo(R.id.createPinFragment)
            }

            4 -> {
                // Opens an email client with the device details filled into the body
                fragment.requireContext().run {
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    // The check is case-sensitive and avoids doubling the maker's name:
                    // manufacturer "Acme" with model "Acme X1" gives capitalize("Acme X1"), while
                    // model "X1" gives capitalize("Acme") + " X1".
                    val modelName = if (model.startsWith(manufacturer)) {
                        AppResourceUtils.capitalize(model)
                    } else {
                        AppResourceUtils.capitalize(manufacturer) + " " + model
                    }
                    // Build.DEVICE is the device's industrial name, and it is passed on as the
                    // build argument.
                    val release = Build.DEVICE
                    val deviceName = AppResourceUtils.describeDevice(
                        build = release,
                        model = model,
                        modelName = modelName
                    )
                    val osVersion = Build.VERSION.RELEASE
                    // displayCountry is a human-readable country name in the default locale's
                    // language, not a code, and it is empty when the locale has no country.
                    val countryCode = this.resources.configuration.locale.displayCountry
                    // This reads the user-visible version name of this app's own package, not the
                    // numeric version code.
                    val appVersionCode = this.packageManager.getPackageInfo(this.packageName, 0).versionName

                    // The four format arguments, in the order device, OS, country and version,
                    // must match the placeholders of menu_contact_body.
                    val body =
                        this.getString(R.string.menu_contact_body, deviceName, osVersion, countryCode, appVersionCode)

                    // The selector limits candidate apps to those handling mailto: through SENDTO,
                    // while the SEND intent carries the recipient, subject and body as extras.
                    // Without it, any app accepting ACTION_SEND could appear in the chooser.
                    val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                    }

                    val emailIntent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(
                            Intent.EXTRA_EMAIL, arrayOf("support@app.example")
                        )
                        // Inside apply, this is the Intent, so the Context is reached through
                        // this@run.
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            this@run.getString(R.string.menu_contact_subject)
                        )
                        putExtra(Intent.EXTRA_TEXT, body)
                        selector = selectorIntent
                    }

                    startActivity(
                        Intent.createChooser(
                            emailIntent, "Choose an Email client :"
                        )
                    )
                }
            }

            5 -> {
                AppResourceUtils.launchFromFragment(fragment)
            }

            6 -> {
                fragment.goBack()
            }

            7 -> {
                // Whether anything is shown is left to showIfAllowed for the BANNER_SETTINGS
                // position. This branch does nothing else.
                fragment.iapFlowCenter.showIfAllowed(
                    RemoteConfigCenter.Position.BANNER_SETTINGS,
                    ActionCallback(11)
                )
            }

            8 -> {
                fragment.mainNavigator.navigateTo(R.id.languageFragment)
            }

            9 -> {
                // PIN settings open only when a PIN is already stored, so with an empty stored
                // value the tap does nothing.
                if (fragment.preferencesCenter.get(PreferencesCenter.Companion.StringPref.PIN_CODE).isNotEmpty()) {
                    fragment.mainNavigator.navigateTo(R.id.pinCodeSettingFragment)
                }
            }

            else -> {
                fragment.mainNavigator.navigateTo(R.id.tutorialFragment)
            }
        }
    }
}
