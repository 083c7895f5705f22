package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter.Position
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils
import shared.SharedViewModel

/**
 * The More tab's Hilt-style base: it injects MoreFeatFragment's fields from the fragment
 * component, inflates [getLayoutId] through data binding with the view model as variable 32, and
 * hands the binding to [bindView]. It also answers the tab's request for the rewarded ad before a
 * Wi-Fi scan (SharedViewModel.showRewardedAd) through the ad funnel of position SCAN_WIFI, and
 * reports its end as SharedViewModel.resultEvent.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null
    /** The binding of the last view created (kept after the view goes, as a lateinit binding would be). */
    @get:JvmName("requireBinding")
    val binding: B get() = checkNotNull(_binding) { "The binding is read before the view is created" }

    fun getBinding(): B = binding
    private val adRequests: SharedViewModel by activityViewModels()

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): VM

    abstract fun onInitialized()

    abstract fun B.bindView()

    abstract fun B.onBindingDestroy()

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
        binding.setVariable(32, getViewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        onInitialized()
        binding.bindView()
        adRequests.showRewardedAd.observe(viewLifecycleOwner) {
            val iapFlowCenter = (this as MoreFeatFragment).iapService
            iapFlowCenter.showIfAllowed(Position.SCAN_WIFI) { adRequests.resultEvent.value = true }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.onBindingDestroy()
    }

    private fun inject() {
        if (injected) return
        injected = true
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        val fragment = this as MoreFeatFragment
        fragment.networkMonitor = app.mainNavigatorProvider.get() as MainNavigator
        fragment.iapService = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }
}
