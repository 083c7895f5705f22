/*
 * Whenever the dialog is resumed, waits 2500 ms, then closes it as neither completed nor purchased
 * if home is the current destination; leaving RESUMED cancels the wait.
 */
package com.cynolia.authenticator.authent.ui.screen.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cynolia.authenticator.authent.R
import kotlinx.coroutines.delay

internal suspend fun DialogPurchaseError.observeResumed() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        delay(2500)
        if (mainNavigator.getCurrentDestinationId() == R.id.homeFragment) {
            closeDialog(completed = false, purchased = false)
        }
    }
}
