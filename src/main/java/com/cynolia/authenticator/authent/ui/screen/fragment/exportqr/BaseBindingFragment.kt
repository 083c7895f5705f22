/*
 * Gives ExportQrFragment its binding setup: HiltBindingFragment inflates layoutId and binds
 * viewModel, injectMembers fills the IAP field, and onBindingReady runs initViews before
 * addEvents.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.exportqr

import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import base.BaseViewModel
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import pinlock.HiltBindingFragment

/**
 * The export screen's Hilt-style base: it injects ExportQrFragment's IAPFlowCenter, inflates
 * [layoutId] with [viewModel] bound, then runs [initViews] and [addEvents].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract val viewModel: VM
    abstract val layoutId: Int
    abstract fun B.initViews()
    abstract fun B.addEvents()

    override val inflatedLayout: Int get() = layoutId

    override fun boundViewModel(): Any? = viewModel

    /**
     * Only ExportQrFragment can extend this; any other subclass fails the cast.
     */
    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        (this as ExportQrFragment).iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
    }

    /**
     * Views are set up before their events are wired.
     */
    override fun onBindingReady(binding: B) {
        binding.initViews()
        binding.addEvents()
    }

    /**
     * Goes back one destination in the navigation graph.
     */
    fun navigateUp() {
        findNavController().navigateUp()
    }
}
