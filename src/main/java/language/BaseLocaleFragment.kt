/*
 * One base serves two separate screens, so the fields to inject are picked by runtime type, and
 * the back key is taken over again for each new view.
 */
package language

import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.appear.AppearanceFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.language.LanguageFragment
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the language and appearance lists: it injects their fields, inflates
 * [layoutId] with [viewModel] bound, runs [bindView] then [bindListeners], and sends the back key
 * to [onBackPressed].
 */
abstract class BaseLocaleFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun layoutId(): Int

    abstract fun viewModel(): BaseViewModel

    /**
     * Empty defaults, so a subclass overrides only the steps it needs.
     */
    open fun B.bindView() {}

    open fun B.bindListeners() {}

    /**
     * Default back handling; once the callback below is registered the system no longer pops by
     * itself, so an override must navigate or the screen stays.
     */
    open fun onBackPressed() {
        navigateUp()
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    override val inflatedLayout: Int get() = layoutId()

    override fun boundViewModel(): Any? = viewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        // Typed as Any so each branch smart-casts; a subclass that is neither screen matches no
        // branch and gets nothing injected.
        when (val fragment: Any = this) {
            is LanguageFragment -> {
                fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
                fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
            }
            is AppearanceFragment -> {
                fragment.pref = app.preferencesCenterProvider.get() as PreferencesCenter
                fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
            }
        }
    }

    override fun onBindingReady(binding: B) {
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed, so a
        // view rebuilt from the back stack does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
        binding.bindView()
        binding.bindListeners()
    }
}
