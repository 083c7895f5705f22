/*
 * Fills HiltBindingFragment's hooks from the subclass's abstract members, so a subclass supplies
 * only its layout, view model and three callbacks. Injection assumes the subclass is
 * AddPasswordFragment. The back callback follows the view's lifecycle, not the fragment's.
 */
package addpassword

import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.password.addpassword.AddPasswordFragment
import pinlock.HiltBindingFragment

/**
 * The add-password screen's Hilt-style base: it injects AddPasswordFragment's fields, inflates
 * [getLayoutId] with [viewModel] bound, runs [populateFields] then [bindListeners], and sends the
 * back key to [onBackPressed].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun B.bindListeners()

    abstract fun B.populateFields()

    abstract fun onBackPressed()

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = viewModel

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        // The cast is unchecked: any other subclass throws ClassCastException here, so this base
        // serves only AddPasswordFragment.
        val fragment = this as AddPasswordFragment
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    override fun onBindingReady(binding: B) {
        // Fields are filled before listeners are attached, so listeners added in bindListeners
        // don't react to the values populateFields sets.
        binding.populateFields()
        binding.bindListeners()
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed, and a
        // recreated view adds a new one. It is enabled from the start, so back presses reach only
        // onBackPressed and leave the screen only if it does so.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
    }
}
