/*
 * Emits the user's duplicate choice into iapFlowDone, which handleOtpDataFlow awaits after sending
 * DUPLICATE.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import com.cynolia.authenticator.authent.data.DuplicateResult

internal suspend fun OtpDataCrudViewModel.emitUserDecision(decision: DuplicateResult) {
    iapFlowDone.emit(decision)
}
