package com.cynolia.authenticator.authent

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import repository.DataRepository
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.iap.event.AppComponentImpl
import com.cynolia.authenticator.authent.data.sharepref.PreferencesCenter
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import config.ConsentFlags
import event.AppEvents
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import androidx.arch.core.internal.FastSafeIterableMap
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.simple.ezinapp.BillingCenter

/**
 * Starts the app from the launcher activity through the real Application, past the first start
 * (the onboarding is done), so that it lands on the home screen.
 */
object AppStart {
    val app: AuthenticatorApp get() = RuntimeEnvironment.getApplication() as AuthenticatorApp
    val component: AppComponentImpl get() = app.generatedComponent() as AppComponentImpl
    val flowCenter: IAPFlowCenter get() = component.iapFlowCenterProvider.get() as IAPFlowCenter

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** [again]: a later start of the same process (the app's process-wide state stays). */
    fun home(again: Boolean = false): ActivityController<MainActivity> {
        if (!again) resetProcess()
        (component.preferencesCenterProvider.get() as PreferencesCenter)
            .put(PreferencesCenter.Companion.BooleanPref.FIRST_OPEN, false)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).create()
        controller.start().postCreate(null).resume().visible()
        idle()
        started += controller
        return controller
    }

    /** Ends the test's app: its activities go (the next test's app starts afresh). Call it in @After. */
    fun finish() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        started.clear()
        idle(1) // the process lifecycle reports the stop after its delay
        BillingCenter.purchasedState.value = false
    }

    /**
     * A real process holds one Application; Robolectric makes one per test in one JVM. The
     * process-wide state of the last test's app goes: its activities, its observers of the
     * process lifecycle, its consent flag, its start event and the billing state.
     */
    fun resetProcess() {
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .set(registry, FastSafeIterableMap<LifecycleObserver, Any>())
        ConsentFlags.initialized = false
        AppEvents.events = MutableLiveData()
        BillingCenter.purchasedState.value = false
        // What the manifest's startup provider does at each start on a device (Robolectric does
        // not run it; its initializer registry lives on in the JVM)
        if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
            ProcessLifecycleInitializer().create(app)
        } else {
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        }
    }

    fun lastStarted(): ActivityController<MainActivity> = started.last()

    fun navController(controller: ActivityController<MainActivity>): NavController =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun idle(seconds: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * One frame as a device runs it: 16 ms of the main thread, the last started screen drawn, and
     * 16 ms of the real clock (a MotionLayout moves in its draws, on the real clock).
     */
    fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        val root = lastStarted().get().window.decorView
        if (root.width > 0) root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        Thread.sleep(16)
    }

    /** The screen on top of the nav host: the last fragment it shows (a paywall, a dialog). */
    fun top(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last()

    /** Every text under [view], shown or not. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Remote config's premium gate (position BANNER_SETTINGS) shows the bundled paywall [iapRaw]. */
    fun premiumGateShows(iapRaw: Int) {
        val iap = app.resources.openRawResource(iapRaw).bufferedReader().use { it.readText() }
        val flow = """{"funnel_type":"IAP_FUNNEL","action_type":"count","rule":"queue","data_types":["iap"],"frequency":1,"iap":$iap}"""
        setConfig(DataRepository.DEFAULTS + (RemoteConfigCenter.Position.BANNER_SETTINGS.key to flow))
    }

    /** The app's own remote-config defaults back, for the tests that follow. */
    fun resetConfig() = setConfig(DataRepository.DEFAULTS)

    private fun setConfig(defaults: Map<String, String>) {
        val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        while (!set.isComplete) idle()
    }

    /** The AppsFlyer ad-revenue events logged so far. */
    fun adRevenueLogs(): Int = ShadowLog.getLogsForTag("AppsFlyer").count { "GOOGLE_ADMOB" in it.msg }
}
