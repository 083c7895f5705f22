/*
 * Deletes every record in the named folder once resultFlow yields true, then runs the callback on
 * the main thread.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun OtpDataCrudViewModel.deleteOtpAuthFolderAndNotify(
    folder: String,
    onSuccess: () -> Unit
) {
    // A false confirmation returns without deleting anything or notifying.
    if (!resultFlow.first()) return
    otpAuthDbRepository.deleteOtpAuthByFolder(folder)
    withContext(Dispatchers.Main) { onSuccess() }
}
