/*
 * Updates one record through the repository, pauses 300 ms, then runs the action on the main
 * thread.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun OtpDataCrudViewModel.editOtpDataAndNotify(
    otpAuth: OtpAuthDB,
    action: () -> Unit
) {
    otpAuthDbRepository.updateOtpAuth(otpAuth)
    delay(300)
    // The action runs only if the update returns without throwing.
    withContext(Dispatchers.Main) { action.invoke() }
}
