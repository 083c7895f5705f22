/*
 * Every callback runs synchronously on the caller's thread with one shared OK result, so a test
 * sees its effect without waiting on a looper. The purchase flow reports back through
 * BillingCenter's own purchaseListener, not through a listener passed in. History and SKU queries
 * answer OK with null lists. The configuration and availability calls never call back.
 */
package com.cynolia.authenticator.authent.iap

import android.app.Activity
import com.android.billingclient.api.*
import com.simple.ezinapp.BillingCenter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A store that sells: test code only. It offers the one-time product premium_lifetime at $49.99,
 * completes each purchase flow with a purchase of it, and reports that purchase on a restore;
 * [install] puts it in place of the Play Billing client (which, without a store, answers unpaid).
 */
class PaidStore : BillingClient() {
    /**
     * One OK result is shared by every answer; it is built once and only read.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    /**
     * The purchase's JSON names premium_lifetime and is marked acknowledged; this same object
     * answers both the billing flow and every purchase query.
     */
    private val purchase = Purchase(
        """{"orderId":"GPA.0001","packageName":"com.cynolia.authenticator.authent","productId":"premium_lifetime",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""", "")
    /**
     * ProductDetails has no public constructor, so it is built reflectively from its JSON.
     * priceAmountMicros 49990000 is 49.99 in millionths, which matches the formatted price.
     */
    private val lifetime: ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance("""{"productId":"premium_lifetime","type":"inapp","title":"Premium","name":"Premium",
            "description":"","oneTimePurchaseOfferDetails":{"priceAmountMicros":49990000,"priceCurrencyCode":"USD",
            "formattedPrice":"$49.99"}}""")

    /**
     * Answers with the lifetime product whatever the params ask for, so every product query gets
     * the same one-item list.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok, listOf(lifetime))

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // Calls BillingCenter's listener directly, before returning, so the purchase is handled
        // within the click that launched the flow.
        BillingCenter.purchaseListener.onPurchasesUpdated(ok, mutableListOf(purchase))
        return ok
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, mutableListOf(purchase))

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(ok)

    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    override fun endConnection() {}
    override fun isFeatureSupported(feature: String) = ok
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = listener.onConsumeResponse(ok, params.purchaseToken)
    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, mutableListOf(purchase))
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = listener.onPurchaseHistoryResponse(ok, null)
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) = listener.onPurchaseHistoryResponse(ok, null)
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = listener.onSkuDetailsResponse(ok, null)
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = ok
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = ok
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = ok
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {}
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {}
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {}
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {}
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {}

    companion object {
        /**
         * The store in place with its plans fetched (as billing does once connected at the app's
         * start), and the device online (Robolectric's network has no internet).
         */
        fun install() {
            // The swap has to come before queryPurchases, so that the query reaches this store and
            // its answer returns the lifetime purchase.
            BillingCenter.billingClient = PaidStore()
            BillingCenter.queryPurchases()
            val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            // The internet capability is set on the current active network, so a check of that
            // network's capabilities reports it online.
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }
    }
}
