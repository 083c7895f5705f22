package tutorial

import androidx.databinding.ViewDataBinding
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial.AnswerFragment
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of a tutorial answer page: it injects the screen's purchase flow, inflates
 * [layoutRes] with [viewModel] bound, then runs [setupAnswerContent] and [setupTutorialLink].
 */
abstract class TutorialBaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val viewModel: VM

    abstract val layoutRes: Int

    open fun setupAnswerContent(binding: B) {}

    open fun setupTutorialLink(binding: B) {}

    /** Navigates when the current destination offers [directions]; otherwise stays put. */
    fun navigateSafety(directions: NavDirections) {
        runCatching { findNavController().navigate(directions) }
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    override val inflatedLayout: Int get() = layoutRes

    override fun boundViewModel(): Any? = viewModel

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        (this as AnswerFragment).iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    override fun onBindingReady(binding: B) {
        setupAnswerContent(binding)
        setupTutorialLink(binding)
    }
}
