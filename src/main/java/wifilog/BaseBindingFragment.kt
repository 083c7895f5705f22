package wifilog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.WifiLogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The Wi-Fi log screen's Hilt-style base: it injects WifiLogFragment's fields from the fragment
 * component, inflates [getLayoutId] through data binding with the view model as variable 32, and
 * hands the binding to [initComponents] and then [setupObservers].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var _binding: B? = null

    /** The binding of the last view created (kept after the view goes, as a lateinit binding would be). */
    @get:JvmName("requireBinding")
    val binding: B get() = checkNotNull(_binding) { "The binding is read before the view is created" }

    /** The screen's view model, typed. */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("typedViewModel")
    val viewModel: VM get() = getViewModel() as VM

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    open fun B.initComponents() {}

    open fun B.setupObservers() {}

    fun getBinding(): B = binding

    open fun navigateUp() {
        findNavController().navigateUp()
    }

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
        binding.initComponents()
        binding.setupObservers()
    }

    private fun inject() {
        if (injected) return
        injected = true
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        (this as WifiLogFragment).mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }
}
