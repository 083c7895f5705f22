package app.billing.products

/**
 * A purchasable offer as the paywalls show it: [id] is the price id it was matched by (the product
 * id of a one-time product, the base plan id of a subscription), and purchases are started with it.
 */
abstract class Product {
    abstract val id: String

    /**
     * The id the product was requested by; result lists are sorted by its position in the request.
     */
    val priceId: String get() = id
}
