/*
 * Handles the two-step PIN creation: each four-character value from the observed input is
 * processed after a 100 ms pause. The first value is stored as the candidate and the second is
 * compared with it. A match is saved under PIN_CODE and opens the success screen. A mismatch
 * shakes the code row, plays error feedback and restarts from the first step.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.createpin

import androidx.lifecycle.lifecycleScope
import app.ui.binding.BaseControlPanelBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import extensions.shake as animateError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.AppResourceUtils

class PinLengthListener(
    private val fragment: CreatePinFragment,
    private val binding: BaseControlPanelBinding
) : (String) -> Unit {

    override fun invoke(pin: String) {
        // Partial input such as "123" and the cleared value "" are ignored.
        if (pin.length != 4) return
        fragment.lifecycleScope.launch {
            delay(100)
            // The first complete entry is remembered; the second one must match it before the PIN is saved.
            if (fragment.awaitingConfirm) {
                if (fragment.firstPin == pin) {
                    fragment.preferencesCenter.put(
                        PreferencesCenter.Companion.StringPref.PIN_CODE,
                        fragment.getViewModel().pinInput.value ?: fragment.firstPin
                    )
                    fragment.mainNavigator.navigateTo(R.id.pinSettingSuccessfulFragment)
                } else {
                    fragment.awaitingConfirm = false
                    binding.flowPinCode.animateError()
                    AppResourceUtils.playErrorFeedback(fragment.requireContext())
                    binding.tvContent.setText(fragment.getString(R.string.pin_create_title))
                    // Clearing to "" calls this listener again, but the call stops at the length
                    // check.
                    fragment.getViewModel().pinInput.value = ""
                }
            } else {
                fragment.awaitingConfirm = true
                fragment.firstPin = pin
                binding.tvContent.setText(fragment.getString(R.string.confirm_pin))
                fragment.getViewModel().pinInput.value = ""
            }
        }
    }
}
