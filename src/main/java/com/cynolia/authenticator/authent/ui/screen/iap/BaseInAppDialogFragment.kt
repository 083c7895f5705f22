/*
 * Base paywall dialog: it loads store products on every resume, gives them to the subclass to
 * draw, starts a purchase when asked and sends the user to the next screen by the paywall's
 * position. onCreateView tags the AppsFlyer context first, then onViewCreated runs initViews,
 * bindEvents and bindView in that order. query fills the shared products list, which
 * purchaseProductAt later indexes, so a purchase can only find a product once a query has
 * finished. onDestroyView clears the tags and writes a LOCK or UNLOCK result into the current back
 * stack entry's saved state.
 */
package com.cynolia.authenticator.authent.ui.screen.iap

import analytics.AppsFlyerCenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import base.BaseDialogFragment
import app.billing.products.LifetimeProduct
import app.billing.products.Product
import app.billing.products.SubIntroductoryProduct
import app.billing.products.SubNonOfferProduct
import app.billing.products.SubTrialProduct
import databinding.DataBindingBase
import com.google.gson.Gson
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.simple.ezinapp.BillingCenter
import app.iap.IapContentProvider
import app.iap.RestoreResultHandler
import app.iap.event.DialogErrorEvent
import app.iap.event.LinkRequest
import kotlinx.coroutines.launch
import app.iap.presenter.MainNavigator
import purchase.PurchaseResultHandler
import repository.DataRepository
import tracking.EventLogger
import utils.AppResourceUtils
import viewmodel.StatusViewModel as IapViewModel

