/*
 * Orders products by the index of their priceId in the given list. Unknown ids get -1 and come
 * first.
 */
package com.simple.ezinapp

import app.billing.products.Product

internal class BillingCenterSortAndPostResultLambda(
    private val order: List<String>
) : (Product, Product) -> Int {
    override fun invoke(pr1: Product, pr2: Product): Int {
        return order.indexOf(pr1.priceId).compareTo(order.indexOf(pr2.priceId))
    }
}
