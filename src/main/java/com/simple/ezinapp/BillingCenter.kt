package com.simple.ezinapp

import A3.i_2
import E1.BillingClient
import E1.BillingFlowParams
import E1.E_2
import E1.J_2
import E1.ProductDetails
import E1.ProductDetailsParams
import E1.SubscriptionUpdateParams
import E1.a_2
import E1.q
import E1.t_2
import E1.w_2
import G5.b_2
import G5.d_2
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import callbacks.PurchaseCallback
import callbacks.RestoreCallback
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzco
import app.helpers.CompatHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONException
import org.json.JSONObject
import app.billing.products.AcknowledgeRetryCallback
import app.billing.products.CompletionRunnable
import app.billing.products.FunctionComparator
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import q0.s_2
import z1.c_2

object BillingCenter {

    /**
     * These must be assigned before any query or purchase call; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    val purchaseFlowChannel by lazy { PurchaseFlowChannel }

    val purchaseListener = PurchaseUpdateListener()

    val purchasedState = MutableLiveData(false)

    /**
     * Details from every suspend query accumulate here in arrival order, and findProductDetails
     * searches only this set.
     */
    private val productDetails = LinkedHashSet<ProductDetails>()

    private val mainHandler = Handler(Looper.getMainLooper())

    lateinit var lifetimeIds: List<String>
    lateinit var subIds: List<String>


    lateinit var purchaseCallback: PurchaseCallback


    lateinit var prefs: SharedPreferences

    private fun acknowledgePurchase(
        purchase: Purchase,
        completion: (Boolean) -> Unit,
        params: a_2,
        counter: Ref.IntRef
    ) {
        // A purchase whose JSON lacks the field counts as acknowledged, so completion(true) runs
        // without any client call.
        if (purchase.c.optBoolean("acknowledged", true)) {
            completion(true)
        } else {
            billingClient.e(params, AcknowledgeRetryCallback(counter, completion, purchase, params)
            )
        }
    }

    /**
     * All configured subIds and lifetimeIds are requested whatever priceIds holds; priceIds only
     * goes to the listeners.
     */
    fun query(priceIds: List<String>, onCompletion: (List<Product>) -> Unit) {
        val subList =
            subIds.map {
                val productParams = t_2()
                productParams.a = it
                productParams.b = "subs"
                productParams.a()
            }
        val inAppList =
            lifetimeIds.map {
                val productParams = t_2()
                productParams.a = it
                productParams.b = "inapp"
                productParams.a()
            }
        val subscriptionsParams = i_2(3, false)
        subscriptionsParams.B(subList)
        val subscriptions = subscriptionsParams.f()
        val inAppPurchaseParams = i_2(3, false)
        inAppPurchaseParams.B(inAppList)
        val inAppPurchase = inAppPurchaseParams.f()
        val products = ArrayList<ProductDetails>()
        val inAppCompleted = Ref.BooleanRef()
        val subscriptionsCompleted = Ref.BooleanRef()
        // Both listeners share one products list and get the two flags in swapped order, so each
        // sees its own flag and the other's.
        billingClient.b(inAppPurchase, ProductDetailsListener(priceIds, products, inAppCompleted, subscriptionsCompleted, onCompletion, 0)
        )
        billingClient.b(subscriptions, ProductDetailsListener(priceIds, products, subscriptionsCompleted, inAppCompleted, onCompletion, 1)
        )
    }

