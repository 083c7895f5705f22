package com.cynolia.authenticator.authent

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.HomePagerBinding2
import app.ui.binding.PriceItemBaseBinding
import com.cynolia.authenticator.authent.ui.screen.iap.iap05.Iap05IntroFragment
import com.cynolia.authenticator.authent.ui.screen.activity.MainActivity
import com.cynolia.authenticator.authent.ui.screen.fragment.intro.IntroFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The app's start from the launcher activity: the splash, then the onboarding on a first start
 * (its pages slide by themselves and on the button; closing its paywall page, or after the last
 * page when there is none, Home opens), and Home straight after the splash on the next start.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun finish() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        AppStart.finish()
    }

    /** Starts the launcher activity; the splash is the first screen. */
    private fun launch(): ActivityController<MainActivity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(AppStart.app.packageName)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().also { started += it }
        assertEquals(R.id.splashFragment, AppStart.navController(controller).currentDestination?.id)
        return controller.start().postCreate(null).resume().visible()
    }

    @Test
    fun firstStartShowsTheOnboardingThenHomeAndTheNextStartGoesHome() {
        AppStart.resetProcess()
        val first = launch()
        val nav = AppStart.navController(first)
        var waited = 0
        while (nav.currentDestination?.id == R.id.splashFragment && waited++ < 20) AppStart.idle(1)
        assertEquals(R.id.introFragment, nav.currentDestination?.id)

        val host = first.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val intro = host.childFragmentManager.primaryNavigationFragment as IntroFragment
        val pager = (intro.binding as HomePagerBinding2).viewPager
        assertEquals(0, pager.currentItem)
        // The button's word shows on the screen
        val label = (intro.binding as HomePagerBinding2).titleView
        assertEquals("Next" to true, label.text.toString() to label.getGlobalVisibleRect(android.graphics.Rect()))
        AppStart.idle(3)
        assertEquals(1, pager.currentItem)
        var taps = 0
        while (nav.currentDestination?.id == R.id.introFragment && taps++ < 6) {
            // The paywall page (unpaid) is closed with its close button once that shows
            val paywall = intro.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? Iap05IntroFragment
            if (paywall != null) AppStart.idle(3)
            (if (paywall != null) (paywall.binding as PriceItemBaseBinding).iconView else (intro.binding as HomePagerBinding2).buttonBgr).performClick()
            AppStart.idle(1)
        }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        first.pause().stop().destroy()

        val next = launch()
        AppStart.idle(10)
        assertEquals(R.id.homeFragment, AppStart.navController(next).currentDestination?.id)
    }
}
