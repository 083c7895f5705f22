package com.cynolia.authenticator.authent

import android.app.Application
import app.context.AppContextWrapper
import app.iap.event.AppComponentImpl
import app.network.NetworkModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Application named in the manifest: it holds the singleton component that the activity and
 * fragment component managers reach through [generatedComponent].
 */
class AuthenticatorApp : Application(), GeneratedComponentManager<Any> {

    private val component by lazy { AppComponentImpl(AppContextWrapper(this), NetworkModule()) }

    override fun generatedComponent(): Any = component
}
