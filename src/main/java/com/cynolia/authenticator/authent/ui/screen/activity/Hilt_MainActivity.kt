package com.cynolia.authenticator.authent.ui.screen.activity

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.hilt.HiltComponentProvider
import app.iap.event.ViewModelComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * MainActivity's Hilt-style base: the activity component comes from the project's component
 * provider, the fields are injected as soon as the activity has a context, and view models come
 * from the component's factory.
 */
abstract class Hilt_MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { HiltComponentProvider(this as Activity) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (generatedComponent() as ViewModelComponent).createViewModelFactory()
            .fromActivity(this, super.defaultViewModelProviderFactory)

    private fun inject() {
        if (injected) return
        injected = true
        (generatedComponent() as ActivityInjector).injectMainActivity(this as MainActivity)
    }
}
