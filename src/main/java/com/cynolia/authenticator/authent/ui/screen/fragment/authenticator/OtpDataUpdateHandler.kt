/*
 * A callback that ignores its size argument and launches updateOtpData in the fragment's
 * lifecycleScope.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OtpDataUpdateHandler(private val fragment: AuthenticatorFragment) : (Int) -> Unit {
    override fun invoke(otpSize: Int) {
        fragment.lifecycleScope.launch {
            updateOtpData(fragment)
        }
    }
}
