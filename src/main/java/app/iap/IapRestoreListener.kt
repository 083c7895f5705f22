/*
 * Handles the result of a purchase restore, but only while the fragment is added and has an
 * activity. An error opens the purchase error dialog with the restore error type, and success
 * navigates up.
 */
package app.iap

import app.iap.event.DialogErrorEvent
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppFragment
import com.simple.ezinapp.callback.RestoreCallback

class IapRestoreListener(private val fragment: BaseInAppFragment<*, *>) : RestoreCallback {
    override fun onError(error: RestoreCallback.Error) {
        // A callback that arrives after the fragment has detached is dropped.
        if (fragment?.isAdded == true && fragment?.activity != null) {
            fragment.requireContext()
            fragment.mainNavigator.navigateToDirections(
                DialogErrorEvent(DialogPurchaseError.DialogErrorType.RESTORE_ERROR)
            )
        }
    }

    override fun onSuccess() {
        if (fragment?.isAdded == true && fragment?.activity != null) {
            fragment.requireContext()
            fragment.mainNavigator.navigateUp()
        }
    }

}
