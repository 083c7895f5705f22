package purchase

import app.billing.products.Product
import app.iap.event.DialogErrorEvent
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment
import com.simple.ezinapp.callback.BillingCallback

/**
 * The answer to a paywall's purchase of [product] (kind 29: an in-app dialog): a purchase is
 * logged and closes the paywall; a failure frees the buttons again, and any failure but the
 * user's own cancel shows the purchase error dialog.
 */
class PurchaseResultHandler(
    private val fragment: BaseInAppDialogFragment<*, *>,
    private val kind: Int,
    private val product: Product
) : BillingCallback {
    override fun onSuccess(purchaseToken: String) {
        fragment.purchaseInProgress = false
        fragment.logProductSubscribe(product)
        if (fragment.isAdded) fragment.mainNavigator.navigateUp()
    }

    override fun onError(error: BillingCallback.Error) {
        fragment.purchaseInProgress = false
        if (error == BillingCallback.Error.USER_CANCEL || !fragment.isAdded) return
        fragment.mainNavigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.PURCHASE_ERROR))
    }
}
