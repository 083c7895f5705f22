package com.cynolia.authenticator.authent.pinsettings

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import config.ConsentFlags
import event.AppEvents
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Test helper: starts the app from its launcher activity past the splash (onboarding done, the
 * given stored preferences), then reads and drives its navigation as a user would.
 */
class AppStart(vararg prefs: Pair<String, String>) {
    val app = RuntimeEnvironment.getApplication()
    lateinit var controller: ActivityController<MainActivity>

    init {
        // A new test has a new application, as a new process would: the once-per-process start-up
        // runs again (the previous test's activity is closed by [close]).
        ConsentFlags.initialized = false
        AppEvents.events = MutableLiveData()
        preferences().edit().apply {
            putString("is_first_open", "false")
            prefs.forEach { (key, json) -> putString(key, json) }
        }.commit()
        start()
    }

    /** Starts the launcher activity and lets the splash finish. */
    fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        running = controller
        controller.start().postCreate(null).resume().visible()
        idle(10)
    }

    /** Closes the app and starts it again on the same data. */
    fun restart() {
        controller.pause().stop().destroy()
        start()
    }

    fun preferences() = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)

    val host get() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The current destination's resource name, or null with nothing on the back stack. */
    fun destination(): String? = host.navController.currentDestination?.let { app.resources.getResourceEntryName(it.id) }

    fun screen(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun tap(vararg views: View) = views.forEach { it.performClick(); idle() }

    companion object {
        private var running: ActivityController<MainActivity>? = null

        /** Closes the test's app; call it after each test. */
        fun close() {
            running?.pause()?.stop()?.destroy()
            running = null
        }
    }
}
