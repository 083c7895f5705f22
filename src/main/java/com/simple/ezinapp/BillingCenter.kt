/*
 * Wraps the Play Billing client in one shared object that loads product details, launches purchase
 * flows, acknowledges purchases and stores a purchased flag. init must run first, because it fills
 * the id lists, opens the preferences and starts the client connection. Details loaded by
 * queryProducts go into a cache, and purchase checks that cache through findProductDetails before
 * it launches a flow; if the id is not there, purchase issues a fresh query. Most client results
 * arrive on separate listener objects, while queryProducts suspends on deferreds and
 * acknowledgePurchases gathers the outcome of each purchase into one main-thread completion.
 * setPurchased keeps the stored flag and the observable LiveData in step.
 */
package com.simple.ezinapp

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.simple.ezinapp.callback.BillingCallback
import com.simple.ezinapp.callback.RestoreCallback
import com.android.billingclient.api.Purchase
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
import androidx.fragment.app.FragmentActivity

/**
 * The lateinit fields are set only in init, so any method that reads them before init has run
 * throws UninitializedPropertyAccessException.
 */
object BillingCenter {

    lateinit var billingClient: BillingClient
    /**
     * The channel is built by BillingCenterPurchaseFlowChannelLambda the first time it is
     * accessed, not when the object loads.
     */
    val purchaseFlowChannel = lazy(BillingCenterPurchaseFlowChannelLambda)

    /**
     * init registers this as the client's purchases-updated listener, so results of launched flows
     * arrive here and not at the caller.
     */
    val purchaseListener = PurchaseUpdateListener()

    /**
     * Starts false and is not loaded from prefs here; only setPurchased changes it.
     */
    val purchasedState = MutableLiveData(false)

    /**
     * A cache of fetched details; insertion order is kept, so findProductDetails returns the
     * earliest added match.
     */
    internal val productDetails = LinkedHashSet<ProductDetails>()

    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var lifetimeIds: List<String>
    lateinit var subIds: List<String>


    /**
     * Each purchase call overwrites this, so only the most recent caller's callback is held.
     */
    var purchaseCallback: BillingCallback? = null


    lateinit var prefs: SharedPreferences

