/*
 * A NavDirections route: a fixed action id plus an argument bundle built from the error type.
 */
package app.iap.event

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError

/** Opens the paywalls' error dialog for [keyType] (its "key_type" argument). */
data class DialogErrorEvent(val keyType: DialogPurchaseError.DialogErrorType) : NavDirections {
    override val actionId: Int = R.id.actionToDialogPurchaseError
    /**
     * A new Bundle on each read, holding the error type as a Serializable value.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("key_type", keyType) }
}
