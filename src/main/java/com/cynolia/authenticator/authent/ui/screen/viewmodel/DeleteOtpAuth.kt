/*
 * Deletes the given records only after resultFlow yields true, then pauses 300 ms and runs the
 * success callback on the main thread.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun OtpDataCrudViewModel.deleteOtpAuthAndNotify(
    otpAuth: List<OtpAuthDB>,
    onSuccess: () -> Unit
) {
    // Suspends until the first confirmation arrives; false skips both the deletion and the
    // callback.
    if (!resultFlow.first()) return
    otpAuthDbRepository.deleteOtpAuth(otpAuth)
    delay(300)
    withContext(Dispatchers.Main) { onSuccess() }
}
