/*
 * The base for paywall screens: it settles which IAPModel to show, which is the flow's own model
 * or else the repository default, and lazily derives texts, CTA buttons and product ids from it.
 * On each resume it asks BillingCenter for those ids and hands the answer to bindContent and
 * bindProducts for the subclass to draw. Buying, restoring, the terms and policy links, and
 * closing all go through mainNavigator; closing picks a follow-up screen by position. Dependencies
 * are field-injected, or filled in onAttach, and every lazy value reads them, so none may be
 * touched before attach.
 */
package com.cynolia.authenticator.authent.ui.screen.iap

import viewmodel.StatusViewModel as SharedViewModel
import analytics.AppsFlyerCenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.billing.products.Product
import app.iap.presenter.MainNavigator
import com.google.gson.Gson
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.simple.ezinapp.BillingCenter
import repository.DataRepository
import base.BaseBindingFragment
import base.BaseViewModel
import javax.inject.Inject
import android.content.Context
import app.iap.event.FragmentComponentImpl
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import modules.GsonProvider
import android.content.DialogInterface
import app.iap.IapLookup
import app.iap.IapRestoreListener
import app.iap.event.DialogErrorEvent
import app.iap.event.LinkRequest
import com.cynolia.authenticator.authent.ui.screen.dialog.DialogPurchaseError
import com.simple.ezinapp.callback.BillingCallback
import utils.AppResourceUtils

