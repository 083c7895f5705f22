package com.cynolia.authenticator.authent

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.context.AppContextWrapper
import app.iap.event.AppComponentImpl
import app.network.NetworkModule
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.simple.ezinapp.BillingCenter
import app.storage.CountdownStorage
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Application named in the manifest: it holds the singleton component that the activity and
 * fragment component managers reach through [generatedComponent].
 */
class AuthenticatorApp : Application(), GeneratedComponentManager<Any> {

    private val component by lazy { AppComponentImpl(AppContextWrapper(this), NetworkModule()) }

    override fun onCreate() {
        super.onCreate()
        // Library manifests are not merged, so the init providers of Firebase and Facebook do not
        // run: the app starts both itself, from the options in res/values/services.xml.
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        BillingCenter.init(this, SUBSCRIPTION_IDS, LIFETIME_IDS)
        CountdownStorage.init(this)
        // The appearance chosen in Settings (the system's by default) holds from the start on
        val preferences = component.preferencesCenterProvider.get() as PreferencesCenter
        AppCompatDelegate.setDefaultNightMode(preferences.get(PreferencesCenter.Companion.AppearPref.CURRENT_DISPLAY_MODE).systemMode)
    }

    override fun generatedComponent(): Any = component

    companion object {
        /** The store's products of the paywalls: the subscriptions and the one-time purchase. */
        val SUBSCRIPTION_IDS = listOf("premium_weekly", "premium_yearly")
        val LIFETIME_IDS = listOf("premium_lifetime")
    }
}
