/*
 * Orders product details by the index of their id in the given list. Ids absent from it get -1 and
 * sort first.
 */
package com.simple.ezinapp

import com.android.billingclient.api.ProductDetails

internal class BillingCenterQueryResultLambda(
    private val order: List<String>
) : (ProductDetails, ProductDetails) -> Int {
    override fun invoke(pd1: ProductDetails, pd2: ProductDetails): Int {
        return order.indexOf(pd1.productId).compareTo(order.indexOf(pd2.productId))
    }
}
