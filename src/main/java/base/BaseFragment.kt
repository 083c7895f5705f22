package base

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatFragment
import pinlock.HiltBindingFragment
import shared.SharedViewModel

/**
 * The More tab's Hilt-style base: it injects MoreFeatFragment's fields, inflates [getLayoutId]
 * with [getViewModel] bound, runs [onInitialized] then [bindView], and hands the binding to
 * [onBindingDestroy] when the view goes. It also answers the tab's request for the rewarded ad
 * before a Wi-Fi scan (SharedViewModel.showRewardedAd) through the ad funnel of position
 * SCAN_WIFI, and reports its end as SharedViewModel.resultEvent.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    private val adRequests: SharedViewModel by activityViewModels()

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): VM

    abstract fun onInitialized()

    abstract fun B.bindView()

    abstract fun B.onBindingDestroy()

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = getViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        val fragment = this as MoreFeatFragment
        fragment.networkMonitor = app.mainNavigatorProvider.get() as MainNavigator
        fragment.iapService = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    override fun onBindingReady(binding: B) {
        onInitialized()
        binding.bindView()
        adRequests.showRewardedAd.observe(viewLifecycleOwner) {
            val iapFlowCenter = (this as MoreFeatFragment).iapService
            iapFlowCenter.showIfAllowed(Position.SCAN_WIFI) { adRequests.resultEvent.value = true }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.onBindingDestroy()
    }
}