    /**
     * Starts billing for the app: the client reports purchase updates to purchaseListener and
     * accepts pending one-time purchases, subIds are the subscription product ids and lifetimeIds
     * the one-time product ids, and the connection is started.
     */
    fun init(context: Context, subIds: List<String>, lifetimeIds: List<String>) {
        // This is the same file name Android uses for the default shared preferences of the
        // package.
        prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        this.subIds = subIds
        this.lifetimeIds = lifetimeIds
        // The application context is taken so that the long-lived singleton does not hold the
        // context it was passed.
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(purchaseListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // A fresh counter is passed, so the first connection attempt counts as 1.
        AcknowledgeCompat(Ref.IntRef())
    }

    fun acknowledgePurchase(
        purchase: Purchase,
        completion: (Boolean) -> Unit,
        params: AcknowledgePurchaseParams,
        counter: Ref.IntRef
    ) {
        // An already acknowledged purchase completes synchronously with true and makes no client
        // call.
        if (purchase.isAcknowledged) {
            completion(true)
        } else {
            // The counter, purchase and params travel with the callback, and the outcome reaches
            // completion through it.
            billingClient.acknowledgePurchase(params, AcknowledgeRetryCallback(counter, completion, purchase, params)
            )
        }
    }

    /**
     * All configured subIds and lifetimeIds are requested whatever productIds holds; productIds only
     * goes to the listeners.
     */
    fun queryProductDetails(productIds: List<String>, callback: (List<Product>) -> Unit) {
        // Subscription ids are requested as "subs" and lifetime ids as "inapp"; the two types go
        // in separate queries.
        val subList =
            subIds.map {
                val productParams = QueryProductDetailsParams.Product.newBuilder()
                productParams.setProductId(it)
                productParams.setProductType("subs")
                productParams.build()
            }
        val inAppList =
            lifetimeIds.map {
                val productParams = QueryProductDetailsParams.Product.newBuilder()
                productParams.setProductId(it)
                productParams.setProductType("inapp")
                productParams.build()
            }
        val subscriptionsParams = QueryProductDetailsParams.newBuilder()
        subscriptionsParams.setProductList(subList)
        val subscriptions = subscriptionsParams.build()
        val inAppPurchaseParams = QueryProductDetailsParams.newBuilder()
        inAppPurchaseParams.setProductList(inAppList)
        val inAppPurchase = inAppPurchaseParams.build()
        val products = ArrayList<Product>()
        // Both queries run at once and share products; each listener gets its own flag first and
        // the other query's flag second, and is tagged 0 for in-app or 1 for subscriptions.
        val inAppCompleted = Ref.BooleanRef()
        val subscriptionsCompleted = Ref.BooleanRef()
        billingClient.queryProductDetailsAsync(inAppPurchase, ProductDetailsListener(productIds, products, inAppCompleted, subscriptionsCompleted, callback, 0)
        )
        billingClient.queryProductDetailsAsync(subscriptions, ProductDetailsListener(productIds, products, subscriptionsCompleted, inAppCompleted, callback, 1)
        )
    }

    /**
     * Suspends until both client queries have answered, and returns only products that match
     * productIds.
     */
    suspend fun queryProducts(productIds: List<String>): List<Product> {
        val subList =
            subIds.map {
                val productParams = QueryProductDetailsParams.Product.newBuilder()
                productParams.setProductId(it)
                productParams.setProductType("subs")
                productParams.build()
            }
        val inAppList =
            lifetimeIds.map {
                val productParams = QueryProductDetailsParams.Product.newBuilder()
                productParams.setProductId(it)
                productParams.setProductType("inapp")
                productParams.build()
            }
        val subscriptionsParams = QueryProductDetailsParams.newBuilder()
        subscriptionsParams.setProductList(subList)
        val subscriptions = subscriptionsParams.build()
        val inAppPurchaseParams = QueryProductDetailsParams.newBuilder()
        inAppPurchaseParams.setProductList(inAppList)
        val inAppPurchase = inAppPurchaseParams.build()

        // The in-app products are fetched first, the subscriptions only after that result arrived
        val inAppDeferred = CompletableDeferred<List<ProductDetails>?>()
        val inAppPayload =
            ProductDetailsResponseListener { _, details -> inAppDeferred.complete(details) }
        billingClient.queryProductDetailsAsync(inAppPurchase, inAppPayload)
        // The response code is ignored and a null list counts as empty, so a failed in-app query
        // still lets the subscription query run.
        val inAppDeferredResult = inAppDeferred.await() ?: emptyList<ProductDetails>()

        val subDeferred = CompletableDeferred<List<ProductDetails>?>()
        val subPayload =
            ProductDetailsResponseListener { _, details -> subDeferred.complete(details) }
        billingClient.queryProductDetailsAsync(subscriptions, subPayload)
        val subDeferredResult = subDeferred.await() ?: emptyList()

        val allProducts = inAppDeferredResult + subDeferredResult

        allProducts.sortedWith(FunctionComparator(BillingCenterQueryResultLambda(productIds), 1))
        // Every fetched detail is cached, including ones that match no requested id, so a later
        // purchase can find them.
        productDetails.addAll(allProducts)
        // Products come back in productIds order, and ids with no match are dropped; for ids [a,
        // b, c] where only a and c match, the result is [a, c].
        return matchProductDetails(productIds, allProducts)
    }

    /**
     * Must run on the main thread, because MutableLiveData.setValue requires it.
     */
    fun setPurchased(value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("is_purchased", value)
        // commit writes synchronously before the LiveData changes; its boolean result is ignored.
        editor.commit()
        purchasedState.value = value
    }

    fun purchase(
        callback: BillingCallback,
        priceId: String,
        activity: FragmentActivity,
    ) {
        purchaseCallback = callback
        // Only the cache is consulted, so a purchase made before any product query always goes
        // through the fetch branch.
        val foundProduct = findProductDetails(priceId)
        if (foundProduct != null) {
            launchBillingFlow(priceId, activity, foundProduct)
        } else {
            // The fetch result itself is ignored: the details are looked up again by priceId, and
            // if the fetch put none into the cache the callback gets ITEM_UNAVAILABLE instead of
            // a launched flow.
            val completion = BillingCenterPurchaseLambda(callback, priceId, activity)
            queryProductDetails(listOf(priceId), BillingCenterQueryLambda(completion))
        }
    }

    fun acknowledgePurchases(purchases: List<Purchase>, completion: (String?) -> Unit) {
        if (purchases.isEmpty()) {
            // Even with nothing to acknowledge, the completion is posted to the main thread rather
            // than called inline.
            mainHandler.post(CompletionRunnable(0, completion))
        } else {
            // These two refs are shared by every per-purchase lambda, which is how separate async
            // results are gathered into a single completion.
            val handledCount = Ref.IntRef()
            val acknowledgedToken = Ref.ObjectRef<String?>()

            // completion fires once on the main thread, after every purchase has reported, with
            // the token of the last acknowledged purchase or null. With 3 purchases of which one
            // succeeds, it gets that token after the third report.
            purchases.forEach { purchase ->
                val onAcknowledged = BillingCenterHasAcknowledgedPurchaseLambda(handledCount, acknowledgedToken, purchase, purchases, completion)

                // immediate is true for every state other than PENDING; a pending purchase reports
                // false and is not acknowledged.
                val immediate = purchase.purchaseState != Purchase.PurchaseState.PENDING
                if (!immediate) {
                    onAcknowledged.invoke(false)
                    return@forEach
                }
                // Only raw states 1 and 0 pass; a purchase whose raw state is 2, for example,
                // reports false without a client call.
                val acceptedStates = listOf(1, 0)
                // The raw state from the original JSON is preferred over the mapped one
                var purchaseState = purchase.purchaseState
                try {
                    // Only if this JSON fails to parse does the mapped purchaseState stay; a
                    // missing field here gives 0, which is accepted.
                    purchaseState = JSONObject(purchase.originalJson).optInt("purchaseState", 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (!acceptedStates.contains(purchaseState)) {
                    onAcknowledged.invoke(false)
                    return@forEach
                }
                // A null token throws out of forEach, so purchases after it in the list are not
                // handled.
                val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(token).build()
                // Each purchase gets its own new counter.
                acknowledgePurchase(purchase, onAcknowledged, params, Ref.IntRef())
            }
        }
    }

    /**
     * Returns null when the cache is empty or no entry matches.
     */
    fun findProductDetails(productId: String): ProductDetails? {
        return productDetails.firstOrNull {
            // In-app details match by product id; other details match only through a subscription
            // offer whose base plan id equals the id.
            val productMatch = it.productId == productId && it.productType == "inapp"
            val planMatch = it.subscriptionOfferDetails?.find { plan -> plan.basePlanId == productId } != null
            productMatch || planMatch
        }
    }

    fun queryInAppPurchases(callback: RestoreCallback) {
        val queryParams = QueryPurchasesParams.newBuilder().apply {
            setProductType("inapp")
        }.build()

        // Only one-time purchases are queried here; the result goes to PurchaseQueryListener with
        // the callback and tag 0, and nothing is returned to the caller.
        billingClient.queryPurchasesAsync(
            queryParams,
            PurchaseQueryListener(callback, 0)
        )
    }

    /**
     * Requests product details for all configured ids rather than owned purchases; results go to
     * prefetch listeners and nothing returns to the caller.
     */
    fun queryPurchases() {
        val subscriptions = subIds.map {
            QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(it)
                setProductType("subs")
            }.build()
        }

        val inApp = lifetimeIds.map {
            QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(it)
                setProductType("inapp")
            }.build()
        }

        val subQueryParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(subscriptions)
        }.build()

        val inAppQueryParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(inApp)
        }.build()

