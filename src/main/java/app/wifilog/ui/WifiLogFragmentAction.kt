/*
 * Runs one Wi-Fi log screen action chosen by kind: 0 ends selection, 1 starts list selection, 2
 * navigates up, and any other kind opens the Wi-Fi scan. Every branch returns Unit.
 */
package app.wifilog.ui

import app.iap.event.ActionToScanWifi
import utils.AppResourceUtils
import selection.IdleState
import selection.ListStateSelected
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.WifiLogFragment

class WifiInfoFragmentAction(
    val fragment: WifiLogFragment,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> fragment.selectionViewModel.selectionMode.setValue(IdleState)
            1 -> fragment.selectionViewModel.selectionMode.setValue(ListStateSelected(-1, 0, false))
            2 -> fragment.navigateUp()
            else -> {
                // Without a network the scan screen is not opened; the user is sent back instead.
                if (AppResourceUtils.isNetworkAvailable(fragment.requireContext())) {
                    val action = ActionToScanWifi()
                    fragment.mainNavigator.navigateToDirections(action)
                } else {
                    fragment.navigateUp()
                }
            }
        }
        return Unit
    }
}
