/*
 * Fits the shared binding fragment to the PIN entry and change-PIN screens. In onAttach, the
 * parent's one-time injection runs before the host activity is cached. Once the binding holds the
 * view model and lifecycle owner, the screen's two binding extensions run in a fixed order.
 */
package pincode

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.changepin.ChangePinCodeFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.enterpin.EnterPinCodeFragment
import com.cynolia.authenticator.authent.util.BiometricQualify
import pinlock.HiltBindingFragment

/**
 * The Hilt-style base of the PIN entry and change-PIN screens: it injects their fields, inflates
 * [layoutId] with [viewModel] bound, then runs [initViews] and [addEvents] on the binding.
 * [mContext] is the host activity.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val layoutId: Int

    abstract val viewModel: VM

    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: FragmentActivity

    /**
     * Called with the binding as receiver; the default does nothing, so a screen overrides only
     * the hooks it needs.
     */
    open fun B.initViews() {}

    open fun B.addEvents() {}

    override val inflatedLayout: Int get() = layoutId

    override fun boundViewModel(): Any? = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // super.onAttach has already set the injected fields, and requireActivity cannot throw
        // here because the fragment now has a host.
        mContext = requireActivity()
    }

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        // Binding this to Any lets the when test the concrete screen types. A subclass that is
        // neither gets no fields set, and only the entry screen receives mainNavigator.
        when (val fragment: Any = this) {
            is EnterPinCodeFragment -> {
                fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
                fragment.biometricQualify = activity.viewModelMapProvider.get() as BiometricQualify
                fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
                fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
            }
            is ChangePinCodeFragment -> {
                fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
                fragment.biometricQualify = activity.viewModelMapProvider.get() as BiometricQualify
                fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
            }
        }
    }

    override fun onBindingReady(binding: B) {
        // initViews runs before addEvents, so the event hooks see whatever state initViews put on
        // the binding.
        binding.initViews()
        binding.addEvents()
    }
}
