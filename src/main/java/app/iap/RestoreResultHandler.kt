/*
 * Handles the result of a restore-purchases request for an in-app dialog: an error opens the
 * restore error dialog, success navigates up.
 */
package app.iap

import app.iap.event.DialogErrorEvent
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment
import com.simple.ezinapp.callback.RestoreCallback

internal class RestoreResultHandler(private val fragment: BaseInAppDialogFragment<*, *>) : RestoreCallback {

    override fun onError(error: RestoreCallback.Error) {
        // Results arriving after the fragment is detached or has no view are ignored;
        // requireContext throws if no context is attached.
        if (fragment.isAdded && fragment.view != null) {
            fragment.requireContext()
            fragment.mainNavigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.RESTORE_ERROR))
        }
    }

    override fun onSuccess() {
        if (fragment.isAdded && fragment.view != null) {
            fragment.requireContext()
            fragment.mainNavigator.navigateUp()
        }
    }
}
