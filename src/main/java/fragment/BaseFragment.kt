package fragment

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
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifiscan.ScanWifiFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The Wi-Fi scan screen's Hilt-style base: it injects ScanWifiFragment's fields from the fragment
 * component, inflates [getLayoutId] through data binding with the view model as variable 32, and
 * hands the binding to [setupViews] and then [addEvents].
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null
    /** The binding of the last view created (kept after the view goes, as a lateinit binding would be). */
    @get:JvmName("requireBinding")
    val binding: B get() = checkNotNull(_binding) { "The binding is read before the view is created" }

    fun getBinding(): B = binding

    abstract fun getViewModel(): VM

    abstract fun getLayoutId(): Int

    open fun B.setupViews() {}

    open fun B.addEvents() {}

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
        binding.setupViews()
        binding.addEvents()
    }

    private fun inject() {
        if (injected) return
        injected = true
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        val fragment = this as ScanWifiFragment
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }
}
