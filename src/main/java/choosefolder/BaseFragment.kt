/*
 * Wires a data-binding fragment to its layout, view model and injected navigator through the hooks
 * of HiltBindingFragment. The layout id comes from getLayoutId and the bound object is viewModel;
 * once the binding exists, the subclass sets up its views and then its listeners.
 */
package choosefolder

import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.otpchoosefolder.OtpChooseFolderFragment
import pinlock.HiltBindingFragment

/**
 * The folder picker's Hilt-style base: it injects OtpChooseFolderFragment's navigator, inflates
 * [getLayoutId] with [viewModel] bound, then runs [setupViews] and [setupListeners].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val viewModel: VM
    abstract fun getLayoutId(): Int
    abstract fun setupViews(binding: B)
    abstract fun setupListeners(binding: B)
    abstract fun navigateBack()

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = viewModel

    /**
     * Only an OtpChooseFolderFragment passes this cast; its navigator comes from the app
     * component's provider.
     */
    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        (this as OtpChooseFolderFragment).mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }

    /**
     * Views first, then listeners, always in this order.
     */
    override fun onBindingReady(binding: B) {
        setupViews(binding)
        setupListeners(binding)
    }
}
