/*
 * Supplies AppsFlyer with extra parameters for new subscription and in-app purchases.
 */
package analytics

import com.appsflyer.api.PurchaseClient

class PurchaseDataSource(
    private val center: AppsFlyerCenter,
    private val kind : Int
) :
    PurchaseClient.SubscriptionPurchaseEventDataSource,
    PurchaseClient.InAppPurchaseEventDataSource {

    override fun onNewPurchases(purchases: List<*>): MutableMap<String, String> {
        // Both branches call center.buildParams(), so neither kind nor purchases changes the
        // result.
        return when (kind) {
            SUBSCRIPTION -> center.buildParams()
            else -> center.buildParams()
        }
    }

    companion object {
        const val SUBSCRIPTION = 0

    }
}
