/*
 * A no-argument callback that runs one fragment action chosen by caseIndex. Case 0 deletes the
 * selected entries and every other index prepares a QR export, with the suspending work launched
 * in the fragment's lifecycleScope.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AuthenticatorAction(
    private val fragment: AuthenticatorFragment, private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Uses 0 when no selection count has been posted; the count is sent as the
                // navigation value before deletion is launched.
                val multipleAvails =
                    fragment.getSelectionViewModel().selectedCount.value ?: 0
                fragment.mainNavigator.navigateWithKey(
                    "AuthenticatorFragment", multipleAvails
                )
                fragment.lifecycleScope.launch {
                    deleteMultiOtpAuth(fragment)
                }
            }

            1 -> fragment.lifecycleScope.launch {
                prepareExportQr(fragment)
            }

            else -> fragment.lifecycleScope.launch {
                prepareExportQr(fragment)
            }
        }
    }
}
