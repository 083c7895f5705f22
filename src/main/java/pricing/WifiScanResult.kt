package pricing

import formatting.formatPrice
import formatting.weeklyPriceMicros

/**
 * The intro offer sheet's price helpers under the name its code calls them by: a plan's price per
 * week and a price in micros as its currency writes it ([weeklyPriceMicros], [formatPrice]).
 */
object WifiScanResult {
    fun toWeeklyAmount(unit: String, priceMicros: Long): Long = weeklyPriceMicros(unit, priceMicros)

    fun formatAmount(currencyCode: String, micros: Long): String = formatPrice(currencyCode, micros)
}
