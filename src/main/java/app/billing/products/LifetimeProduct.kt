/*
 * Holds a one-time product's store details, with value equality written by hand over all five
 * properties.
 */
package app.billing.products

class LifetimeProduct(
    override val id: String,
    val title: String,
    val formattedPrice: String,
    val currencyCode: String,
    val price: Long,
) : Product() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LifetimeProduct) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (price != other.price) return false
        if (formattedPrice != other.formattedPrice) return false
        if (currencyCode != other.currencyCode) return false
        return true
    }

    /**
     * Combines the same five fields that equals compares, multiplying by 31 at each step, so equal
     * products always hash alike; price is a Long, so its hashCode folds its high and low bits
     * together.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + formattedPrice.hashCode()
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Lifetime(id=$id, title=$title, price=$price, formattedPrice=$formattedPrice, currencyCode=$currencyCode)"
    }
}
