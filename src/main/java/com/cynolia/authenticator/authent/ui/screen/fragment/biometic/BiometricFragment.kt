/*
 * Shows a switch for biometric unlock and stores its state in preferences when the save button is
 * pressed. Tapping the switch starts a biometric authentication flow in the fragment's lifecycle
 * scope. A BiometricFlowCollector, given the binding and this fragment, collects the flow's
 * emissions. Saving writes the switch's checked state to the ENABLE_BIOMETRIC preference, then
 * pops the back stack to the settings screen.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.biometic

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModelFragment
import collector.BiometricFlowCollector
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter.Companion.BooleanPref
import com.cynolia.authenticator.authent.util.BiometricQualify
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SwitchRowBinding
import extensions.setDebouncedClick as onClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import base.BiometricViewModel

@AndroidEntryPoint
internal class BiometricFragment : BaseViewModelFragment<SwitchRowBinding, BiometricViewModel>() {

    @Inject
    lateinit var biometricQualify: BiometricQualify

    @Inject
    lateinit var preferenceManager: PreferencesCenter

    @Inject
    lateinit var mainNavigator: MainNavigator

    private val viewModel by viewModels<BiometricViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_biometric

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Progress is hidden by setting the binding's group view to GONE.
     */
    override fun hideProgressBar(binding: SwitchRowBinding) {
        binding.group.visibility = View.GONE
    }

    override fun addEvents(binding: SwitchRowBinding) {

        binding.switchButton.onClick {
             // The coroutine is tied to the fragment's lifecycle, so collection is cancelled when
             // that lifecycle is destroyed.
             lifecycleScope.launch {
                 biometricQualify.authenticateUser().collect(
                     BiometricFlowCollector(
                         binding,
                         1,
                         this@BiometricFragment
                     )
                 )
            }
        }

        binding.buttonBgr.onClick {
            saveSettings()
        }
    }

    override fun saveSettings() {
        preferenceManager.put(BooleanPref.ENABLE_BIOMETRIC, binding.switchButton.isChecked)
        mainNavigator.popBackStackTo(R.id.settingsFragment)
    }

}
