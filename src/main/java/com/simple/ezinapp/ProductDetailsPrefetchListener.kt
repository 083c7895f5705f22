package com.simple.ezinapp

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * Keeps the product details fetched at connection time (kind 1 subscriptions, 2 one-time
 * products) in BillingCenter's cache, so a purchase finds them without fetching again.
 */
class ProductDetailsPrefetchListener(val kind: Int) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, products: MutableList<ProductDetails>) {
        BillingCenter.productDetails.addAll(products)
    }
}
