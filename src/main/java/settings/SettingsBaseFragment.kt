package settings

import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import app.dorrerio.DorreRioParser
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.SettingsFragment
import com.cynolia.authenticator.authent.util.BiometricQualify
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the settings screen: it injects the screen's fields, inflates [layoutId]
 * with [viewModel] bound, runs [bindData] then [addEvents], and sends the back key to [goBack].
 */
abstract class SettingsBaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val viewModel: VM

    abstract val layoutId: Int

    /** The view model, under the name the settings callbacks read. */
    val settingsViewModel: VM get() = viewModel

    open fun bindData(dataBinding: B) {}

    open fun addEvents(dataBinding: B) {}

    open fun goBack() {}

    override val inflatedLayout: Int get() = layoutId

    override fun boundViewModel(): Any? = viewModel

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        val fragment = this as SettingsFragment
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
        fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
        fragment.authenticatorController = app.provider9.get() as DorreRioParser
        fragment.biometricQualify = activity.viewModelMapProvider.get() as BiometricQualify
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    override fun onBindingReady(binding: B) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { goBack() }
        bindData(binding)
        addEvents(binding)
    }
}
