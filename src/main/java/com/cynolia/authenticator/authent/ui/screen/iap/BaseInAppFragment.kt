package com.cynolia.authenticator.authent.ui.screen.iap

import shared.SharedViewModel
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

/**
 * Base for in-app purchase screens. Subclasses supply flowModel and position, and the lazy values
 * below fall back to the repository's default IAP when the flow has no model of its own.
 */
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

    protected abstract val flowModel: IAPFlowModel
    protected abstract val position: RemoteConfigCenter.Position

    protected val defaultIap: IAPModel by lazy {
        dataRepository.iapModel.defaultIap
    }

    /**
     * Lazy, so the abstract flowModel, which a subclass may resolve from navigation arguments, is
     * not read during construction.
     */
    protected val iapModel: IAPModel by lazy {
        flowModel.iap ?: defaultIap
    }

    protected val creative: IAPModel.Creative? by lazy {
        iapModel.presentation?.firstOrNull()
    }

    protected val products: List<Product> by lazy {
        iapModel.products
    }

    val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Falls back to 3 columns when there is no first creative or it sets no column count.
     */
    val columns: Int by lazy {
        iapModel.presentation?.firstOrNull()?.columns ?: 3
    }

    /**
     * Each text falls back in order: the flow's first creative, then the default IAP's first
     * creative, then an empty string. The same applies to subtitle and title.
     */
    val body: String by lazy {
        iapModel.presentation?.firstOrNull()?.body
            ?: dataRepository.iapModel.defaultIap.presentation?.firstOrNull()?.body ?: ""
    }

    val secondaryCta: IAPModel.CtaButton? by lazy {
        iapModel.presentation?.firstOrNull()?.secondaryCta
    }

    val primaryCta: IAPModel.CtaButton? by lazy {
        iapModel.presentation?.firstOrNull()?.primaryCta
    }

    val subtitle: String by lazy {
        iapModel.presentation?.firstOrNull()?.subTitle
            ?: dataRepository.iapModel.defaultIap.presentation?.firstOrNull()?.subTitle ?: ""
    }

    val title: String by lazy {
        iapModel.presentation?.firstOrNull()?.title
            ?: dataRepository.iapModel.defaultIap.presentation?.firstOrNull()?.title ?: ""
    }

    /**
     * Read once on first access. A promotion code saved later is not seen by this instance.
     */
    val promoCode: String by lazy {
        preferencesCenter.promotionCode
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Tags analytics with this screen's IAP style and position. Both are cleared in
        // onDestroyView so later events do not carry them.
        appsFlyer.iapStyle = flowModel.iap?.iapId ?: defaultIap.iapId
        appsFlyer.position = position
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroyView() {
        appsFlyer.iapStyle = null
        appsFlyer.position = null
        // Hands the purchase outcome back to the previous back stack entry.
        with(mainNavigator.mainNavController) {
            // Written before super.onDestroyView. With an empty back queue nothing is written.
            // UNLOCK depends on isPurchased at the moment the view is destroyed.
            backQueue.lastOrNull()?.savedStateHandle?.apply {
                set(
                    "flow_result_result",
                    if (flowCenter.isPurchased) IAPFlowCenter.Result.UNLOCK else IAPFlowCenter.Result.LOCK
                )
            }
        }
        super.onDestroyView()
    }

    private var cachedProducts: List<Product> = emptyList()
    final override fun onResume() {
        super.onResume()
        // Queried on every resume, so prices are fetched again after returning to the screen. The
        // callback rebinds with whatever list comes back.
        BillingCenter.queryProductDetails(products) {
            cachedProducts = it
            bindContent(binding, cachedProducts)
        }
    }

    abstract fun bindContent(binding: FragmentViewBinding, list: List<Product>)

    /**
     * Chooses where closing leads based on position. OPEN_APP goes to the start screen, or to the
     * promotion dialog when a promo code is stored. Other positions ask flowCenter for a follow-up
     * screen, passing navigateUp as the callback.
     */
    fun handleClose() {
        when {
            layoutId == R.layout.bottom_dialog_iap_05 -> {
                mainNavigator.navigateUp()
                handleClose()
            }

            position == RemoteConfigCenter.Position.OPEN_APP -> {
                if (promoCode.isEmpty()) {
                    mainNavigator.navigateToStart()
                } else {
                    mainNavigator.navigateTo(R.id.promotion_dialog_fragment)
                }
            }

            position == RemoteConfigCenter.Position.INTRO -> {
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
                flowCenter.showIfAllowed(RemoteConfigCenter.Position.CLOSE_IAP) {
                    mainNavigator.navigateUp()
                }
            }
        }
    }
}
