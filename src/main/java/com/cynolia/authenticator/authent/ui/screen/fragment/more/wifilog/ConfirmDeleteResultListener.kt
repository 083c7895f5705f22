/*
 * Turns a confirmation dialog's fragment result into a yes-or-no value that is emitted through the
 * view model's events, releasing or cancelling a pending deleteWifiLogs call.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConfirmDeleteResultListener(
    val hostFragment: Fragment,
    val wifiLogFragment: WifiLogFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing "data" key reads as false, so the deletion is declined.
        val confirmed = result.getBoolean("data")
        val viewModel = wifiLogFragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.setUserConfirmDelete(confirmed = confirmed)
        }
        // Clears the stored result so it cannot be delivered again.
        hostFragment.activity?.supportFragmentManager?.clearFragmentResult("bottom_confirm_dialog_key-wifi_scanned_log_fragment")
    }
}
