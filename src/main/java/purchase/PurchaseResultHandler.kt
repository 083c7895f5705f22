package purchase

import app.billing.products.Product
import app.iap.event.DialogErrorEvent
import app.iap.presenter.MainNavigator
import androidx.fragment.app.Fragment
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppDialogFragment
import com.cynolia.authenticator.authent.ui.screen.iap.BaseInAppFragment
import com.simple.ezinapp.callback.BillingCallback

/**
 * The answer to a paywall's purchase of [product], by [kind]: 29 an in-app dialog (a purchase is
 * logged and closes the paywall; a failure frees the buttons again), 1 the onboarding's paywall
 * page (a purchase leaves the onboarding, as the page's close and restore do). Any failure but
 * the user's own cancel shows the purchase error dialog.
 */
class PurchaseResultHandler(
    private val fragment: Fragment,
    private val kind: Int,
    private val product: Product
) : BillingCallback {
    private val navigator: MainNavigator
        get() = if (kind == 1) (fragment as BaseInAppFragment<*, *>).mainNavigator
        else (fragment as BaseInAppDialogFragment<*, *>).mainNavigator

    override fun onSuccess(purchaseToken: String) {
        if (kind == 1) {
            if (fragment.isAdded) navigator.navigateUp()
            return
        }
        val dialog = fragment as BaseInAppDialogFragment<*, *>
        dialog.purchaseInProgress = false
        dialog.logProductSubscribe(product)
        if (dialog.isAdded) dialog.mainNavigator.navigateUp()
    }

    override fun onError(error: BillingCallback.Error) {
        if (kind != 1) (fragment as BaseInAppDialogFragment<*, *>).purchaseInProgress = false
        if (error == BillingCallback.Error.USER_CANCEL || !fragment.isAdded) return
        navigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.PURCHASE_ERROR))
    }
}
