/*
 * Gates entry behind a PIN or a biometric prompt, and both paths end in navigateToStart on
 * success. View setup clears the entered PIN and, if the stored flag allows, starts the biometric
 * check, which the face icon can also restart. The PinViewModel's pinCode LiveData is watched, and
 * a complete PIN is compared with the stored one. A wrong PIN resets the input with error
 * feedback, while cancelling the biometric prompt pops the back stack.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.enterpin

import app.ui.binding.BaseDetailPanelBinding
import extensions.setDebouncedClick as bindClick
import app.iap.presenter.MainNavigator
import pincode.BaseFragment as BaseBindingFragment
import viewmodel.PinViewModel
import extensions.hideKeyboard
import utils.AppResourceUtils.playErrorFeedback as showPinError
import extensions.shake
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.util.BiometricQualify
import com.cynolia.authenticator.authent.util.BiometricQualifyFlow
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import pinlock.PreferenceSupplier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EnterPinCodeFragment : BaseBindingFragment<BaseDetailPanelBinding, PinViewModel>() {

    @Inject lateinit var preferencesCenter: PreferencesCenter
    @Inject lateinit var biometricQualify: BiometricQualify
    @Inject lateinit var mainNavigator: MainNavigator
    @Inject lateinit var iapFlowCenter: IAPFlowCenter
    override val viewModel: PinViewModel by viewModels()

    override val layoutId = R.layout.fragment_enter_pin_code

    /**
     * Read once on first access and cast to Boolean, so a stored value of another type throws
     * ClassCastException.
     */
    private val biometricAvailable by lazy { PreferenceSupplier(this, 0)() as Boolean }
    /**
     * Read lazily and cast to String, then compared for equality with the entered PIN.
     */
    private val correctPin by lazy { PreferenceSupplier(this, 1)() as String }

    override fun BaseDetailPanelBinding.initViews() {
        hideKeyboard()
        // Every entry starts from an empty PIN, so the observer never acts on a leftover
        // four-digit value.
        viewModel.pinCode.value = ""
        isBiometricAvailable = biometricAvailable
        if (biometricAvailable) {
            // The biometric check suspends while collecting a flow, so it needs a coroutine tied
            // to this lifecycle.
            lifecycleScope.launch {
                biometricCheck()
            }
        }
    }

    override fun BaseDetailPanelBinding.addEvents() {
        viewModel.pinCode.observe(this@EnterPinCodeFragment) {
            // Only length 4 acts, so shorter input and the empty reset are ignored.
            when (it.length) {
                // A full 4-digit PIN is checked after a short pause
                4 -> lifecycleScope.launch {
                    delay(100)
                    if (it == correctPin) {
                        mainNavigator.navigateToStart()
                    } else {
                        // This reset fires the observer again with length 0, which does nothing.
                        viewModel.pinCode.value = ""
                        showPinError(requireContext())
                        binding.flowPinCode.shake()
                    }
                }
            }
        }
        tvForgetPin.bindClick { }
        ivFaceId.bindClick { lifecycleScope.launch { biometricCheck() } }
    }

    private suspend fun biometricCheck() {
        iapFlowCenter.canShowAd = false
        // Only Success and a user cancel act, while other errors leave PIN entry open.
        biometricQualify.authenticateUser().collect {
            when (it) {
                is BiometricQualifyFlow.Success -> mainNavigator.navigateToStart()
                is BiometricQualifyFlow.Error -> if (it.errorCode == BiometricPrompt.ERROR_USER_CANCELED) findNavController().popBackStack()
                else -> {}
            }
        }
    }
}
