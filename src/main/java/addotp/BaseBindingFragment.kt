package addotp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import app.ui.addotp.AddOtpViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpDataFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.addotpdata.AddOtpManualFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The Hilt-style base of the add-account screens (the scanner and the manual form): it injects
 * their fields from the fragment component, inflates [getLayoutId] through data binding with the
 * screen's [AddOtpViewModel] as variable 32, then runs [initBinding] and [onViewCreated].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : AddOtpViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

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

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setVariable(32, permissionViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.initBinding()
        binding.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun inject() {
        if (injected) return
        injected = true
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        when (val fragment: Fragment = this) {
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
}
