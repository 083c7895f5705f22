/*
 * Describes a subscription without an extra offer, carrying its offer token and billing period
 * alongside the price details.
 */
package app.billing.products

data class SubNonOfferProduct(
    val price: Long,
    override val id: String,
    val title: String,
    val formattedPrice: String,
    val currencyCode: String,
    val offerToken: String,
    val period: String,
) : Product() {
    /**
     * Hashes all seven properties, the same ones the generated equals compares, so the two stay
     * consistent even though the hash order (id first) differs from the constructor order (price
     * first).
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + formattedPrice.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + offerToken.hashCode()
        result = 31 * result + period.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubNonOffer(id=$id, title=$title, price=$price, formattedPrice=$formattedPrice, currencyCode=$currencyCode, offerToken=$offerToken, period=$period)"
    }
}
