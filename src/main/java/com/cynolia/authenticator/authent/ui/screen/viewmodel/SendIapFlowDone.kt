/*
 * Emits true into codeProcessFlow, releasing the wait in handleOtpDataFlow after WAITING_FOR_IAP.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

internal suspend fun OtpDataCrudViewModel.emitIapFlowDone() {
    codeProcessFlow.emit(true)
}
