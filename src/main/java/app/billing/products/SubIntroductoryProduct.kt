/*
 * Describes a subscription with an introductory offer, keeping the regular price and period beside
 * the offer's price, display text and period; equality comes from the data class, and toString
 * labels it SubIntroductory.
 */
package app.billing.products

data class SubIntroductoryProduct(
    override val id: String,
    val title: String,
    val price: Long,
    val formattedPrice: String,
    val currencyCode: String,
    val period: String,
    val offerToken: String,
    val priceOffer: Long,
    val formattedPriceOffer: String,
    val periodOffer: String,
) : Product() {
    override fun toString(): String {
        return "SubIntroductory(id=$id, title=$title, price=$price, formattedPrice=$formattedPrice, currencyCode=$currencyCode, period=$period, offerToken=$offerToken, priceOffer=$priceOffer, formattedPriceOffer=$formattedPriceOffer, periodOffer=$periodOffer)"
    }
}
