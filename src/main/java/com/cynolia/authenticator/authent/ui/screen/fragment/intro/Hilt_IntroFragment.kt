/*
 * Fills IntroFragment's fields from the fragment's generated component in onAttach, and wraps the
 * view-model factory that its view models are created with. The fields must be set before the
 * subclass's views use them, which onAttach guarantees because it precedes view creation.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.intro

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.iap.event.FragmentComponentImpl
import app.iap.presenter.MainNavigator
import base.BaseBindingFragment
import base.BaseViewModel
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import factories.ChunkBufferUtils
import repository.DataRepository

/**
 * IntroFragment's Hilt-style base: it fills the onboarding screen's fields from the fragment
 * component when the screen is attached, and gives it the component's view-model factory.
 */
abstract class Hilt_IntroFragment<B : ViewDataBinding, VM : BaseViewModel> : BaseBindingFragment<B, VM>(),
    GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * onAttach runs again when the fragment is reattached; this flag ensures the fields are filled
     * only the first time.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ChunkBufferUtils.wrapFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (injected) return
        injected = true
        // The component must be a FragmentComponentImpl; the cast below also limits this base to
        // IntroFragment.
        val app = (generatedComponent() as FragmentComponentImpl).appComponent
        val fragment = this as IntroFragment
        fragment.preferencesCenter = app.preferencesCenterProvider.get() as PreferencesCenter
        // The DataRepository goes into the field named remoteConfigCenter, which
        // IntroActionCallback reads for the default IAP.
        fragment.remoteConfigCenter = app.dataRepositoryProvider.get() as DataRepository
        fragment.iapFlowCenter = app.iapFlowCenterProvider.get() as IAPFlowCenter
        fragment.gson = app.provider5.get() as Gson
        fragment.mainNavigator = app.mainNavigatorProvider.get() as MainNavigator
    }
}
