package wifilog

import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.WifiLogFragment
import pinlock.HiltBindingFragment

/**
 * The Wi-Fi log screen's Hilt-style base: it injects WifiLogFragment's navigator, inflates
 * [getLayoutId] with [getViewModel] bound, and hands the binding to [initComponents] and then
 * [setupObservers]; [viewModel] is the same view model, typed.
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    /** The screen's view model, typed. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("typedViewModel")
    val viewModel: VM get() = getViewModel() as VM

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    open fun B.initComponents() {}

    open fun B.setupObservers() {}

    open fun navigateUp() {
        findNavController().navigateUp()
    }

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = getViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        (this as WifiLogFragment).mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }

    override fun onBindingReady(binding: B) {
        binding.initComponents()
        binding.setupObservers()
    }
}
