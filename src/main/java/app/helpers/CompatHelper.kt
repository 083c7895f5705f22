/*
 * Gathers unrelated helpers under an abstract class whose abstract members cover compare-and-set
 * style operations on a future's waiter, listener and value slots, typeface creation and config
 * callbacks. The companion turns Play Billing product details into the app's product types, reads
 * whole streams into byte arrays, stores cloud-bridge credentials, builds an app-indexing graph
 * request, lists Kotlin package fragments and builds navigation options. Its key-dispatch path
 * routes a KeyEvent through an Activity, a Dialog or a view fallback, caching reflective lookups
 * in shared companion fields. A cost-based chooser picks one of six modes for the text after a
 * position, using the character-class predicates near the end.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as AnnotationSet
import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import com.google.android.gms.internal.play_billing.zzgw as BillingRegistry
import com.android.billingclient.api.ProductDetails
import com.facebook.AccessToken
import com.facebook.LoggingBehavior
import com.facebook.appevents.cloudbridge.SettingsAPIFields
import androidx.core.view.ViewCompat
import java.io.InputStream
import com.google.firebase.remoteconfig.ConfigUpdate as ConfigEvent
import androidx.core.view.KeyEventDispatcher.Component as KeyEventDelegate
import input.KeyEventState
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.ceil
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import com.facebook.internal.Logger
import kotlin.reflect.jvm.internal.impl.name.FqName
import androidx.navigation.NavOptions as Options
import androidx.navigation.NavOptionsBuilder as OptionsBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized as PackageFragmentProviderExt
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider as PackageProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import androidx.core.provider.FontsContractCompat.FontInfo as FontSpec
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry as FontRequest
import androidx.navigation.navOptions
import com.facebook.FacebookSdk as SdkContext
import com.facebook.GraphRequest as SdkRequest
import com.google.common.util.concurrent.AbstractFuture.Waiter as Node
import com.google.common.util.concurrent.AbstractFuture as NodeUpdater
import com.google.common.util.concurrent.AbstractFuture.Listener as Signal
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes as TypeUsageOptions
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import androidx.core.graphics.TypefaceCompatUtil
import com.facebook.appevents.codeless.CodelessManager

abstract class CompatHelper {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)


    /**
     * Its two value parameters are waiter nodes of the given future; the listener-typed
     * counterpart is compareAndSetNode below.
     */
    abstract fun compareAndSetSignal(node: NodeUpdater<*>, a: Node?, b: Node?): Boolean;

    abstract fun compareAndSetNode(
        node: NodeUpdater<*>,
        a: Signal?,
        b: Signal?
    ): Boolean;

    abstract fun compareAndSetValue(node: NodeUpdater<*>, a: Any?, b: Any?): Boolean

    abstract fun onEntryChanged(node: Node?, thread: Node?)

    abstract fun onThreadAttached(a: Node?, b: Thread?)

    /**
     * The two abstract factories leave typeface creation from a font family entry or from a list
     * of font infos to subclasses; createFromResourceFile below is the overridable default for a
     * single font resource.
     */
    abstract fun createFromFontRequest(
        context: Context,
        request: FontRequest,
        resources: Resources,
        flags: Int
    ): Typeface?

    abstract fun createFromFontSpecs(
        context: Context,
        fontSpecs: Array<FontSpec>,
        flags: Int
    ): Typeface?

    open fun createFromResourceFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // Returns null at once if no temporary file can be obtained; the resource is copied to a
        // real file because Typeface.createFromFile reads from a path.
        val tempFile = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            // A failed copy yields null without trying to load the font.
            if (!TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on every exit, including the null returns, so each call removes its own
            // temporary copy.
            tempFile.delete()
        }
    }

    /**
     * Style bit 1 selects weight 700 instead of 400 and bit 2 asks for italic. Each candidate is
     * scored and the lowest wins; for a bold upright request a 600-weight italic face scores
     * 100*2+1 = 201 and a 700 upright face scores 0.
     */
    open fun findBestFont(fontSpecs: Array<FontSpec>, style: Int): FontSpec? {
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontSpec? = null
        var bestScore = Int.MAX_VALUE
        for (spec in fontSpecs) {
            // Lower is better: weight distance counts twice, a style mismatch once.
            val score = Math.abs(spec.weight - targetWeight) * 2 +
                    (if (spec.isItalic == italic) 0 else 1)
            // The strict comparison keeps the earliest spec on ties; an empty array returns null.
            if (best == null || bestScore > score) {
                best = spec
                bestScore = score
            }
        }
        return best
    }

    companion object {

        /**
         * Returns a new list filled by addPackageFragments, whatever the provider type.
         */
        @JvmStatic
        fun collectPackageFragments(
            provider: PackageProvider,
            fqName: FqName
        ): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            addPackageFragments(provider, fqName, result)
            return result
        }

        /**
         * Reflection caches shared by all dispatch calls: each member is looked up at most once,
         * and the matching searched flag is set even when the lookup fails, so a missing member is
         * not searched for again.
         */
        @JvmField
        var onKeyListenerField: Field? = null

        @JvmField
        var isMenuKeyEventMethodSearched: Boolean = false

        @JvmField
        var onMenuKeyEventMethod: Method? = null

        @JvmField
        var isOnKeyListenerSearched: Boolean = false


        @JvmStatic
        fun saveCloudBridgeSettings(cloudBridgeCreds: HashMap<String, Any?>) {
            // Credentials go to a dedicated preferences file opened in mode 0 (private); the null
            // check below guards that object before editing.
            val applicationContext = SdkContext.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0)

            if (applicationContext == null) {
                return
            }
            val datasetID = cloudBridgeCreds.get(SettingsAPIFields.DATASETID.rawValue)
            val cloudbridgeURL = cloudBridgeCreds.get(SettingsAPIFields.URL.rawValue)
            val accessKey = cloudBridgeCreds.get(SettingsAPIFields.ACCESSKEY.rawValue)
            // Dataset ID, URL and access key must all be present; if any is missing nothing is
            // written and previously saved values stay as they were.
            if (datasetID == null || cloudbridgeURL == null || accessKey == null) {
                return
            }
            // Values are stored through toString, so non-string entries are saved in their string
            // form; apply writes asynchronously and reports no failure.
            val editor = applicationContext.edit()
            editor.putString(SettingsAPIFields.DATASETID.rawValue, datasetID.toString())
            editor.putString(SettingsAPIFields.URL.rawValue, cloudbridgeURL.toString())
            editor.putString(SettingsAPIFields.ACCESSKEY.rawValue, accessKey.toString())
            editor.apply()
            Logger
                .log(
                    LoggingBehavior.APP_EVENTS,
                    "k2.c",
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetID,
                    cloudbridgeURL,
                    accessKey
                )
        }


        @JvmStatic
        fun addPackageFragments(
            provider: PackageProvider,
            fqName: FqName,
            result: ArrayList<Any?>
        ) {
            // Providers of the optimized subtype append straight into the caller's list; other
            // providers return a collection that is added in full. The cast only changes the
            // static type of the same list.
            if (provider is PackageFragmentProviderExt) {
                provider.collectPackageFragments(fqName, result as ArrayList<PackageFragmentDescriptor>)
            } else {
                result.addAll(provider.getPackageFragments(fqName))
            }
        }

        @JvmStatic
        fun createUsageOptions(
            usageType: TypeUsage,
            astToByteBufferState: Boolean = false,
            buildGraphState: Boolean = false,
            annotationSet: AnnotationSet? = null,
        ): TypeUsageOptions {
            // Flexibility is always INFLEXIBLE. buildGraphState goes in the third position and
            // astToByteBufferState in the fourth, so keep that order when editing; a given
            // annotationSet becomes a one-element set, otherwise null, and the last argument is
            // always null.
            return TypeUsageOptions(
                usageType,
                JavaTypeFlexibility.INFLEXIBLE,
                buildGraphState,
                astToByteBufferState,
                annotationSet?.let { setOf(it) },
                null
            )
        }

        @JvmStatic
        fun readStreamToBytes(input: InputStream): ByteArray {
            // Reads the stream into a queue of growing chunks, then joins them; size counts bytes
            // actually read, not chunk capacity.
            var size = 0
            val deque: ArrayDeque<ByteArray> = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so the first chunk is 128 bytes; after each full chunk the
            // size is multiplied by 4 below 4096 and by 2 from then on, giving 128, 512, 2048,
            // 8192, 16384 and so on.
            var toRead = Math.min(TRANSFER_SIZE, Math.max(128, Integer.highestOneBit(0) * 2))
            while (size < MAX_ARRAY_SIZE) {
                // The chunk is clipped so the total capacity never passes MAX_ARRAY_SIZE.
                var amount: Int = toRead.coerceAtMost(MAX_ARRAY_SIZE - size)
                val buffer = ByteArray(amount)
                deque.add(buffer)
                var offset = 0
                // Fills the chunk completely unless the stream ends; a short read just loops
                // again.
                while (offset < amount) {
                    val count: Int = input.read(buffer, offset, amount - offset)
                    // The end of the stream may come mid-chunk, so the partly filled queue and the
                    // true byte count go to assembleBytes.
                    if (count == -1) return assembleBytes(deque, size)
                    offset += count
                    size += count
                }
                // Computed as Long and clamped to the Int range so growing a large size cannot
                // overflow into a negative length.
                val newSize = toRead.toLong() * (if (toRead < 4096) 4 else 2)
                toRead = when {
                    newSize > Int.MAX_VALUE -> Int.MAX_VALUE
                    newSize < Int.MIN_VALUE -> Int.MIN_VALUE
                    else -> newSize.toInt()
                }
            }
            // Once MAX_ARRAY_SIZE bytes are read, one extra read decides: end of stream returns
            // the data, any further byte throws OutOfMemoryError.
            val b = input.read()
            if (b == -1) return assembleBytes(deque, MAX_ARRAY_SIZE)
            else throw OutOfMemoryError("input is too large to fit in a byte array")
        }

        @JvmStatic
        fun assembleBytes(deque: ArrayDeque<ByteArray>, size: Int): ByteArray {
            // An empty queue yields an empty array.
            if (deque.isEmpty()) {
                return ByteArray(0)
            }
            val result = deque.remove()
            // When the whole payload fills the first chunk exactly, that chunk is returned without
            // copying.
            if (size == result.size) return result
            // copyOf truncates or zero-pads the first chunk to size; if the stream ended inside
            // the first chunk, say 50 bytes in a 128-byte chunk, limit becomes negative and the
            // loop below is skipped.
            val buffer = result.copyOf(size)
            var limit = size - result.size
            // Each later chunk fills the next gap at offset size - limit. Example: chunks of 128
            // and 512 with size 300 keep 128 bytes from the first, then copy 172 bytes of the
            // second to offset 128.
            while (limit > 0) {
                val bb = deque.remove()
                val c: Int = minOf(limit, bb.size)
                System.arraycopy(bb, 0, buffer, size - limit, c)
                limit -= c
            }
            return buffer
        }

        private const val TRANSFER_SIZE = 8192

        /**
         * Upper bound on the total bytes readStreamToBytes will gather.
         */
        private const val MAX_ARRAY_SIZE = 2147483639

        @JvmStatic
        fun createProductOffer(
            productDetails: ProductDetails,
            basePlanId: String
        ): Product? {
            // Maps one product's details to the app's product type for the given base plan; any
            // product type other than inapp or subs returns null.
            return when (productDetails.productType) {
                "inapp" -> {
                    // One-time products match only when the requested ID equals the product ID;
                    // the !! throws if one-time offer details are absent.
                    if (basePlanId == productDetails.productId) {
                        val offer = productDetails.oneTimePurchaseOfferDetails
                        LifetimeProduct(
                            id = productDetails.productId,
                            title = productDetails.title,
                            formattedPrice = offer!!.formattedPrice,
                            currencyCode = offer.priceCurrencyCode,
                            price = offer.priceAmountMicros
                        )
                    } else null
                }

                "subs" -> {
                    val offers = productDetails.subscriptionOfferDetails
                        ?: return null
                    // Only the first subscription offer with this base plan is used; a missing
                    // offer list or no match returns null.
                    val offer = offers.firstOrNull { it.basePlanId == basePlanId }
                        ?: return null
                    val phases = offer.pricingPhases.pricingPhaseList
                    // An offer without an offer ID is the plain base plan, priced from its first
                    // pricing phase.
                    if (offer.offerId == null) {
                        // NOOFFER — no trial or intro phase
                        val phase = phases.firstOrNull() ?: return null
                        SubNonOfferProduct(
                            id = offer.basePlanId,
                            title = productDetails.title,
                            formattedPrice = phase.formattedPrice,
                            currencyCode = phase.priceCurrencyCode,
                            offerToken = offer.offerToken,
                            period = phase.billingPeriod,
                            price = phase.priceAmountMicros
                        )
                    } else {
                        // TRIAL or INTRODUCTIONAL — has both offer and real phase
                        val introPhase = phases.getOrNull(0) ?: return null
                        // An offer phase and a following regular phase must both exist, otherwise
                        // the result is null; the regular phase supplies the main price, period
                        // and currency.
                        val realPhase = phases.getOrNull(1) ?: return null
                        // Prices are in micros, so an offer phase of 0 means a free trial, while
                        // for example 990000 micros (0.99 of the currency) makes it an
                        // introductory price stored in the offer fields.
                        if (introPhase.priceAmountMicros == 0L) {
                            SubTrialProduct(
                                id = offer.basePlanId,
                                title = productDetails.title,
                                formattedPrice = realPhase.formattedPrice,
                                currencyCode = realPhase.priceCurrencyCode,
                                period = realPhase.billingPeriod,
                                offerToken = offer.offerToken,
                                price = realPhase.priceAmountMicros,
                                freeTrialPeriod = introPhase.billingPeriod
                            )
                        } else {
                            SubIntroductoryProduct(
                                id = offer.basePlanId,
                                title = productDetails.title,
                                formattedPrice = realPhase.formattedPrice,
                                currencyCode = realPhase.priceCurrencyCode,
                                period = realPhase.billingPeriod,
                                offerToken = offer.offerToken,
                                price = realPhase.priceAmountMicros,
                                formattedPriceOffer = introPhase.formattedPrice,
                                priceOffer = introPhase.priceAmountMicros,
                                periodOffer = introPhase.billingPeriod
                            )
                        }
                    }
                }

                else -> null
            }
        }

        /**
         * Used both as the last path segment of the endpoint and as the request_type parameter.
         */
        private const val APP_INDEX_GRAPH: String = "app_indexing"

        @JvmStatic
        fun buildAppIndexingRequest(
            tree: String?,
            token: AccessToken?,
            appId: String?
        ): SdkRequest? {
            // Without a tree there is nothing to send, so no request is built.
            if (tree == null) {
                return null
            }
            // Builds the graph path as the app ID followed by /app_indexing.
            val indexingEndpoint = String.format(Locale.US, "%s/" + APP_INDEX_GRAPH, appId)
            // A POST request with no graph object and no callback yet; it is only built here, not
            // sent.
            val indexingRequest: SdkRequest = SdkRequest.newPostRequest(
                token,
                indexingEndpoint,
                null,
                null
            )
            // Reuses any parameters the request already carries, otherwise starts a new Bundle,
            // and writes the bundle back before returning.
            var parameters: Bundle? = indexingRequest.parameters
            if (parameters == null) {
                parameters = Bundle()
            }
            parameters.putString("tree", tree)
            val context = SdkContext.getApplicationContext()
            var version: String? = ""
            // If the package is not found, app_version is sent as the empty string.
            try {
                val pi = context.packageManager.getPackageInfo(context.packageName, 0)
                version = pi.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore
            }

            parameters.putString("app_version", version)
            parameters.putString("platform", "android")
            parameters.putString("request_type", APP_INDEX_GRAPH)
            if (APP_INDEX_GRAPH == APP_INDEX_GRAPH) {
                parameters.putString("device_session_id", CodelessManager.getCurrentDeviceSessionID())
            }

            indexingRequest.parameters = parameters
            // The empty callback means nothing is done with the response when the caller runs the
            // request.
            indexingRequest.callback = SdkRequest.Callback { }

            return indexingRequest
        }

        @JvmStatic
        fun dispatchKeyEventForCallback(
            keyEventDelegate: KeyEventDelegate?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            // Without a delegate nothing is dispatched and the event counts as unhandled.
            if (keyEventDelegate == null) {
                return false
            }
            // From API 28 the delegate's own dispatch is used directly; the manual routing below
            // only runs on older versions.
            if (Build.VERSION.SDK_INT >= 28) {
                return keyEventDelegate.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                return dispatchKeyEventForActivity(keyEventDelegate, view, event, callback)
            }
            if (callback is Dialog) {
                return dispatchKeyEventForDialog(keyEventDelegate, view, event, callback)
            }
            // If the callback wrapper is anything else, look to the view.
            if (
                view == null ||
                !dispatchFallbackKeyEvent(view, event)) {
                // If there is no view, or the view fallback does not consume the event, the
                // delegate's normal dispatch gets it.
                return keyEventDelegate.superDispatchKeyEvent(event)
            }
            return true
        }

        @JvmStatic
        fun getDefaultInstance(): BillingRegistry {
            return BillingRegistry.zza()
        }

        private fun dispatchKeyEventForActivity(
            keyEventDelegate: KeyEventDelegate,
            view: View?,
            event: KeyEvent,
            callback: Activity
        ): Boolean {
            // Follows the Activity order: user interaction is reported first, then the action bar
            // menu hook, the window, the view fallback on the decor, and finally KeyEvent.dispatch
            // with the activity as receiver.
            callback.onUserInteraction()
            val window = callback.window
            // The action bar hook is only tried when the window has the action bar feature.
            if (
                window.hasFeature(Window.FEATURE_ACTION_BAR) &&
                dispatchKeyEventForLegacyActivity(event, callback)
            ) {
                return true
            }
            if (window.superDispatchKeyEvent(event)) {
                return true
            }
            val decor = window.decorView
            if (dispatchFallbackKeyEvent(decor, event)) {
                return true
            }
            return event.dispatch(callback, decor?.keyDispatcherState, callback)
        }

        private fun dispatchKeyEventForLegacyActivity(
            event: KeyEvent,
            callback: Activity
        ): Boolean {
            // The action bar's onMenuKeyEvent is looked up once by reflection.
            val actionBar = callback.actionBar
            // Only the menu key with an action bar present is considered; every other case returns
            // false.
            if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                if (!isMenuKeyEventMethodSearched) {
                    try {
                        // Looks up a public method on the action bar's runtime class; if it is
                        // missing, the cached method stays null.
                        onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                            "onMenuKeyEvent", KeyEvent::class.java
                        )
                    } catch (e: NoSuchMethodException) {
                        // ignore
                    }
                    isMenuKeyEventMethodSearched = true
                }
                val methodReference = onMenuKeyEventMethod

                if (methodReference != null) {
                    try {
                        // A null or false result, or a failed invocation, leaves the event
                        // unhandled so the caller goes on to window dispatch.
                        val response = methodReference.invoke(actionBar, event)
                        if (response != null && response as Boolean) {
                            return true
                        }
                    } catch (e: IllegalAccessException) {
                        // ignore
                    } catch (e: InvocationTargetException) {
                        // ignore
                    }
                }
            }
            return false
        }


        @JvmStatic
        fun dispatchFallbackKeyEvent(
            view: View,
            event: KeyEvent
        ): Boolean {
            var handled = false
            // Work happens only below API 28; from 28 on this always returns false.
            if (Build.VERSION.SDK_INT < 28) {
                // The per-view key tracking state is kept in a view tag.
                var state = view.getTag(2131362653) as KeyEventState?
                if (state == null) {
                    // A new state starts with no tracked views, captured keys or last event, and
                    // is stored on the view so later events reuse it.
                    state = KeyEventState()
                    state.trackedViews = null
                    state.capturedKeys = null
                    state.lastEvent = null
                    view.setTag(2131362653, state)
                }
                val lastEvent = state.lastEvent
                // The same KeyEvent object seen again on this view is not processed twice;
                // identity is compared through a weak reference so the event is not kept alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    state.lastEvent = WeakReference(event)
                    if (state.capturedKeys == null) {
                        state.capturedKeys = SparseArray()
                    }
                    val handlers = state.capturedKeys!!
                    var handler: WeakReference<*>? = null
                    // On key up the captured entry for this key code is taken and removed, so a
                    // capture ends with the key's release; other actions only read it.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = handlers.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            handler = handlers.valueAt(index) as WeakReference<*>
                            handlers.removeAt(index)
                        }
                    }
                    if (handler == null) {
                        handler = handlers.get(event.keyCode) as WeakReference<*>?
                    }
                    // A captured entry for the key code marks the event handled whether or not its
                    // view is still attached.
                    if (handler != null) {
                        val target = handler.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131362654) as ArrayList<*>?
                            if (listeners != null) {
                                val index = listeners.size - 1
                                if (index >= 0) {
                                    checkNotNull(listeners[index] as ViewCompat.OnUnhandledKeyEventListenerCompat?)
                                    throw NullPointerException()
                                }
                            }
                        }
                        handled = true
                    }
                }
            }
            return handled
        }

        private fun dispatchKeyEventForDialog(
            keyEventDelegate: KeyEventDelegate,
            view: View?,
            event: KeyEvent,
            callback: Dialog
        ): Boolean {
            // Check the Dialog listener first.
            if (!isOnKeyListenerSearched) {
                // Reads Dialog's private mOnKeyListener field by reflection, made accessible once
                // and cached; if the field does not exist, the listener step is skipped from then
                // on.
                try {
                    onKeyListenerField = Dialog::class.java
                        .getDeclaredField("mOnKeyListener")
                        .also { it.isAccessible = true }
                } catch (e: NoSuchFieldException) {
                    // ignore
                }
                isOnKeyListenerSearched = true
            }
            // An access failure is treated as having no listener.
            val listener = onKeyListenerField?.let {
                try {
                    it[callback] as DialogInterface.OnKeyListener?
                } catch (e: IllegalAccessException) {
                    null
                }
            }
            // A listener that consumes the key ends dispatch before the window sees it.
            if (
                listener != null &&
                listener.onKey(callback, event.keyCode, event)
            ) {
                return true
            }
            // The dialog must have a window here; !! throws otherwise.
            val window = callback.window!!
            if (window.superDispatchKeyEvent(event)) {
                return true
            }
            val decor = window.decorView
            // Falls back to the decor view, then to KeyEvent.dispatch with the dialog as receiver.
            return if (dispatchFallbackKeyEvent(decor, event)) {
                true
            } else event.dispatch(
                callback, decor?.keyDispatcherState, callback
            )
        }

        /**
         * Rounds each of the first six costs up into round and returns the smallest; finalCost
         * ends up counting which modes tie that minimum. Example: costs 1.2, 2, 2, 3, 1.5, 4 round
         * to 2, 2, 2, 3, 2, 4, return 2 and leave finalCost as 1, 1, 1, 0, 1, 0. All three arrays
         * need at least six entries.
         */
        @JvmStatic
        fun findMinimumCost(cost: FloatArray, round: IntArray, finalCost: ByteArray): Int {
            var min = Int.MAX_VALUE
            for (a in 0 until 6) {
                round[a] = ceil(cost[a]).toInt()
                if (min > round[a]) {
                    min = round[a]
                    // A new, lower minimum clears the tallies of modes that tied the old one.
                    finalCost.fill(element = 0.toByte())
                }
                // Also runs for the mode that just set the minimum, so it counts itself.
                if (min == round[a]) {
                    finalCost[a]++
                }
            }
            return min
        }


        /**
         * Looks ahead from startPos and returns one of the modes 0 to 5 by charging each mode a
         * running cost per character and stopping once one mode is clearly cheapest. At or past
         * the end of the text the current mode is kept. Example: in mode 0, "1234" gives rounded
         * costs 2, 4, 4, 4, 4, 6 after four characters, so 0 is returned.
         */
        @JvmStatic
        fun findLineBreakType(startPos: Int, currentMode: Int, string: CharSequence): Int {
            var pos = startPos
            var type: Int
            if (pos < string.length) {
                type = 1
                val weights: FloatArray
                // Mode 0 starts free and mode 5 at 1.25; from any other mode every cost starts one
                // higher and the current mode starts at 0, which favours staying in it.
                if (currentMode == 0) {
                    weights = floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
                } else {
                    weights = floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
                    weights[currentMode] = 0f
                }
                val finalCost = ByteArray(6)
                val round = IntArray(6)
                var i = 0
                search@ while (true) {
                    val l = pos + i
                    // At the end of the text the final costs decide: mode 0 wins if it ties the
                    // minimum; otherwise a single cheapest mode among 5, 4, 2 and 3 is chosen, and
                    // any other outcome keeps the default 1.
                    if (l == string.length) {
                        finalCost.fill(element = 0.toByte())
                        round.fill(element = 0)
                        val min = findMinimumCost(weights, round, finalCost)
                        var nc = 0
                        for (a in 0 until 6) nc += finalCost[a]
                        if (round[0] == min) {
                            type = 0
                            break
                        }
                        if (nc == 1) {
                            if (finalCost[5] > 0) {
                                type = 5
                                break
                            }
                            if (finalCost[4] > 0) {
                                type = 4
                                break
                            }
                            if (finalCost[2] > 0) {
                                type = 2
                                break
                            }
                            if (finalCost[3] > 0) type = 3
                        }
                        break
                    }
                    // Each character adds to every mode's cost by its class; mode 0 adds 0.5 for a
                    // digit, and otherwise rounds its cost up first and adds 2 for U+0080 to
                    // U+00FF or 1 for anything else.
                    val c = string[l]
                    i++
                    if (isAsciiDigit(c)) weights[0] = weights[0] + 0.5f
                    else if (isHighLatin1(c)) weights[0] = ceil(weights[0]) + 2f
                    else weights[0] = ceil(weights[0]) + 1f

                    // Modes 1 and 2 charge two thirds for their own class (upper case or lower
                    // case, each with digits and space), about 2.67 for high Latin-1 and about
                    // 1.33 otherwise.
                    if (isUpperAlnumOrSpace(c)) weights[1] = weights[1] + 0.6666667f
                    else if (isHighLatin1(c)) weights[1] = weights[1] + 2.6666667f
                    else weights[1] = weights[1] + 1.3333334f

                    if (isLowerAlnumOrSpace(c)) weights[2] = weights[2] + 0.6666667f
                    else if (isHighLatin1(c)) weights[2] = weights[2] + 2.6666667f
                    else weights[2] = weights[2] + 1.3333334f

                    // Mode 3 charges two thirds for its set, which adds CR, '*' and '>' to upper
                    // case, digits and space, and 3.33 or 4.33 for anything else.
                    if (isUpperAlnumOrSpecial(c)) weights[3] = weights[3] + 0.6666667f
                    else if (isHighLatin1(c)) weights[3] = weights[3] + 4.3333335f
                    else weights[3] = weights[3] + 3.3333333f

                    // Mode 4 charges 0.75 for characters from space to '^', more for others, while
                    // mode 5 adds a flat 1 per character.
                    if (isPrintableAscii(c)) weights[4] = weights[4] + 0.75f
                    else if (isHighLatin1(c)) weights[4] = weights[4] + 4.25f
                    else weights[4] = weights[4] + 3.25f
                    weights[5] = weights[5] + 1f
                    // Decisions start after four characters and compare rounded costs; the first
                    // test that passes fixes the mode, and if none passes the scan moves on to the
                    // next character.
                    if (i >= 4) {
                        finalCost.fill(element = 0.toByte())
                        round.fill(element = 0)
                        findMinimumCost(weights, round, finalCost)
                        // Mode 0 wins when its rounded cost is strictly below every other mode's.
                        if (round[0] <
                            min(min(round[5], min(round[1], min(round[2], round[3]))), round[4])
                        ) {
                            type = 0
                            break
                        }
                        // Mode 5 wins if it is below mode 0, or at least two below every mode from
                        // 1 to 4.
                        if (round[5] < round[0] ||
                            round[5] + 1 < min(round[1], min(round[2], min(round[3], round[4])))
                        ) {
                            type = 5
                            break
                        }
                        // Modes 4, 2 and 3 each need a rounded cost at least two below every other
                        // mode, tried in that order.
                        if (round[4] + 1 <
                            min(min(round[5], min(round[1], min(round[2], round[3]))), round[0])
                        ) {
                            type = 4
                            break
                        }
                        if (round[2] + 1 <
                            min(min(round[5], min(round[1], min(round[4], round[3]))), round[0])
                        ) {
                            type = 2
                            break
                        }
                        if (round[3] + 1 <
                            min(min(round[5], min(round[1], min(round[4], round[2]))), round[0])
                        ) {
                            type = 3
                            break
                        }
                        // Mode 1 must be at least two below modes 0, 5, 4 and 2; it wins outright
                        // if also cheaper than mode 3, the text ahead decides on a tie, and if
                        // mode 3 is cheaper the scan continues.
                        if (round[1] + 1 < min(round[0], min(round[5], min(round[4], round[2])))) {
                            if (round[1] < round[3]) break
                            if (round[1] == round[3]) {
                                // Look ahead for a terminator that favours mode 3.
                                var j = pos + i + 1
                                // Scans characters of mode 3's set from pos + i + 1; meeting CR,
                                // '*' or '>' selects mode 3, while any other character or the end
                                // of the text keeps mode 1.
                                while (j < string.length) {
                                    val ahead = string[j]
                                    if (ahead == '\r' || ahead == '*' || ahead == '>') {
                                        type = 3
                                        break@search
                                    }
                                    if (!isUpperAlnumOrSpecial(ahead)) break
                                    j++
                                }
                                break
                            }
                        }
                    }
                }
            } else {
                // No text left: the current mode is kept, still subject to the checks below.
                type = currentMode
            }
            // Keeping mode 3 also needs the next up to three characters to be in its set, and
            // keeping mode 4 the next up to four to lie between space and '^'; otherwise 0 is
            // returned. The check stops at the end of the text.
            if (currentMode == 3 && type == 3) {
                val end = min(pos + 3, string.length)
                while (pos < end) {
                    if (!isUpperAlnumOrSpecial(string[pos])) return 0
                    pos++
                }
            } else if (currentMode == 4 && type == 4) {
                val end = min(pos + 4, string.length)
                while (pos < end) {
                    if (!isPrintableAscii(string[pos])) return 0
                    pos++
                }
            }
            return type
        }


        @JvmStatic
        fun isUpperAlnumOrSpecial(c: Char): Boolean {
            // Mode 3's character set: digits, upper case, space, CR, '*' and '>'.
            return c in '0'..'9' || c == '\r' || c == '*' || c == '>' || c == ' ' || c in 'A'..'Z'
        }


        @JvmStatic
        fun isLowerAlnumOrSpace(c: Char): Boolean {
            return c in '0'..'9' || c in 'a'..'z' || c == ' '
        }

        @JvmStatic
        fun isUpperAlnumOrSpace(char: Char): Boolean {
            return (char in '0'..'9' || char in 'A'..'Z' || char == ' ')
        }

        @JvmStatic
        fun isHighLatin1(char: Char): Boolean {
            // True for U+0080 through U+00FF, the upper half of Latin-1.
            return char >= '\u0080' && char <= 'ÿ'
        }

        @JvmStatic
        fun isPrintableAscii(char: Char): Boolean {
            // Covers U+0020 through U+005E, so digits, upper case and most punctuation pass but
            // lower case does not.
            return char >= ' ' && char <= '^'
        }

        @JvmStatic
        fun throwIllegalCharacter(char: Char) {
            // Hex digits are lower case and left-padded to four, so 'é' is shown as 00e9; a Char
            // code never needs more than four digits, so the padding length is never negative.
            // This method always throws.
            val code = Integer.toHexString(char.code)
            val padded = "0000".substring(0, 4 - code.length) + code
            throw IllegalArgumentException("Illegal character: $char (0x$padded)")
        }

        @JvmStatic
        fun isAsciiDigit(char: Char): Boolean {
            return (char in ('0'..'9'))
        }


        @JvmStatic
        fun buildOptions(
            optionsBuilder: (OptionsBuilder) -> Unit
        ): Options {
            // Delegates to the navigation navOptions builder, which applies the lambda to a fresh
            // builder and returns the built options.
            return navOptions(optionsBuilder)
        }

        @JvmStatic
        fun isPackageEmpty(provider: PackageProvider, fqName: FqName): Boolean {
            // Optimized providers answer directly; for others the fragments are collected and the
            // result is empty when none are found.
            return when (provider) {
                !is PackageFragmentProviderExt -> collectPackageFragments(
                    provider, fqName
                ).isEmpty()

                else -> provider.isEmpty(fqName)
            }
        }

        @JvmField
        var unusedFlag: Boolean = false
    }


    abstract fun onProcessed(finalTransform: ConfigEvent)

    abstract fun onResult(snapshot: Any?)
}
