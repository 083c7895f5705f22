/*
 * Click action that navigates by the key "manual_add_authenticator_data" and then launches
 * logManualAddEvent in the fragment's lifecycle scope, which cancels the call if the fragment is
 * destroyed.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ManualAddLogAction(private val fragment: AddOtpManualFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainNavigator.navigateWithKey("manual_add_authenticator_data")

        fragment.lifecycleScope.launch {
            logManualAddEvent(fragment)
        }
    }
}
