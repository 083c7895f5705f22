package base

import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.biometic.BiometricFragment
import com.cynolia.authenticator.authent.util.BiometricQualify
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the biometric setup screen: it injects the screen's fields, inflates
 * [getLayoutId] with [getViewModel] bound, hides the loading views through [hideProgressBar] and
 * runs [addEvents]; [saveSettings] keeps the screen's choice.
 */
abstract class BaseViewModelFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    open fun hideProgressBar(binding: B) {}

    open fun addEvents(binding: B) {}

    abstract fun saveSettings()

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = getViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        val fragment = this as BiometricFragment
        fragment.biometricQualify = activity.viewModelMapProvider.get() as BiometricQualify
        fragment.preferenceManager = app.preferencesCenterProvider.get() as PreferencesCenter
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }

    override fun onBindingReady(binding: B) {
        hideProgressBar(binding)
        addEvents(binding)
    }
}
