package pin

import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.createpin.CreatePinFragment
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the PIN creation screen: it injects the screen's preferences and
 * navigator, inflates [getLayoutId] with [getViewModel] bound, runs [setupViews] then [addEvents],
 * and sends the back key to [navigateBack].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): VM

    open fun setupViews(binding: B) {}

    open fun addEvents(binding: B) {}

    open fun navigateBack() {}

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = getViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        val fragment = this as CreatePinFragment
        fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }

    override fun onBindingReady(binding: B) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateBack() }
        setupViews(binding)
        addEvents(binding)
    }
}
