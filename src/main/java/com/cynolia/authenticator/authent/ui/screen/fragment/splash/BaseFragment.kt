/*
 * Gives SplashFragment its binding setup: injectMembers fills its fields from the app and activity
 * components, HiltBindingFragment inflates layoutId and binds createViewModel's result,
 * onBindingReady runs setupListeners, and onDestroyView calls onBindingDestroyed.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.splash

import androidx.databinding.ViewDataBinding
import app.iap.event.AppComponentImpl
import app.iap.event.ViewModelComponent
import app.iap.presenter.MainNavigator
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.simple.ezad.adapter.AdmobConsentAdapter
import pinlock.HiltBindingFragment
import repository.DataRepository

/**
 * The splash screen's Hilt-style base: it injects SplashFragment's fields, inflates [layoutId]
 * with [createViewModel] bound, hands the binding to [setupListeners], and calls
 * [onBindingDestroyed] when the view goes.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : BaseViewModel> : HiltBindingFragment<B>() {

    abstract fun layoutId(): Int

    abstract fun createViewModel(): BaseViewModel

    open fun B.setupListeners() {}

    abstract fun onBindingDestroyed()

    override val inflatedLayout: Int get() = layoutId()

    /**
     * createViewModel is called each time this is read, so subclasses should return a view model
     * that already exists.
     */
    override fun boundViewModel(): Any? = createViewModel()

    override fun injectMembers(app: AppComponentImpl, activity: ViewModelComponent) {
        // Only SplashFragment can extend this; any other subclass fails the cast.
        val fragment = this as SplashFragment
        fragment.preferences = app.preferencesCenterProvider.get() as PreferencesCenter
        // The field named adapter receives the MainNavigator.
        fragment.adapter = app.mainNavigatorProvider.get() as MainNavigator
        fragment.helper = app.dataRepositoryProvider.get() as DataRepository
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
        // Comes from the activity's component, not from the app's.
        fragment.adAdapter = activity.fragmentProvider.get() as AdmobConsentAdapter
    }

    override fun onBindingReady(binding: B) {
        binding.setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, once the view is destroyed.
        onBindingDestroyed()
    }
}