    private suspend fun query(productIds: List<String>): List<Product> {
        val subList =
            subIds.map {
                val productParams = t_2()
                productParams.a = it
                productParams.b = "subs"
                productParams.a()
            }
        val inAppList =
            lifetimeIds.map {
                val productParams = t_2()
                productParams.a = it
                productParams.b = "inapp"
                productParams.a()
            }
        val subscriptionsParams = i_2(3, false)
        subscriptionsParams.B(subList)
        val subscriptions = subscriptionsParams.f()
        val inAppPurchaseParams = i_2(3, false)
        inAppPurchaseParams.B(inAppList)
        val inAppPurchase = inAppPurchaseParams.f()

        // The in-app products are fetched first, the subscriptions only after that result arrived
        val inAppDeferred = CompletableDeferred<q>()
        val inAppPayload =
            d_2(3, false)
        inAppPayload.e = inAppDeferred
        billingClient.b(inAppPurchase, inAppPayload)
        // A null list becomes empty, so a failed in-app fetch still lets the subscription fetch
        // run.
        val inAppDeferredResult = inAppDeferred.await().b ?: emptyList<ProductDetails>()

        val subDeferred = CompletableDeferred<q>()
        val subPayload =
            d_2(3, false)
        subPayload.e = subDeferred
        billingClient.b(subscriptions, subPayload)
        val subDeferredResult = subDeferred.await().b ?: emptyList()

        // In-app details come first, then subscriptions.
        val allProducts = inAppDeferredResult + subDeferredResult

        allProducts.sortedWith(FunctionComparator({ details: ProductDetails -> productIds.indexOf(details.c) }, 1))
        productDetails.addAll(allProducts)
        // Ids with no matching offer are left out, so the result can be shorter than productIds.
        return list(productIds, allProducts)
    }

    fun setPurchased(value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("is_purchased", value)
        // commit() writes synchronously, so the flag is on disk before observers see it; setting
        // LiveData.value requires the main thread.
        editor.commit()
        purchasedState.value = value
    }

    fun purchase(
        callback: PurchaseCallback,
        priceId: String,
        activity: s_2,
    ) {
        // Only one callback is kept, so a second purchase call replaces the first one's callback.
        purchaseCallback = callback
        val foundProduct = findProductDetails(priceId)
        if (foundProduct != null) {
            launchBillingFlow(priceId, activity, foundProduct)
        } else {
            // The retry runs only if the fetch put matching details into the cache; otherwise
            // nothing further happens. The retried call finds the details, so it does not fetch
            // again.
            val completion: (Product?) -> Unit = { product ->
                if (product != null && findProductDetails(priceId) != null) {
                    purchase(callback, priceId, activity)
                }
            }
            query(listOf(priceId)) { products -> completion(products.firstOrNull()) }
        }
    }

