/*
 * Collects one product details response into a shared output list. When the other part is already
 * marked complete, it sorts the list in priceIds order and posts it to the main thread. The list
 * and both flags are refs shared with other holders, so completion fires from whichever side
 * finishes last.
 */
package com.simple.ezinapp

import app.billing.products.Product
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.jvm.internal.Ref

class ProductDetailsListener(
    private val priceIds: List<String>,
    private val output: ArrayList<Product>,
    private val isLifetimeCompleted: Ref.BooleanRef,
    private val isSubCompleted: Ref.BooleanRef,
    private val onCompletion: (ArrayList<Product>) -> Unit,
    private val mode: Int
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        products: MutableList<ProductDetails>
    ) {
        // Both branches do the same work whatever the mode: set isLifetimeCompleted, then check
        // isSubCompleted.
        when(mode) {
            0 -> {
                // Products are added whatever billingResult says; matchProductDetails picks the
                // details that match priceIds.
                output.addAll(BillingCenter.matchProductDetails(priceIds, products))
                isLifetimeCompleted.element = true
                if (isSubCompleted.element) {
                    // With priceIds [a, b] and arrivals b then a, the sorted result is [a, b].
                    output.sortWith(BillingCenterSortAndPostResultLambda(priceIds))
                    // The callback receives the same mutable list, not a copy.
                    BillingCenter.mainHandler.post {
                        onCompletion(output)
                    }
                }
            }
            else -> {
                output.addAll(BillingCenter.matchProductDetails(priceIds, products))
                isLifetimeCompleted.element = true
                if (isSubCompleted.element) {
                    output.sortWith(BillingCenterSortAndPostResultLambda(priceIds))
                    BillingCenter.mainHandler.post {
                        onCompletion(output)
                    }
                }
            }
        }
    }
}
