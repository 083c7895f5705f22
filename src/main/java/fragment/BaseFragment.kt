/*
 * Subclasses name a layout and a view model; the shared HiltBindingFragment reads them through
 * inflatedLayout and boundViewModel, and this class fills in its two hooks, injection and the
 * binding-ready step.
 */
package fragment

import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifiscan.ScanWifiFragment
import pinlock.HiltBindingFragment

/**
 * The Wi-Fi scan screen's Hilt-style base: it injects ScanWifiFragment's fields, inflates
 * [getLayoutId] with [getViewModel] bound, and hands the binding to [setupViews] and then
 * [addEvents].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun getViewModel(): VM

    abstract fun getLayoutId(): Int

    /**
     * Both hooks default to doing nothing, and as extensions on B they reach the binding's views
     * without a qualifier.
     */
    open fun B.setupViews() {}

    open fun B.addEvents() {}

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = getViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        // Only ScanWifiFragment may extend this base: for any other subclass this cast throws
        // ClassCastException.
        val fragment = this as ScanWifiFragment
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }

    override fun onBindingReady(binding: B) {
        binding.setupViews()
        binding.addEvents()
    }
}
