package termpolicy

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.policy.FragmentTermOrPolicy
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the terms and privacy pages: it injects the screen's purchase flow,
 * inflates [layoutRes] in the [titleRes] style with [viewModel] bound, then runs [setupBackButton]
 * and [setupContent]; [navigateBack] leaves the page.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val viewModel: VM

    abstract val layoutRes: Int

    /** The style the page's views are inflated in. */
    abstract val titleRes: Int

    open fun setupBackButton(binding: B) {}

    open fun setupContent(binding: B) {}

    fun navigateBack() {
        findNavController().navigateUp()
    }

    /** The page is a screen of its own: leaving it is going back. */
    fun dismiss() = navigateBack()

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ContextThemeWrapper(inflater.context, titleRes))
    }

    override val inflatedLayout: Int get() = layoutRes

    override fun boundViewModel(): Any? = viewModel

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        (this as FragmentTermOrPolicy).iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    override fun onBindingReady(binding: B) {
        setupBackButton(binding)
        setupContent(binding)
    }
}
