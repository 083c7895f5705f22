package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import app.registry.ServiceRegistry
import com.cynolia.authenticator.authent.ui.screen.viewmodel.AddOtpDataResult
import com.cynolia.authenticator.authent.ui.screen.viewmodel.deleteOtpAuthAndNotify
import kotlinx.coroutines.flow.catch

/**
 * Adds the account the manual form holds (site, account name, secret key, backup code, note, and
 * the picked service unless none was): an account the parser refuses keeps the form open with the
 * key's error; the other steps go as in every add screen.
 */
internal suspend fun addOtpData(fragment: AddOtpManualFragment) = with(fragment) {
    val service = supportedService.takeIf { it != ServiceRegistry.defaultService }
    addOtpViewModel.getOtpDataManual(
        binding.linkInput.text.toString(),
        binding.accountInput.text.toString(),
        binding.keyInput.text.toString(),
        service,
        binding.backupCodeInput.text.toString(),
        binding.noteInput.text.toString(),
    ).catch {
        addOtpResult = AddOtpDataResult.UNKNOWN
        updateNavigationIcon()
    }.collect { step ->
        when (step) {
            AddOtpDataResult.INVALID_LINK, AddOtpDataResult.INVALID_SECRET, AddOtpDataResult.UNKNOWN ->
                viewModel.resultLiveData.value = false

            else -> {
                addOtpResult = step
                onAddOtpStep(step, addOtpViewModel, iapFlowCenter, mainNavigator, "manual_add_authenticator_data") { updateNavigationIcon() }
            }
        }
    }
}

/**
 * Deletes the account the form edits once the delete is confirmed in the confirm sheet, then
 * leaves the form; a refused confirmation leaves it as it was.
 */
internal suspend fun logManualAddEvent(fragment: AddOtpManualFragment) = with(fragment) {
    val data = navArgs.value.data ?: return@with
    addOtpViewModel.deleteOtpAuthAndNotify(listOf(data)) {
        addOtpResult = AddOtpDataResult.EDITED
        navigateBack()
    }
}
