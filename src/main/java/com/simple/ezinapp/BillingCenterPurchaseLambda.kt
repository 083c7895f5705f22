/*
 * Runs after a product lookup and starts the billing flow when details for the product id are
 * known. Otherwise it reports ITEM_UNAVAILABLE to the caller.
 */
package com.simple.ezinapp

import app.billing.products.Product
import com.simple.ezinapp.callback.BillingCallback
import com.simple.ezinapp.callback.BillingCallback.Error
import androidx.fragment.app.FragmentActivity

internal class BillingCenterPurchaseLambda(
    private val callback: BillingCallback,
    private val productId: String,
    private val activity: FragmentActivity
) : (Product?) -> Unit {
    override fun invoke(product: Product?) {
        // The Product argument is not read; the choice rests only on BillingCenter's details
        // lookup by productId.
        val productDetails = BillingCenter.findProductDetails(productId)
        if (productDetails == null) {
            callback.onError(Error.ITEM_UNAVAILABLE)
        } else {
            BillingCenter.launchBillingFlow(productId, activity, productDetails)
        }
    }
}
