/*
 * Settings screen that shows the app version and a native ad, and wires every settings row to a
 * click handler. bindData and addEvents set up the view once. onResume reloads the biometric and
 * PIN switches from preferences each time the screen returns. Enabling biometrics asks
 * BiometricManager whether weak biometrics can authenticate, then turns the status code into an
 * error or available result. That result either sends the user to system settings or starts
 * biometricCheck in a coroutine. Most other rows delegate to SettingsAction with an integer code.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.settings

import app.ui.actions.CallbackRunner
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.viewModels
import androidx.biometric.BiometricManager
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SwitchGroupsBinding
import biometric.BiometricAvailableResult
import biometric.BiometricErrorResult
import authenticator.ui.callbacks.UiStateCallback
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.AvailableBiometric
import com.cynolia.authenticator.authent.data.BioMetricError
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter.Companion.AppearPref.CURRENT_DISPLAY_MODE
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter.Companion.BooleanPref.ENABLE_BIOMETRIC
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter.Companion.StringPref.PIN_CODE
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.util.BiometricQualify
import com.simple.ezinapp.BillingCenter
import extensions.setAllOnClick
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import app.ui.hilt.LiveDataObserverAdapter as LambdaObserver
import app.dorrerio.DorreRioParser
import settings.SettingsAction
import settings.SettingsBaseFragment
import extensions.setDebouncedClick as setOnClick
import base.BiometricViewModel

@AndroidEntryPoint
class SettingsFragment : SettingsBaseFragment<SwitchGroupsBinding, BiometricViewModel>() {
    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var preferencesCenter: PreferencesCenter

    @Inject
    lateinit var authenticatorController: DorreRioParser

    @Inject
    lateinit var biometricQualify: BiometricQualify

    @Inject
    lateinit var iapFlowCenter: IAPFlowCenter

    override val viewModel: BiometricViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_settings

    override fun bindData(dataBinding: SwitchGroupsBinding) {
        // Reads this app's own package info, whose versionName and versionCode feed the version
        // label.
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 1)
        // For example, versionName "1.2" and versionCode 12 give "<label> 1.2(12)".
        dataBinding.tvVersion.text = getString(R.string.application_version_labelFifth) + " " + packageInfo.versionName + "(" + packageInfo.versionCode + ")"
        // The switch ignores direct taps; its state changes only from code in the
        // switchButtonBiometric handler and in onResume.
        dataBinding.switchBiometric.isClickable = false
        // Requests a native ad into adsFrame, tagged with the settings screen id.
        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SETTING_SCREEN, null)
    }

    override fun onResume() {
        // Runs on every return, for example after visiting system settings or the PIN screen, so
        // the switches match whatever was stored meanwhile.
        super.onResume()
        binding.also { settingsBinding ->
            settingsBinding.switchBiometric.isChecked = preferencesCenter.get(ENABLE_BIOMETRIC)
            // A PIN counts as set when the stored PIN string is non-empty.
            settingsBinding.switchPin.isChecked = preferencesCenter.get(PIN_CODE).isNotEmpty()
            updateSecurityLabels(settingsBinding, preferencesCenter.get(PIN_CODE).isNotEmpty())
        }
    }

    override fun addEvents(dataBinding: SwitchGroupsBinding) {
        // Observes the purchase state for the view's lifetime and forwards each change to
        // UiStateCallback with code 5.
        BillingCenter.purchasedState.observe(viewLifecycleOwner, LambdaObserver(UiStateCallback(dataBinding, 5, this)))
        dataBinding.settingBannerBg.setOnClick(SettingsAction(this, 7))
        dataBinding.switchButtonBiometric.setOnClick {
            // Turning biometrics off needs no check: the preference is cleared and the switch
            // unchecked at once.
            if (preferencesCenter.get(ENABLE_BIOMETRIC)) {
                preferencesCenter.put(ENABLE_BIOMETRIC, false)
                dataBinding.switchBiometric.isChecked = false
            } else {
                // The manager is built from the context held by
                // authenticatorController.iconLoader, which the feature checks below also use.
                val biometricManager = BiometricManager.from(
                        authenticatorController.iconLoader.context,
                )
                // 0: success, 1: hardware unavailable, 11: none enrolled, 12: no hardware
                val result = when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                    1 -> {
                        BiometricErrorResult(BioMetricError.BIOMETRIC_ERROR_HW_UNAVAILABLE)
                    }
                    11 -> {
                        BiometricErrorResult(BioMetricError.BIOMETRIC_ERROR_NONE_ENROLLED)
                    }
                    12 -> {
                        BiometricErrorResult(BioMetricError.BIOMETRIC_ERROR_NO_HARDWARE)
                    }
                    0 -> {
                        // FEATURE_FACE only exists from API 29 (Q), so older devices report no
                        // face support here.
                        val hasFaceFeature = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && authenticatorController.iconLoader.context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
                        val hasFingerprintFeature = authenticatorController.iconLoader.context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                        BiometricAvailableResult(
                            when {
                                // For example, face and fingerprint both present gives BOTH; only
                                // fingerprint gives FEATURE_FINGERPRINT.
                                hasFaceFeature && hasFingerprintFeature -> AvailableBiometric.BOTH
                                hasFaceFeature -> AvailableBiometric.FEATURE_FACE
                                hasFingerprintFeature -> AvailableBiometric.FEATURE_FINGERPRINT
                                else -> AvailableBiometric.BIOMETRIC_NOT_AVAILABLE
                            },
                        )
                    }
                    else -> {
                        // Any other status code maps to BIOMETRIC_NOT_AVAILABLE, which then takes
                        // the same settings path as an error.
                        BiometricAvailableResult(AvailableBiometric.BIOMETRIC_NOT_AVAILABLE)
                    }
                }
                when (result) {
                    is BiometricErrorResult -> {
                        // Enabling failed, so the switch stays unchecked and ENABLE_BIOMETRIC is
                        // left unchanged.
                        dataBinding.switchBiometric.isChecked = false
                        // The BIOMETRIC_ENROLL action exists from API 30 (R); older versions open
                        // general security settings instead.
                        startActivity(
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                Intent("android.settings.BIOMETRIC_ENROLL")
                            } else {
                                Intent("android.settings.SECURITY_SETTINGS")
                            },
                        )
                    }
                    is BiometricAvailableResult -> {
                        when (result.value) {
                            AvailableBiometric.BIOMETRIC_NOT_AVAILABLE -> {
                                dataBinding.switchBiometric.isChecked = false
                                startActivity(
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                        Intent("android.settings.BIOMETRIC_ENROLL")
                                    } else {
                                        Intent("android.settings.SECURITY_SETTINGS")
                                    },
                                )
                            }
                            else -> {
                                // Ads are disabled through canShowAd before the biometric check
                                // starts.
                                iapFlowCenter.canShowAd = false
                                // biometricCheck suspends while it collects, so it needs a
                                // coroutine. This handler does not write ENABLE_BIOMETRIC on this
                                // path; any change comes from what biometricCheck collects.
                                lifecycleScope.launch {
                                    biometricCheck(dataBinding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // CallbackRunner gets code 10 and the binding, unlike the SettingsAction rows below.
        dataBinding.buttonPin.setOnClick(CallbackRunner(this, 10, dataBinding))
        // These rows use setAllOnClick, while the banner, biometric, PIN and home handlers use
        // setOnClick, which is an import alias of setDebouncedClick.
        dataBinding.buttonLanguage.setAllOnClick(SettingsAction(this, 8))
        dataBinding.buttonChangePin.setAllOnClick(SettingsAction(this, 9))
        // This 10 goes to SettingsAction, a different class from the CallbackRunner above that
        // also gets 10.
        dataBinding.buttonTutorial.setAllOnClick(SettingsAction(this, 10))
        dataBinding.buttonAppearance.setAllOnClick(SettingsAction(this, 0))
        dataBinding.buttonTerm.setAllOnClick(SettingsAction(this, 1))
        dataBinding.buttonPolicy.setAllOnClick(SettingsAction(this, 2))
        dataBinding.buttonContact.setAllOnClick(SettingsAction(this, 4))
        dataBinding.buttonRate.setAllOnClick(SettingsAction(this, 5))
        dataBinding.tvHome.setOnClick(SettingsAction(this, 6))
    }

    /**
     * Back navigation pops the navigator's stack instead of finishing the activity.
     */
    override fun goBack() {
        mainNavigator.navigateUp()
    }

    /**
     * Sets the appearance-mode and PIN labels; onResume calls it after the switches are refreshed.
     */
    fun updateSecurityLabels(
        binding: SwitchGroupsBinding,
        pinCodeExists: Boolean,
    ) {
        // The stored display mode carries its own title string resource.
        binding.tvAppearanceMode.text = getString(preferencesCenter.get(CURRENT_DISPLAY_MODE).title)
        // With a PIN set, the title offers to change it and the description uses the
        // restore-with-PIN text; otherwise the set-up and restore-without-PIN texts appear.
        binding.tvPinTitle.text = getString(if (pinCodeExists) R.string.txt_change_pin_code else R.string.txt_set_up_pin_code)
        binding.tvPinDescription.text = getString(if (pinCodeExists) R.string.txt_restore_with_pin_code else R.string.txt_restore_without_pin_code)
    }
}
