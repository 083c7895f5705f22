/*
 * Starts the fragment's QR export preparation in a coroutine on its lifecycle scope, which is
 * cancelled when that lifecycle is destroyed.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.password

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PasswordFragmentExportQrAction(
    val fragment: PasswordFragment
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.prepareExportQr()
        }
    }
}
