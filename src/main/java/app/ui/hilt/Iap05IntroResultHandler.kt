/*
 * Callbacks of Iap05IntroFragment. Kind 0 starts buying the first offer, and any other kind starts
 * a restore query through BillingCenter. The purchase goes ahead only when the network is
 * available and a first offer exists. Otherwise an error dialog is opened through the main
 * navigator, but only while the fragment is still attached.
 */
package app.ui.hilt

import app.iap.IapRestoreListener
import app.iap.event.DialogErrorEvent
import purchase.PurchaseResultHandler as PurchaseResultCallback
import utils.AppResourceUtils
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.Iap05IntroFragment
import com.simple.ezinapp.BillingCenter

/**
 * Purchase and restore handlers of [Iap05IntroFragment]; [kind] selects which one runs.
 */
class Iap05IntroResultHandler(private val fragment: Iap05IntroFragment, private val kind: Int) : Function1<Any?, Unit> {
    override operator fun invoke(result: Any?): Unit {
        when (kind) {
            0 -> {
                val fragment = fragment
                // Kind 0 expects a Unit signal, and any other argument throws ClassCastException.
                val result = result as kotlin.Unit
                // Only the first offer is ever bought, and an empty offers list gives null.
                val product = fragment.offers.getOrNull(0)

                // The network check calls requireContext, which throws if the fragment is detached
                // at that moment.
                if (!AppResourceUtils.isNetworkAvailable(fragment.requireContext()) || product == null) {
                    // The attachment test guards the navigation, so a detached fragment shows no
                    // error dialog.
                    if (fragment.isAdded && fragment.context != null) {
                        // Fails fast if the fragment is no longer attached.
                        fragment.requireContext()
                        fragment.mainNavigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.NETWORK_ERROR))
                    }
                } else {
                    // The callback gets the fragment, the value 1 and the product, and
                    // BillingCenter reports the purchase result to it.
                    val listener = PurchaseResultCallback(fragment, 1, product)
                    BillingCenter.purchase(listener, product.id, fragment.requireActivity())
                }

                return Unit
            }

            else -> {
                // The restore query is skipped when the navigator is already on
                // successProFragment.
                if (fragment.mainNavigator.getCurrentDestinationId() != R.id.successProFragment) {
                    BillingCenter.queryInAppPurchases(IapRestoreListener(fragment))
                }
                return Unit
            }
        }

    }
}