abstract class BaseInAppDialogFragment<FragmentViewBinding : DataBindingBase, FragmentViewModel : ViewModel> :
    BaseDialogFragment<FragmentViewBinding, FragmentViewModel>() {

    /**
     * These collaborators are set from outside the class; onCreateView already reads
     * appsFlyerCenter, so they must be assigned before the view is created, or reading one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson

    lateinit var iapFlowCenter: IAPFlowCenter

    lateinit var dataRepository: DataRepository

    lateinit var appsFlyerCenter: AppsFlyerCenter

    lateinit var mainNavigator: MainNavigator

    lateinit var preferencesCenter: PreferencesCenter

    // Blocks a second purchase while one is still running
    var purchaseInProgress = false

    /**
     * Scoped to the hosting activity, so every fragment in that activity that asks for it gets the
     * same instance.
     */
    private val iapViewModel: IapViewModel by activityViewModels()

    /**
     * Each of these is built by IapContentProvider with its own selector, runs only on the first
     * read of value, and is cached after that.
     */
    private val defaultIap: Lazy<Any?> = lazy(IapContentProvider(this, 0))

    protected val lazyTitle: Lazy<Any?> = lazy(IapContentProvider(this, 12))

    /**
     * query casts this to List<String>, so the provider must give a list of product id strings.
     */
    private val productIds: Lazy<Any?> = lazy(IapContentProvider(this, 13))

    /** The product ids under the name SwitchCallback's CTA branches read them by. */
    val lazyProductSource: Lazy<Any?> get() = productIds

    protected val lazyBody: Lazy<Any?> = lazy(IapContentProvider(this, 14))

    protected val lazyFooter: Lazy<Any?> = lazy(IapContentProvider(this, 15))

    protected val lazyBadge: Lazy<Any?> = lazy(IapContentProvider(this, 16))

    protected val lazyLegal: Lazy<Any?> = lazy(IapContentProvider(this, 17))

    init {
        lazy(IapContentProvider(this, 1))
    }

    private val ctaPrimary: Lazy<Any?> = lazy(IapContentProvider(this, 2))

    private val ctaTertiary: Lazy<Any?> = lazy(IapContentProvider(this, 3))

    private val ctaSecondary: Lazy<Any?> = lazy(IapContentProvider(this, 9))

    private val creative: Lazy<Any?> = lazy(IapContentProvider(this, 10))

    /**
     * Empty until the first query finishes, then replaced on each resume; an index read before
     * that, such as 0, gets null from getOrNull and leads to the network error dialog.
     */
    var products: List<Product> = emptyList()

    private val promoCode: Lazy<Any?> = lazy(IapContentProvider(this, 11))

    /**
     * Always logs frb_subscribe, then one more event for the four known product subtypes; any
     * other Product subtype logs only the first event.
     */
    fun logProductSubscribe(product: Product) {
        EventLogger.getInstance().logEvent(null, "frb_subscribe")
        when (product) {
            is LifetimeProduct -> EventLogger.getInstance().logEvent(null, "frb_purchase")
            is SubIntroductoryProduct -> EventLogger.getInstance().logEvent(null, "frb_subscription_started")
            is SubNonOfferProduct -> EventLogger.getInstance().logEvent(null, "frb_subscription_started")
            is SubTrialProduct -> EventLogger.getInstance().logEvent(null, "frb_start_trial")
        }
    }

    /**
     * Called on every resume with a fresh list, so it can run several times for the same view.
     */
    abstract fun bindProducts(binding: FragmentViewBinding, products: List<Product>)

    /** Sets the paywall's views up (texts, colours, pictures) before [bindEvents] and [bindView] run. */
    open fun initViews(viewBinding: FragmentViewBinding) {}

    /** Sets the paywall's views up, after [initViews]. */
    open fun bindEvents(binding: FragmentViewBinding) {}

    /** Binds the paywall's listeners and observers. */
    open fun bindView(viewBinding: FragmentViewBinding) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(binding)
        bindEvents(binding)
        bindView(binding)
    }

    /**
     * Final; the AppsFlyer style prefers the flow model's iap id and falls back to the default
     * IAP's id when the flow has no iap.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        appsFlyerCenter.iapStyle = getFlowModel().iap?.iapId ?: getDefaultIap().iapId
        appsFlyerCenter.position = getPosition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Only a connected device with a valid index starts billing, and that path returns with the
     * flag still set; every other path clears the flag and shows the network error.
     */
    open fun purchaseProductAt(index: Int) {
        if (purchaseInProgress) {
            return
        }
        purchaseInProgress = true
        val product = products.getOrNull(index)
        if (AppResourceUtils.isNetworkAvailable(requireContext()) && product != null) {
            BillingCenter.purchase(PurchaseResultHandler(this, 29, product), product.id, requireActivity())
            return
        }
        purchaseInProgress = false
        // Navigation runs only while the fragment is attached and has a context.
        if (isAdded && context != null) {
            requireContext()
            mainNavigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.NETWORK_ERROR))
        }
    }

    override fun onDestroyView() {
        // Cleared so that later AppsFlyer events are not tagged with this paywall's style and
        // position.
        appsFlyerCenter.iapStyle = null
        appsFlyerCenter.position = null
        // Hands the purchase state back to the screen that opened this dialog
        mainNavigator.mainNavController.currentBackStackEntry?.savedStateHandle?.set(
            "flow_result_result",
            if (IAPFlowCenter.isPurchased()) IAPFlowCenter.Result.UNLOCK else IAPFlowCenter.Result.LOCK
        )
        super.onDestroyView()
    }

    /**
     * Final, so each resume queries the products again, and subclasses cannot skip it.
     */
    final override fun onResume() {
        super.onResume()
        query()
    }

    private fun query() {
        // Runs in the fragment's lifecycleScope, so a pending query is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = BillingCenter.queryProducts(productIds.value as List<String>)
            products = result
            bindProducts(binding, result)
        }
    }

    override fun getThemeResId(): Int {
        return R.style.IapDialogTheme
    }

    /**
     * Starts a restore query unless the purchase error dialog is already the current destination.
     */
    fun onCloseClick() {
        val currentDestinationId = mainNavigator.getCurrentDestinationId()
        if (currentDestinationId == null || currentDestinationId != R.id.dialog_purchase_error) {
            BillingCenter.queryInAppPurchases(RestoreResultHandler(this))
        }
    }

    fun openPolicy() {
        val currentDestinationId = mainNavigator.getCurrentDestinationId()
        // Skipped while the purchase guard dialog is current, so the link screen does not open
        // over it; openTerms uses the same check.
        if (currentDestinationId == null || currentDestinationId != R.id.dialog_purchase_guard) {
            mainNavigator.navigateToDirections(LinkRequest("TYPE_POLICY"))
        }
    }

    fun openTerms() {
        val currentDestinationId = mainNavigator.getCurrentDestinationId()
        if (currentDestinationId == null || currentDestinationId != R.id.dialog_purchase_guard) {
            mainNavigator.navigateToDirections(LinkRequest("TYPE_TERM"))
        }
    }

    /** Opens the terms ("terms") or the privacy policy (any other [type]). */
    fun showPolicyDetail(type: String) {
        // The match is exact, so "Terms" or "TERMS" opens the privacy policy.
        if (type == "terms") openTerms() else openPolicy()
    }

    /**
     * The iap_05 layout pops this dialog before the position picks the next step: OPEN_APP goes to
     * start, or to PIN entry when promoCode is not empty; INTRO leads to SALE_OFF; ADD_2FA_CODE
     * and ADD_PASSWORD lead to their own close positions; SALE_OFF and every other position lead
     * to CLOSE_IAP.
     */
    fun dispatchPrimaryAction() {
        if (getLayoutId() == R.layout.bottom_dialog_iap_05) {
            mainNavigator.navigateUp()
        }
        if (getPosition() == RemoteConfigCenter.Position.OPEN_APP) {
            // promoCode must yield a non-null String; an empty string counts as no code.
            if ((promoCode.value as String).length == 0) {
                mainNavigator.navigateToStart()
            } else {
                mainNavigator.navigateTo(R.id.enterPinCodeFragment)
            }
        } else if (getPosition() == RemoteConfigCenter.Position.INTRO) {
            // The lambda calls IapContentProvider with its own selector; showIfAllowed decides
            // whether that call runs.
            iapFlowCenter.showIfAllowed(RemoteConfigCenter.Position.SALE_OFF) { IapContentProvider(this, 4)() }
        } else if (getPosition() == RemoteConfigCenter.Position.SALE_OFF) {
            iapFlowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_IAP) { IapContentProvider(this, 5)() }
        } else if (getPosition() == RemoteConfigCenter.Position.ADD_2FA_CODE) {
            iapFlowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_ADD_OR_IAP_ADD_2FA_CODE) { IapContentProvider(this, 6)() }
        } else if (getPosition() == RemoteConfigCenter.Position.ADD_PASSWORD) {
            iapFlowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_ADD_OR_IAP_ADD_PASSWORD) { IapContentProvider(this, 7)() }
        } else {
            iapFlowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_IAP) { IapContentProvider(this, 8)() }
        }
    }

    /**
     * These casts give null when the provider yields null, and throw ClassCastException when it
     * yields another type.
     */
    fun getCreative(): IAPModel.Creative? {
        return creative.value as IAPModel.Creative?
    }

    val primaryCta: IAPModel.CtaButton? get() {
        return ctaPrimary.value as IAPModel.CtaButton?
    }

    val secondaryCta: IAPModel.CtaButton? get() {
        return ctaSecondary.value as IAPModel.CtaButton?
    }

    val tertiaryCta: IAPModel.CtaButton? get() {
        return ctaTertiary.value as IAPModel.CtaButton?
    }

    /**
     * The cast is not nullable, so a null from the provider throws here, and onCreateView calls
     * this whenever the flow model has no iap.
     */
    fun getDefaultIap(): IAPModel {
        return defaultIap.value as IAPModel
    }

    open fun getLayoutResId(): Int = R.raw.iap_05

    /**
     * Read in onCreateView, before the view exists.
     */
    abstract fun getFlowModel(): IAPFlowModel

    /**
     * Read in onCreateView and again for each branch test in dispatchPrimaryAction.
     */
    abstract fun getPosition(): RemoteConfigCenter.Position
}
