package com.cynolia.authenticator.authent.ui.screen.fragment.exportqr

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
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils

/**
 * The export screen's Hilt-style base: it injects ExportQrFragment's IAPFlowCenter from the
 * fragment component, inflates [layoutId] through data binding with the view model as variable 32,
 * then runs [initViews] and [addEvents].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : Fragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var _binding: B? = null
    val binding: B get() = checkNotNull(_binding) { "The binding is read outside the view's life" }

    abstract val viewModel: VM
    abstract val layoutId: Int
    abstract fun B.initViews()
    abstract fun B.addEvents()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        (this as ExportQrFragment).iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setVariable(32, viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.initViews()
        binding.addEvents()
    }

    fun navigateUp() {
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
