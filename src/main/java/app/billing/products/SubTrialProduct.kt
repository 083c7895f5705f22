/*
 * Describes a subscription with a free trial, adding the trial period to the regular price, period
 * and offer token; toString labels it SubTrial.
 */
package app.billing.products

data class SubTrialProduct(
    override val id: String,
    val title: String,
    val price: Long,
    val formattedPrice: String,
    val currencyCode: String,
    val period: String,
    val offerToken: String,
    val freeTrialPeriod: String,
) : Product() {
    override fun toString(): String {
        return "SubTrial(id=$id, title=$title, price=$price, formattedPrice=$formattedPrice, currencyCode=$currencyCode, period=$period, offerToken=$offerToken, freeTrialPeriod=$freeTrialPeriod)"
    }
}