abstract class BaseInAppFragment<FragmentViewBinding : ViewDataBinding, FragmentViewModel : BaseViewModel> :
    BaseBindingFragment<FragmentViewBinding, FragmentViewModel>() {
    @Inject
    lateinit var dataRepository: DataRepository

    @Inject
    lateinit var appsFlyer: AppsFlyerCenter

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var preferencesCenter: PreferencesCenter

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var flowCenter: IAPFlowCenter

    /**
     * Supplied by the subclass; when its iap is null, the repository default is used instead.
     */
    abstract val flowModel: IAPFlowModel
    protected abstract val position: RemoteConfigCenter.Position

    /**
     * Reads dataRepository, so the first access must come after onAttach has set the field.
     */
    val defaultIap: IAPModel by lazy {
        dataRepository.iapModel.defaultIap
    }

    protected val iapModel: IAPModel by lazy {
        flowModel.iap ?: defaultIap
    }

    protected val creative: IAPModel.Creative? by lazy {
        iapModel.data?.creative
    }

    /**
     * The ids that onResume queries; empty when data, productInfo or ids is null.
     */
    protected val products: List<String> by lazy {
        iapModel.data?.productInfo?.ids.orEmpty()
    }

    val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Falls back to 3 only when data, productInfo or ids is null; an empty ids list gives 0.
     */
    val columns: Int by lazy {
        iapModel.data?.productInfo?.ids?.size ?: 3
    }

    /**
     * Joins benefits line by line, e.g. ["A", "B"] gives "A\nB". The default is used only when
     * benefits is null, so an empty list gives "".
     */
    val body: String by lazy {
        iapModel.data?.benefits?.joinToString("\n")
            ?: dataRepository.iapModel.defaultIap.data?.benefits?.joinToString("\n") ?: ""
    }

    val secondaryCta: IAPModel.CtaButton? by lazy {
        iapModel.data?.ctaOffer
    }

    val primaryCta: IAPModel.CtaButton? by lazy {
        iapModel.data?.cta
    }

    /**
     * firstOrNull returns null for an empty benefits list, so that case also falls through to the
     * default's first benefit, then to "".
     */
    val subtitle: String by lazy {
        iapModel.data?.benefits?.firstOrNull()
            ?: dataRepository.iapModel.defaultIap.data?.benefits?.firstOrNull() ?: ""
    }

    val title: String by lazy {
        iapModel.data?.title
            ?: dataRepository.iapModel.defaultIap.data?.title ?: ""
    }

    /**
     * Read once per fragment instance; handleClose branches on whether it is empty.
     */
    val promoCode: String by lazy {
        preferencesCenter.getPinCode()
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Tags appsFlyer before the view is created, with the flow's iapId or else the default's.
        appsFlyer.iapStyle = flowModel.iap?.iapId ?: defaultIap.iapId
        appsFlyer.position = position
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared so that later events are not tagged with this paywall.
        appsFlyer.iapStyle = null
        appsFlyer.position = null
        // Hands the purchase outcome back to the previous back stack entry.
        with(mainNavigator.mainNavController) {
            // The result is computed at destroy time, so a purchase made anywhere before closing
            // reports UNLOCK.
            currentBackStackEntry?.savedStateHandle?.apply {
                set(
                    "flow_result_result",
                    if (IAPFlowCenter.isPurchased()) IAPFlowCenter.Result.UNLOCK else IAPFlowCenter.Result.LOCK
                )
            }
        }
        super.onDestroyView()
    }

    /**
     * Empty until the first query answers, so getProduct returns null until then.
     */
    private var cachedProducts: List<Product> = emptyList()
    final override fun onResume() {
        super.onResume()
        // Runs on every resume, so the plans are fetched again after returning to the screen; each
        // answer replaces the cache and redraws.
        BillingCenter.queryProductDetails(products) {
            cachedProducts = it
            binding.bindContent(cachedProducts)
        }
    }

    /**
     * By default this only forwards to bindProducts; a subclass overrides it to draw more than the
     * plans.
     */
    open fun FragmentViewBinding.bindContent(list: List<Product>) {
        bindProducts(this, list)
    }

    /** The plans the store answered with, as SwitchCallback's plans branch hands them over. */
    var offers: List<Product>
        get() = cachedProducts
        set(value) { cachedProducts = value }

    /** Shows [list] on [binding], the screen's binding ([bindContent]). */
    @Suppress("UNCHECKED_CAST")
    fun bindContent(binding: Any, list: List<Product>) = (binding as FragmentViewBinding).bindContent(list)

    /** Shows the plans the store answered with ([bindContent] hands them over). */
    open fun bindProducts(binding: FragmentViewBinding, products: List<Product>) {}

    /** Sets the paywall's views up, then [bindListeners]. */
    open fun bindViews(binding: FragmentViewBinding) {}

    /** Binds the paywall's listeners. */
    open fun bindListeners(binding: FragmentViewBinding) {}

    /**
     * Views are set up before the listeners are bound.
     */
    override fun FragmentViewBinding.bindView() {
        bindViews(this)
        bindListeners(this)
    }

    /**
     * A paywall without a Hilt-style base of its own (InApp08Fragment) gets its fields here, from
     * the fragment component, as the Hilt-style bases do.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment that is itself a generated component already has its fields injected, so they
        // are left untouched.
        if (this is GeneratedComponentManager<*>) return
        val app = (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).appComponent
        dataRepository = app.dataRepositoryProvider.get() as DataRepository
        appsFlyer = app.appsFlyerCenterProvider.get() as AppsFlyerCenter
        mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
        // Gson comes from GsonProvider, not from the app component like the other fields.
        gson = GsonProvider.create()
        flowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    /** The raw resource of the screen's bundled paywall content. */
    open val rawResId: Int get() = R.raw.default_iap

    /** The paywall's content, remote value first, then the bundled default ([IapLookup]). */
    val closeIconUrl: Lazy<String?> = lazy { IapLookup(this, 0)() as String? }
    val ctaButtonDefault: Lazy<IAPModel.CtaButton?> = lazy { IapLookup(this, 2)() as IAPModel.CtaButton? }
    val ctaButtonTrial: Lazy<IAPModel.CtaButton?> = lazy { IapLookup(this, 3)() as IAPModel.CtaButton? }
    val ctaButtonIntro: Lazy<IAPModel.CtaButton?> = lazy { IapLookup(this, 9)() as IAPModel.CtaButton? }
    /**
     * IapLookup itself serves as the initializer, so it is invoked once, on first access.
     */
    val creativeContent: Lazy<Any?> = lazy(IapLookup(this, 10))
    val titleText: Lazy<String?> = lazy { IapLookup(this, 12)() as String? }
    val focusIndex: Lazy<Any?> = lazy(IapLookup(this, 14))
    /**
     * The result is cast to Int without a null check, so this lookup must yield an Int.
     */
    val closeButtonDelay: Lazy<Int> = lazy { IapLookup(this, 16)() as Int }

    /**
     * Each accessor reads value, which runs the lookup on its first call.
     */
    fun ctaButton(): IAPModel.CtaButton? = ctaButtonDefault.value
    fun introCtaButton(): IAPModel.CtaButton? = ctaButtonIntro.value
    fun trialCtaButton(): IAPModel.CtaButton? = ctaButtonTrial.value
    fun currentCreative(): IAPModel.Creative? = creativeContent.value as IAPModel.Creative?

    /** The plan the screen offers: its focused plan, else the first. */
    fun getProduct(): Product? = cachedProducts.getOrNull(focusIndex.value as Int) ?: cachedProducts.firstOrNull()

    /**
     * Buys [product]: without a network or a plan the network error dialog shows; a purchase
     * closes the paywall, a failure other than the user's cancel shows the purchase error dialog.
     */
    fun startBilling(product: Product?) {
        // A missing plan and a missing network lead to the same network error dialog.
        if (product == null || !AppResourceUtils.isNetworkAvailable(requireContext())) {
            mainNavigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.NETWORK_ERROR))
            return
        }
        BillingCenter.purchase(object : BillingCallback {
            override fun onSuccess(purchaseToken: String) {
                // The callback can arrive after the fragment has left, so isAdded guards the
                // navigation.
                if (isAdded) mainNavigator.navigateUp()
            }

            override fun onError(error: BillingCallback.Error) {
                // A cancel by the user closes nothing and shows no dialog.
                if (error != BillingCallback.Error.USER_CANCEL && isAdded) {
                    mainNavigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.PURCHASE_ERROR))
                }
            }
        }, product.id, requireActivity())
    }

    /** Restores purchases ([IapRestoreListener]: restored closes the paywall, else the error dialog). */
    fun showRestoreDialog() {
        // The listener receives this fragment so that it can close the paywall or show the dialog.
        BillingCenter.queryInAppPurchases(IapRestoreListener(this))
    }

    /** The store could not give the paywall's plans: the network error dialog. */
    fun showErrorDialog() {
        mainNavigator.navigateToDirections(DialogErrorEvent(DialogPurchaseError.DialogErrorType.NETWORK_ERROR))
    }

    fun openTerms() {
        mainNavigator.navigateToDirections(LinkRequest("TYPE_TERM"))
    }

    fun openPolicy() {
        mainNavigator.navigateToDirections(LinkRequest("TYPE_POLICY"))
    }

    /** Closes the paywall: [onDismiss], then the close chain of its position ([handleClose]). */
    fun dismiss() {
        // onDismiss receives the closing object as its DialogInterface, before the close chain
        // runs.
        onDismiss(closing)
        handleClose()
    }

    /** Runs as the paywall closes. */
    open fun onDismiss(dialog: DialogInterface) {}

    /**
     * Inside this object, dismiss() resolves to its own empty member, so both cancel and dismiss
     * on it do nothing.
     */
    private val closing = object : DialogInterface {
        override fun cancel() = dismiss()
        override fun dismiss() {}
    }

    fun handleClose() {
        when {
            // Checked first, so the iap 05 bottom dialog only navigates up, whatever its position.
            getLayoutId() == R.layout.bottom_dialog_iap_05 -> {
                mainNavigator.navigateUp()
            }

            position == RemoteConfigCenter.Position.OPEN_APP -> {
                // With no stored pin code the app goes to its start screen; otherwise it goes to
                // pin entry.
                if (promoCode.isEmpty()) {
                    mainNavigator.navigateToStart()
                } else {
                    mainNavigator.navigateTo(R.id.enterPinCodeFragment)
                }
            }

            position == RemoteConfigCenter.Position.INTRO -> {
                // showIfAllowed gets a follow-up position and runs navigateUp as its callback.
                flowCenter.showIfAllowed(RemoteConfigCenter.Position.SALE_OFF) {
                    mainNavigator.navigateUp()
                }
            }

            position == RemoteConfigCenter.Position.ADD_2FA_CODE -> {
                flowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_ADD_OR_IAP_ADD_2FA_CODE) {
                    mainNavigator.navigateUp()
                }
            }

            position == RemoteConfigCenter.Position.ADD_PASSWORD -> {
                flowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_ADD_OR_IAP_ADD_PASSWORD) {
                    mainNavigator.navigateUp()
                }
            }

            else -> {
                // Every other position uses the CLOSE_IAP follow-up.
                flowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_IAP) {
                    mainNavigator.navigateUp()
                }
            }
        }
    }
}
