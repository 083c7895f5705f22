/*
 * Passes the first product of a list to a single-product callback, or null when the list is empty.
 */
package com.simple.ezinapp

import app.billing.products.Product

internal class BillingCenterQueryLambda(
    private val callback: (Product?) -> Unit
) : (List<Product>) -> Unit {
    override fun invoke(purchases: List<Product>) {
        callback(purchases.firstOrNull())
    }
}