    private fun hasAcknowledgedPurchase(purchases: List<Purchase>, completion: (Boolean) -> Unit) {
        if (purchases.isEmpty()) {
            // An empty list completes through the main handler instead of inline.
            mainHandler.post(CompletionRunnable(0, completion))
        } else {
            var handledCount = 0
            var acknowledgedPurchase: Purchase? = null

            // completion fires once, after every purchase has reported, and is true if any was
            // acknowledged. With 3 purchases of which one succeeds, it gets true after the third
            // report.
            purchases.forEach { purchase ->
                val onAcknowledged: (Boolean) -> Unit = { acknowledged ->
                    handledCount++
                    if (acknowledged) {
                        acknowledgedPurchase = purchase
                    }
                    if (handledCount == purchases.size) {
                        completion(acknowledgedPurchase != null)
                    }
                }

                // A purchase whose state is 4 reports false at once; a missing state defaults to 1
                // and goes on.
                val immediate = purchase.c.optInt("purchaseState", 1) != 4
                if (!immediate) {
                    onAcknowledged.invoke(false)
                    return@forEach
                }
                val acceptedStates = listOf(1, 0)
                // The raw state from the original JSON is preferred over the mapped one
                var purchaseState = if (purchase.c.optInt("purchaseState", 1) == 4) 2 else 1
                try {
                    // Only if this JSON fails to parse does the value from purchase.c stay; a
                    // missing field here gives 0, which is accepted.
                    purchaseState = JSONObject(purchase.a).optInt("purchaseState", 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (!acceptedStates.contains(purchaseState)) {
                    onAcknowledged.invoke(false)
                    return@forEach
                }
                // A missing token throws out of forEach, so later purchases are skipped and
                // completion is never called.
                val token = purchase.c() ?: throw IllegalArgumentException("Purchase token must be set")
                val params = a_2(0)
                params.e = token
                // Each purchase gets its own counter, so retries are counted per purchase.
                acknowledgePurchase(purchase, onAcknowledged, params, Ref.IntRef())
            }
        }
    }

    private fun findProductDetails(productId: String): ProductDetails? {
        return productDetails.firstOrNull {
            // In-app details match by product id; other details match only through an entry in h
            // whose a equals the id.
            val productMatch = it.c == productId && it.d == "inapp"
            val planMatch = it.h?.find { plan -> plan.a == productId } != null
            productMatch || planMatch
        }
    }

    fun queryInAppPurchases(callback: RestoreCallback) {
        val queryParams = w_2().apply {
            e = "inapp"
        }.a()

        billingClient.c(
            queryParams,
            PurchaseQueryListener(callback, 0)
        )
    }

    fun queryPurchases() {
        val subscriptions = subIds.map {
            t_2().apply {
                a = it
                b = "subs"
            }.a()
        }

        val inApp = lifetimeIds.map {
            t_2().apply {
                a = it
                b = "inapp"
            }.a()
        }

        val subQueryParams = i_2(3, false).apply {
            B(subscriptions)
        }.f()

        val inAppQueryParams = i_2(3, false).apply {
            B(inApp)
        }.f()

        billingClient.b(subQueryParams, b_2(1))
        billingClient.b(inAppQueryParams, b_2(2))
    }

    private fun list(productIds: List<String>, detailsList: List<ProductDetails>): ArrayList<Product> {
        val result = ArrayList<Product>()
        productIds.forEach { productId ->
            var firstProduct: Product? = null
            for (purchaseDetails in detailsList) {
                val offerProduct = CompatHelper.createProductOffer(purchaseDetails, productId)
                if (offerProduct != null) {
                    firstProduct = offerProduct
                    break
                }
            }
            firstProduct?.let { result.add(it) }
        }
        return result
    }

    private fun AcknowledgeCompat(ref: Ref.IntRef) {
        // The counter rises before each call, so it counts the calls made.
        ref.element++
        billingClient.d(E_2(ref))
    }

    private fun launchBillingFlow(productId: String, activity: s_2, productDetails: ProductDetails) {
        val builder = c_2(5, false).apply {
            e = productDetails
            productDetails.a()?.let {
                it.d?.let { detail ->
                    i = detail
                }
            }
        }

        val product = CompatHelper.createProductOffer(productDetails, productId)

        product?.let {
            // Only these three product types supply an offer token; for any other the token stays
            // as taken from productDetails.a().
            val offer = when (it) {
                is SubIntroductoryProduct -> it.offerToken
                is SubNonOfferProduct -> it.offerToken
                is SubTrialProduct -> it.offerToken
                else -> return@let
            }

            if (TextUtils.isEmpty(offer)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            builder.apply { i = offer }
        }

        val builtProductDetails = builder.e as ProductDetails?
            ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        // Details with a non-null h need an offer token, or building the params fails here.
        if (builtProductDetails.h != null && (builder.i as String?) == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        val privateProductDetailsParams = ProductDetailsParams(builder)

        val productDetailsParamsList = listOf(privateProductDetailsParams)

        val productDetailsParamsListCopy = ArrayList(productDetailsParamsList)
        val hasProducts = productDetailsParamsListCopy.isNotEmpty()
        require(hasProducts) { "Details of the products must be provided." }
        productDetailsParamsListCopy.forEach(J_2())
        val flowParams = BillingFlowParams().apply {
            c = hasProducts && productDetailsParamsListCopy.first().a.d().isNotEmpty()
            a = null
            b = null
            // TextUtils.isEmpty(null) is true, so both flags are false and this require always
            // passes.
            val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
            val hasExternalTransactionId = !TextUtils.isEmpty(null)
            require(!(hasOldPurchase && hasExternalTransactionId)) {
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            }
            e = SubscriptionUpdateParams().apply {
                a = null
                c = 0
                b = null
            }
            g = ArrayList()
            d = false
            f = zzco.w(productDetailsParamsListCopy)
        }

        billingClient.g(activity, flowParams)
    }

    /**
     * Any code not listed, for example 3, becomes UNKNOWN_ERROR.
     */
    fun toBillingResponse(responseCode: Int): BillingResponse {
        return when (responseCode) {
            0 -> BillingResponse.OK
            1 -> BillingResponse.USER_CANCEL
            2 -> BillingResponse.SERVICE_UNAVAILABLE
            4 -> BillingResponse.ITEM_UNAVAILABLE
            12 -> BillingResponse.NETWORK_ERROR
            else -> BillingResponse.UNKNOWN_ERROR
        }
    }
}
