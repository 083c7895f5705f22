package com.cynolia.authenticator.authent

import android.app.Application
import app.context.AppContextWrapper
import app.iap.event.AppComponentImpl
import app.network.NetworkModule
import com.google.firebase.FirebaseApp
import com.simple.ezinapp.BillingCenter
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Application named in the manifest: it holds the singleton component that the activity and
 * fragment component managers reach through [generatedComponent].
 */
class AuthenticatorApp : Application(), GeneratedComponentManager<Any> {

    private val component by lazy { AppComponentImpl(AppContextWrapper(this), NetworkModule()) }

    override fun onCreate() {
        super.onCreate()
        // Library manifests are not merged, so Firebase's init provider does not run: the app
        // starts Firebase itself, from the options in res/values/firebase.xml.
        FirebaseApp.initializeApp(this)
        BillingCenter.init(this, SUBSCRIPTION_IDS, LIFETIME_IDS)
    }

    override fun generatedComponent(): Any = component

    companion object {
        /** The store's products of the paywalls: the subscriptions and the one-time purchase. */
        val SUBSCRIPTION_IDS = listOf("premium_weekly", "premium_yearly")
        val LIFETIME_IDS = listOf("premium_lifetime")
    }
}
