/*
 * Maps HiltBindingFragment's hooks onto the tutorial list's own: the inflated layout and the bound
 * view model are asked of the subclass whenever they are read, and member injection fills the list
 * screen's fields from the app component's providers.
 */
package tutorial

import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.tutorial.TutorialFragment
import androidx.navigation.fragment.findNavController
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the tutorial list: it injects the screen's navigator and purchase flow,
 * inflates [layoutId] with [createViewModel] bound, then runs [setupContent] and [setupListeners].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun layoutId(): Int

    abstract fun createViewModel(): BaseViewModel

    open fun B.setupContent() {}

    open fun B.setupListeners() {}

    fun navigateUp() {
        findNavController().navigateUp()
    }

    override val inflatedLayout: Int get() = layoutId()

    /**
     * createViewModel is called on every read, so the subclass decides whether the same instance
     * comes back each time.
     */
    override fun boundViewModel(): Any? = createViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        // The cast ties this base to TutorialFragment; any other subclass would throw
        // ClassCastException when members are injected.
        val fragment = this as TutorialFragment
        fragment.adapter = app.mainNavigatorProvider.get() as MainNavigator
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    override fun onBindingReady(binding: B) {
        // setupContent always runs before setupListeners on the same binding.
        binding.setupContent()
        binding.setupListeners()
    }
}
