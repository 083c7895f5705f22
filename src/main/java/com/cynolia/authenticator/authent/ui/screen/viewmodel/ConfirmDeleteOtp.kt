/*
 * Emits the user's delete confirmation into resultFlow, where the delete helpers wait for it.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

internal suspend fun OtpDataCrudViewModel.emitConfirmDeleteOtp(optAuth: Boolean) {
    resultFlow.emit(optAuth)
}
