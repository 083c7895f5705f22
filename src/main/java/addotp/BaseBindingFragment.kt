package addotp

import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import app.ui.addotp.AddOtpViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpDataFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpManualFragment
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the add-account screens (the scanner and the manual form): it injects
 * their fields, inflates [getLayoutId] with the screen's [AddOtpViewModel] bound, then runs
 * [initBinding] and [onViewCreated]; [navigateBack] leaves through [updateNavigationIcon].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : AddOtpViewModel> : HiltBindingFragment<B>() {

    /** The screen's state: the camera permission answer, the form's fields and the add's steps. */
    abstract val permissionViewModel: VM

    /** The same view model, under the name the screens' helpers use. */
    val viewModel: VM get() = permissionViewModel

    abstract fun getLayoutId(): Int

    /** Whether the screen shows the app's toolbar; the add screens draw their own top bar. */
    open fun hasToolbar(): Boolean = true

    open fun B.initBinding() {}

    open fun B.onViewCreated() {}

    /** Leaves the screen for the list it was opened from. */
    abstract fun updateNavigationIcon()

    /** The screen's back and cancel actions: back to the list. */
    fun navigateBack() = updateNavigationIcon()

    override val inflatedLayout: Int get() = getLayoutId()

    override fun boundViewModel(): Any? = permissionViewModel

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        when (val fragment: Any = this) {
            is AddOtpDataFragment -> {
                fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
                fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
            }
            is AddOtpManualFragment -> {
                fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
                fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
                fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
            }
        }
    }

    override fun onBindingReady(binding: B) {
        binding.initBinding()
        binding.onViewCreated()
    }
}
