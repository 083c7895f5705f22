/*
 * Save action for the manual OTP form. It checks the typed key with the controller's
 * isValidSecret, publishes the result to resultLiveData, and continues only when the result is
 * true. In edit mode the nav-arg entry is copied with the form's values and passed to editOtpData.
 * Otherwise addOtpData runs in the fragment's lifecycle scope.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import androidx.lifecycle.lifecycleScope
import app.ui.binding.AddOtpBinding
import kotlinx.coroutines.launch
import app.ui.addotp.AddOtpManualAction as ManualFragmentAction

class ManualAddOtpAction(
    private val binding: AddOtpBinding,
    private val fragment: AddOtpManualFragment
) : () -> Unit {
    override fun invoke() {
        // An invalid key publishes false and nothing is saved, because the check below reads back
        // the value just set.
        fragment.viewModel.resultLiveData.value = fragment.viewModel.authenticatorController.isValidSecret(binding.keyInput.text.toString())
        if (fragment.viewModel.resultLiveData.value == true) {
            if (fragment.viewModel.isEditMode.value == true) {
                // Edit mode copies the nav-arg entry with the current form values; icon comes from
                // supportedService.issuers, not a text field.
                val oldData = fragment.navArgs.value.data?.copy(
                    note = fragment.binding.noteInput.text.toString(),
                    icon = fragment.supportedService.issuers,
                    username = fragment.binding.accountInput.text.toString(),
                    secret = fragment.binding.keyInput.text.toString(),
                    backupCode = fragment.binding.backupCodeInput.text.toString(),
                    issuer = fragment.binding.linkInput.text.toString(),
                )
                val addOtpViewModel = fragment.addOtpViewModel
                // When there is no nav-arg entry, the edit does nothing and shows no error.
                if (oldData != null) {
                    addOtpViewModel.editOtpData(oldData, ManualFragmentAction(fragment, 1))
                }
            } else {
                fragment.lifecycleScope.launch {
                    addOtpData(fragment)
                }
            }
        }
    }
}
