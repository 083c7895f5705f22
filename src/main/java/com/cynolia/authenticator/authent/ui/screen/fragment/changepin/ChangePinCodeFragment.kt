/*
 * Runs a three-step PIN change: the user enters the current four-digit PIN, then a new PIN, then
 * the same new PIN again, and only a matching pair is written to preferences here. Digits arrive
 * through the view model's pinInput LiveData, whose observer uses pinResetMode and firstPinEntered
 * to decide which step applies. A biometric button or the setting link leaves the screen instead.
 * The delayed back navigation after saving is posted to a main-thread handler, which onDestroy
 * clears.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.changepin

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.ScreenIdentify
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.util.BiometricQualify
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChangePinCodeBinding
import javax.inject.Inject
import extensions.hideKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pincode.BaseFragment
import pincode.ChangePinViewModel
import extensions.shake
import extensions.setDebouncedClick as setOnClick

@AndroidEntryPoint
class ChangePinCodeFragment : BaseFragment<ChangePinCodeBinding, ChangePinViewModel>() {

    /**
     * Holds the first entry of the new PIN until the confirmation entry is compared against it.
     */
    private var firstPin = ""
    private var firstPinEntered = false
    /**
     * Becomes true once the current PIN matches savedPin; from then on, four-digit input is
     * treated as a new PIN.
     */
    private var pinResetMode = false
    private val faceIdEnabled by lazy {
        preferencesCenter.isBiometricAuthenticationEnabled
    }

    override val layoutId: Int = R.layout.fragment_change_pin_code
    override val viewModel: ChangePinViewModel by viewModels()

    @Inject lateinit var preferencesCenter: PreferencesCenter
    @Inject lateinit var biometricQualify: BiometricQualify
    @Inject lateinit var iapFlowCenter: IAPFlowCenter

    override fun ChangePinCodeBinding.initViews() {
        // Clears any stale input so the observer starts from an empty PIN.
        viewModel.pinInput.value = ""
        this.faceIdEnabled = this@ChangePinCodeFragment.faceIdEnabled
        iapFlowCenter.showNativeAd(binding.adsFrame, ScreenIdentify.SETTING_SCREEN, null)
    }

    override fun ChangePinCodeBinding.addEvents() {
        // The current PIN is checked first, then the new PIN is entered and confirmed.
        viewModel.pinInput.observe(this@ChangePinCodeFragment, Observer { pin ->
            if (pin.length == 4) {
                lifecycleScope.launch {
                    delay(100)
                    if (pinResetMode) {
                        if (firstPinEntered) {
                            // Example: entering 1234 and then 1234 saves it. Entering 1234 and
                            // then 1243 clears firstPinEntered, so the next four digits start a
                            // fresh new PIN.
                            if (firstPin == pin) {
                                preferencesCenter.put(PreferencesCenter.Companion.StringPref.PIN_CODE, firstPin)
                                binding.ivCheck.animate().alpha(1f).start()
                                // Going back is held for 1500 ms while the check mark fades in;
                                // onDestroy drops this callback if the fragment goes first.
                                handler.postDelayed({
                                    mContext.onBackPressed()
                                }, 1500)
                            } else {
                                firstPinEntered = false
                                resetPinInput()
                                tvPinTitle.text = getString(R.string.enter_new_pin)
                            }
                        } else {
                            firstPinEntered = true
                            firstPin = pin
                            tvPinTitle.text = getString(R.string.pin_enter)
                            // Clearing the input sends an empty string to this observer, and the
                            // length check ignores it.
                            viewModel.pinInput.value = ""
                        }
                    } else {
                        // A wrong current PIN only clears the input and shakes the field;
                        // pinResetMode stays false, so the user keeps retrying the current PIN.
                        if (pin == savedPin) {
                            showNewPinPrompt()
                        } else {
                            resetPinInput()
                        }
                    }
                }
            }
        })

        ivFaceId.setOnClick {
            lifecycleScope.launch {
                // Only a successful result leaves the screen; failures are ignored here.
                biometricQualify.authenticateUser().collect { result ->
                    result.onSuccess {
                        mContext.onBackPressed()
                    }
                }
            }
        }
        tvSetting.setOnClick {
            mContext.onBackPressed()
        }
    }

    /**
     * Read once on first use, so a PIN saved later on this screen does not change it.
     */
    private val savedPin by lazy {
        preferencesCenter.getPinCode()
    }

    private fun showNewPinPrompt() {
        binding.tvPinTitle.text = getString(R.string.enter_new_pin)
        pinResetMode = true
        viewModel.pinInput.value = ""
    }

    private fun resetPinInput() {
        viewModel.pinInput.value = ""
        hideKeyboard(requireContext())
        binding.flowPinCode.shake()
    }

    /**
     * Built on the main looper the first time it is used, either by postDelayed or in onDestroy.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