        // Both queries go out together; tags 1 and 2 tell the two listener instances apart.
        billingClient.queryProductDetailsAsync(subQueryParams, ProductDetailsPrefetchListener(1))
        billingClient.queryProductDetailsAsync(inAppQueryParams, ProductDetailsPrefetchListener(2))
    }

    fun matchProductDetails(productIds: List<String>, detailsList: List<ProductDetails>): ArrayList<Product> {
        val result = ArrayList<Product>()
        productIds.forEach { productId ->
            var firstProduct: Product? = null
            for (purchaseDetails in detailsList) {
                // CompatHelper.createProductOffer decides whether these details serve the id, and
                // the first non-null offer wins, so the order of detailsList settles ties.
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

    /**
     * The same IntRef goes to the connection listener, so it carries the number of start attempts
     * made with it.
     */
    fun AcknowledgeCompat(ref: Ref.IntRef) {
        // The count rises before the connection starts, so the listener never sees zero.
        ref.element++
        billingClient.startConnection(BillingConnectionListener(ref))
    }

    fun launchBillingFlow(productId: String, activity: FragmentActivity, productDetails: ProductDetails) {
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
        }

        // This is null when no offer matches productId, and then no offer token is set.
        val product = CompatHelper.createProductOffer(productDetails, productId)

        product?.let {
            // Only these three product types supply an offer token; for any other the token stays
            // as setProductDetails took it from the one-time offer.
            val offer = when (it) {
                is SubIntroductoryProduct -> it.offerToken
                is SubNonOfferProduct -> it.offerToken
                is SubTrialProduct -> it.offerToken
                else -> return@let
            }

            // TextUtils.isEmpty treats both null and "" as empty, so either throws here before the
            // flow can launch.
            if (TextUtils.isEmpty(offer)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            builder.setOfferToken(offer)
        }

        // Subscription details need an offer token, or building the params fails here.
        val privateProductDetailsParams = builder.build()

        val productDetailsParamsList = listOf(privateProductDetailsParams)

        // Exactly one product is sent per flow.
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

        // The returned BillingResult is ignored; the purchase outcome reaches purchaseListener.
        billingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * The numbers are Play Billing response codes; any code not listed, such as 3 or 7, becomes
     * UNKNOWN_ERROR.
     */
    fun responseCodeToEnum(responseCode: Int): BillingCenterBillingResponse {
        return when (responseCode) {
            0 -> BillingCenterBillingResponse.OK
            1 -> BillingCenterBillingResponse.USER_CANCEL
            2 -> BillingCenterBillingResponse.SERVICE_UNAVAILABLE
            4 -> BillingCenterBillingResponse.ITEM_UNAVAILABLE
            12 -> BillingCenterBillingResponse.NETWORK_ERROR
            else -> BillingCenterBillingResponse.UNKNOWN_ERROR
        }
    }
}
